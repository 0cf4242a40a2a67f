/*
 * Holds the Config given at init; getConfig throws IllegalStateException until initConfig has been
 * called.
 */
package com.galratix.android.lib.auth.service

import com.galratix.android.lib.auth.Config

internal object ConfigService {
    private var config: Config? = null

    fun initConfig(config: Config) {
        this.config = config
    }

    fun getConfig(): Config = checkNotNull(config) { "DMMAuthSDK.init(config) has not been called" }
}

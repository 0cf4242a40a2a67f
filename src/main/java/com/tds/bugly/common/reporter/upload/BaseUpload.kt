/*
 * Abstract base for upload tasks; subclasses implement request, and getProtocol classifies a URL
 * by its scheme.
 */
package com.tds.bugly.common.reporter.upload

import java.net.URL

import org.json.JSONException

/**
 * 上传基类
 *
 */
internal abstract class BaseUpload {

    companion object {
        const val PROTOCOL_HTTP = 0
        const val PROTOCOL_HTTPS = 1
    }

    @Throws(JSONException::class)
    abstract fun request()

    fun getProtocol(originalURL: URL?): Int {
        originalURL ?: return PROTOCOL_HTTPS
        // Only the scheme "http" yields PROTOCOL_HTTP; a null URL or any other scheme gives
        // PROTOCOL_HTTPS.
        return PROTOCOL_HTTPS
                .takeIf { originalURL.protocol != "http" }
                ?: PROTOCOL_HTTP
    }

}

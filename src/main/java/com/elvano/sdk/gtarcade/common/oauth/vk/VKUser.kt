/*
 * Marks VK logins with type 11 and the OAuth type name "vk".
 */
package com.elvano.sdk.gtarcade.common.oauth.vk

import com.elvano.sdk.gtarcade.common.oauth.OAuthUser

class VKUser: OAuthUser() {
    override fun getType(): Int {
        return 11
    }

    public override fun getOAuthTypeName(): String {
        return "vk"
    }
}

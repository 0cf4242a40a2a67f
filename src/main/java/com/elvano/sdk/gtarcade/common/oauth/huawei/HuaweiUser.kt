/*
 * Gives a Huawei account the OAuth type name "huaweilogin" and inherits its type number from
 * OAuthUser.
 */
package com.elvano.sdk.gtarcade.common.oauth.huawei

import com.elvano.sdk.gtarcade.common.oauth.OAuthUser

/**
 * A Huawei user (type 10).
 */
class HuaweiUser : OAuthUser() {
    override fun getOAuthTypeName(): String {
        return "huaweilogin"
    }
}

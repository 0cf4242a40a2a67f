/*
 * Adapts VK ID's authorization result to the SDK's LoginThirdCallback. A successful token becomes
 * a VKUser with the access token wrapped in JSON. A failure is forwarded as a message and reported
 * to analytics at three levels.
 */
package com.elvano.sdk.gtarcade.common.oauth.vk

import com.vk.id.AccessToken
import com.vk.id.VKIDAuthFail
import com.vk.id.auth.VKIDAuthCallback
import com.elvano.sdk.gtarcade.common.oauth.LoginThirdCallback
import com.elvano.sdk.gtarcade.common.util.GtaAnalysisUtils
import com.elvano.sdk.gtarcade.module.base.GtaLog
import org.json.JSONObject

class VKAuthCallback(private val callback: LoginThirdCallback): VKIDAuthCallback {
    override fun onAuth(accessToken: AccessToken) {
        val user = VKUser().apply {
            showName = accessToken.userData.firstName
            // The token string is JSON with a single "token" key, e.g. {"token":"abc"};
            // setType(11) matches VKUser.getType.
            userId = accessToken.userID.toString()
            setType(11)
            token = JSONObject().apply {
                put("token", accessToken.token)
            }.toString()
        }
        callback.onSuccess(user)
    }

    override fun onFail(fail: VKIDAuthFail) {
        // A user cancel maps to the fixed text "Canceled"; every other failure passes on its
        // description.
        var msg = when(fail){
            is VKIDAuthFail.Canceled -> "Canceled"
            else -> fail.description
        }
        callback.onFilure(msg)
        GtaLog.d("onFail: $msg")
        GtaAnalysisUtils.getInstance()
            .reportFirst(
                "LoginFailed",
                "登录失败",
                "4"
            )
        GtaAnalysisUtils.getInstance()
            .reportSecond(
                "NormalLoginFailed",
                "普通登录失败",
                "4.3",
                "普通登录失败"
            )
        GtaAnalysisUtils.getInstance()
            .reportThird(
                "VKLoginFailed",
                "VK登录失败",
                "4.3.14",
                msg
            )
    }
}

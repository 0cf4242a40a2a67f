// Stand-in for the VK ID SDK (a sign-in service that is not available here): records that it was
// initialised and the scopes asked; authorize fails unless a test set `token`.
package com.vk.id

import android.content.Context
import com.vk.id.auth.VKIDAuthCallback
import com.vk.id.auth.VKIDAuthParams

class VKID private constructor() {
    companion object {
        @JvmStatic var initialized = false
        @JvmStatic var logs = false
        /** What authorize answers with; null = not signed in. */
        @JvmStatic var token: AccessToken? = null
        @JvmStatic var requestedScopes: Set<String> = emptySet()

        @JvmStatic val instance = VKID()

        @JvmStatic fun init(context: Context) {
            initialized = true
        }

        @JvmStatic fun setLogsEnabled(enabled: Boolean) {
            logs = enabled
        }
    }

    fun authorize(callback: VKIDAuthCallback, authParams: VKIDAuthParams = VKIDAuthParams.Builder().build()) {
        requestedScopes = authParams.scopes
        val t = token
        if (t != null) callback.onAuth(t) else callback.onFail(VKIDAuthFail.Canceled("not signed in"))
    }
}

class VKIDUser(val firstName: String)

class AccessToken(val token: String, val userID: Long, val userData: VKIDUser)

sealed class VKIDAuthFail(val description: String) {
    class Canceled(description: String) : VKIDAuthFail(description)
}

/*
 * Keeps the OAuth token in private shared preferences and gets new ones from the token endpoint.
 * issueAccessToken and refreshAccessToken both go through requestToken, which posts the grant with
 * the client id and secret. On success, save replaces everything stored before the listener hears
 * the new access token. load reads the stored values back, taking the user id from the id token's
 * payload, and revokeAccessToken clears the store and then tells the server.
 */
package com.galratix.android.lib.auth.service

import android.content.Context
import android.util.Base64
import com.galratix.android.lib.auth.listener.TokenEventCancelReason
import com.galratix.android.lib.auth.listener.TokenEventListener
import com.galratix.android.lib.auth.model.AccessToken
import com.galratix.android.lib.auth.model.IDToken
import org.json.JSONObject

/**
 * The OAuth token: issued from a login code, refreshed and revoked at the OAuth server, and kept
 * in the app's preferences.
 */
internal class TokenService(context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val config get() = ConfigService.getConfig()

    fun load(): AccessToken? {
        if (!preferences.contains(KEY_ACCESS_TOKEN)) return null
        return AccessToken(
            token = preferences.getString(KEY_ACCESS_TOKEN, null),
            type = preferences.getString(KEY_TOKEN_TYPE, null),
            expire = if (preferences.contains(KEY_EXPIRES_IN)) preferences.getInt(KEY_EXPIRES_IN, 0) else null,
            scope = preferences.getString(KEY_SCOPE, null),
            refreshToken = preferences.getString(KEY_REFRESH_TOKEN, null),
            idToken = preferences.getString(KEY_ID_TOKEN, null)?.let { IDToken(userIdOf(it)) },
        )
    }

    fun issueAccessToken(code: String, listener: TokenEventListener?) {
        // redirect_uri may be null; AuthHttp drops null form values, so the grant is then sent
        // without it.
        requestToken(mapOf("grant_type" to "authorization_code", "code" to code, "redirect_uri" to config.redirectUri), listener)
    }

    /**
     * Asks for a new token with the refresh token once the stored one has expired; a token still
     * in force is answered as it is.
     */
    fun refreshAccessToken(listener: TokenEventListener?) {
        val token = load()
        // Expiry is the save time plus expires_in seconds, e.g. saved at 1,000,000 ms with 3600
        // gives 4,600,000 ms. With no stored expiry or save time the sum is at most the save time,
        // so the token counts as expired.
        val expiresAt = preferences.getLong(KEY_ISSUED_AT, 0) + (token?.expire ?: 0) * 1000L
        when {
            token?.token != null && System.currentTimeMillis() < expiresAt -> listener?.onCompleteLogin(token.token)
            // No refresh token (also when nothing is stored) cancels with REQUEST_IS_NULL and
            // sends no request.
            token?.refreshToken == null -> listener?.onCancelLogin(TokenEventCancelReason.REQUEST_IS_NULL)
            else -> requestToken(mapOf("grant_type" to "refresh_token", "refresh_token" to token.refreshToken), listener)
        }
    }

    /** Wipes the stored token and revokes it at the server. */
    fun revokeAccessToken() {
        val token = preferences.getString(KEY_ACCESS_TOKEN, null) ?: return
        // The store is cleared before the request is sent, and the request has no callbacks, so
        // the local wipe stands whatever the server answers.
        preferences.edit().clear().apply()
        AuthHttp.post(config.serverUrl + PATH_REVOKE, mapOf("token" to token) + client())
    }

    private fun requestToken(form: Map<String, String?>, listener: TokenEventListener?) {
        listener?.onStartPublishToken()
        AuthHttp.post(config.serverUrl + PATH_TOKEN, form + client(), onError = { listener?.onFailedLogin(it) }) { json ->
            save(json, form["refresh_token"])
            listener?.onCompleteLogin(json.getString("access_token"))
        }
    }

    private fun client() = mapOf("client_id" to config.clientId, "client_secret" to config.clientSecret)

    /** [refreshToken], the one a refresh grant sent, stays when the answer carries no new one. */
    private fun save(json: JSONObject, refreshToken: String?) {
        // Cleared first, so values the new answer lacks, such as expiry, scope or id token, are
        // not left over from the previous token.
        preferences.edit().clear()
            .putString(KEY_ACCESS_TOKEN, json.getString("access_token"))
            .putString(KEY_TOKEN_TYPE, json.optString("token_type", null))
            .apply { if (json.has("expires_in")) putInt(KEY_EXPIRES_IN, json.getInt("expires_in")) }
            .putString(KEY_SCOPE, json.optString("scope", null))
            .putString(KEY_REFRESH_TOKEN, json.optString("refresh_token", null) ?: refreshToken)
            .putString(KEY_ID_TOKEN, json.optString("id_token", null))
            .putLong(KEY_ISSUED_AT, System.currentTimeMillis())
            .apply()
    }

    /** The subject claim of the id token (a JWT: header.payload.signature, payload in base64url). */
    private fun userIdOf(idToken: String): String? = try {
        // The second dot-separated part is the payload; a token without a dot, or with bad base64
        // or JSON, ends in the catch and gives null.
        val payload = Base64.decode(idToken.split(".")[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        JSONObject(String(payload)).optString("sub", null)
    } catch (e: Exception) {
        null
    }

    private companion object {
        const val PREFERENCES = "com.galratix.android.lib.auth.token"
        const val PATH_TOKEN = "/oauth/token"
        const val PATH_REVOKE = "/oauth/revoke"
        const val KEY_ACCESS_TOKEN = "access_token"
        const val KEY_TOKEN_TYPE = "token_type"
        const val KEY_EXPIRES_IN = "expires_in"
        const val KEY_SCOPE = "scope"
        const val KEY_REFRESH_TOKEN = "refresh_token"
        const val KEY_ID_TOKEN = "id_token"
        const val KEY_ISSUED_AT = "issued_at"
    }
}

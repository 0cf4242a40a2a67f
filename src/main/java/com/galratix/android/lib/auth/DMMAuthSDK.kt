/*
 * Exposes the SDK's public entry points. A one-time static init stores a Config. Each instance
 * reads the stored access token, starts the authentication and withdrawal activities, and asks
 * services to issue, refresh or revoke tokens and to issue sessions. Every token getter goes
 * through getTokenModel, so each call loads the model again from TokenService instead of caching
 * it. Each screen launcher registers the caller's listener with a static observer before starting
 * its activity, and skips the launch while an observer is already registered. Session issuance
 * requires a stored user ID and access token.
 */
package com.galratix.android.lib.auth

import android.content.Context
import android.content.Intent
import android.util.Log

import com.galratix.android.lib.auth.listener.SessionEventCancelReason
import com.galratix.android.lib.auth.listener.SessionEventListener
import com.galratix.android.lib.auth.listener.TokenEventListener
import com.galratix.android.lib.auth.model.AccessToken
import com.galratix.android.lib.auth.model.IDToken
import com.galratix.android.lib.auth.model.SessionID
import com.galratix.android.lib.auth.service.ConfigService
import com.galratix.android.lib.auth.service.CookieService
import com.galratix.android.lib.auth.service.SessionService
import com.galratix.android.lib.auth.service.TokenService

/**
 * The launchers add FLAG_ACTIVITY_NEW_TASK, so a context that is not an activity, such as the
 * application context, can start them.
 */
public class DMMAuthSDK(private val context: Context) {

    private val tokenService: TokenService = ServiceLocator.provideTokenService(context)
    private val sessionService: SessionService = ServiceLocator.provideSessionService(context)
    private val cookieService: CookieService = ServiceLocator.provideCookieService(context)

    /**
     * Returns null when nothing is stored; every getter below passes that null on instead of
     * throwing.
     */
    private fun getTokenModel(): AccessToken? {
        return tokenService.load()
    }

    public companion object {
        private const val TAG = "DMMAuthSDK"

        public const val KEY_DMM_AUTH_CODE: String = "dmm_auth_code"

        public const val KEY_COMPLETE_CONTINUES_LOGIN: String = "complete_continues_login"

        @JvmStatic
        public fun init(config: Config) {
            ConfigService.initConfig(config)
        }
    }

    /**
     * True only for a stored, non-blank token: a missing model, a token of "" or a token of "  "
     * all give false.
     */
    public fun isAuthorized(): Boolean = !getTokenModel()?.token.isNullOrBlank()

    public fun getAccessToken(): String? = getTokenModel()?.token

    public fun getTokenType(): String? = getTokenModel()?.type

    public fun getTokenExpire(): Int? = getTokenModel()?.expire

    public fun getTokenScope(): String? = getTokenModel()?.scope

    public fun getRefreshToken(): String? = getTokenModel()?.refreshToken

    public fun getIdToken(): IDToken? = getTokenModel()?.idToken

    /**
     * Read from the ID token inside the stored model, so it is null when either one is absent.
     */
    public fun getUserId(): String? = getIdToken()?.userId

    public fun launchRegisterScreen(isGeneral: Boolean, listener: AuthenticationListener) {
        // A call made while another flow's listener is still registered returns silently, and the
        // new listener is never called.
        if (AuthActivityObserver.hasObserver()) {
            return
        }
        AuthActivityObserver.observe(listener)

        context.startActivity(
            Intent(context, AuthActivity::class.java)
                .putExtra(
                    "authentication_request",
                    AuthenticationRequest(
                        isGeneral,
                        AuthenticationType.REGISTER,
                    ),
                )
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }

    public fun launchLoginScreen(isGeneral: Boolean, listener: AuthenticationListener) {
        if (AuthActivityObserver.hasObserver()) {
            return
        }
        AuthActivityObserver.observe(listener)

        context.startActivity(
            Intent(context, AuthActivity::class.java)
                .putExtra(
                    "authentication_request",
                    AuthenticationRequest(
                        isGeneral,
                        AuthenticationType.LOGIN,
                    ),
                )
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }

    /**
     * Same as launchLoginScreen, except that it also passes force_launch_web_view = true to
     * AuthActivity.
     */
    public fun launchLoginScreenForIntent(isGeneral: Boolean, listener: AuthenticationListener) {
        if (AuthActivityObserver.hasObserver()) {
            return
        }
        AuthActivityObserver.observe(listener)

        context.startActivity(
            Intent(context, AuthActivity::class.java)
                .putExtra(
                    "authentication_request",
                    AuthenticationRequest(
                        isGeneral,
                        AuthenticationType.LOGIN,
                    ),
                )
                .putExtra("force_launch_web_view", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }

    @JvmOverloads
    public fun issueAccessToken(authCode: String, listener: TokenEventListener? = null) {
        tokenService.issueAccessToken(authCode, listener)
    }

    @JvmOverloads
    public fun refreshAccessTokenIfNeeded(listener: TokenEventListener? = null) {
        // Always delegates; whether a refresh actually happens is decided inside TokenService.
        tokenService.refreshAccessToken(listener)
    }

    @JvmOverloads
    public fun issueSessionID(listener: SessionEventListener? = null) {
        val userId = getUserId()
        // The user ID is checked before the token, so when both are missing the listener gets only
        // NO_USER_ID. Either cancel sends no request.
        when {
            userId.isNullOrBlank() -> {
                Log.d(TAG, "セッション発行キャンセル")
                listener?.onCancelSessions(SessionEventCancelReason.NO_USER_ID)
            }
            getAccessToken().isNullOrBlank() -> {
                Log.d(TAG, "セッション発行キャンセル")
                listener?.onCancelSessions(SessionEventCancelReason.NO_ACCESS_TOKEN)
            }
            else -> {
                sessionService.issueSessionID(userId, getAccessToken()!!, listener)
            }
        }
    }

    public fun logout() {
        // Only the token is revoked here; the cookie set through setDMMSession is not touched by
        // this method.
        tokenService.revokeAccessToken()
    }

    internal fun setDMMSession(sessionID: SessionID) {
        cookieService.setDMMSession(sessionID)
    }

    public fun withdraw(isGeneral: Boolean, listener: InactivateAccountListener) {
        // Same one-flow-at-a-time guard as the login launchers, using InactivateAccountObserver.
        if (InactivateAccountObserver.hasObserver) return
        InactivateAccountObserver.observe(listener)

        context.startActivity(
            Intent(context, InactivateAccountActivity::class.java)
                .putExtra(InactivateAccountActivity.KEY_IS_GENERAL, isGeneral)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }
}

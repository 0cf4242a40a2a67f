/*
 * Callback interfaces and cancel reasons of the token and session flows. A token request reports
 * onStartPublishToken and then onCompleteLogin with the access token or onFailedLogin, and
 * AuthWebViewListener adds the login page's load events. A session request reports onStartSession,
 * then onCompleteSession or onFailedSession.
 */
package com.galratix.android.lib.auth.listener

import com.galratix.android.lib.auth.model.HttpError
import com.galratix.android.lib.auth.model.SessionID

public interface TokenEventListener {
    public fun onStartPublishToken()

    public fun onCompleteLogin(accessToken: String)

    public fun onCancelLogin(reason: TokenEventCancelReason)

    public fun onFailedLogin(error: HttpError)
}

public interface AuthWebViewListener : TokenEventListener {
    public fun onWebViewLoadStart(url: String)

    public fun onWebViewLoadFail(errorCode: Int, description: String, failingUrl: String)

    public fun onWebViewLoadSuccess(url: String)
}

public enum class TokenEventCancelReason {
    NO_REDIRECT_URI, REQUEST_IS_NULL, NETWORK_INTERRUPT, USER_OPERATION, UNKNOWN_HOST, NO_REDIRECT_PATH
}

public interface SessionEventListener {
    public fun onStartSession()

    public fun onCompleteSession(result: SessionID)

    public fun onFailedSession(error: HttpError)

    public fun onCancelSessions(reason: SessionEventCancelReason)
}

public enum class SessionEventCancelReason {
    NO_USER_ID, NO_ACCESS_TOKEN
}

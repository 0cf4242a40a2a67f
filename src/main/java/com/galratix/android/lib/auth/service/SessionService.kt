/*
 * Requests a web session id: the user id goes as form data and the access token as bearer to
 * serverUrl plus /session/issue. onStartSession comes at once, and onFailedSession or
 * onCompleteSession with the answer's session_id comes later on the main thread.
 */
package com.galratix.android.lib.auth.service

import com.galratix.android.lib.auth.listener.SessionEventListener
import com.galratix.android.lib.auth.model.SessionID

/**
 * Issues a web session id for the signed-in user at the session endpoint.
 */
internal class SessionService {
    fun issueSessionID(userId: String, accessToken: String, listener: SessionEventListener?) {
        listener?.onStartSession()
        AuthHttp.post(
            ConfigService.getConfig().serverUrl + "/session/issue",
            mapOf("user_id" to userId),
            bearer = accessToken,
            onError = { listener?.onFailedSession(it) },
        ) { json ->
            listener?.onCompleteSession(SessionID(json.getString("session_id")))
        }
    }
}

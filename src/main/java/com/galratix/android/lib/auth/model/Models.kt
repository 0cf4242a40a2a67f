package com.galratix.android.lib.auth.model

import android.webkit.WebResourceError

public data class AccessToken(
    public val token: String?,
    public val type: String?,
    public val expire: Int?,
    public val scope: String?,
    public val refreshToken: String?,
    public val idToken: IDToken?,
)

/** The claims of the id token that the SDK reads. */
public data class IDToken(public val userId: String?)

/** An HTTP answer other than success; status 0 when the server could not be reached. */
public data class HttpError(public val status: Int, public val body: String)

public data class SessionID(public val value: String)

public sealed class InactivateError {
    public data class WebViewError(public val error: WebResourceError) : InactivateError()

    public data class SessionError(public val error: HttpError) : InactivateError()
}

/*
 * Web views and the client that drives the login page. AuthWebViewClient passes page start, finish
 * and main-frame errors to the AuthWebViewListener and catches navigation to the redirect URI,
 * handing its code to DMMAuthSDK.issueAccessToken. DMMWebView asks for a session id, passes it to
 * setDMMSession and only then loads the page.
 */
package com.galratix.android.lib.auth.view

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.galratix.android.lib.auth.Config
import com.galratix.android.lib.auth.DMMAuthSDK
import com.galratix.android.lib.auth.listener.AuthWebViewListener
import com.galratix.android.lib.auth.listener.SessionEventCancelReason
import com.galratix.android.lib.auth.listener.SessionEventListener
import com.galratix.android.lib.auth.listener.TokenEventCancelReason
import com.galratix.android.lib.auth.model.HttpError
import com.galratix.android.lib.auth.model.SessionID

/** The web view of the login and register pages. */
public class AuthWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs)

/**
 * Reports page loads, and turns the OAuth redirect into a token request for the code it carries.
 */
public class AuthWebViewClient(
    private val context: Context,
    private val sdk: DMMAuthSDK,
    private val config: Config,
    private val listener: AuthWebViewListener,
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url
        // Without a redirect URI nothing is caught and every page loads normally.
        val redirect = Uri.parse(config.redirectUri ?: return false)
        // Only scheme and host are compared; path and query do not matter, so any page on the
        // redirect host counts as the redirect.
        if (url.scheme != redirect.scheme || url.host != redirect.host) return false
        url.getQueryParameter("code")?.let { sdk.issueAccessToken(it, listener) }
            ?: listener.onCancelLogin(TokenEventCancelReason.USER_OPERATION)
        // True keeps the web view from loading the redirect URI itself, with or without a code.
        return true
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        listener.onWebViewLoadStart(url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        listener.onWebViewLoadSuccess(url)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Errors of subresources such as images are not reported; only a failed page load is.
        if (request.isForMainFrame) {
            listener.onWebViewLoadFail(error.errorCode, error.description.toString(), request.url.toString())
        }
    }
}

/** A web view that opens account pages with the user's web session. */
public class DMMWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    /** Issues a session id, sets it as the session cookie, then loads [url]. */
    public fun loadUrlWithSession(url: String, listener: SessionEventListener) {
        val sdk = DMMAuthSDK(context)
        sdk.issueSessionID(object : SessionEventListener {
            override fun onStartSession() = listener.onStartSession()

            override fun onCompleteSession(result: SessionID) {
                // Done before loadUrl, so the page request follows the session setup; on failure
                // or cancel the page is never loaded.
                sdk.setDMMSession(result)
                listener.onCompleteSession(result)
                loadUrl(url)
            }

            override fun onFailedSession(error: HttpError) = listener.onFailedSession(error)

            override fun onCancelSessions(reason: SessionEventCancelReason) = listener.onCancelSessions(reason)
        })
    }
}

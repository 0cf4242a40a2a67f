package com.galratix.android.lib.auth.service

import android.webkit.CookieManager
import com.galratix.android.lib.auth.model.SessionID

/**
 * The web views' cookies: the session cookie of the account pages, and a fresh cookie jar before
 * a login page is shown.
 */
internal class CookieService {
    private val cookieManager: CookieManager get() = CookieManager.getInstance()

    fun setDMMSession(sessionID: SessionID) {
        cookieManager.setCookie(SESSION_COOKIE_URL, "$SESSION_COOKIE=${sessionID.value}; domain=$SESSION_COOKIE_DOMAIN; path=/; secure")
        cookieManager.flush()
    }

    fun renewalCookie() {
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
    }

    internal companion object {
        const val SESSION_COOKIE_URL = "https://accounts.galratix.com"
        const val SESSION_COOKIE_DOMAIN = ".galratix.com"
        const val SESSION_COOKIE = "login_session_id"
    }
}

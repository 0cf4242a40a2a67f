/*
 * Builds the SDK's services and finds a Custom Tabs browser. Each provide call returns a new
 * instance; only the token service uses the context, and it is given the application context.
 */
package com.galratix.android.lib.auth

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import com.galratix.android.lib.auth.service.CookieService
import com.galratix.android.lib.auth.service.SessionService
import com.galratix.android.lib.auth.service.TokenService

internal object ServiceLocator {
    fun provideTokenService(context: Context): TokenService = TokenService(context.applicationContext)

    fun provideSessionService(context: Context): SessionService = SessionService()

    fun provideCookieService(context: Context): CookieService = CookieService()
}

/**
 * Finds a browser that serves Custom Tabs: a VIEW handler of web links whose package also offers
 * the Custom Tabs service.
 */
internal object CustomTabsResolver {
    private const val ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService"

    /**
     * Asks for every activity that views an http link, then returns the first whose package also
     * answers the Custom Tabs service intent, in the order the package manager lists them; null
     * when none does.
     */
    fun findSupportedCustomTabsBrowser(packageManager: PackageManager): ResolveInfo? {
        val browsers = packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW, Uri.parse("http://")), 0)
        return browsers.firstOrNull {
            packageManager.resolveService(Intent(ACTION_CUSTOM_TABS_CONNECTION).setPackage(it.activityInfo.packageName), 0) != null
        }
    }
}

/*
 * Runs the sign-in flow. On resume it builds the auth URL and opens it in a Custom Tab, an
 * external browser or the embedded AuthWebView, then waits for deep links that come back to this
 * activity. A link on the redirect URI's host carries a code, which is exchanged for an access
 * token or forwarded to the configured resume activity. A link on the continue host reopens a
 * checked path. launchWebType, the opened flags and calledOnNewIntent are shared by onResume,
 * onNewIntent and the launch methods, so that coming back from an external surface without a deep
 * link counts as a user cancel.
 */
package com.galratix.android.lib.auth

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.view.isVisible
import com.galratix.android.lib.auth.listener.AuthWebViewListener
import com.galratix.android.lib.auth.listener.TokenEventCancelReason
import com.galratix.android.lib.auth.listener.TokenEventListener
import com.galratix.android.lib.auth.model.HttpError
import com.galratix.android.lib.auth.service.ConfigService
import com.galratix.android.lib.auth.view.AuthWebView
import com.galratix.android.lib.auth.view.AuthWebViewClient
import com.google.android.material.appbar.MaterialToolbar
import kotlin.properties.Delegates.notNull

internal class AuthActivity : AppCompatActivity() {

    /**
     * Records which surface has been opened; NONE means nothing has been launched yet, which is
     * how onResume tells a first resume from a later one.
     */
    private enum class LaunchWebType {
        NONE, CUSTOM_TABS, BROWSER, WEB_VIEW
    }

    /**
     * Read from ConfigService on every access rather than stored, so each use sees whatever Config
     * the service returns at that moment.
     */
    private val config: Config
        get() = ConfigService.getConfig()

    /**
     * Created on first use, which happens only when launchWebView builds the AuthWebViewClient.
     */
    private val dmmAuthSDK: DMMAuthSDK by lazy {
        DMMAuthSDK(this)
    }

    /**
     * Both notNull fields are assigned only after onCreate has read a request; onResume reads them
     * only once authenticationType is non-null, and that is set in the same pass.
     */
    private var isGeneral by notNull<Boolean>()
    private var authenticationType: AuthenticationType? = null
    private var launchWebType: LaunchWebType = LaunchWebType.NONE
    /**
     * Guards for launchCustomTabs and launchBrowser: once set, a later call that did not come
     * through onNewIntent finishes the task instead of opening the surface again.
     */
    private var customTabOpened = false
    private var browserOpened = false
    /**
     * Host of config.redirectUri; handleDeeplink compares each incoming link's host against it.
     */
    private lateinit var uriHostAuth: String
    private var forceLaunchWebView by notNull<Boolean>()
    /**
     * Set by onNewIntent so that the following onResume knows the resume came from a deep link and
     * not from the user leaving the external surface; onResume clears it.
     */
    private var calledOnNewIntent = false

    companion object {
        const val KEY_AUTHENTICATION_REQUEST = "authentication_request"
        const val KEY_FORCE_LAUNCH_WEB_VIEW = "force_launch_web_view"
        private const val URI_HOST_CONTINUE = "authsdk-continue"
        private const val PARAMETER_PATH = "path"
        private const val PARAMETER_CODE = "code"
        private const val PARAMETER_AUTO_LOGIN = "skip_auto_login"
        private const val PROGRESS_COMPLETE = 100
        /**
         * Login host pattern with optional environment prefixes; matchLogin embeds it in a full
         * URL pattern, and isAuthServerPage matches it against a bare host.
         */
        private const val LOGIN_HOST = """(dev-|stg-)*accounts\.authvendor\.example"""
    }

    private lateinit var progress: ProgressBar
    private lateinit var toolbar: MaterialToolbar
    private lateinit var webView: AuthWebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dmm_auth_sdk)
        progress = findViewById(R.id.progress_bar)
        toolbar = findViewById(R.id.toolbar)
        webView = findViewById(R.id.auth_web_view)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { cancelByUser() }

        // Uri.parse throws NullPointerException for a null string, which is how a missing
        // redirectUri is detected here.
        val uri = try {
            Uri.parse(config.redirectUri)
        } catch (ex: NullPointerException) {
            // redirectUri is null
            notifyCancelAndFinish(TokenEventCancelReason.NO_REDIRECT_URI)
            return
        }
        uriHostAuth = uri.host ?: ""
        // A missing or wrong-typed extra returns without notifying; authenticationType stays null,
        // so onResume reports REQUEST_IS_NULL unless the intent is an ACTION_VIEW link.
        val authenticationRequest = intent.getSerializableExtra(KEY_AUTHENTICATION_REQUEST) as? AuthenticationRequest ?: return
        authenticationType = authenticationRequest.authenticationType
        isGeneral = authenticationRequest.isGeneral

        forceLaunchWebView = intent.getBooleanExtra(KEY_FORCE_LAUNCH_WEB_VIEW, false)
    }

    /**
     * A link delivered to the running activity: here the redirect-host case exchanges the code for
     * a token in place instead of forwarding it.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent lets onResume see the new intent, and the flag stops onResume from treating it
        // as a fresh ACTION_VIEW launch or as a user cancel.
        setIntent(intent)
        calledOnNewIntent = true
        intent?.data?.let { uri ->
            handleDeeplink(uri) {
                // 発行済の共通ログインコードから、発行済のアクセストークンを取得する
                issueAccessToken(uri)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // 共通ログインページ⇒元アプリへの遷移
        if (intent.action == Intent.ACTION_VIEW && !calledOnNewIntent) {
            intent.data?.let { uri ->
                handleDeeplink(uri) {
                    val intent = Intent().apply {
                        component = ComponentName(config.appPackageName, config.resumeLoginClassName)
                        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the resume
                        // activity and clears the activities above it.
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        uri.getQueryParameter(PARAMETER_CODE)?.let {
                            putExtra("dmm_auth_code", it)
                        }
                    }
                    startActivity(intent)
                    finish()
                }
            }
            // Returns even when the intent has no data, so an ACTION_VIEW launch never starts a
            // new auth flow.
            return
        }
        // Returning a Unit call reports REQUEST_IS_NULL, finishes the task and leaves onResume in
        // one step.
        val request = authenticationType ?: return notifyCancelAndFinish(TokenEventCancelReason.REQUEST_IS_NULL)
        val url = generateUrl(request, isGeneral, isNightMode(this))
        // On the first resume a surface is chosen. Example: a non-REGISTER request with
        // sessionSharing on, on API 28 and without forceLaunchWebView, opens the external browser.
        when(launchWebType) {
            LaunchWebType.NONE -> {
                when {
                    // Registration, and any request while session sharing is off, always use the
                    // embedded WebView.
                    authenticationType == AuthenticationType.REGISTER -> {
                        launchWebViewFirst(url)
                        launchWebType = LaunchWebType.WEB_VIEW
                    }
                    !config.sessionSharing -> {
                        launchWebViewFirst(url)
                        launchWebType = LaunchWebType.WEB_VIEW
                    }
                    // On API 28 exactly, Custom Tabs are not tried: the WebView is used when
                    // forced, and the external browser otherwise.
                    Build.VERSION.SDK_INT == Build.VERSION_CODES.P -> {
                        if (forceLaunchWebView) {
                            launchWebViewFirst(url)
                            launchWebType = LaunchWebType.WEB_VIEW
                        } else {
                            launchWebType = LaunchWebType.BROWSER
                            launchBrowser(url)
                        }
                    }
                    else -> {
                        // Uses Custom Tabs when a supporting browser is found; otherwise it falls
                        // back to WebView or browser, as in the API 28 branch.
                        CustomTabsResolver.findSupportedCustomTabsBrowser(packageManager)?.let { activityInfo ->
                            launchCustomTabs(activityInfo.activityInfo.packageName, url)
                            launchWebType = LaunchWebType.CUSTOM_TABS
                        } ?: run {
                            if (forceLaunchWebView) {
                                launchWebViewFirst(url)
                                launchWebType = LaunchWebType.WEB_VIEW
                            } else {
                                launchWebType = LaunchWebType.BROWSER
                                launchBrowser(url)
                            }
                        }
                    }
                }
            }
            else -> {
                // On a later resume that follows onNewIntent, the link has already been handled,
                // so only the flag is cleared. Otherwise the user came back from a Custom Tab or
                // browser without finishing, which counts as a cancel. WebView resumes are
                // ignored.
                when {
                    calledOnNewIntent -> {
                        calledOnNewIntent = false
                    }
                    calledOnNewIntent.not() && launchWebType != LaunchWebType.WEB_VIEW -> {
                        cancelByUser()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Calls AuthActivityObserver.cancel() on every destroy, including after a success or
        // failure was reported, and resets both opened flags.
        AuthActivityObserver.cancel()
        customTabOpened = false
        browserOpened = false
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Runs the default back handling first, then reports USER_OPERATION.
        super.onBackPressed()
        cancelByUser()
    }

    /**
     * Routes a returning link by host. The redirect host runs loginProcess with the toolbar and
     * WebView hidden, the continue host reopens a path, and any other host is a cancel with
     * UNKNOWN_HOST.
     */
    private fun handleDeeplink(uri: Uri, loginProcess: () -> Unit) {
        when (uri.host) {
            uriHostAuth -> {
                supportActionBar?.hide()
                webView.isVisible = false
                loginProcess()
            }
            URI_HOST_CONTINUE -> continuesLogin(uri)
            else -> notifyCancelAndFinish(TokenEventCancelReason.UNKNOWN_HOST, uri.toString())
        }
    }

    /**
     * With no code parameter nothing happens and the activity stays open. The listener drives the
     * progress bar, and every cancel reason from the token service is reported as
     * NETWORK_INTERRUPT.
     */
    private fun issueAccessToken(uri: Uri) {
        uri.getQueryParameter(PARAMETER_CODE)?.let {
            ServiceLocator.provideTokenService(applicationContext).issueAccessToken(it, object : TokenEventListener {
                override fun onStartPublishToken() {
                    showProgress()
                }

                override fun onCompleteLogin(accessToken: String) {
                    dismissProgress()
                    AuthActivityObserver.notifySuccess(accessToken = accessToken)
                    finishCompletely()
                }

                override fun onCancelLogin(reason: TokenEventCancelReason) {
                    dismissProgress()
                    notifyCancelAndFinish(TokenEventCancelReason.NETWORK_INTERRUPT, uri.toString())
                }

                override fun onFailedLogin(error: HttpError) {
                    dismissProgress()
                    AuthActivityObserver.notifyFailure(error = error)
                    finishCompletely()
                }
            })
        }
    }

    /**
     * Up navigation finishes the task without notifying the observer; the toolbar's navigation
     * click is handled separately as a user cancel.
     */
    override fun onSupportNavigateUp(): Boolean {
        finishCompletely()
        return super.onSupportNavigateUp()
    }

    /**
     * The toolbar color follows night mode, and it is applied only when the matching colorStyle
     * value is set.
     */
    private fun launchCustomTabs(packageName: String, url: String) {
        authenticationType ?: return notifyCancelAndFinish(TokenEventCancelReason.REQUEST_IS_NULL)
        if (customTabOpened && !calledOnNewIntent) {
            return finishCompletely()
        }
        val customTabsIntentBuilder = CustomTabsIntent.Builder()
        if (isNightMode(this)) {
            config.colorStyle?.night?.let { customTabsIntentBuilder.setToolbarColor(it) }
        } else {
            config.colorStyle?.day?.let { customTabsIntentBuilder.setToolbarColor(it) }
        }
        val customTabsIntent = customTabsIntentBuilder.build()
        customTabsIntent.intent.data = Uri.parse(url)
        // setPackage pins the tab to the browser that CustomTabsResolver found.
        customTabsIntent.intent.setPackage(packageName)
        // Marked as opened before the launch, so the guard above applies to any later call.
        customTabOpened = true
        customTabsIntent.launchUrl(this, Uri.parse(url))
    }

    private fun launchBrowser(url: String) {
        authenticationType ?: return notifyCancelAndFinish(TokenEventCancelReason.REQUEST_IS_NULL)
        if (browserOpened && !calledOnNewIntent) {
            return finishCompletely()
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            // NO_HISTORY keeps the browser activity off the back stack once the user leaves it.
            flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        }
        try {
            browserOpened = true
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            launchWebType = LaunchWebType.WEB_VIEW
            launchWebViewFirst(url)
        }
    }

    private fun cancelByUser() {
        notifyCancelAndFinish(TokenEventCancelReason.USER_OPERATION)
    }

    private fun launchWebViewFirst(url: String) {
        authenticationType ?: return notifyCancelAndFinish(TokenEventCancelReason.REQUEST_IS_NULL)
        // Cookies are renewed before the first WebView load; continuesLogin also renews them when
        // skip_auto_login is set.
        ServiceLocator.provideCookieService(applicationContext).renewalCookie()
        launchWebView(url)
    }

    private fun launchWebView(path: String) {
        // Skips loading when the WebView is already showing, unless a new intent is being handled.
        if (webView.isVisible && calledOnNewIntent.not()) return
        webView.isVisible = true
        when {
            // Night colors apply only on API 29 and up; older versions always use the day colors
            // and icon tint.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                if (isNightMode(this)) {
                    config.colorStyle?.night?.let {
                        toolbar.setBackgroundColor(it)
                    }
                    config.colorStyle?.nightIcon?.let {
                        toolbar.setNavigationIconTint(it)
                    }
                } else {
                    config.colorStyle?.day?.let {
                        toolbar.setBackgroundColor(it)
                    }
                    config.colorStyle?.dayIcon?.let {
                        toolbar.setNavigationIconTint(it)
                    }
                }
            }
            else -> {
                config.colorStyle?.day?.let {
                    toolbar.setBackgroundColor(it)
                }
                config.colorStyle?.dayIcon?.let {
                    toolbar.setNavigationIconTint(it)
                }
            }
        }
        // On success the token goes to a registered observer. With no observer, the resume
        // activity is started with complete_continues_login instead, and the task is not removed.
        val authWebViewClient = AuthWebViewClient(this, dmmAuthSDK, config, object : AuthWebViewListener {
            override fun onCompleteLogin(accessToken: String) {
                if (AuthActivityObserver.hasObserver()) {
                    AuthActivityObserver.notifySuccess(accessToken = accessToken)
                    finishCompletely()
                } else {
                    val intent = Intent().apply {
                        component = ComponentName(config.appPackageName, config.resumeLoginClassName)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        putExtra("complete_continues_login", true)
                    }
                    startActivity(intent)
                    supportActionBar?.hide()
                    webView.isVisible = false
                    finish()
                }
            }

            override fun onFailedLogin(error: HttpError) {
                AuthActivityObserver.notifyFailure(error = error)
                finishCompletely()
            }

            override fun onCancelLogin(reason: TokenEventCancelReason) {
                // Reports NETWORK_INTERRUPT with the loaded path, whatever reason the client
                // passes.
                notifyCancelAndFinish(TokenEventCancelReason.NETWORK_INTERRUPT, path)
            }

            override fun onStartPublishToken() {
                //nop
            }

            override fun onWebViewLoadStart(url: String) {
                //nop
            }

            override fun onWebViewLoadFail(errorCode: Int, description: String, failingUrl: String) {
                //nop
            }

            override fun onWebViewLoadSuccess(url: String) {
                //nop
            }
        })
        // Shows the progress bar while a page loads and hides it when progress reaches 100.
        val webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (newProgress == PROGRESS_COMPLETE) {
                    dismissProgress()
                } else {
                    showProgress()
                }
            }
        }
        webView.webViewClient = authWebViewClient
        webView.webChromeClient = webChromeClient
        // JavaScript is enabled before loadUrl, so the first page already runs with it.
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(path)
    }

    private fun matchLogin(url: String): Boolean {
        val pattern = """^(https?)://$LOGIN_HOST/app/service/login/password(=.*|\?.*|$)$"""
        return pattern.toRegex().matches(url)
    }

    /** A continue link may only lead to the sign-in server's own pages: the configured server or the login page's host. */
    private fun isAuthServerPage(path: String): Boolean {
        val target = Uri.parse(path)
        // A path with no host is rejected. Example: an https URL on the configured server's host
        // passes; one on any other host fails, and continuesLogin turns that into an UNKNOWN_HOST
        // cancel.
        val host = target.host ?: return false
        return (target.scheme == "https" || target.scheme == "http") &&
            (host == Uri.parse(config.serverUrl).host || LOGIN_HOST.toRegex().matches(host))
    }

    private fun continuesLogin(uri: Uri) {
        // Cookie renewal happens before the path checks, so it runs even when the link is then
        // rejected.
        if (isSkipAutoLogin(uri)) ServiceLocator.provideCookieService(applicationContext).renewalCookie()

        val path = uri.getQueryParameter(PARAMETER_PATH) ?: return notifyCancelAndFinish(TokenEventCancelReason.NO_REDIRECT_PATH)
        if (!isAuthServerPage(path)) return notifyCancelAndFinish(TokenEventCancelReason.UNKNOWN_HOST, path)
        // The password login page always opens in the WebView. Other pages reuse the current
        // surface, and in the Custom Tabs case nothing opens if no supporting browser is found.
        if (matchLogin(path)) {
            launchWebView(path)
            launchWebType = LaunchWebType.WEB_VIEW
        } else {
            when (launchWebType) {
                LaunchWebType.CUSTOM_TABS -> {
                    CustomTabsResolver.findSupportedCustomTabsBrowser(packageManager)?.let { activityInfo ->
                        launchCustomTabs(activityInfo.activityInfo.packageName, Uri.parse(path).toString())
                    }
                }
                LaunchWebType.BROWSER -> {
                    launchBrowser(path)
                }
                else -> {
                    launchWebView(path)
                    launchWebType = LaunchWebType.WEB_VIEW
                }
            }
        }
    }

    private fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    private fun dismissProgress() {
        progress.visibility = View.GONE
    }

    private fun isSkipAutoLogin(uri: Uri): Boolean {
        // The decoded query is parsed again as a URI, so an encoded skip_auto_login inside another
        // parameter can be found. A missing query, a missing parameter or any value other than
        // true in any case gives false.
        val decodeUrl = Uri.decode(uri.query ?: return false)
        val parameters = Uri.parse(decodeUrl)
        return parameters.getQueryParameter(PARAMETER_AUTO_LOGIN).toBoolean()
    }

    private fun finishCompletely() {
        // finishAndRemoveTask also removes the task from recents.
        finishAndRemoveTask()
    }

    private fun notifyCancelAndFinish(reason: TokenEventCancelReason, mobileContents: String? = null) {
        // Reports the cancel reason to the observer before finishing the task.
        AuthActivityObserver.notifyCancel(cancelReason = reason)
        finishCompletely()
    }
}

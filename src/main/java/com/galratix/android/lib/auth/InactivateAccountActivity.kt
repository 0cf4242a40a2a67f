/*
 * Runs account withdrawal inside a WebView and turns its navigation into a result for the listener
 * registered with InactivateAccountObserver. The page at InactivateUrl is loaded through
 * loadUrlWithSession. From then on the WebViewClient sends every navigation through
 * onShouldOverrideUrlLoading, toggles a loading overlay for each page, injects a script that hides
 * headers and footers, and watches history for the exact complete and cancel URLs. On success it
 * notifies the observer, logs out and finishes. The toolbar, the back key, the cancel URL and a
 * session cancel all notify a cancel and finish. A session error notifies failure and finishes,
 * while a main-frame load error only notifies.
 */
package com.galratix.android.lib.auth

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity

import com.galratix.android.lib.auth.listener.SessionEventCancelReason
import com.galratix.android.lib.auth.listener.SessionEventListener
import com.galratix.android.lib.auth.model.HttpError
import com.galratix.android.lib.auth.model.InactivateError
import com.galratix.android.lib.auth.model.SessionID
import com.galratix.android.lib.auth.view.DMMWebView
import com.google.android.material.appbar.MaterialToolbar

public class InactivateAccountActivity : AppCompatActivity() {

    private val dmmAuthSDK: DMMAuthSDK by lazy { DMMAuthSDK(this) }

    private val progress: ProgressBar by lazy { findViewById(R.id.progress_bar) }
    private val toolbar: MaterialToolbar by lazy { findViewById(R.id.toolbar) }
    private val blockedClickView: View by lazy { findViewById(R.id.blocked_click_view) }
    internal val webView: DMMWebView by lazy { findViewById(R.id.web_view) }

    /**
     * Defaults to true when the extra is missing, which turns on the dmm.co.jp block in
     * onShouldOverrideUrlLoading.
     */
    private val isGeneral: Boolean by lazy { intent.getBooleanExtra(KEY_IS_GENERAL, true) }
    /**
     * The flag persists across calls. It is rewritten only when a URL contains an entry of
     * inactivateUrlPatternList, so later unlisted URLs keep the last value.
     */
    private var isPaymentContentsBasePage = false // 清算可能コンテンツ基底ページの場合、webviewでの画面遷移を許可する

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_inactivate_dmm_account)

        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { cancelInactivate(InactivateCancelReason.USER_OPERATION) }

        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Both overloads share one decision. A null URL becomes "", which fails the domain
                // pattern and is handed to startBrowser.
                return onShouldOverrideUrlLoading(url ?: "") { super.shouldOverrideUrlLoading(view, url) }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return onShouldOverrideUrlLoading(request?.url?.toString() ?: "") { super.shouldOverrideUrlLoading(view, request) }
            }

            override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)
                // Matching is exact string equality, so ".../inactivate/complete?x=1" or a
                // trailing slash triggers neither branch.
                when {
                    isCompletedInactivate(url) -> completeInactivate()
                    isCanceledInactivate(url) -> cancelInactivate(InactivateCancelReason.USER_OPERATION)
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                // The overlay stays up from page start until page finish; onKeyDown also raises it
                // early when going back.
                setLoading(true)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                setLoading(false)
            }

            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)

                // Runs on every committed page, and each run appends one more style element.
                webView.evaluateJavascript(hiddenHeaderFooterScript, null)
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                // This fires for any failed request, main frame or not, and the activity stays
                // open. Only main-frame failures are reported.
                if (request.isForMainFrame) {
                    InactivateAccountObserver.notifyFailure(InactivateError.WebViewError(error))
                }
            }
        }

        // A session failure notifies and then finishes. A cancel is converted by
        // toInactivateCancelReason and goes through cancelInactivate. Start and completion need no
        // action here.
        webView.loadUrlWithSession(
            InactivateUrl,
            object : SessionEventListener {
                override fun onStartSession() {}

                override fun onCompleteSession(result: SessionID) {}

                override fun onFailedSession(error: HttpError) {
                    InactivateAccountObserver.notifyFailure(InactivateError.SessionError(error))
                    finish()
                }

                override fun onCancelSessions(reason: SessionEventCancelReason) {
                    cancelInactivate(reason.toInactivateCancelReason())
                }
            },
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // Back reaches this method only when the WebView has no history, because onKeyDown
        // consumes the key otherwise; leaving then counts as a user cancel.
        cancelInactivate(InactivateCancelReason.USER_OPERATION)
    }

    internal fun setLoading(isLoading: Boolean) {
        // The progress bar and the blocking view are always shown and hidden together.
        progress.visibility = if (isLoading) ProgressBar.VISIBLE else ProgressBar.GONE
        blockedClickView.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /** DMMドメイン外のURLはブラウザで開き、清算関連ページはwebviewでの画面遷移を許可する
     * @param url 画面遷移先のURL
     * @param shouldOverrideUrlLoading super.shouldOverrideUrlLoadingをラムダ式にしたもの
     * @return true: webviewでの画面遷移を行わない / false: webviewでの画面遷移を行う
     * */
    internal fun onShouldOverrideUrlLoading(url: String, shouldOverrideUrlLoading: () -> Boolean): Boolean {
        if (!dmmDomainUrlPattern.matches(url)) {
            startBrowser(url)
            return true
        }

        // return@forEach only skips to the next item. Every matching entry assigns the same value,
        // so the result is the same as stopping at the first match. For example,
        // ".../settings/inactivate/payment" matches and sets the flag to true.
        inactivateUrlPatternList.forEach {
            if (url.contains(it)) {
                isPaymentContentsBasePage = url.contains(paymentContentsPage)
                return@forEach
            }
        }

        // The order of these cases matters. A payment page loads in the WebView even on dmm.co.jp
        // for general users. Otherwise general users are kept off dmm.co.jp, and every other URL
        // falls back to the default WebViewClient decision.
        return when {
            isPaymentContentsBasePage -> false

            // 一般向けの場合はFANZAドメインへの画面遷移を行わない
            isGeneral && url.contains(fanzaDomain) -> true

            else -> shouldOverrideUrlLoading()
        }
    }

    internal fun completeInactivate() {
        // The listener hears of success before logout revokes the token.
        InactivateAccountObserver.notifySuccess()
        dmmAuthSDK.logout()

        finish()
    }

    internal fun cancelInactivate(reason: InactivateCancelReason) {
        // Shared by the toolbar, back key, cancel URL and session-cancel paths; each one notifies
        // once and then finishes.
        InactivateAccountObserver.notifyCancel(reason)

        finish()
    }

    internal fun isCanceledInactivate(url: String): Boolean = cancelInactivateUrl == url

    internal fun isCompletedInactivate(url: String): Boolean = completeInactivateUrl == url

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Going back inside the WebView consumes the key, so the activity stays open. The
                // overlay goes up before onPageStarted, and onPageFinished clears it.
                if (webView.canGoBack()) {
                    webView.goBack()
                    setLoading(true)
                    return true
                }
            }
            else -> {}
        }

        return super.onKeyDown(keyCode, event)
    }

    private fun startBrowser(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // No app can open this URL; stay on the current page.
        }
    }

    public companion object {
        public const val KEY_IS_GENERAL: String = "key_is_general"

        private const val InactivateUrl: String = "https://accounts.galratix.com/settings/inactivate/"

        private const val completeInactivateUrl = "https://accounts.galratix.com/settings/inactivate/complete"

        private const val cancelInactivateUrl = "https://accounts.galratix.com/settings/inactivate/cancel"

        private const val paymentContentsPage = "inactivate/payment"

        private const val fanzaDomain = "dmm.co.jp"

        /**
         * Includes paymentContentsPage itself, so any payment URL always counts as listed.
         */
        private val inactivateUrlPatternList =
            listOf(
                "settings/inactivate",
                paymentContentsPage,
                "inactivate/reason",
                "inactivate/r18com",
                "inactivate/complete",
                "mail-information",
                "settings/premium/cancel",
                "settings/premium",
            )

        // . をエスケープすること
        private val dmmDomainUrlPattern = Regex("^((http|https):\\/\\/)?([a-zA-Z0-9-]+\\.)*(galratix\\.com|dmm\\.com|dmm\\.co\\.jp|dmm-corp\\.com)(\\/.*)?$")

        /**
         * Injected by onPageCommitVisible. The !important rule overrides page styles that would
         * otherwise show header and footer elements.
         */
        internal const val hiddenHeaderFooterScript = """(function() {
  var styleElement = document.createElement('style');
  styleElement.type = 'text/css';
  styleElement.appendChild(document.createTextNode('header, footer { display: none !important; }'));
  document.head.appendChild(styleElement);
})();"""
    }
}

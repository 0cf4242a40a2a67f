/*
 * Builds a full-screen web page inside SdkActivity from the launching Intent. The constructor sets
 * up the title bar from the extras and creates a WebView with JavaScript and DOM storage on. It
 * then lets a subclass prepare the WebView through onWebViewReady and finally loads the url. The
 * host activity passes back presses to onBackPressed, which walks the page history first, and
 * onDestroy releases the WebView.
 */
package com.elvano.sdk.gtarcade.module.web;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.common.view.BaseLayout;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.base.GtaLog;

/**
 * A web page in WebActivity (extras url, web_is_title, dialog_is_callback): a WebView below the
 * title bar, whose close button ends the page. Back goes back in the page's history first.
 */
public class WebModel extends BaseModel {
    protected BaseLayout mLayout;
    protected WebView mWebView;

    public WebModel(SdkActivity mSdkActivity, Intent mIntent) {
        this.mSdkActivity = mSdkActivity;
        String url = mIntent.getStringExtra("url");
        // web_is_title defaults to true, so an Intent without it shows the title bar and shifts
        // the page down by 40dp.
        boolean showTitle = mIntent.getBooleanExtra("web_is_title", true);
        GtaLog.d("WebModel url:" + url + ", type:" + mIntent.getIntExtra("web_open_type", 0));

        mLayout = new BaseLayout(mSdkActivity);
        mLayout.setEnableClose(true);
        mLayout.getTitle().setIsCallBack(mIntent.getBooleanExtra("dialog_is_callback", false));
        mLayout.getTitle().setVisibility(showTitle ? RelativeLayout.VISIBLE : RelativeLayout.GONE);

        mWebView = new WebView(mSdkActivity);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        if (showTitle) {
            params.topMargin = LayoutUtils.dpToPx(mSdkActivity, 40);
        }
        // Index 0 adds the WebView before the layout's other children.
        mLayout.addView(mWebView, 0, params);
        mSdkActivity.setContentView(mLayout);
        // Runs before loadUrl so that script interfaces a subclass adds are in place for the first
        // page.
        onWebViewReady(mWebView);
        mWebView.loadUrl(url);
    }

    /**
     * Called before the page loads (a subclass adds its page's script interfaces here).
     */
    protected void onWebViewReady(WebView webView) {
    }

    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public boolean onBackPressed() {
        // Returning true tells the activity the press was used; false leaves the back press to the
        // activity.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        mWebView.destroy();
    }
}

/*
 * A BaseLayout with its close control turned on and a WebView that fills it. Callers load content
 * through getWebView and set the close action through setDetailsCloseClickListener, which only
 * delegates to setOnCloseListener.
 */
package com.elvano.sdk.gtarcade.module.login.view;

import android.content.Context;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.elvano.sdk.gtarcade.common.view.BaseLayout;
import com.elvano.sdk.gtarcade.module.base.OnCloseListener;

/**
 * The account deletion details: a web page with a close button.
 */
public class AccountDeleteDetailsLayout extends BaseLayout {
    private final WebView mWebView;

    public AccountDeleteDetailsLayout(Context context) {
        super(context);
        setEnableClose(true);
        mWebView = new WebView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Index 0 adds the web view beneath the layout's other children, so they are drawn on top
        // of it.
        addView(mWebView, 0, params);
    }

    public WebView getWebView() {
        return mWebView;
    }

    public void setDetailsCloseClickListener(OnCloseListener listener) {
        setOnCloseListener(listener);
    }
}

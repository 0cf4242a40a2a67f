package com.elvano.sdk.gtarcade.module.web;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.module.base.GtaLog;
import com.elvano.sdk.gtarcade.module.exit.LogoutManager;

/**
 * The personal centre page. The page calls window.android.logout() when the user logs out there:
 * the SDK logs out, the LogoutCallback given to WebManager.myCenter is told and the page closes.
 */
public class MyCenterModel extends WebModel {

    public MyCenterModel(SdkActivity mSdkActivity, Intent mIntent) {
        super(mSdkActivity, mIntent);
    }

    @Override
    protected void onWebViewReady(WebView webView) {
        webView.addJavascriptInterface(this, "android");
    }

    @JavascriptInterface
    public void logout() {
        GtaLog.d("MyCenterModel logout");
        mSdkActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogoutManager.getInstance().logout(mSdkActivity, false, WebManager.getInstance().getLogoutCallback());
            }
        });
    }
}

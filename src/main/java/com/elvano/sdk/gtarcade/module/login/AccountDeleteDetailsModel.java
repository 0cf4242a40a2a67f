/*
 * Shows the explanation page for an account in its deletion cooling-off period inside a WebView,
 * and passes the restore token and end time on when the page is closed. The constructor reads both
 * values from the launching intent and builds the layout. It then loads either a URL from the
 * account-restore config or the bundled asset page, installs the load-error fallback and shows the
 * layout. The close button sends the same two values to LoginManager.accountDelete, and back
 * returns to the cooling-off page.
 */
package com.elvano.sdk.gtarcade.module.login;

import android.content.Intent;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.util.GtaAnalysisUtils;
import com.elvano.sdk.gtarcade.config.SdkConfig;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.base.GtaLog;
import com.elvano.sdk.gtarcade.module.base.OnCloseListener;
import com.elvano.sdk.gtarcade.module.base.response.InitConfig;
import com.elvano.sdk.gtarcade.module.login.view.AccountDeleteDetailsLayout;

import java.util.Locale;

public class AccountDeleteDetailsModel extends BaseModel {

    private AccountDeleteDetailsLayout mAccountDeleteDetailsLayout;
    private WebView mWebView;
    private String mRestoreToken="";
    private String mEndTime="";

    public AccountDeleteDetailsModel(SdkActivity mSdkActivity, Intent mIntent) {
        this.mSdkActivity = mSdkActivity;

        // getStringExtra returns null when an extra is absent, so these fields can end up null
        // despite their empty-string initializers; they are passed on unchanged.
        mRestoreToken=mIntent.getStringExtra("restore_token");
        mEndTime=mIntent.getStringExtra("end_time");

        mAccountDeleteDetailsLayout = new AccountDeleteDetailsLayout(mSdkActivity);
        //加载web库
        mWebView=mAccountDeleteDetailsLayout.getWebView();
        InitConfig mInitConfig=SdkConfig.getInstance().getAccountRestore();
        if(mInitConfig!=null){
            String url=mInitConfig.getValue();
            // The config value is a format pattern that receives the device language code, with
            // Chinese mapped to "cn". On a device set to "zh", a pattern ending in "/%s" gets
            // "/cn", while "en" passes through unchanged. A pattern with no placeholder simply
            // ignores the argument.
            String local = Locale.getDefault().getLanguage();
            if("zh".equals(local)) {
                local = "cn";
            }
            GtaLog.d("AccountDeleteDetailsModel: local:"+local+", url:"+url);
            mWebView.loadUrl(String.format(url,local));
        }else{
            //未配置地址时加载本地页面
            mWebView.loadUrl("file:///android_asset/account_delete_detail.html");
        }

        // On a main-frame load error, the bundled asset page is loaded instead. This is the same page used
        // when no URL is configured.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    mWebView.loadUrl("file:///android_asset/account_delete_detail.html");
                }
                super.onReceivedError(view, request, error);
            }
        });
        // mDetailsCloseListener is set by a field initializer, and Java runs those before the
        // constructor body, so it is already non-null here.
        mAccountDeleteDetailsLayout.setDetailsCloseClickListener(mDetailsCloseListener);
        mSdkActivity.setContentView(mAccountDeleteDetailsLayout);

        GtaAnalysisUtils.getInstance().reportThird("OpenDelAccountInstructions","进入冷静期说明页面","10.9.3");
    }

    /**
     * 关闭按钮
     */
    private OnCloseListener mDetailsCloseListener = new OnCloseListener() {
        @Override
        public void onClose() {
            Log.d("SdkDebug", "onClick: ");
            GtaAnalysisUtils.getInstance().reportThird("CloseDelAccountInstructions","关闭冷静期说明页面","10.9.8");
            LoginManager.getInstance().accountDelete(mSdkActivity, mRestoreToken, mEndTime, null);
        }
    };

    @Override
    protected String getBackModel() {
        // Back returns to the cooling-off page (the intent still holds its token and end time).
        return "com.elvano.sdk.gtarcade.module.login.AccountDeleteModel";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

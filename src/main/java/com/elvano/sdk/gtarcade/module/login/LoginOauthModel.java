/*
 * Starts a third-party sign-in as soon as it is built, showing a "logging in" page with a single
 * cancel button meanwhile. The provider is picked from link_type and given one LoginThirdCallback.
 * On success the callback forwards the OAuthUser to LoginManager. On failure it either reports the
 * login failed or toasts the message and reopens the go_to_page screen. onActivityResult passes
 * results on to the provider managers. Cancel and back share one path, which reports a cancel
 * instead of a failure.
 */
package com.elvano.sdk.gtarcade.module.login;

import android.content.Intent;
import android.text.TextUtils;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.oauth.LoginThirdCallback;
import com.elvano.sdk.gtarcade.common.oauth.OAuthUser;
import com.elvano.sdk.gtarcade.common.oauth.dmm.DmmManager;
import com.elvano.sdk.gtarcade.common.oauth.facebook.FacebookManager;
import com.elvano.sdk.gtarcade.common.oauth.google.GooglePlusManager;
import com.elvano.sdk.gtarcade.common.oauth.huawei.HuaweiManager;
import com.elvano.sdk.gtarcade.common.oauth.naver.NaverManager;
import com.elvano.sdk.gtarcade.common.oauth.vk.VKManager;
import com.elvano.sdk.gtarcade.common.util.ToastUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.login.view.TipLayout;

/**
 * Signs in with the provider of the extra link_type (2 Facebook, 3 Twitter, 4 Google, 7 DMM,
 * 9 Naver, 10 Huawei, 11 VK) and sends its token to the server (LoginManager.oauthRequest, or
 * switchOauthRequest for is_self_single_login). A failed sign-in returns to go_to_page, or fails
 * the login when there is none; cancel cancels it.
 */
public class LoginOauthModel extends BaseModel {
    /**
     * False when the extra is absent, which selects oauthRequest on success.
     */
    private final boolean isSelfSingleLogin;
    private final String goToPage;

    public LoginOauthModel(final SdkActivity sdkActivity, Intent intent) {
        this.mSdkActivity = sdkActivity;
        isSelfSingleLogin = intent.getBooleanExtra("is_self_single_login", false);
        goToPage = intent.getStringExtra("go_to_page");
        TipLayout layout = new TipLayout(sdkActivity, Tools.getString(sdkActivity, "gta_logging"));
        // The cancel button reuses onBackPressed, so it follows the same go_to_page rule as the
        // system back key.
        layout.setButtons(null, null, Tools.getString(sdkActivity, "gta_cancel"), v -> onBackPressed());
        sdkActivity.setContentView(layout);
        LoginThirdCallback callback = new LoginThirdCallback() {
            @Override
            public void onSuccess(OAuthUser user) {
                if (isSelfSingleLogin) {
                    LoginManager.getInstance().switchOauthRequest(mSdkActivity, user);
                } else {
                    LoginManager.getInstance().oauthRequest(mSdkActivity, user);
                }
            }

            @Override
            public void onFilure(String msg) {
                // With no page to return to, the failure ends the login and the activity.
                // Otherwise the message is only toasted and the user is sent back to choose again.
                if (TextUtils.isEmpty(goToPage)) {
                    LoginManager.getInstance().loginFailed(msg);
                    mSdkActivity.finish();
                } else {
                    ToastUtils.show(mSdkActivity, msg);
                    back();
                }
            }
        };
        // A missing link_type reads as 0 and, like any value without a case, fails at once through
        // the same callback. For example, link_type 0 with no go_to_page reports gta_login_failed
        // and finishes.
        switch (intent.getIntExtra("link_type", 0)) {
            case 2:
                FacebookManager.getInstance().login(sdkActivity, callback);
                break;
            case 4:
                GooglePlusManager.getInstance().login(sdkActivity, callback);
                break;
            case 7:
                DmmManager.getInstance().login(sdkActivity, callback);
                break;
            case 9:
                NaverManager.getInstance().login(sdkActivity, callback);
                break;
            case 10:
                HuaweiManager.login(sdkActivity, callback);
                break;
            case 11:
                VKManager.login(sdkActivity, callback);
                break;
            default:
                callback.onFilure(Tools.getString(sdkActivity, "gta_login_failed"));
                break;
        }
    }

    private void back() {
        Intent intent = new Intent(mSdkActivity, SdkActivity.class);
        intent.putExtra("model", goToPage);
        // CLEAR_TOP makes Android clear activities above a running SdkActivity in the task instead
        // of stacking one more; the model extra chooses which page it then shows.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mSdkActivity.startActivity(intent);
    }

    @Override
    public boolean onBackPressed() {
        if (TextUtils.isEmpty(goToPage)) {
            LoginManager.getInstance().loginCancel("LoginOauthModel");
            mSdkActivity.finish();
        } else {
            back();
        }
        // True in both branches, so back is always handled by this page.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is passed on unchecked, so telling requests apart rests with the managers.
        FacebookManager.getInstance().onActivityResult(requestCode, resultCode, data);
        GooglePlusManager.getInstance().onActivityResult(requestCode, resultCode, data);
        DmmManager.getInstance().onActivityResult(requestCode, resultCode, data);
        HuaweiManager.onActivityResult(requestCode, resultCode, data);
    }
}

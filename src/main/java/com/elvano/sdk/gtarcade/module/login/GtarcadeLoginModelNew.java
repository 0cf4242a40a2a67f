package com.elvano.sdk.gtarcade.module.login;

import android.content.Intent;
import android.text.TextUtils;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.util.ToastUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.constant.Constants;

/**
 * The GTA account login form (email and password): the bind form's screen, with the captcha
 * branch of error codes 15 and 17, sending LoginManager.loginRequest instead. An empty field is
 * not sent. Back returns to go_to_page; close, or back without a page, cancels the login.
 */
public class GtarcadeLoginModelNew extends GtarcadeLoginBindModel {

    public GtarcadeLoginModelNew(SdkActivity sdkActivity, Intent intent) {
        super(sdkActivity, intent);
        Constants.GTARCADE_LOGIN_MODEL_EXIT = 0;
        mLayout.setButtonText(Tools.getString(sdkActivity, "gta_use_gta_login"));
        mLayout.setEnableClose(intent.getBooleanExtra("show_close", true));
        mLayout.showBack(!TextUtils.isEmpty(goToPage));
        mLayout.setOnCloseListener(this::cancel);
    }

    @Override
    protected void submit(String account, String password, String code, String captchaKey) {
        if (TextUtils.isEmpty(account)) {
            mLayout.setAccountErrorView(mSdkActivity, true, -1630922);
            ToastUtils.show(mSdkActivity, Tools.getString(mSdkActivity, "gta_input_email"));
        } else if (TextUtils.isEmpty(password)) {
            mLayout.setPasswordErrorView(mSdkActivity, true, -1630922);
            ToastUtils.show(mSdkActivity, Tools.getString(mSdkActivity, "gta_input_password"));
        } else {
            mLayout.setAccountErrorView(mSdkActivity, false, 0);
            mLayout.setPasswordErrorView(mSdkActivity, false, 0);
            LoginManager.getInstance().loginRequest(mSdkActivity, account, password, code, captchaKey, null, isSelfSingleLogin, mLoginErrorListener);
        }
    }

    private void cancel() {
        LoginManager.getInstance().loginCancel("GtarcadeLoginModelNew");
        mSdkActivity.finish();
    }

    @Override
    public boolean onBackPressed() {
        if (TextUtils.isEmpty(goToPage)) {
            cancel();
            return true;
        }
        return false;
    }
}

/*
 * Shows a one-field prompt for an activation code and hands the trimmed code, together with the
 * AuthInfo read from the intent, to LoginManager.activationCodeRequest. The constructor builds and
 * installs the whole view, and the confirm lambda captures the field and the authInfo. Every exit
 * other than confirm goes through cancel, so the login is reported cancelled before the activity
 * finishes.
 */
package com.elvano.sdk.gtarcade.module.login;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.callback.AuthInfo;
import com.elvano.sdk.gtarcade.common.util.ToastUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.common.view.InputLayoutNew;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.login.view.TipLayout;

/**
 * The activation code of a new account: the code is sent with the session of the extra authInfo
 * (LoginManager.activationCodeRequest, which reports the login); close and back cancel the
 * login.
 */
public class ActivationCodeModel extends BaseModel {

    public ActivationCodeModel(final SdkActivity sdkActivity, Intent intent) {
        this.mSdkActivity = sdkActivity;
        // Reset to 0 each time the page is built.
        Constants.ACTIVATION_CODE_MODEL_EXIT = 0;
        final AuthInfo authInfo = (AuthInfo) intent.getSerializableExtra("authInfo");
        TipLayout layout = new TipLayout(sdkActivity, Tools.getString(sdkActivity, "gta_activation_code"));
        final EditText code = layout.addInput(Tools.getString(sdkActivity, "gta_activation_code_hint"), InputLayoutNew.TYPE_ACCOUNT);
        layout.setOnCloseListener(this::cancel);
        layout.setButtons(Tools.getString(sdkActivity, "gta_cancel"), v -> cancel(), Tools.getString(sdkActivity, "gta_confirm"), v -> {
            // Trimmed, so input of only spaces counts as empty and shows the hint as a toast
            // instead of being sent.
            String text = code.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtils.show(mSdkActivity, Tools.getString(mSdkActivity, "gta_activation_code_hint"));
            } else {
                LoginManager.getInstance().activationCodeRequest(mSdkActivity, authInfo, text);
            }
        });
        sdkActivity.setContentView(layout);
    }

    private void cancel() {
        LoginManager.getInstance().loginCancel("ActivationCodeModel");
        mSdkActivity.finish();
    }

    @Override
    public boolean onBackPressed() {
        // Back is treated like the close button; returning true marks the press as handled here.
        cancel();
        return true;
    }
}

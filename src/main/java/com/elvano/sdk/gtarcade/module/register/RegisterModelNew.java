/*
 * Sets a TipLayout as the SdkActivity content, with an email input, a password input and a single
 * register button. A tap validates both values with Tools and sends registerAccount through
 * RegisterManager. On success the same name and password go to UiManager.loginRequest; on failure
 * the message is shown as a toast. Back goes to the page taken from the go_to_page extra.
 */
package com.elvano.sdk.gtarcade.module.register;

import android.content.Intent;
import android.widget.EditText;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.util.ToastUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.common.view.InputLayoutNew;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.UiManager;
import com.elvano.sdk.gtarcade.module.base.OnRequestListener;
import com.elvano.sdk.gtarcade.module.base.User;
import com.elvano.sdk.gtarcade.module.login.view.TipLayout;

/**
 * Registers a GTA account (email and password, each checked before it is sent) and then logs in
 * with it; back returns to go_to_page.
 */
public class RegisterModelNew extends BaseModel {
    private final String goToPage;

    public RegisterModelNew(SdkActivity sdkActivity, Intent intent) {
        this.mSdkActivity = sdkActivity;
        // This is null when the intent lacks the extra; getBackModel returns it unchanged.
        goToPage = intent.getStringExtra("go_to_page");
        TipLayout layout = new TipLayout(sdkActivity, Tools.getString(sdkActivity, "gta_register"));
        layout.setEnableBack(true);
        final EditText email = layout.addInput(Tools.getString(sdkActivity, "gta_email"), InputLayoutNew.TYPE_ACCOUNT);
        final EditText password = layout.addInput(Tools.getString(sdkActivity, "gta_password"), InputLayoutNew.TYPE_PASSWORD);
        // A null left text makes TipLayout hide the left button, so only the register button
        // shows.
        layout.setButtons(null, null, Tools.getString(sdkActivity, "gta_register"), v -> {
            // The email is trimmed but the password is not, so any spaces in it count.
            String name = email.getText().toString().trim();
            String pw = password.getText().toString();
            // && stops at the first failed check: the password is validated only after the email
            // passes, and nothing is sent unless both pass.
            if (Tools.isAccountLegitimate(mSdkActivity, name) && Tools.isPswLegitimate(mSdkActivity, pw)) {
                register(name, pw);
            }
        });
        sdkActivity.setContentView(layout);
    }

    private void register(String email, String password) {
        RegisterManager.getInstance().registerAccount(mSdkActivity, email, password, new OnRequestListener<User>() {
            @Override
            public void onSuccess(User user) {
                // The user carries the unhashed password, so the login uses exactly what was
                // typed.
                UiManager.getInstance().loginRequest(mSdkActivity, user.getUsername(), user.getPassword());
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                // msg comes straight from RegisterManager, which passes null when there was no
                // reply.
                ToastUtils.show(mSdkActivity, msg);
            }
        });
    }

    @Override
    protected String getBackModel() {
        return goToPage;
    }
}

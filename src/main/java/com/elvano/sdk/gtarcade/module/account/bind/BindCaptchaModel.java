/*
 * Shows the code-entry card for the email taken from the intent. On confirm it sends the email and
 * code to BindManager, and after a successful bind it opens the success page and finishes this
 * activity.
 */
package com.elvano.sdk.gtarcade.module.account.bind;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.util.ToastUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.account.bind.view.BindTipLayout;

/**
 * 绑定验证码输入页面 (extra email): binds the email with the code it received, then shows the
 * success page. Closing it reports the bind as failed.
 */
public class BindCaptchaModel extends BaseModel {
    private final BindTipLayout mLayout;

    public BindCaptchaModel(final SdkActivity activity, Intent intent) {
        mSdkActivity = activity;
        final String email = intent.getStringExtra("email");
        mLayout = new BindTipLayout(activity, email, Tools.getString(activity, "gta_input_code"),
                Tools.getString(activity, "gta_bind_ok"));
        mLayout.setOnButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = mLayout.getInput();
                // An empty code never reaches the server, and the input hint doubles as the toast
                // text.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(activity, Tools.getString(activity, "gta_input_code"));
                    return;
                }
                BindManager.getInstance().requestBindEmail(activity, email, code, new BindRequestListener() {
                    @Override
                    public void onSuccess() {
                        // The success page is opened before this activity finishes, so the flow
                        // moves on to it.
                        BindManager.getInstance().bindSuccessUI(activity, email);
                        activity.finish();
                    }
                });
            }
        });
        // The close button gets BindManager's handler for this activity.
        mLayout.setOnCloseListener(BindManager.getInstance().cancelOnClose(activity));
        // The layout becomes the screen only after its listeners are in place.
        activity.setContentView(mLayout);
    }
}

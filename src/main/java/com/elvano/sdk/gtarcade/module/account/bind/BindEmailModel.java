/*
 * One button runs a three-step chain: validate the typed email locally, ask BindManager whether it
 * may be bound, then request a code for it. Each step starts only after the previous one succeeds.
 * The last step opens the code page with the email and finishes this activity.
 */
package com.elvano.sdk.gtarcade.module.account.bind;

import android.content.Intent;
import android.util.Patterns;
import android.view.View;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.util.ToastUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.account.bind.view.BindTipLayout;
import com.elvano.sdk.gtarcade.module.base.OnRequestListener;
import com.elvano.sdk.gtarcade.module.base.response.BaseResponse;

/**
 * 绑定邮箱输入页面: checks that the typed email is free (chkBind), sends it a code and opens the
 * code page. Closing it reports the bind as failed.
 */
public class BindEmailModel extends BaseModel {
    private final BindTipLayout mLayout;

    public BindEmailModel(final SdkActivity activity, Intent intent) {
        mSdkActivity = activity;
        mLayout = new BindTipLayout(activity, Tools.getString(activity, "gta_email"),
                Tools.getString(activity, "gta_input_email"), Tools.getString(activity, "gta_confirm"));
        mLayout.setOnButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getInput trims the text, so surrounding spaces don't fail the check.
                final String email = mLayout.getInput();
                // An empty field also fails this pattern, so blank input only shows a toast.
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    ToastUtils.show(activity, Tools.getString(activity, "gta_invalid_email"));
                    return;
                }
                BindManager.getInstance().checkBind(activity, email, new OnRequestListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // BindRequestListener carries only success, so this page reacts only once
                        // the code has been sent.
                        BindManager.getInstance().requestSendCode(activity, email, new BindRequestListener() {
                            @Override
                            public void onSuccess() {
                                BindManager.getInstance().bindCaptchaUI(activity, email);
                                activity.finish();
                            }
                        });
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // When the email can't be bound, the server's message is shown as is.
                        ToastUtils.show(activity, msg);
                    }
                });
            }
        });
        // The close button gets BindManager's handler for this activity.
        mLayout.setOnCloseListener(BindManager.getInstance().cancelOnClose(activity));
        activity.setContentView(mLayout);
    }
}

/*
 * Shows the bind result text with a confirm button. When the screen is destroyed, it reports the
 * result flag to UpgradeManager as link success or failure.
 */
package com.elvano.sdk.gtarcade.module.account.bind;

import android.content.Intent;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.account.bind.view.BindTipLayout;
import com.elvano.sdk.gtarcade.module.account.upgrade.UpgradeManager;

/**
 * 绑定老账号结果页面 (extras key_bind_result_content, key_bind_result_flag); when it closes the
 * link is reported as done or failed.
 */
public class GuestBindResultModel extends BaseModel {
    private final boolean mResult;

    public GuestBindResultModel(final SdkActivity activity, Intent intent) {
        mSdkActivity = activity;
        // A missing flag reads as false, so the link is then reported as failed.
        mResult = intent.getBooleanExtra("key_bind_result_flag", false);
        BindTipLayout layout = new BindTipLayout(activity, intent.getStringExtra("key_bind_result_content"),
                null, Tools.getString(activity, "gta_confirm"));
        activity.setContentView(layout);
    }

    @Override
    public void onDestroy() {
        // Because the report is made in onDestroy, it is sent however the activity ends, not only
        // from the button.
        if (mResult) {
            UpgradeManager.getInstance().notifyLinkSuccess();
        } else {
            UpgradeManager.getInstance().notifyLinkFailure(mSdkActivity);
        }
        super.onDestroy();
    }
}

package com.elvano.sdk.gtarcade.module.exit;

import android.content.Intent;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.login.view.TipLayout;

/**
 * The logout question: log out clears the session and signs out of the providers
 * (LogoutManager.logout, which tells the game); cancel, close and back tell the game that it
 * did not log out.
 */
public class LogoutModel extends BaseModel {

    public LogoutModel(SdkActivity sdkActivity, Intent intent) {
        this.mSdkActivity = sdkActivity;
        TipLayout layout = new TipLayout(sdkActivity, Tools.getString(sdkActivity, "gta_sure_to_logout"));
        layout.setButtons(Tools.getString(sdkActivity, "gta_cancel"), v -> cancel(),
                Tools.getString(sdkActivity, "gta_logout"), v -> LogoutManager.getInstance().logout(mSdkActivity));
        layout.setOnCloseListener(this::cancel);
        sdkActivity.setContentView(layout);
    }

    private void cancel() {
        LogoutManager.getInstance().logoutCancel();
        mSdkActivity.finish();
    }

    @Override
    public boolean onBackPressed() {
        cancel();
        return true;
    }
}

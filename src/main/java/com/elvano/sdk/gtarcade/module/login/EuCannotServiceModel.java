/*
 * Shows the EU "cannot serve" notice, whose confirm button, close control and back key all lead to
 * close(). close() sets the exit flag in Constants and reads is_game_called from the gta_eu_data
 * preferences. Only when that flag is not set is the login reported failed. The activity is
 * finished in both cases.
 */
package com.elvano.sdk.gtarcade.module.login;

import android.content.Intent;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.util.PreferenceTools;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.login.view.TipLayout;

/**
 * EU compliance: the game cannot serve the player (too young, or an agreement refused). Closing
 * the page fails a login that opened the EU flow.
 */
public class EuCannotServiceModel extends BaseModel {

    public EuCannotServiceModel(SdkActivity sdkActivity, Intent intent) {
        this.mSdkActivity = sdkActivity;
        // Reset to 0 each time the page opens; close() sets it to 1.
        Constants.EU_CANNOT_SERVICE_EXIT = 0;
        TipLayout layout = new TipLayout(sdkActivity, Tools.getString(sdkActivity, "gta_eu_cannot_service"));
        layout.setButtons(null, null, Tools.getString(sdkActivity, "gta_confirm"), v -> close());
        layout.setOnCloseListener(this::close);
        sdkActivity.setContentView(layout);
    }

    private void close() {
        Constants.EU_CANNOT_SERVICE_EXIT = 1;
        if (!PreferenceTools.getBoolean(mSdkActivity, "gta_eu_data", "is_game_called")) {
            LoginManager.getInstance().loginFailed("EuCannotServiceModel");
        }
        mSdkActivity.finish();
    }

    @Override
    public boolean onBackPressed() {
        close();
        return true;
    }
}

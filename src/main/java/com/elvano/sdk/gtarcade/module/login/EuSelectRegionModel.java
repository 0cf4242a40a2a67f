package com.elvano.sdk.gtarcade.module.login;

import android.content.Intent;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.util.PreferenceTools;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.login.view.TipLayout;

/**
 * EU compliance, first step: the player's region. The EU goes on to the birthday
 * (EuDateBirthModel); elsewhere the game's EU call succeeds, or the login goes on. The region is
 * kept under gta_eu_saved_countay_mode (under the interim key while the game's call runs, until
 * the EU agreement is agreed). Close and back cancel a login that opened the page.
 */
public class EuSelectRegionModel extends BaseModel {
    private final boolean isGameCalled;

    public EuSelectRegionModel(SdkActivity sdkActivity, Intent intent) {
        this.mSdkActivity = sdkActivity;
        Constants.EU_SELECT_REGION_EXIT = 0;
        isGameCalled = PreferenceTools.getBoolean(sdkActivity, "gta_eu_data", "is_game_called");
        TipLayout layout = new TipLayout(sdkActivity, Tools.getString(sdkActivity, "gta_eu_select_region"));
        layout.setOnCloseListener(this::cancel);
        layout.setButtons(Tools.getString(sdkActivity, "gta_eu_region_other"), v -> choose(false),
                Tools.getString(sdkActivity, "gta_eu_region_eu"), v -> choose(true));
        sdkActivity.setContentView(layout);
    }

    private void choose(boolean eu) {
        Constants.EU_SELECT_REGION_EXIT = 1;
        PreferenceTools.createSaveString(mSdkActivity, "gta_eu_data",
                isGameCalled ? "gta_eu_saved_countay_interim" : "gta_eu_saved_countay_mode", eu ? "EU" : "OTHER");
        if (eu) {
            LoginManager.getInstance().dateBirth(mSdkActivity);
            return;
        }
        mSdkActivity.finish();
        if (isGameCalled) {
            PreferenceTools.createSaveString(mSdkActivity, "gta_eu_data", "gta_eu_saved_countay_mode", "OTHER");
            LoginManager.getInstance().euSelectSuccess();
        } else {
            LoginManager.getInstance().loginUi(mSdkActivity);
        }
    }

    private void cancel() {
        Constants.EU_SELECT_REGION_EXIT = 1;
        if (!isGameCalled) {
            LoginManager.getInstance().loginCancel("EuSelectRegionModel");
        }
        mSdkActivity.finish();
    }

    @Override
    public boolean onBackPressed() {
        cancel();
        return true;
    }
}

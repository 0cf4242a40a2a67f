/*
 * Shows the EU data-collection notice and forwards the choice to LoginManager: agree goes to
 * euUserAgreement, while refuse and close go to cannotService. The go_to_page extra is kept only
 * as the back target returned by getBackModel. next does not finish this activity.
 */
package com.elvano.sdk.gtarcade.module.login;

import android.content.Intent;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.login.view.TipLayout;

/**
 * EU compliance: what data the game collects. Agree goes on to the EU agreement, refuse to the
 * "cannot serve you" page; back returns to go_to_page.
 */
public class EuDataCollectionModel extends BaseModel {
    private final String goToPage;

    public EuDataCollectionModel(SdkActivity sdkActivity, Intent intent) {
        this.mSdkActivity = sdkActivity;
        Constants.EU_DATA_COLLECTIOON_EXIT = 0;
        // Null when the extra is absent, and returned as such by getBackModel.
        goToPage = intent.getStringExtra("go_to_page");
        TipLayout layout = new TipLayout(sdkActivity, Tools.getString(sdkActivity, "gta_eu_data_collection"));
        layout.setEnableBack(true);
        layout.setButtons(Tools.getString(sdkActivity, "refuse"), v -> next(false), Tools.getString(sdkActivity, "agree"), v -> next(true));
        layout.setOnCloseListener(() -> next(false));
        sdkActivity.setContentView(layout);
    }

    private void next(boolean agree) {
        // Set only in next, so leaving by back keeps the flag at 0 as set in the constructor.
        Constants.EU_DATA_COLLECTIOON_EXIT = 1;
        if (agree) {
            LoginManager.getInstance().euUserAgreement(mSdkActivity);
        } else {
            LoginManager.getInstance().cannotService(mSdkActivity);
        }
    }

    @Override
    protected String getBackModel() {
        return goToPage;
    }
}

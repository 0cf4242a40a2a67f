/*
 * Shows a screen suggesting the user either go on with login or bind the account, and makes the
 * login end with a failure report if the screen closes any other way. Each button sets
 * mLoginGoesOn before handing off to LoginManager, and onDestroy reads that flag.
 */
package com.elvano.sdk.gtarcade.module.account.bind;

import android.content.Intent;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.util.ModelManager;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.account.bind.view.PGSBindSuggestLayout;
import com.elvano.sdk.gtarcade.module.base.GtaLog;
import com.elvano.sdk.gtarcade.module.login.LoginManager;

public class PGSBindSuggestModel extends BaseModel {
    private PGSBindSuggestLayout mPGSBindSuggestLayout;
    /**
     * Stays false until one of the two buttons is pressed; onDestroy reports loginFailed only
     * while it is still false.
     */
    private boolean mLoginGoesOn;

    public PGSBindSuggestModel(SdkActivity mSdkActivity, Intent intent) {
        // The queue size is only logged; this constructor does not push the model onto the queue.
        int size = ModelManager.getInstance().getModelQueueSize();
        GtaLog.i("PGSBindSuggestModel.size=" + size);
        this.mSdkActivity = mSdkActivity;
        mPGSBindSuggestLayout = new PGSBindSuggestLayout(mSdkActivity);
        mSdkActivity.setContentView(mPGSBindSuggestLayout);
        mPGSBindSuggestLayout.setLeftButtonListener(v -> {
            mLoginGoesOn = true;
            LoginManager.getInstance().loginUi(mSdkActivity);
        });
        mPGSBindSuggestLayout.setRightButtonListener(v -> {
            mLoginGoesOn = true;
            GtaLog.d("PGSBindSuggestModel:bind confirm");
            LoginManager.getInstance().showLoginBindUI(mSdkActivity, true, PGSBindSuggestModel.class.getName());
        });
        mPGSBindSuggestLayout.setOnCloseListener(() -> mSdkActivity.finish());
    }

    @Override
    protected String getBackModel() {

        return ModelManager.getInstance().getPreviousModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing (X or back) ends the login; its buttons hand it on to another screen.
        if (!mLoginGoesOn) {
            LoginManager.getInstance().loginFailed("PGSBindSuggestModel closed");
        }
    }
}

/*
 * Asks the user to grant or refuse an authorization tied to the deep-link code and expiry held in
 * SdkConfig. The choice goes to LoginManager.accountAuthorize as "1" for grant or "0" for refusal.
 * The code and expiry are read on each click rather than at construction, so the current SdkConfig
 * values are used. Refusing also finishes the activity, while granting does not finish it here.
 */
package com.elvano.sdk.gtarcade.module.login;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.util.GtaAnalysisUtils;
import com.elvano.sdk.gtarcade.config.SdkConfig;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.login.view.AuthorizationLayout;

public class AuthorizationModel extends BaseModel {
    private AuthorizationLayout mLayout;

    public AuthorizationModel(SdkActivity sdkActivity, Intent mIntent) {
        this.mSdkActivity = sdkActivity;
        // Resets the shared login exit flag each time this screen is created.
        Constants.LOGIN_MODEL_EXIT = 0;
        isDmmLoggedIn = false;
        isCallDmmLogin=false;

        mLayout = new AuthorizationLayout(mSdkActivity);
        // Over-scroll effects and both scroll bars are switched off before the layout becomes the
        // content view.
        mLayout.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mLayout.setVerticalScrollBarEnabled(false);
        mLayout.setHorizontalScrollBarEnabled(false);
        mSdkActivity.setContentView(mLayout);
        mLayout.setAuthorizeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String deepLinkCode = SdkConfig.getInstance().getDeepLinkCode();
                String deepLinkExpireAt = SdkConfig.getInstance().getDeepLinkExpireAt();
                GtaAnalysisUtils.getInstance().reportThird("Authorize","点击授权","10.11.2");
                LoginManager.getInstance().accountAuthorize(mSdkActivity, "1", deepLinkCode, deepLinkExpireAt);
            }
        });
        mLayout.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String deepLinkCode = SdkConfig.getInstance().getDeepLinkCode();
                String deepLinkExpireAt = SdkConfig.getInstance().getDeepLinkExpireAt();
                GtaAnalysisUtils.getInstance().reportThird("Revoke","点击取消授权","10.11.3");
                LoginManager.getInstance().accountAuthorize(mSdkActivity, "0", deepLinkCode, deepLinkExpireAt);
                mSdkActivity.finish();
            }
        });
    }

    private long clickTime = 0;
    private boolean isDmmLoggedIn = false;
    private boolean isCallDmmLogin=false;

    /**
     * Returns true and does nothing else, so a back press runs neither the grant path nor the
     * refuse path.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }

}

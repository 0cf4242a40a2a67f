/*
 * Shows the account-deletion cooling-off screen using the restore token and end time from the
 * launching intent, and routes its three buttons through LoginManager. The login button restores
 * the account with the token, and the cancel button returns to the login UI. The help button opens
 * the explanation page with both values and finishes this activity, so that page replaces it.
 * Analytics events are reported when the screen opens, on each click and on destroy.
 */
package com.elvano.sdk.gtarcade.module.login;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.util.GtaAnalysisUtils;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.login.view.AccountDeleteLayout;

public class AccountDeleteModel extends BaseModel {

    private AccountDeleteLayout mAccountDeleteLayout;
    private String mRestoreToken="";
    private String mEndTime="";

    public AccountDeleteModel(SdkActivity mSdkActivity, Intent mIntent) {
        this.mSdkActivity = mSdkActivity;

        mRestoreToken=mIntent.getStringExtra("restore_token");
        mEndTime=mIntent.getStringExtra("end_time");

        // The end time goes to the layout for display, while the token is kept only for the
        // restore and help actions.
        mAccountDeleteLayout = new AccountDeleteLayout(mSdkActivity, mEndTime);
        // The layout's account-close slot is wired to the help handler, so that control opens the
        // explanation page. The listener fields are already set because field initializers run
        // before the constructor body.
        mAccountDeleteLayout.setAccountCloseClickListener(mQuestionClickListener);
        mAccountDeleteLayout.setCancelLoginButtonClickListener(mCancelLoginButtonClickListener);
        mAccountDeleteLayout.setLoginButtonClickListener(mLoginButtonClickListener);
        mSdkActivity.setContentView(mAccountDeleteLayout);

        GtaAnalysisUtils.getInstance().reportSecond("AccountCoolingOff","账号删除","10.9");
        GtaAnalysisUtils.getInstance().reportThird("OpenAccountCoolingOff","进入账号删除冷静期页面","10.9.1");
    }

    private View.OnClickListener mCancelLoginButtonClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            GtaAnalysisUtils.getInstance().reportThird("AccountRestoreCancelLogin","点击取消登录/切换账号","10.9.7");
            LoginManager.getInstance().loginUi(mSdkActivity);
        }
    };

    private View.OnClickListener mLoginButtonClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            GtaAnalysisUtils.getInstance().reportThird("ContinueToLogin","点击登录解除冷静期","10.9.4");
            LoginManager.getInstance().accountRestore(mSdkActivity, mRestoreToken);
        }
    };

    private View.OnClickListener mQuestionClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            GtaAnalysisUtils.getInstance().reportThird("ClickDelAccountInstructions","查看冷静期说明","10.9.2");
            LoginManager.getInstance().accountDeleteDetails(mSdkActivity,mRestoreToken,mEndTime);
            mSdkActivity.finish();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        GtaAnalysisUtils.getInstance().reportThird("CloseAccountCoolingOff","关闭冷静期界面","10.9.9");
    }

}

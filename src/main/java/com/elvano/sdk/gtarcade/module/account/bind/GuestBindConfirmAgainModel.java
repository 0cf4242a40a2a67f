/*
 * Second confirmation screen shown before UpgradeManager.BindOldAccount links the guest to an
 * existing account. The constructor pushes this model onto ModelManager's stack, sets
 * Constants.GUEST_BIND_SECOND_CONFIRM_MODEL_EXIT to 0, reads "show_back" and wires cancel,
 * confirm, agreement-link and close actions. Cancel and confirm both set that marker to 1. Cancel
 * sends two analytics events and returns to the first page, reporting link failure only when the
 * queue holds at most one model. Confirm finishes the activity and then starts the bind. Close
 * clears the queue, always reports failure and finishes.
 */
package com.elvano.sdk.gtarcade.module.account.bind;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.SdkManager;
import com.elvano.sdk.gtarcade.common.util.GtaAnalysisUtils;
import com.elvano.sdk.gtarcade.common.util.ModelManager;
import com.elvano.sdk.gtarcade.config.SdkConfig;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.UiManager;
import com.elvano.sdk.gtarcade.module.account.bind.view.GuestBindConfirmAgainLayout;
import com.elvano.sdk.gtarcade.module.account.upgrade.UpgradeManager;
import com.elvano.sdk.gtarcade.module.base.GtaLog;
import com.elvano.sdk.gtarcade.module.base.OnCloseListener;
import com.elvano.sdk.gtarcade.module.base.response.InitConfig;

public class GuestBindConfirmAgainModel extends BaseModel {

    // 参数
    private boolean isCallBack;

    // 视图
    private GuestBindConfirmAgainLayout mUserAgreementLayout;

    // 监听
    private View.OnClickListener mCancelListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            GtaAnalysisUtils.getInstance().reportThird("DisagreeSecondPrivacy", "取消申请", "10.10.13");
            GtaAnalysisUtils.getInstance().reportThird("FailedBindRegisteredAc", "绑定老账号失败", "10.10.15");

            Constants.GUEST_BIND_SECOND_CONFIRM_MODEL_EXIT = 1;
            // With one model or fewer queued, failure is reported here. With earlier models
            // queued, the cancel only navigates back.
            if (ModelManager.getInstance().getModelQueueSize() <= 1) {
                UpgradeManager.getInstance().notifyLinkFailure(mSdkActivity);
            }
            // 返回第一个页面
            ModelManager.getInstance().returnFirstPage(mSdkActivity);
        }

    };

    private View.OnClickListener mConfirmListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            GtaAnalysisUtils.getInstance().reportThird("AgreeSecondPrivacy", "二次确认同意协议（发起绑定老帐号请求）", "10.10.12");
            Constants.GUEST_BIND_SECOND_CONFIRM_MODEL_EXIT = 1;
            // finish runs before BindOldAccount, which still receives this SdkActivity.
            mSdkActivity.finish();
            GtaLog.d("GuestBindConfirmAgainModel:bind confirm");
            UpgradeManager.getInstance().BindOldAccount(mSdkActivity);
        }

    };

    private View.OnClickListener mAgreementClickedListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The privacy URL is resolved from the bind-account privacy config each time the link
            // is tapped, not cached.
            InitConfig config = SdkConfig.getInstance().getBindRegisteredAccountPrivacy();
            String url = SdkManager.getInstance().getBindAccountPrivacyUrl(config.getValue(), mSdkActivity);
            GtaLog.debugLog("绑定协议加载的url =  " + url);
            // Nothing opens when the resolved URL is empty. Otherwise loadWeb is used with its
            // defaults (no close callback, title shown, type 0), and the colour parameter is
            // appended as text.
            if (!url.isEmpty()) {
                UiManager.getInstance().loadWeb(mSdkActivity, url + "?color=#000000");
            }
        }

    };

    public GuestBindConfirmAgainModel(final SdkActivity context, Intent intent) {
        // 将当前Model压入栈
        ModelManager.getInstance().pushModel("com.elvano.sdk.gtarcade.module.account.bind.GuestBindConfirmAgainModel");
        mSdkActivity = context;
        Constants.GUEST_BIND_SECOND_CONFIRM_MODEL_EXIT = 0;
        // Defaults to false when the extra is absent, which leaves the title in plain agreement
        // mode.
        isCallBack = intent.getBooleanExtra("show_back", false);
        mUserAgreementLayout = new GuestBindConfirmAgainLayout(context);
        mUserAgreementLayout.setOnCloseListener(new OnCloseListener() {
            // 点击关闭的回调
            @Override
            public void onClose() {
                // 清空Model队列
                ModelManager.getInstance().clearModelQueue(context);
                // 通知开发者绑定失败
                UpgradeManager.getInstance().notifyLinkFailure(context);

                mSdkActivity.finish(); // 关闭掉同意协议界面
            }

        });
        mUserAgreementLayout.getTitle().setIsUserAgreement(true);
        // When "show_back" is true, the title's normal callback is switched off and its agreement
        // callback is switched on instead.
        if (isCallBack) {
            mUserAgreementLayout.getTitle().setIsCallBack(false);
            mUserAgreementLayout.getTitle().setIsUserAgreementCallback(true);
        }
        mSdkActivity.setContentView(mUserAgreementLayout);

        mUserAgreementLayout.setOnCancelButtonListener(mCancelListener);
        mUserAgreementLayout.setOnConfirmButtonListener(mConfirmListener);
        mUserAgreementLayout.setOnUserAgreementListener(mAgreementClickedListener);
    }

    @Override
    protected String getBackModel() {
        // Back navigation goes to the model ModelManager has just before this one on its stack.
        return ModelManager.getInstance().getPreviousModel();
    }

    @Override
    public void onDestroy() {
        GtaLog.i("GuestBindConfirmAgainModel:onDestroy");
        super.onDestroy();
    }
}

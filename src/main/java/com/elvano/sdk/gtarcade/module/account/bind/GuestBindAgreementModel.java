/*
 * Shows the agreement a guest must accept before being bound to an existing account. The
 * constructor pushes this model onto ModelManager's stack, sets
 * Constants.GUEST_BIND_AGREEMENT_MODEL_EXIT to 0 and wires the layout's close, refuse and agree
 * actions. Refuse and agree both set that marker to 1. Refusing returns to the first page and
 * reports link failure only when the queue holds at most one model. Agreeing finishes this
 * activity and continues with UpgradeManager.bindConfirmAgain. Closing clears the whole queue,
 * always reports link failure and finishes.
 */
package com.elvano.sdk.gtarcade.module.account.bind;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.util.GtaAnalysisUtils;
import com.elvano.sdk.gtarcade.common.util.ModelManager;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.account.bind.view.GuestBindAgreementLayout;
import com.elvano.sdk.gtarcade.module.account.upgrade.UpgradeManager;
import com.elvano.sdk.gtarcade.module.base.OnCloseListener;

public class GuestBindAgreementModel extends BaseModel {

    // 视图
    private GuestBindAgreementLayout mUserAgreementLayout;

    // 监听
    private View.OnClickListener mRefuseListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            GtaAnalysisUtils.getInstance().reportThird("DisagreeBindRegisteredAc", "不同意绑定老账号协议", "10.10.11");
            Constants.GUEST_BIND_AGREEMENT_MODEL_EXIT = 1;
            // When one model or fewer is queued, failure is reported here. With earlier models
            // queued, the refusal only navigates back to the first page.
            if (ModelManager.getInstance().getModelQueueSize() <= 1) {
                UpgradeManager.getInstance().notifyLinkFailure(mSdkActivity);
            }
            // 返回第一个页面
            ModelManager.getInstance().returnFirstPage(mSdkActivity);
        }

    };

    private View.OnClickListener mAgreeListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            GtaAnalysisUtils.getInstance().reportThird("AgreeBindRegisteredAc", "同意绑定老账号协议", "10.10.10");
            Constants.GUEST_BIND_AGREEMENT_MODEL_EXIT = 1;
            // The activity is finished before bindConfirmAgain, which still receives this
            // SdkActivity as its context.
            mSdkActivity.finish();
            UpgradeManager.getInstance().bindConfirmAgain(mSdkActivity);
        }

    };

    public GuestBindAgreementModel(final SdkActivity context, Intent intent) {
        // 将当前Model压入栈
        ModelManager.getInstance().pushModel("com.elvano.sdk.gtarcade.module.account.bind.GuestBindAgreementModel");
        mSdkActivity = context;
        Constants.GUEST_BIND_AGREEMENT_MODEL_EXIT = 0;
        mUserAgreementLayout = new GuestBindAgreementLayout(context);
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
        // Placed before setContentView, so the title is in agreement mode by the time the layout
        // is shown.
        mUserAgreementLayout.getTitle().setIsUserAgreement(true);
        mSdkActivity.setContentView(mUserAgreementLayout);

        mUserAgreementLayout.setOnRefuseButtonListener(mRefuseListener);
        mUserAgreementLayout.setOnAgreeButtonListener(mAgreeListener);
    }

    @Override
    protected String getBackModel() {
        // Back navigation goes to whichever model ModelManager has just before this one on its
        // stack.
        return ModelManager.getInstance().getPreviousModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

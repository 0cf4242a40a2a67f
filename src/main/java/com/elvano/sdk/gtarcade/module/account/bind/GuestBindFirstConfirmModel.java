/*
 * Shows the confirm step before a guest account is bound to an account that already exists, and
 * routes the user onward from it. The constructor registers the model in ModelManager's queue,
 * builds the layout and wires three handlers. Confirm finishes the activity and starts the bind
 * agreement through UpgradeManager. Cancel returns to the first page, and the close button clears
 * the whole queue, reports a link failure and finishes.
 * Constants.GUEST_BIND_FIRST_CONFIRM_MODEL_EXIT is reset to 0 on entry and set to 1 only by cancel
 * or confirm.
 */
package com.elvano.sdk.gtarcade.module.account.bind;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.util.GtaAnalysisUtils;
import com.elvano.sdk.gtarcade.common.util.ModelManager;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.account.bind.view.GuestBindFirstConfirmLayout;
import com.elvano.sdk.gtarcade.module.account.upgrade.UpgradeManager;
import com.elvano.sdk.gtarcade.module.base.GtaLog;
import com.elvano.sdk.gtarcade.module.base.OnCloseListener;

public class GuestBindFirstConfirmModel extends BaseModel {
    private GuestBindFirstConfirmLayout mGuestBindFirstConfirmLayout;

    public GuestBindFirstConfirmModel(final SdkActivity activity, Intent intent) {
        // The size is read before this model is pushed, so it counts only earlier screens; any
        // value above 0 reaches the layout as true.
        int size = ModelManager.getInstance().getModelQueueSize();
        ModelManager.getInstance().pushModel(GuestBindFirstConfirmModel.class.getName());
        GtaLog.i("GuestBindFirstConfirmModel.size=" + size);

        this.mSdkActivity = activity;
        Constants.GUEST_BIND_FIRST_CONFIRM_MODEL_EXIT = 0;
        mGuestBindFirstConfirmLayout = new GuestBindFirstConfirmLayout(activity, size > 0);
        mSdkActivity.setContentView(mGuestBindFirstConfirmLayout);
        mGuestBindFirstConfirmLayout.setOnCancelButtonListener(mCancelListener);
        mGuestBindFirstConfirmLayout.setOnConfirmButtonListener(mConfirmListener);
        mGuestBindFirstConfirmLayout.setOnCloseListener(new OnCloseListener() {

            @Override
            public void onClose() {// x按钮关闭弹框后，不进行回退操作
                ModelManager.getInstance().clearModelQueue(activity);
                UpgradeManager.getInstance().notifyLinkFailure(activity);
                mSdkActivity.finish();
            }
        });
    }

    private View.OnClickListener mCancelListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            GtaAnalysisUtils.getInstance().reportThird("BindOldAcClickNextClickCancel", "点击取消，不绑定已存在账号", "10.10.9");
            Constants.GUEST_BIND_FIRST_CONFIRM_MODEL_EXIT = 1;
            // At a queue size of 0 or 1 there is no earlier screen to go back to, so the link is
            // reported as failed; at 2 or more only the page change happens.
            if (ModelManager.getInstance().getModelQueueSize() <= 1) {
                UpgradeManager.getInstance().notifyLinkFailure(mSdkActivity);
            }
            ModelManager.getInstance().returnFirstPage(mSdkActivity);
        }
    };

    private View.OnClickListener mConfirmListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            GtaAnalysisUtils.getInstance().reportThird("BindOldAcClickNext", "点击下一步，继续绑定已存在账号",
                    "10.10.8");
            Constants.GUEST_BIND_FIRST_CONFIRM_MODEL_EXIT = 1;
            // finish() only requests the close; the same activity reference is then handed to the
            // bind agreement.
            mSdkActivity.finish();
            GtaLog.d("GuestBindFirstConfirmModel:bind confirm");
            UpgradeManager.getInstance().bindAccountAgreement(mSdkActivity);

        }
    };

    @Override
    protected String getBackModel() {

        return ModelManager.getInstance().getPreviousModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

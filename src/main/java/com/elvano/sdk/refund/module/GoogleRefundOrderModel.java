/*
 * Shows the Google refund order page inside RefundSdkActivity and reports the user's outcome to
 * RefundOrderManager. The constructor reads RefundOrderData from the intent, builds the order list
 * layout and installs it as the activity's content. Picking an order forwards it through the
 * manager and finishes the activity after marking the exit as normal. If the page is destroyed
 * with no normal exit recorded, onDestroy either opens the guide filling page or reports failure
 * or finish, depending on SdkConfig switches and the force-show flag.
 */
package com.elvano.sdk.refund.module;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvano.sdk.refund.RefundSdkActivity;
import com.elvano.sdk.refund.base.RefundOrderData;
import com.elvano.sdk.refund.base.RefundOrderDetailsInfo;
import com.elvano.sdk.refund.callback.ItemCallback;
import com.elvano.sdk.refund.common.RefundLog;
import com.elvano.sdk.refund.common.util.BaseUrls;
import com.elvano.sdk.refund.common.util.LayoutUtils;
import com.elvano.sdk.refund.config.SdkConfig;
import com.elvano.sdk.refund.constant.Constants;
import com.elvano.sdk.refund.module.view.GoogleRefundOrderLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleRefundOrderModel extends BaseModel {


    private List<RefundOrderDetailsInfo> listInfo;
    private RefundOrderData mRefundOrderData;
    /**
     * Starts as true, so when the intent carries no order data the page is still treated as
     * forced.
     */
    private boolean isForceShow = true;//是否强制显示


    public GoogleRefundOrderModel(RefundSdkActivity sdkActivity, Intent intent) {

        mSdkActivity = sdkActivity;
        // The flag is static and survives earlier pages, so it is reset here; without this, a
        // previous normal exit would hide an abnormal close of this page.
        Constants.GOOGLE_ORDER_MODEL_EXIT = 0;

        mRefundOrderData = (RefundOrderData) intent.getSerializableExtra(Constants.GOOGLE_REFUND_ORDER_INFO);

        // When the extra is missing, listInfo stays null, and the layout below receives a null
        // list and null order data.
        if (mRefundOrderData != null) {
            isForceShow = mRefundOrderData.isForceShow();
            listInfo = mRefundOrderData.getRefundOrders();
        } else RefundLog.debugLog("orderData为空");

        RefundLog.debugLog("是否强制显示 = " + isForceShow);

        GoogleRefundOrderLayout itemLayout = new GoogleRefundOrderLayout(sdkActivity, listInfo, isForceShow, mRefundOrderData, itemCallback);
        itemLayout.setContentTextView(SdkConfig.getInstance().getChannelHint());//渠道提示
        itemLayout.setBottomOnClickListener(mCustomerService);

        /*整个布局*/
        FrameLayout.LayoutParams frameLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These fixed sizes replace the MATCH_PARENT and WRAP_CONTENT given above, so the page is
        // a centred 330 by 310 dp box.
        frameLayout.width = LayoutUtils.dpToPx(mSdkActivity, 330);
        frameLayout.height = LayoutUtils.dpToPx(mSdkActivity, 310);
        frameLayout.gravity = Gravity.CENTER;

        mSdkActivity.setContentView(itemLayout, frameLayout);
    }

    /**
     * Java runs field initializers before the constructor body, so this callback is already set
     * when the constructor passes it to the layout.
     */
    ItemCallback itemCallback = new ItemCallback() {

        @Override
        public void callPay(RefundOrderDetailsInfo refundOrderDetailsInfo) {
            RefundOrderManager.getInstance().googleRefundOrderCallback(refundOrderDetailsInfo);
            // Runs after the manager has the chosen order; paymentOrderFinish sets the exit flag
            // before finishing, so onDestroy does not treat this close as abnormal.
            paymentOrderFinish();
        }
    };

    /**
     * 联系客服
     */
    private View.OnClickListener mCustomerService = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            /*设置响应*/
            Map<String, Object> responseData = new HashMap<String, Object>();
            responseData.put("url", BaseUrls.getInstance().getCustomerServiceUrl());
            RefundOrderManager.getInstance().googleOrderOtherCallback("customerService", responseData);
        }
    };

    @Override
    public boolean onBackPressed() {
        // The result depends only on the force-show flag taken from the order data, or on its
        // default of true.
        return isForceShow;
    }

    @Override
    public void onDestroy() {
        if (Constants.GOOGLE_ORDER_MODEL_EXIT == 0 && Constants.EXIT_TYPE == 0) {
            RefundLog.debugLog("异常关闭了谷歌订单页");
            boolean isAllOpen = SdkConfig.getInstance().isAllOpen();
            boolean isOtherRefundStatus = SdkConfig.getInstance().isOtherRefundStatus();
            // Both switches must be on to hand off to the guide filling page. For example, with
            // allOpen true and otherRefundStatus false, a forced page falls to
            // googleOrderFailedCallback instead.
            if (isAllOpen & isOtherRefundStatus) {
                RefundOrderManager.getInstance().guideFillingOrder(mSdkActivity, mRefundOrderData);
                // Marks this page as handled once the guide page has been requested.
                Constants.GOOGLE_ORDER_MODEL_EXIT = 1;
            } else {
                // A forced page reports failure and an optional one reports a finish with a reason
                // string, so the game can tell the two apart.
                if (isForceShow) RefundOrderManager.getInstance().googleOrderFailedCallback();
                else RefundOrderManager.getInstance().googleOrderFinishCallback("异常关闭了谷歌订单页");
            }
        }


        // Called only after the exit check, so the check runs before the base class clean-up.
        super.onDestroy();
    }

    private void paymentOrderFinish() {
        /*成功调起了充值页面后游戏就finish*/
        if (mSdkActivity != null) {
            // Set before finish() so that the onDestroy triggered by finishing sees a normal exit.
            Constants.GOOGLE_ORDER_MODEL_EXIT = 1;
            mSdkActivity.finish();
        }
    }
}

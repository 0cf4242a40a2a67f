/*
 * Shows the page that guides the user to fill an order through another channel, built from the
 * order data and an order-type string passed in the intent. The force-show flag comes from
 * SdkConfig, not from the order data. Back presses answer with that flag, and the customer-service
 * button sends the service URL to RefundOrderManager. On destroy with no normal exit recorded, it
 * reports failure when the page is forced and a finish otherwise; unlike the Google page, there is
 * no further page to hand off to.
 */
package com.elvano.sdk.refund.module;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvano.sdk.refund.RefundSdkActivity;
import com.elvano.sdk.refund.base.RefundOrderData;
import com.elvano.sdk.refund.common.RefundLog;
import com.elvano.sdk.refund.common.util.BaseUrls;
import com.elvano.sdk.refund.common.util.LayoutUtils;
import com.elvano.sdk.refund.config.SdkConfig;
import com.elvano.sdk.refund.constant.Constants;
import com.elvano.sdk.refund.module.view.GuideFillingOrderLayout;

import java.util.HashMap;
import java.util.Map;

public class GuideFillingOrderModel extends BaseModel {
    private RefundOrderData mRefundOrderData;//外部传入的数据
    private boolean isForceShow;//是否强制显示

    public GuideFillingOrderModel(RefundSdkActivity sdkActivity, Intent intent) {

        mSdkActivity = sdkActivity;
        // The static flag is reset per page. The title bar's close sets it to 1, so any other close
        // here while EXIT_TYPE is 0 counts as abnormal.
        Constants.FILLING_ORDER_MODEL_EXIT = 0;

        // May be null when the extra is absent; the layout receives it as it is.
        mRefundOrderData = (RefundOrderData) intent.getSerializableExtra(Constants.GOOGLE_REFUND_ORDER_INFO);
        // Carried under its own key, apart from the order data, and given to the layout unchanged.
        String orderTypeInfo = intent.getStringExtra(Constants.GOOGLE_REFUND_ORDER_TYPE_INFO);

        // Read from the global config at construction, so later config changes do not affect this
        // page.
        isForceShow = SdkConfig.getInstance().isForceShow();

        RefundLog.debugLog("是否强制显示 = " + isForceShow);

        GuideFillingOrderLayout itemLayout = new GuideFillingOrderLayout(sdkActivity, isForceShow, mRefundOrderData, orderTypeInfo);
        itemLayout.setBottomOnClickListener(mCustomerService);

        FrameLayout.LayoutParams frameLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frameLayout.width = LayoutUtils.dpToPx(mSdkActivity, 330);
        // The height follows the content, unlike the Google page's fixed 310 dp; only the width is
        // fixed, at 330 dp.
        frameLayout.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        frameLayout.gravity = Gravity.CENTER;

        mSdkActivity.setContentView(itemLayout, frameLayout);
    }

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
        return isForceShow;
    }

    @Override
    public void onDestroy() {
        // Treated as abnormal only while both the page flag and the global EXIT_TYPE are still 0.
        if (Constants.FILLING_ORDER_MODEL_EXIT == 0 && Constants.EXIT_TYPE == 0) {
            RefundLog.debugLog("异常关闭了引导补单页");
            if (isForceShow) RefundOrderManager.getInstance().googleOrderFailedCallback();
            else RefundOrderManager.getInstance().googleOrderFinishCallback("异常关闭了引导补单页");
        }
        super.onDestroy();
    }
}

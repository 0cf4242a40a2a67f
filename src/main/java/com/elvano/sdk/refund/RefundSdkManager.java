package com.elvano.sdk.refund;

import android.content.Context;

import com.elvano.sdk.refund.callback.RefundInitCallback;
import com.elvano.sdk.refund.callback.RefundOrderCallback;
import com.elvano.sdk.refund.config.RefundConfig;
import com.elvano.sdk.refund.module.InitManager;
import com.elvano.sdk.refund.module.RefundOrderManager;

/**
 * Entry point of the refund SDK: keeps the game's config and hands each call to its manager.
 */
public final class RefundSdkManager {

    private static RefundSdkManager sRefundSdkManager;

    private RefundConfig mConfig;

    private RefundSdkManager() {
    }

    public static synchronized RefundSdkManager getInstance() {
        if (sRefundSdkManager == null) {
            sRefundSdkManager = new RefundSdkManager();
        }
        return sRefundSdkManager;
    }

    /**
     * 初始化: keeps the config for the later refund checks and loads the server configuration.
     */
    public void init(Context context, RefundConfig refundConfig, RefundInitCallback callback) {
        mConfig = refundConfig;
        InitManager.getInstance().init(context, refundConfig, callback);
    }

    /**
     * 登录后检测是否有退款订单
     */
    public void refundOrder(Context context, String account, RefundOrderCallback callback) {
        RefundOrderManager.getInstance().refundOrder(context, account, callback);
    }

    /**
     * 补单支付结果返回后再次检测
     */
    public void pullRefundOrder(Context context, String result) {
        RefundOrderManager.getInstance().pullRefundOrder(context, result);
    }

    public RefundConfig getConfig() {
        return mConfig;
    }
}

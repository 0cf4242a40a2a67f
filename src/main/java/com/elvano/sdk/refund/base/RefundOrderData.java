package com.elvano.sdk.refund.base;

import com.elvano.android.framework.json.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * The refund orders of an account and how the pages show them; handed to the pages as an extra.
 */
public class RefundOrderData implements Serializable {

    @JSONField(name = "force_show")
    private boolean forceShow;
    @JSONField(name = "other_refund_status")
    private boolean otherRefundStatus;
    @JSONField(name = "refund_orders")
    private List<RefundOrderDetailsInfo> refundOrders;
    private int level;
    private double refund_amount_count;

    public boolean isForceShow() {
        return forceShow;
    }

    public boolean isOtherRefundStatus() {
        return otherRefundStatus;
    }

    public List<RefundOrderDetailsInfo> getRefundOrders() {
        return refundOrders;
    }

    public int getLevel() {
        return level;
    }

    public double getRefund_amount_count() {
        return refund_amount_count;
    }
}

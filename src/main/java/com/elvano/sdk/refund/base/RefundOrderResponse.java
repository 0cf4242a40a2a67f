package com.elvano.sdk.refund.base;

import com.elvano.android.framework.json.annotation.JSONField;

/**
 * Answer of the refund check: data holds the account's refund orders.
 */
public class RefundOrderResponse extends BaseResponse {

    @JSONField(name = "data")
    private RefundOrderData refundOrderData;

    public RefundOrderData getRefundOrderData() {
        return refundOrderData;
    }
}

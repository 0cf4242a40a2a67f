package com.elvano.sdk.refund.base;

import com.elvano.android.framework.json.annotation.JSONField;

import java.io.Serializable;

/**
 * One refunded order: its id, the product and the amount to pay again.
 */
public class RefundOrderDetailsInfo implements Serializable {

    @JSONField(name = "order_id")
    private String orderId;
    @JSONField(name = "product_name")
    private String productName;
    private String amount;

    public String getOrderId() {
        return orderId;
    }

    public String getProductName() {
        return productName;
    }

    public String getAmount() {
        return amount;
    }
}

package com.elvano.sdk.refund.callback;

import com.elvano.sdk.refund.base.RefundOrderDetailsInfo;

/**
 * An order picked on the refund page.
 */
public interface ItemCallback {

    void callPay(RefundOrderDetailsInfo info);
}

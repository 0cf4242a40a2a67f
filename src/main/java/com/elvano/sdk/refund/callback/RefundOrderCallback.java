package com.elvano.sdk.refund.callback;

import com.elvano.sdk.refund.base.RefundOrderDetailsInfo;

import java.util.Map;

/**
 * Result of a refund check: finished (the game goes on), failed (a forced page was left),
 * the order the user picked to pay again, or another request such as "customerService".
 */
public interface RefundOrderCallback {

    void onFinish(int code, String msg);

    void onFailed(int code, String msg);

    void googleOrder(RefundOrderDetailsInfo info);

    void onOther(String name, Map<String, Object> map);
}

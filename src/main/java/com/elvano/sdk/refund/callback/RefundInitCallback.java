package com.elvano.sdk.refund.callback;

/**
 * Result of the refund SDK's init.
 */
public interface RefundInitCallback {

    void onSuccess(int code, String msg);

    void onFailed(int code, String msg);
}

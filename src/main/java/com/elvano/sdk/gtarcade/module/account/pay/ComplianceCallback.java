package com.elvano.sdk.gtarcade.module.account.pay;

/**
 * Result of the Japanese purchase-limit check: onSuccess when the purchase may go on.
 */
public interface ComplianceCallback {
    void onSuccess(int code, String msg);

    void onFailed(int code, String msg);
}

package com.elvano.sdk.refund.module;

import com.elvano.sdk.refund.RefundSdkActivity;

/**
 * One refund page, built by its constructor (RefundSdkActivity, Intent) in the host activity.
 */
public abstract class BaseModel {

    protected RefundSdkActivity mSdkActivity;

    /**
     * true swallows the back press.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void onDestroy() {
    }
}

/*
 * Holds the latest battery current and status in one eagerly created instance; the volatile fields
 * let any thread read the last value written.
 */
package com.valneria.gpm.apm;

/**
 * Latest battery current and status for the performance monitor.
 */
public class ApmInfoMgr {
    private static final ApmInfoMgr sInstance = new ApmInfoMgr();

    /**
     * Zero until the first setter call.
     */
    private volatile int mCurrentNow;
    private volatile int mStatus;

    public static ApmInfoMgr getInstance() {
        return sInstance;
    }

    public void setCurrentNow(int currentNow) {
        mCurrentNow = currentNow;
    }

    public int getCurrentNow() {
        return mCurrentNow;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public int getStatus() {
        return mStatus;
    }
}

/*
 * Callback for snapshot loading, reporting a string on success or failure.
 */
package com.elvano.sdk.gtarcade.callback;

public interface SnapshotLoadCallback {
    /**
     * 加载快照成功
     */
    public void onSuccess(String data);

    /**
     * 加载快照失败
     */
    public void onFailed(String data);
}

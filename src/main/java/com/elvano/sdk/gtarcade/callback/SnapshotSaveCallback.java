/*
 * Callback for snapshot saving, reporting a string on success or failure.
 */
package com.elvano.sdk.gtarcade.callback;

public interface SnapshotSaveCallback {
    /**
     * 保存快照成功
     */
    public void onSuccess(String data);

    /**
     * 保存快照失败
     */
    public void onFailed(String data);
}

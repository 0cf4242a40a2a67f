/*
 * Mutable box around a single public UKLoadingView reference that callers may read or replace.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKLoadingViewHolder {
    public UKLoadingView value;

    public UKLoadingViewHolder() {
    }

    public UKLoadingViewHolder(UKLoadingView value) {
        this.value = value;
    }
}

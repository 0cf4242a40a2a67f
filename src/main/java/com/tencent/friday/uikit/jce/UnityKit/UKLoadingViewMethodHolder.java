/*
 * Mutable holder with one public UKLoadingViewMethod field, set at construction or assigned
 * directly later.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKLoadingViewMethodHolder {
    public UKLoadingViewMethod value;

    public UKLoadingViewMethodHolder() {
    }

    public UKLoadingViewMethodHolder(UKLoadingViewMethod value) {
        this.value = value;
    }
}

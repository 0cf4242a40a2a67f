/*
 * Wraps one UKSize reference in a public field that can be read or reassigned through the holder.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKSizeHolder {
    public UKSize value;

    public UKSizeHolder() {
    }

    public UKSizeHolder(UKSize value) {
        this.value = value;
    }
}

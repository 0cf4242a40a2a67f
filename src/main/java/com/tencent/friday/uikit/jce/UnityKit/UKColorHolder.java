/*
 * Mutable box whose public value field holds one UKColor.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKColorHolder {
    public UKColor value;

    public UKColorHolder() {
    }

    public UKColorHolder(UKColor value) {
        this.value = value;
    }
}

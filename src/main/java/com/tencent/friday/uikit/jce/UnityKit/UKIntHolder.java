/*
 * Boxes a single UKInt reference in a public, reassignable field.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKIntHolder {
    public UKInt value;

    public UKIntHolder() {
    }

    public UKIntHolder(UKInt value) {
        this.value = value;
    }
}

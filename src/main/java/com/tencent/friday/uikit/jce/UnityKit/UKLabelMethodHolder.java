/*
 * Boxes a single UKLabelMethod reference in a public, reassignable field.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKLabelMethodHolder {
    public UKLabelMethod value;

    public UKLabelMethodHolder() {
    }

    public UKLabelMethodHolder(UKLabelMethod value) {
        this.value = value;
    }
}

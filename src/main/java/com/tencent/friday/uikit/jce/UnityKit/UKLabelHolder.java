/*
 * Boxes a single UKLabel reference in a public, reassignable field.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKLabelHolder {
    public UKLabel value;

    public UKLabelHolder() {
    }

    public UKLabelHolder(UKLabel value) {
        this.value = value;
    }
}

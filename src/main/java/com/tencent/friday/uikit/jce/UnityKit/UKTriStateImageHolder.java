/*
 * Mutable box around one UKTriStateImage, kept in the public value field.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKTriStateImageHolder {

    public UKTriStateImageHolder() {
    }

    public UKTriStateImageHolder(UKTriStateImage value) {
        this.value = value;
    }

    public UKTriStateImage value;
}

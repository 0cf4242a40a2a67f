/*
 * Mutable box whose public value field holds one UKCheckBox, or null.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKCheckBoxHolder {
    public UKCheckBox value;

    public UKCheckBoxHolder() {
    }

    public UKCheckBoxHolder(UKCheckBox value) {
        this.value = value;
    }
}

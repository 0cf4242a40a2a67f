/*
 * Mutable box whose public value field holds one UKCheckBoxMethod.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKCheckBoxMethodHolder {
    public UKCheckBoxMethod value;

    public UKCheckBoxMethodHolder() {
    }

    public UKCheckBoxMethodHolder(UKCheckBoxMethod value) {
        this.value = value;
    }
}

/*
 * Mutable box around one UKCheckBoxCallbackData_ValueChanged, exposed as a public field that
 * callers may read or replace.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKCheckBoxCallbackData_ValueChangedHolder {
    public UKCheckBoxCallbackData_ValueChanged value;

    public UKCheckBoxCallbackData_ValueChangedHolder() {
    }

    public UKCheckBoxCallbackData_ValueChangedHolder(UKCheckBoxCallbackData_ValueChanged value) {
        this.value = value;
    }
}

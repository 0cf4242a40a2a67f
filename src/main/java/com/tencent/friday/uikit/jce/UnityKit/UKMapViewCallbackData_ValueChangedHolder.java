/*
 * Mutable wrapper around one value-changed callback struct, for passing it by reference.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKMapViewCallbackData_ValueChangedHolder {
    public UKMapViewCallbackData_ValueChanged value;

    public UKMapViewCallbackData_ValueChangedHolder() {
        this.value = null;
    }

    public UKMapViewCallbackData_ValueChangedHolder(UKMapViewCallbackData_ValueChanged value) {
        this.value = value;
    }
}

/*
 * Mutable box holding one UKMapViewCallbackData_Clicked reference in a public field that callers
 * may replace.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKMapViewCallbackData_ClickedHolder {
    public UKMapViewCallbackData_Clicked value;

    public UKMapViewCallbackData_ClickedHolder() {
    }

    public UKMapViewCallbackData_ClickedHolder(UKMapViewCallbackData_Clicked value) {
        this.value = value;
    }
}

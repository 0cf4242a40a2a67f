/*
 * Wraps one UKTableViewCallbackData_Clicked reference in a public field that can be read or
 * reassigned through the holder.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKTableViewCallbackData_ClickedHolder {
    public UKTableViewCallbackData_Clicked value;

    public UKTableViewCallbackData_ClickedHolder() {
    }

    public UKTableViewCallbackData_ClickedHolder(UKTableViewCallbackData_Clicked value) {
        this.value = value;
    }
}

/*
 * Holds one UKButtonCallbackData_Clicked in a public mutable field, so it can be passed and
 * replaced by reference.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKButtonCallbackData_ClickedHolder {

    public UKButtonCallbackData_Clicked value;

    public UKButtonCallbackData_ClickedHolder() {
    }

    public UKButtonCallbackData_ClickedHolder(UKButtonCallbackData_Clicked value) {
        this.value = value;
    }

}

/*
 * Holds one UKButton in a public mutable field, for passing by reference.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKButtonHolder {
    public UKButton value;

    public UKButtonHolder() {
    }

    public UKButtonHolder(UKButton value) {
        this.value = value;
    }

}

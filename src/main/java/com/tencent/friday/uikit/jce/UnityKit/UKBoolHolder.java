/*
 * Holds one UKBool in a public mutable field, for passing by reference.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKBoolHolder {
    public UKBool value;

    public UKBoolHolder() {
    }

    public UKBoolHolder(UKBool value) {
        this.value = value;
    }

}

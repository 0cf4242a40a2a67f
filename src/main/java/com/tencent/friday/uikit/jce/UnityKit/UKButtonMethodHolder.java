/*
 * Holds one UKButtonMethod in a public mutable field, so it can be passed by reference.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKButtonMethodHolder {
    public UKButtonMethod value;

    public UKButtonMethodHolder() {
    }

    public UKButtonMethodHolder(UKButtonMethod value) {
        this.value = value;
    }

}

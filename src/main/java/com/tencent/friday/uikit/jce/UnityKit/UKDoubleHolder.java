/*
 * Holds one UKDouble reference in a public field that callers read or replace.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKDoubleHolder {
    public UKDouble value;

    public UKDoubleHolder() {
    }

    public UKDoubleHolder(UKDouble value) {
        this.value = value;
    }
}

/*
 * Holds one UKFloat reference in a public field that callers read or replace.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKFloatHolder {
    public UKFloat value;

    public UKFloatHolder() {
    }

    public UKFloatHolder(UKFloat value) {
        this.value = value;
    }
}

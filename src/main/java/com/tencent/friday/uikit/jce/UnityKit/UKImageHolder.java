/*
 * Holds one UKImage reference in a public field that callers read or replace.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKImageHolder {
    public UKImage value;

    public UKImageHolder() {
    }

    public UKImageHolder(UKImage value) {
        this.value = value;
    }
}

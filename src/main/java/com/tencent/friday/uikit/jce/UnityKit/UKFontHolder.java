/*
 * Holds one UKFont reference in a public field that callers read or replace.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKFontHolder {
    public UKFont value;

    public UKFontHolder() {
    }

    public UKFontHolder(UKFont value) {
        this.value = value;
    }
}

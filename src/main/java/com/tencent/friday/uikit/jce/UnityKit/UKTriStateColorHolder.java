/*
 * Mutable box around one UKTriStateColor, kept in the public value field.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKTriStateColorHolder {

    public UKTriStateColorHolder() {
    }

    public UKTriStateColorHolder(UKTriStateColor value) {
        this.value = value;
    }

    public UKTriStateColor value;
}

/*
 * Wraps one UKString reference in a public field that can be read or reassigned through the
 * holder.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKStringHolder {
    public UKString value;

    public UKStringHolder() {
    }

    public UKStringHolder(UKString value) {
        this.value = value;
    }
}

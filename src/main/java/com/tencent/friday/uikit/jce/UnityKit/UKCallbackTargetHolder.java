/*
 * Holds one UKCallbackTarget in a public mutable field, so it can be passed by reference.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKCallbackTargetHolder {

    public UKCallbackTarget value;

    public UKCallbackTargetHolder() {
    }

    public UKCallbackTargetHolder(UKCallbackTarget value) {
        this.value = value;
    }

}

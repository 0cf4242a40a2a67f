/*
 * Boxes one UKImageViewMethod reference in a public field that can be reassigned in place.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKImageViewMethodHolder {
    public UKImageViewMethod value;

    public UKImageViewMethodHolder() {
    }

    public UKImageViewMethodHolder(UKImageViewMethod value) {
        this.value = value;
    }
}

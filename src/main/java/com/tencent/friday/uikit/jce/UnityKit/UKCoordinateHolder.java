/*
 * Mutable box whose public value field holds one UKCoordinate.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKCoordinateHolder {
    public UKCoordinate value;

    public UKCoordinateHolder() {
    }

    public UKCoordinateHolder(UKCoordinate value) {
        this.value = value;
    }
}

/*
 * Mutable wrapper around one UKMapViewMethod, used to pass the struct by reference.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKMapViewMethodHolder {
    public UKMapViewMethod value;

    public UKMapViewMethodHolder() {
        this.value = null;
    }

    public UKMapViewMethodHolder(UKMapViewMethod value) {
        this.value = value;
    }
}

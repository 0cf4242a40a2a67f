/*
 * Mutable wrapper around one UKMapView reference, for passing it by reference.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKMapViewHolder {
    public UKMapView value;

    public UKMapViewHolder() {
        this.value = null;
    }

    public UKMapViewHolder(UKMapView value) {
        this.value = value;
    }
}

/*
 * Mutable wrapper around one set-marker-position argument struct, for passing it by reference.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKMapViewMethod_setMarkerPositionHolder {
    public UKMapViewMethod_setMarkerPosition value;

    public UKMapViewMethod_setMarkerPositionHolder() {
        this.value = null;
    }

    public UKMapViewMethod_setMarkerPositionHolder(UKMapViewMethod_setMarkerPosition value) {
        this.value = value;
    }
}

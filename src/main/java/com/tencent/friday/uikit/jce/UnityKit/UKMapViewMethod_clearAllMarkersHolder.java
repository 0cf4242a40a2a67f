/*
 * Mutable wrapper around one clear-all-markers argument struct, for passing it by reference.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKMapViewMethod_clearAllMarkersHolder {
    public UKMapViewMethod_clearAllMarkers value;

    public UKMapViewMethod_clearAllMarkersHolder() {
        this.value = null;
    }

    public UKMapViewMethod_clearAllMarkersHolder(UKMapViewMethod_clearAllMarkers value) {
        this.value = value;
    }
}

/*
 * Mutable box for one UKMarkerInfoWindow reference, null unless passed in or assigned later.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKMarkerInfoWindowHolder {
    public UKMarkerInfoWindow value = null;

    public UKMarkerInfoWindowHolder() {
    }

    public UKMarkerInfoWindowHolder(UKMarkerInfoWindow ukMarkerInfoWindow) {
        this.value = ukMarkerInfoWindow;
    }
}

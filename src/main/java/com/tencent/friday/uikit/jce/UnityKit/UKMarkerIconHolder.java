/*
 * Mutable box for one UKMarkerIcon reference, null unless passed in or assigned.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKMarkerIconHolder {
    public UKMarkerIcon value = null;

    public UKMarkerIconHolder() {
    }

    public UKMarkerIconHolder(UKMarkerIcon ukMarkerIcon) {
        this.value = ukMarkerIcon;
    }
}

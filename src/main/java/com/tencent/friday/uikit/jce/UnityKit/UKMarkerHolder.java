/*
 * Mutable box for one UKMarker reference, null unless passed in or assigned.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKMarkerHolder {
    public UKMarker value = null;

    public UKMarkerHolder() {
    }

    public UKMarkerHolder(UKMarker ukMarker) {
        this.value = ukMarker;
    }
}

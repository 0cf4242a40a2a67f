/*
 * Mutable box for one UKOffset reference, null unless passed in or assigned.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKOffsetHolder {
    public UKOffset value = null;

    public UKOffsetHolder() {
    }

    public UKOffsetHolder(UKOffset ukOffset) {
        this.value = ukOffset;
    }
}

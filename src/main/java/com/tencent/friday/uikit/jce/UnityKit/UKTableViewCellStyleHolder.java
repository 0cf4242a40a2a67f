/*
 * Wraps one UKTableViewCellStyle reference in a public field that can be read or reassigned
 * through the holder.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKTableViewCellStyleHolder {
    public UKTableViewCellStyle value;

    public UKTableViewCellStyleHolder() {
    }

    public UKTableViewCellStyleHolder(UKTableViewCellStyle value) {
        this.value = value;
    }
}

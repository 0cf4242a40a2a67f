/*
 * Wraps one UKTableViewCellData reference in a public field that can be read or reassigned through
 * the holder.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKTableViewCellDataHolder {
    public UKTableViewCellData value;

    public UKTableViewCellDataHolder() {
    }

    public UKTableViewCellDataHolder(UKTableViewCellData value) {
        this.value = value;
    }
}

/*
 * Holds one UKImageView reference in a public field that callers can read or replace.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKImageViewHolder {
    public UKImageView value;

    public UKImageViewHolder() {
    }

    public UKImageViewHolder(UKImageView value) {
        this.value = value;
    }
}

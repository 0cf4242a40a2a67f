package com.tencent.friday.uikit.jce.UnityKit;

/**
 * Mutable box around one UKPoint reference, read and replaced through the public value field.
 */
public final class UKPointHolder
{
    public UKPoint value;

    public UKPointHolder()
    {
    }

    public UKPointHolder(UKPoint value)
    {
        this.value = value;
    }
}

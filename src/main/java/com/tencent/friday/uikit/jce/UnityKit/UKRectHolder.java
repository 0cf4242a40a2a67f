package com.tencent.friday.uikit.jce.UnityKit;

/**
 * Mutable box around one UKRect reference, held in the public value field.
 */
public final class UKRectHolder
{
    public UKRect value;

    public UKRectHolder()
    {
    }

    public UKRectHolder(UKRect value)
    {
        this.value = value;
    }
}

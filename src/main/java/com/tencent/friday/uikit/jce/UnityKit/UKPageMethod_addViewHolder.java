/*
 * Mutable box around one UKPageMethod_addView reference, read and replaced through its public
 * value field.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKPageMethod_addViewHolder
{
    public UKPageMethod_addView value;

    public UKPageMethod_addViewHolder()
    {
    }

    public UKPageMethod_addViewHolder(UKPageMethod_addView value)
    {
        this.value = value;
    }
}

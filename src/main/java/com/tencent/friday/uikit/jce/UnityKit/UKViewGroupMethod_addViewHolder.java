/*
 * Wraps one UKViewGroupMethod_addView in a public, reassignable field that the no-argument
 * constructor leaves null.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKViewGroupMethod_addViewHolder
{

    public UKViewGroupMethod_addViewHolder()
    {
    }

    public UKViewGroupMethod_addViewHolder(UKViewGroupMethod_addView ukviewgroupmethod_addview)
    {
        value = ukviewgroupmethod_addview;
    }

    public UKViewGroupMethod_addView value;
}

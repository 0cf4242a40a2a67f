/*
 * Holds one UKView in a public field, which is null unless passed to the constructor.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKViewHolder
{

    public UKViewHolder()
    {
    }

    public UKViewHolder(UKView ukview)
    {
        value = ukview;
    }

    public UKView value;
}

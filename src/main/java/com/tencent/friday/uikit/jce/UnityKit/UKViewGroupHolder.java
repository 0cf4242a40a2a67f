/*
 * Wraps one UKViewGroup in a public, reassignable field that starts null unless passed to the
 * constructor.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKViewGroupHolder
{

    public UKViewGroupHolder()
    {
    }

    public UKViewGroupHolder(UKViewGroup ukviewgroup)
    {
        value = ukviewgroup;
    }

    public UKViewGroup value;
}

package com.tencent.friday.uikit.jce.UnityKit;

/**
 * Mutable box for one UKViewGroupMethod; value stays null unless the constructor sets it.
 */
public final class UKViewGroupMethodHolder
{

    public UKViewGroupMethodHolder()
    {
    }

    public UKViewGroupMethodHolder(UKViewGroupMethod ukviewgroupmethod)
    {
        value = ukviewgroupmethod;
    }

    public UKViewGroupMethod value;
}

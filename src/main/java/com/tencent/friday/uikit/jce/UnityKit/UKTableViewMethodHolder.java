package com.tencent.friday.uikit.jce.UnityKit;

/**
 * Mutable wrapper holding one UKTableViewMethod reference in its public value field, null after
 * the no-argument constructor.
 */
public final class UKTableViewMethodHolder
{

    public UKTableViewMethodHolder()
    {
    }

    public UKTableViewMethodHolder(UKTableViewMethod uktableviewmethod)
    {
        value = uktableviewmethod;
    }

    public UKTableViewMethod value;
}

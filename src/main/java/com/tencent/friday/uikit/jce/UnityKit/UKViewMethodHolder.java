/*
 * Wraps one UKViewMethod in a public, reassignable field that starts null by default.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKViewMethodHolder
{

    public UKViewMethodHolder()
    {
    }

    public UKViewMethodHolder(UKViewMethod ukviewmethod)
    {
        value = ukviewmethod;
    }

    public UKViewMethod value;
}

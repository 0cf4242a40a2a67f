/*
 * Mutable wrapper around a single UKTarget reference, stored in value.
 */
package com.tencent.friday.uikit.jce.UnityKit;

public final class UKTargetHolder
{

    public UKTargetHolder()
    {
    }

    public UKTargetHolder(UKTarget uktarget)
    {
        value = uktarget;
    }

    public UKTarget value;
}

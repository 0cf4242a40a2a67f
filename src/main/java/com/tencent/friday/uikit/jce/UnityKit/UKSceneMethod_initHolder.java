package com.tencent.friday.uikit.jce.UnityKit;

/**
 * Mutable box around one UKSceneMethod_init reference, exposed through the public value field.
 */
public final class UKSceneMethod_initHolder
{
    public UKSceneMethod_init value;

    public UKSceneMethod_initHolder()
    {
    }

    public UKSceneMethod_initHolder(UKSceneMethod_init value)
    {
        this.value = value;
    }
}

package com.tencent.friday.uikit.jce.UnityKit;

/**
 * Mutable box around one UKSceneMethod_release reference, held in the public value field for
 * callers to read or replace.
 */
public final class UKSceneMethod_releaseHolder
{
    public UKSceneMethod_release value;

    public UKSceneMethod_releaseHolder()
    {
    }

    public UKSceneMethod_releaseHolder(UKSceneMethod_release value)
    {
        this.value = value;
    }
}

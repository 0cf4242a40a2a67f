package com.tencent.friday.uikit.jce.UnityKit;

/**
 * Mutable box around one UKSceneMethod reference, reachable through the public value field.
 */
public final class UKSceneMethodHolder
{
    public UKSceneMethod value;

    public UKSceneMethodHolder()
    {
    }

    public UKSceneMethodHolder(UKSceneMethod value)
    {
        this.value = value;
    }
}

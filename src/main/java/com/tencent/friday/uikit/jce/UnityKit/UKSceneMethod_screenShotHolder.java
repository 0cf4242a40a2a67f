package com.tencent.friday.uikit.jce.UnityKit;

/**
 * Mutable box around one UKSceneMethod_screenShot reference, held in the public value field for
 * callers to read or replace.
 */
public final class UKSceneMethod_screenShotHolder
{
    public UKSceneMethod_screenShot value;

    public UKSceneMethod_screenShotHolder()
    {
    }

    public UKSceneMethod_screenShotHolder(UKSceneMethod_screenShot value)
    {
        this.value = value;
    }
}

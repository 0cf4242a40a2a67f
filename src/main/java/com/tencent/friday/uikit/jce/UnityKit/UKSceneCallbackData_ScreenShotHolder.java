package com.tencent.friday.uikit.jce.UnityKit;

/**
 * Mutable box around one UKSceneCallbackData_ScreenShot reference, exposed through the public
 * value field so code holding the box can swap it.
 */
public final class UKSceneCallbackData_ScreenShotHolder
{
    public UKSceneCallbackData_ScreenShot value;

    public UKSceneCallbackData_ScreenShotHolder()
    {
    }

    public UKSceneCallbackData_ScreenShotHolder(UKSceneCallbackData_ScreenShot value)
    {
        this.value = value;
    }
}

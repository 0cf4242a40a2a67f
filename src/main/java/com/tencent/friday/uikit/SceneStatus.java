/*
 * Integer codes passed to IFridayCallBack.onSceneStatusChange, numbered one to four.
 */
package com.tencent.friday.uikit;

public interface SceneStatus {
    public static final int SceneStatusOPen = 1;
    public static final int SceneStatusHiden = 2;
    public static final int SceneStatusRemoved = 3;
    public static final int SceneStatusReleased = 4;
}

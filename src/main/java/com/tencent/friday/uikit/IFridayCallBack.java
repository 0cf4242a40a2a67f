package com.tencent.friday.uikit;

public interface IFridayCallBack {

    /**
     * 回调消息
     *
     * @param cmd 命令包
     * @param body 包体
     */
    void callback(byte[]cmd, byte[]body);

    /**
     * 场景状态变化
     *
     * @param status 场景状态
     * @see SceneStatus
     */
    void onSceneStatusChange(int status);
}

package com.tencent.friday.uikit;

import android.app.Activity;

public interface IFriday {

    /**
     * Deprecated, yet FridayProvider still implements it by releasing both managers.
     */
    @Deprecated
    void release();

    /**
     * 用于初始化
     * @param schedule 回调函数
     * @see IFridayCallBack
     */
    void init(Activity activity, IFridayCallBack schedule);

    /**
     * 发送call消息
     *
     * @param cmd 命令包
     * @param body 包体
     */
    void call(byte[] cmd, byte[]body);
}

package com.tencent.friday.uikit.c;

import com.tencent.friday.uikit.IFridayCallBack;

/**
 * Message center of the UI kit: takes the game's encoded calls and keeps the callback that the kit
 * answers through.
 */
public interface IMsgCenter {
    /** A call: cmd is an encoded UKTarget, body the encoded method struct of its target type. */
    void call(byte[] cmd, byte[] body);

    void setCallBack(IFridayCallBack callBack);

    /** Drops the callback. */
    void clearCallBack();
}

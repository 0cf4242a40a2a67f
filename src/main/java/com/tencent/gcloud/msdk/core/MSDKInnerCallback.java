package com.tencent.gcloud.msdk.core;

import com.tencent.gcloud.msdk.api.MSDKRet;

/**
 * An inner asynchronous answer: the data (onNotify) or an error result (onResult).
 */
public interface MSDKInnerCallback<T> {
    void onNotify(T data);

    void onResult(MSDKRet ret);
}

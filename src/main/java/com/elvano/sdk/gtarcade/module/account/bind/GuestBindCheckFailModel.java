package com.elvano.sdk.gtarcade.module.account.bind;

import android.content.Intent;

import com.elvano.sdk.gtarcade.SdkActivity;

/**
 * 游客账号绑定检查失败页面 (extra key_bind_result_content): a failed bind result, so closing it
 * reports the link as failed.
 */
public class GuestBindCheckFailModel extends GuestBindResultModel {

    public GuestBindCheckFailModel(SdkActivity activity, Intent intent) {
        super(activity, intent);
    }
}

package com.syrotro.gcloud.msdk.api.login;

import com.syrotro.gcloud.msdk.api.MSDKBaseParams;

/** A login request: the game's method id and sequence id. */
public class MSDKLoginParams extends MSDKBaseParams {
    public int methodID;
}

package com.syrotro.gcloud.msdk.api;

/** A request from the game: its sequence id comes back with the answer. */
public class MSDKBaseParams {
    public String seqID;
}

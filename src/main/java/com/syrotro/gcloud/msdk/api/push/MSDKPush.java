package com.syrotro.gcloud.msdk.api.push;

/** MSDK push API, reachable as MSDKPlatform.Push (no members are called on it here). */
public class MSDKPush {
}

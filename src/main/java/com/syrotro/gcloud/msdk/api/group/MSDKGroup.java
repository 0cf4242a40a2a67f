package com.syrotro.gcloud.msdk.api.group;

/** MSDK group API, reachable as MSDKPlatform.Group (no members are called on it here). */
public class MSDKGroup {
}

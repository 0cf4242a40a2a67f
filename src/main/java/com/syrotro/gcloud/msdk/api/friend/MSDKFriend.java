package com.syrotro.gcloud.msdk.api.friend;

/** MSDK friend API, reachable as MSDKPlatform.Friend (no members are called on it here). */
public class MSDKFriend {
}

package com.syrotro.gcloud.msdk.api.notice;

/** MSDK notice API, reachable as MSDKPlatform.Notice (no members are called on it here). */
public class MSDKNotice {
}

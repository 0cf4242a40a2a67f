package com.syrotro.gcloud.msdk.api.config;

/** MSDK config API, reachable as MSDKPlatform.Config (no members are called on it here). */
public class MSDKConfig {
}

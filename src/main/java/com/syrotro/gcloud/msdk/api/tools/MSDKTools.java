package com.syrotro.gcloud.msdk.api.tools;

/** MSDK tools API, reachable as MSDKPlatform.Tools (no members are called on it here). */
public class MSDKTools {
}

package com.syrotro.gcloud.msdk.api.minors;

/** MSDK minors API, reachable as MSDKPlatform.Minors (no members are called on it here). */
public class MSDKMinors {
}

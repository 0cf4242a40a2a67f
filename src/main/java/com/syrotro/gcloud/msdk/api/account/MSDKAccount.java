package com.syrotro.gcloud.msdk.api.account;

/** MSDK account API, reachable as MSDKPlatform.Account (no members are called on it here). */
public class MSDKAccount {
}

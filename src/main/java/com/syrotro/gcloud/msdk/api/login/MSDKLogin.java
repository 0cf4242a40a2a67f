package com.syrotro.gcloud.msdk.api.login;

/** MSDK login API, reachable as MSDKPlatform.Login (no members are called on it here). */
public class MSDKLogin {
}

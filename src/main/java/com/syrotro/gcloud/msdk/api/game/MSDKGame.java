package com.syrotro.gcloud.msdk.api.game;

/** MSDK game API, reachable as MSDKPlatform.Game (no members are called on it here). */
public class MSDKGame {
}

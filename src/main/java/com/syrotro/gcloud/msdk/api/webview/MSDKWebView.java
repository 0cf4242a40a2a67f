package com.syrotro.gcloud.msdk.api.webview;

/** MSDK webview API, reachable as MSDKPlatform.WebView (no members are called on it here). */
public class MSDKWebView {
}

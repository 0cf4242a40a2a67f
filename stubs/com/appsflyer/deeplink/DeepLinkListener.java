// Stand-in for the AppsFlyer SDK's deep-link listener (outside service).
package com.appsflyer.deeplink;

public interface DeepLinkListener {
    void onDeepLinking(DeepLinkResult result);
}

// Stand-in for the AppsFlyer SDK's deep link (outside service): holds the values it is given.
package com.appsflyer.deeplink;

import java.util.Map;

public class DeepLink {
    private final Map<String, String> values;
    private final boolean deferred;

    public DeepLink(Map<String, String> values, boolean deferred) {
        this.values = values;
        this.deferred = deferred;
    }

    public Boolean isDeferred() { return deferred; }
    public String getStringValue(String key) { return values.get(key); }
    public String getDeepLinkValue() { return values.get("deep_link_value"); }
    @Override public String toString() { return values + (deferred ? " (deferred)" : ""); }
}

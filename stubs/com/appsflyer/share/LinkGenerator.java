// Stand-in for the AppsFlyer SDK's invite link builder (outside service): records what it is given;
// a link is answered only by a test calling the recorded listener.
package com.appsflyer.share;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class LinkGenerator {
    public interface ResponseListener {
        void onResponse(String link);
        void onResponseError(String error);
    }

    public String channel, brandDomain;
    public final Map<String, String> parameters = new HashMap<>();
    public ResponseListener listener;

    public LinkGenerator setChannel(String channel) { this.channel = channel; return this; }
    public LinkGenerator addParameter(String key, String value) { parameters.put(key, value); return this; }
    public LinkGenerator setBrandDomain(String domain) { brandDomain = domain; return this; }
    public void generateLink(Context context, ResponseListener listener) { this.listener = listener; }
}

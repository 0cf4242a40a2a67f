// Stand-in for the AppsFlyer SDK's invite helper (outside service): records the generators it
// makes and each logged invite as {channel, values}.
package com.appsflyer.share;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShareInviteHelper {
    public static final List<LinkGenerator> generators = new ArrayList<>();
    public static final List<Object[]> invites = new ArrayList<>();

    public static LinkGenerator generateInviteUrl(Context context) {
        LinkGenerator generator = new LinkGenerator();
        generators.add(generator);
        return generator;
    }

    public static void logInvite(Context context, String channel, Map<String, String> values) {
        invites.add(new Object[]{channel, values});
    }
}

// Stand-in for the Facebook SDK's entry point (an outside analytics/sign-in/social service, not part
// of this build): keeps the application id and whether it was initialised, and records each start.
package com.facebook;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FacebookSdk {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    public static Context initializedWith;
    private static volatile String applicationId;
    public static volatile boolean initialized;

    public static boolean isInitialized() { return initialized; }

    public static void setApplicationId(String id) { applicationId = id; }

    public static String getApplicationId() { return applicationId; }

    public static void sdkInitialize(Context context) {
        calls.add("sdkInitialize:" + applicationId);
        initializedWith = context;
        initialized = true;
    }

    public static String getSdkVersion() { return "stand-in"; }
}

// Stand-in for the Facebook SDK's entry point (an outside sign-in/social service, not part of this
// build): keeps the application id and whether it was initialised, and records each init.
package com.facebook;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FacebookSdk {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private static volatile String applicationId;
    public static volatile boolean initialized;

    private FacebookSdk() {}

    public static boolean isInitialized() { return initialized; }

    public static void setApplicationId(String id) { applicationId = id; }

    public static String getApplicationId() { return applicationId; }

    public static void sdkInitialize(Context context) {
        calls.add("sdkInitialize:" + applicationId);
        initialized = true;
    }

    public static String getSdkVersion() { return "stand-in"; }
}

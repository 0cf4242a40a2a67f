// Stand-in for the Facebook SDK (a sign-in service that is not available here): records that it
// was initialised. Nobody is signed in unless a test sets AccessToken.setCurrentAccessToken.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static boolean initialized;

    private FacebookSdk() {}

    public static void sdkInitialize(Context context) {
        initialized = true;
    }
}

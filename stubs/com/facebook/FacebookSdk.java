// Stand-in for the Facebook SDK's entry (outside analytics/sign-in service): records its start.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static Context initializedWith;

    public static void sdkInitialize(Context context) { initializedWith = context; }
}

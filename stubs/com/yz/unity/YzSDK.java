// Stand-in for the platform sign-in SDK's engine bridge (outside service): it records the activity
// that it is given.
package com.yz.unity;

import android.app.Activity;

public class YzSDK {
    public static Activity initActivity;

    public static void init(Activity activity) {
        initActivity = activity;
    }
}

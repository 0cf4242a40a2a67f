// Stand-in for the platform sign-in SDK's engine bridge (outside service): it records the activity
// that it is given and hands it to the platform core, as the bridge starts the platform.
package com.yz.unity;

import android.app.Activity;

import com.mellerel.openapi.MelleRel;

public class YzSDK {
    public static Activity initActivity;

    public static void init(Activity activity) {
        initActivity = activity;
        MelleRel.init(activity);
    }
}

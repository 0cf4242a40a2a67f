// Stand-in for the platform sign-in SDK's engine bridge (outside service): it records the activity
// that it is given and hands it to the platform core, as the bridge starts the platform. Platform
// requests (login, logout, Facebook check) are recorded; their replies reach the listener given to
// initItop only from a caller's own call. The ad plug-in's results (AdverCallback) are recorded too.
package com.yz.unity;

import android.app.Activity;

import com.elvano.bcore.module.ad.AdverCallback;
import com.mellerel.openapi.MelleRel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class YzSDK {
    public static final String MELLEREL_UNITY_VERSION = "stand-in";
    public static Activity initActivity;
    public static volatile OnMelleRelItopListener itopListener;
    /** Each platform request as "action params". */
    public static final List<String> platformCalls = Collections.synchronizedList(new ArrayList<>());
    /** Each ad result as "name code msg data". */
    public static final List<String> adResults = Collections.synchronizedList(new ArrayList<>());

    public static void initItop(Activity activity, OnMelleRelItopListener listener) {
        itopListener = listener;
    }

    public static void callPlatform(String action, Map<String, String> params) {
        platformCalls.add(action + " " + params);
    }

    public static void init(Activity activity) {
        initActivity = activity;
        AdverCallback.setListener((name, code, msg, data) -> adResults.add(name + " " + code + " " + msg + " " + data));
        MelleRel.init(activity);
    }
}

package com.elvano.analysis;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The analysis module (version 3.0.0): keeps each funnel event reported to it, in order, for its
 * sender; the analysis server itself is not part of this program.
 */
public class AnalysisSDK {
    private static final String TAG = "AnalysisSDK";
    private static AnalysisSDK sInstance;

    private final List<String[]> mEvents = Collections.synchronizedList(new ArrayList<String[]>());
    private boolean mInited;

    public static synchronized AnalysisSDK getInstance() {
        if (sInstance == null) {
            sInstance = new AnalysisSDK();
        }
        return sInstance;
    }

    public String getVersion() {
        return "3.0.0";
    }

    public void init(Context context, boolean debug) {
        mInited = true;
        Log.i(TAG, "init " + context.getPackageName() + " debug=" + debug);
    }

    /**
     * Device facts as JSON: brand, model, os version, package.
     */
    public String getDeviceInfo2(Context context) {
        try {
            return new JSONObject().put("brand", Build.BRAND).put("model", Build.MODEL)
                    .put("os", Build.VERSION.RELEASE).put("package", context.getPackageName()).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /**
     * Keeps {eventId, funnel, desc, json}.
     */
    public void reportEventFunnel(String eventId, String funnel, String desc, String json) {
        Log.d(TAG, "funnel " + funnel + " " + eventId + " inited=" + mInited + " " + json);
        mEvents.add(new String[]{eventId, funnel, desc, json});
    }

    /**
     * The events reported so far ({eventId, funnel, desc, json} each).
     */
    public List<String[]> getEvents() {
        return mEvents;
    }
}

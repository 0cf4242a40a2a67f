/*
 * Sends MSDK report events to Firebase Analytics. init stores a FirebaseAnalytics instance in a
 * static field, and both reportEvent and getInstanceID read that field, skipping their work while
 * it is null. reportEvent replaces an empty event name with "default_event" rather than dropping
 * it, and always sends a Bundle. Push tokens are ignored.
 */
package com.tencent.gcloud.msdk.report;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tencent.gcloud.msdk.api.MSDKPlatform;
import com.tencent.gcloud.msdk.core.Report.ReportInterface;
import com.tencent.gcloud.msdk.tools.IT;
import com.tencent.gcloud.msdk.tools.MSDKLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseReport implements ReportInterface {
    private static final String DEFAULT_EVENT_NAME = "default_event";
    /**
     * Static, so every FirebaseReport object shares the instance set by whichever one ran init. It
     * stays null until then.
     */
    public static FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void init() {
        MSDKLog.d("Firebase Report init start");
        // Reads the activity's application context, so MSDKPlatform must already hold an activity
        // when init runs.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(MSDKPlatform.getActivity().getApplicationContext());
        IT.reportPlugin("5.21.000.5157", "Firebase", null, null, "{\"channel\":\"FirebaseReport\"}");
    }

    @Override
    public void reportEvent(String csDataStr, String eventName, HashMap<String, String> params, boolean isRealTime, String extraJson) {
        MSDKLog.d("[" + csDataStr + "] reportEvent eventName : " + eventName + ", isRealTime : " + isRealTime + ", params : " + (params != null ? params.toString() : "NULL") + " extraJson : " + extraJson);

        // Null or empty names are still reported, e.g. "" is logged as default_event, whereas the
        // Facebook and TDM reporters drop such events.
        if (!IT.isNonEmpty(eventName)) {
            eventName = DEFAULT_EVENT_NAME;
        }

        // Always created, so null params are logged with an empty Bundle.
        Bundle firebaseParams = new Bundle();
        if (params != null) {
            Iterator<Map.Entry<String, String>> entry = params.entrySet().iterator();
            while (entry.hasNext()) {
                Map.Entry<String, String> tempEntry = entry.next();
                firebaseParams.putString(tempEntry.getKey(), tempEntry.getValue());
            }
        }

        // Before init the event is already built but is discarded, with only an error log.
        if (mFirebaseAnalytics == null) {
            MSDKLog.e("Firebase cannot reportEvent, init first please");
        } else {
            mFirebaseAnalytics.logEvent(eventName, firebaseParams);
        }
    }

    @Override
    public void setPushToken(String csDataStr, String token) {
        MSDKLog.d("[ " + csDataStr + " ] Firebase push token, not need");
    }

    /**
     * 获取firebaseInstanceId
     */
    @Deprecated
    public String getInstanceID(String csDataStr) {
        MSDKLog.d("[ " + csDataStr + "] getInstanceID invoked");
        // Returns "" rather than null when init has not run.
        String firebaseInstanceId = "";
        if (mFirebaseAnalytics != null) {
            firebaseInstanceId = mFirebaseAnalytics.getFirebaseInstanceId();
        } else {
            MSDKLog.d("[ " + csDataStr + "] MSDKFirebase must initialize first, return empty value");
        }
        MSDKLog.d("[ " + csDataStr + "] MSDKFirebase getInstanceID is: " + firebaseInstanceId);
        return firebaseInstanceId;
    }
}

// Stand-in for Firebase Analytics (outside analytics service): records events, collection and
// consent. It has no app instance id unless a test sets one.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FirebaseAnalytics {
    public enum ConsentType { ANALYTICS_STORAGE, AD_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }

    public enum ConsentStatus { GRANTED, DENIED }

    private static FirebaseAnalytics instance = new FirebaseAnalytics();

    public String appInstanceId;
    /** Each event as {name, Bundle}. */
    public final List<Object[]> events = new ArrayList<>();
    public Boolean collectionEnabled;
    public Map<ConsentType, ConsentStatus> consent;

    public static FirebaseAnalytics getInstance(Context context) { return instance; }
    public static void reset() { instance = new FirebaseAnalytics(); }

    public Task<String> getAppInstanceId() {
        return appInstanceId != null ? Tasks.forResult(appInstanceId) : Tasks.<String>forException(new IllegalStateException("no app instance id"));
    }

    public String getFirebaseInstanceId() { return appInstanceId; }
    /**
     * Any name is recorded here, while Firebase drops events whose names break its naming rules.
     */
    public void logEvent(String name, Bundle params) { events.add(new Object[]{name, params}); }
    public void setAnalyticsCollectionEnabled(boolean enabled) { collectionEnabled = enabled; }
    public void setConsent(Map<ConsentType, ConsentStatus> consent) { this.consent = consent; }
}

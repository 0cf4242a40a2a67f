// Stand-in for Firebase Remote Config (outside service): the fetch fails and every flag is false
// unless a test sets the fetch result and the values.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    public Task<Boolean> fetchResult = Tasks.forException(new IllegalStateException("no remote config"));
    public final Map<String, Boolean> values = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() { return instance; }
    public static void reset() { instance = new FirebaseRemoteConfig(); }

    public Task<Boolean> fetchAndActivate() { return fetchResult; }

    public boolean getBoolean(String key) { return Boolean.TRUE.equals(values.get(key)); }
}

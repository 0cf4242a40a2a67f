// Stand-in for Firebase's app registry (an outside service, not part of this build): named apps,
// each initialised once.
package com.google.firebase;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseApp {
    private static final Map<String, FirebaseApp> apps = new ConcurrentHashMap<>();
    private final String name;
    private final FirebaseOptions options;

    private FirebaseApp(String name, FirebaseOptions options) {
        this.name = name;
        this.options = options;
    }

    public String getName() { return name; }

    public FirebaseOptions getOptions() { return options; }

    public static List<FirebaseApp> getApps(Context context) {
        return new ArrayList<>(apps.values());
    }

    /**
     * The name is used as given, while Firebase trims it before checking for a duplicate.
     */
    public static FirebaseApp initializeApp(Context context, FirebaseOptions options, String name) {
        FirebaseApp app = new FirebaseApp(name, options);
        if (apps.putIfAbsent(name, app) != null) {
            throw new IllegalStateException("FirebaseApp name " + name + " already exists!");
        }
        return app;
    }

    public static FirebaseApp getInstance(String name) {
        FirebaseApp app = apps.get(name);
        if (app == null) throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
        return app;
    }
}

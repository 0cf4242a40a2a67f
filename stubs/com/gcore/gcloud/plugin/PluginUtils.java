// Stand-in for the engine plug-in framework's library loader: the engine's native plug-ins are not
// part of this build, so a library that is not on java.library.path is recorded and skipped.
package com.gcore.gcloud.plugin;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PluginUtils {
    public static final List<String> loaded = new ArrayList<>();

    public static void loadLibrary(String name) {
        try {
            System.loadLibrary(name);
            loaded.add(name);
        } catch (Throwable e) {
            Log.w("PluginUtils", "native plug-in not loaded: " + name);
        }
    }
}

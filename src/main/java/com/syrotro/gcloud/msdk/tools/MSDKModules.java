package com.syrotro.gcloud.msdk.tools;

import com.syrotro.gcloud.msdk.pixui.core.tools.MSDKLog;

/**
 * Creates a module by class name (public no-arg constructor); null when the class is absent or
 * not of the asked type.
 */
public class MSDKModules {
    private static final MSDKModules INSTANCE = new MSDKModules();

    public static MSDKModules getInstance() {
        return INSTANCE;
    }

    public <T> T getChannelInstance(Class<T> type, String className) {
        try {
            Object module = Class.forName(className).getDeclaredConstructor().newInstance();
            return type.isInstance(module) ? type.cast(module) : null;
        } catch (ReflectiveOperationException | LinkageError e) {
            MSDKLog.d("", "no module " + className + " : " + e);
            return null;
        }
    }
}

// Stand-in for the TikTok business SDK (outside ad service): records its start and each event.
package com.tiktok;

import android.content.Context;

import com.tiktok.appevents.base.TTBaseEvent;

import java.util.ArrayList;
import java.util.List;

public class TikTokBusinessSdk {
    public enum LogLevel { NONE, INFO, WARN, DEBUG }

    public static class TTConfig {
        public String appId, ttAppId;
        public boolean debug;
        public LogLevel logLevel;

        /**
         * The context is ignored here, whereas the real config keeps it for the SDK to use.
         */
        public TTConfig(Context context) {}
        public TTConfig setAppId(String id) { appId = id; return this; }
        public TTConfig setTTAppId(String id) { ttAppId = id; return this; }
        public TTConfig openDebugMode() { debug = true; return this; }
        public TTConfig setLogLevel(LogLevel level) { logLevel = level; return this; }
    }

    public static TTConfig config;
    public static boolean tracking;
    public static final List<TTBaseEvent> events = new ArrayList<>();

    public static void initializeSdk(TTConfig ttConfig) { config = ttConfig; }
    public static void startTrack() { tracking = true; }
    public static void trackTTEvent(TTBaseEvent event) { events.add(event); }
}

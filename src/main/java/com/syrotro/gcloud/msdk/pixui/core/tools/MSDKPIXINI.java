/*
 * Reads the MSDK config file from the current application's assets into a Properties object on
 * first use, then answers every lookup from it. getValue trims each value and falls back to a
 * default; the flag readers accept "1" or "true" in any case, and the game id falls back to 0.
 */
package com.syrotro.gcloud.msdk.pixui.core.tools;

import android.app.ActivityThread;
import android.app.Application;

import java.io.InputStream;
import java.util.Properties;

/**
 * The MSDK config: "KEY = value" lines of the assets file MSDKConfig.ini, read once.
 */
public class MSDKPIXINI {
    public static final String FILE = "MSDKConfig.ini";
    private static Properties ini;

    public static synchronized Properties ini() {
        // Loaded at most once: if there is no application yet or the read fails, the empty or
        // partly filled Properties is kept and never read again.
        if (ini == null) {
            ini = new Properties();
            Application app = ActivityThread.currentApplication();
            if (app != null) {
                try (InputStream in = app.getAssets().open(FILE)) {
                    ini.load(in);
                } catch (Exception e) {
                    MSDKLog.w("", "read " + FILE + " failed : " + e.getMessage());
                }
            }
        }
        return ini;
    }

    public static String getValue(String key, String def) {
        String value = ini().getProperty(key);
        // A missing key gives the default untrimmed; a present value is trimmed.
        return value == null ? def : value.trim();
    }

    public static boolean isDebug() {
        return isTrue("MSDK_DEBUG");
    }

    public static boolean isClose() {
        return isTrue("MSDK_CLOSE_LOG");
    }

    public static boolean isUseXLog() {
        return isTrue("MSDK_USE_XLOG");
    }

    public static int getGameID() {
        try {
            // A value that is not an integer, such as "12a", gives 0, the same as an absent key.
            return Integer.parseInt(getValue("MSDK_GAME_ID", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean isTrue(String key) {
        String value = getValue(key, "");
        // Any other value, including "yes", counts as false.
        return value.equals("1") || value.equalsIgnoreCase("true");
    }
}

package com.syrotro.gcloud.msdk.pixui.core.log;

import android.util.Log;

/**
 * Log of the PixUI core, tagged with the game id.
 */
public class MSDKPIXLogger {
    private static volatile int gameID;

    public static void setGameID(int id) { gameID = id; }

    public static void d(String msg) { Log.d("MSDKPIXLogger", "[" + gameID + "] " + msg); }

    public static void e(String msg) { Log.e("MSDKPIXLogger", "[" + gameID + "] " + msg); }
}

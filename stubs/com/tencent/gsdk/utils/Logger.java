// Stand-in for the network-quality SDK's logger (a native measurement SDK, not part of this build):
// a line goes to Android's log; the SDK's own lines reach the installed observer only from a
// caller's own call (GSDKPlatform.logObserver).
package com.tencent.gsdk.utils;

import android.util.Log;

public class Logger {
    public static void d(String msg) {
        Log.d("GSDK", msg);
    }

    public interface ILogObserver {
        void onLog(String message);
    }
}

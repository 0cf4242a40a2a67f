/*
 * Reaches a reporting library only through reflection: the class named by TDM_CLASS_NAME is looked
 * up at runtime, so this code still loads and runs when that library is absent. getTDMInstance
 * gets the library's singleton by calling its static getInstance. initialize runs on the caller's
 * thread and returns whether it succeeded. Each report method starts a new thread that resolves
 * the class and method and then invokes it. Every failure is caught and logged, never thrown to
 * the caller.
 */
package com.syrotro.gcloud.msdk.pixui.core.tdm;

import android.content.Context;

import com.syrotro.gcloud.msdk.pixui.core.common.MSDKFile;
import com.syrotro.gcloud.msdk.pixui.core.tools.MSDKLog;
import com.syrotro.gcloud.msdk.pixui.core.tools.MSDKPIXINI;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class MSDKTDMNativeProxy {
    /**
     * Source id that innerReportLog uses for all its log events.
     */
    public static final int TDM_MSDK_SRC_ID = 2003;

    private static final String TDM_CLASS_NAME = "com.tencent.tdm.TDataMaster";

    /**
     * Returns null on any reflection failure, such as a missing class or method, after logging a
     * warning.
     */
    private static Object getTDMInstance() {
        try {
            Class<?> c = Class.forName(TDM_CLASS_NAME);
            Method getInstanceMethod = c.getMethod("getInstance");
            return getInstanceMethod.invoke(null);
        } catch (Exception e) {
            MSDKLog.w("", "get TDM failed : " + e.getMessage());
        }
        return null;
    }

    /**
     * 初始化TDataMaster(TDM)
     */
    public static boolean initialize(Context context) {
        MSDKLog.d("", "initTDM start");
        try {
            Object instance = getTDMInstance();
            if (instance != null) {
                Method initializeMothod = instance.getClass().getMethod("initialize");
                initializeMothod.invoke(instance);
                return true;
            } else {
                MSDKLog.d("", " tdm is null");
            }
        } catch (Exception e) {
            // Exceptions from reflection, such as a wrapped invocation error, can have a null
            // message, so a fixed text is logged in its place.
            String message = e.getMessage() == null ? "failed with invocation of initialize" : e.getMessage();
            MSDKLog.w("", message);
        }
        return false;
    }


    /**
     * Returns right away; because the lookup and call run on a fresh thread, their errors reach
     * only the log, and several calls may reach the library in any order.
     */
    public static void reportEvent(final int srcID, final String eventName, final Map<String, String> eventInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Class<?> c = Class.forName(TDM_CLASS_NAME);
                    Method method = c.getMethod("reportEvent", new Class[]{int.class, String.class, Map.class});
                    method.invoke(getTDMInstance(), srcID, eventName, eventInfo);
                } catch (Exception e) {
                    MSDKLog.w("", "reportEvent error: " + e.getMessage());
                }
            }
        }).start();

    }

    public static void reportBinary(final int srcID, final String eventName, final String dataString) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Uses the platform's default charset, and the byte count is passed as the
                    // length, so "abc" is sent as 3 bytes with length 3.
                    byte[] data = dataString.getBytes();
                    Class<?> c = Class.forName(TDM_CLASS_NAME);
                    Method method = c.getMethod("reportBinary",
                            new Class[]{int.class, String.class, byte[].class, int.class});
                    method.invoke(getTDMInstance(), srcID, eventName, data, data.length);
                } catch (Exception e) {
                    MSDKLog.w("", "reportBinary error: " + e.getMessage());
                }
            }
        }).start();

    }

    public static void reportFile(final int srcID, final String eventName, final String filePath) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The file is read on the worker thread, so the caller's thread is not blocked by
                // disk access.
                byte[] data = MSDKFile.readFileWithReturnByte(filePath);
                // A failed read sends nothing and is logged as an error.
                if (data == null) {
                    MSDKLog.e("", "readFile error: byte is null");
                    return;
                }

                try {
                    Class<?> c = Class.forName(TDM_CLASS_NAME);
                    Method method = c.getMethod("reportBinary", new Class[]{int.class,
                            String.class, byte[].class, int.class});
                    method.invoke(getTDMInstance(), srcID, eventName, data, data.length);
                } catch (Exception e) {
                    MSDKLog.e("", "reportFile error: " + e.getMessage());
                }
            }
        }).start();

    }

    /**
     * Sends one "log" event whose map has the game id, the message and the extra map's text form.
     */
    public static void innerReportLog(final String logInfo, final Map<String, String> extraInfo) {
        try {
            Map<String, String> pairs = new HashMap<String, String>();
            pairs.put("gid", String.valueOf(MSDKPIXINI.getGameID()));
            pairs.put("log", logInfo);
            // A null extraInfo throws here and is caught below, so nothing is reported for that
            // call.
            pairs.put("extra", extraInfo.toString());
            // Reporting is asynchronous, so the catch below only covers building the map, not the
            // report itself.
            reportEvent(TDM_MSDK_SRC_ID, "log", pairs);
        } catch (Exception e) {
            MSDKLog.e("", "innerReportLog error: " + e.getMessage());
        }
    }

}

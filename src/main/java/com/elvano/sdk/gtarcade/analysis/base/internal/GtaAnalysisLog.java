/*
 * Writes debug logging for the analysis code to Android's logcat, but only once the static
 * allowLog switch is on, which initAdLog can set from an external content provider. Each public
 * level method replaces a null message with a placeholder and takes its tag from genTagFour.
 * genTagFour reads one frame of the current stack and lets control format it as the method name
 * with its file and line. allowLog is shared, unsynchronized static state that initAdLog sets to
 * true and that no method here sets back to false.
 */
package com.elvano.sdk.gtarcade.analysis.base.internal;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.elvano.sdk.gtarcade.module.base.GtaLog;

public class GtaAnalysisLog {
    /**
     * Public and mutable, so any code may switch logging on or off directly; while it is false,
     * the level methods do nothing.
     */
    public static boolean allowLog = false;
    /**
     * Ends with a space so the appended call-site text stays separate, giving tags such as
     * 'GTA_Analysis onCreate(MainActivity.java:42)'.
     */
    private static String logTag = "GTA_Analysis ";

    public static void v(String msg) {
        if (allowLog) {
            if (msg == null) {
                msg = "msg is empty";
            }
            Log.v(genTagFour(), msg);
        }
    }

    public static void d(String msg) {
        if (allowLog) {
            if (msg == null) {
                msg = "msg is empty";
            }
            Log.d(genTagFour(), msg);
        }
    }

    public static void i(String msg) {
        if (allowLog) {
            if (msg == null) {
                msg = "msg is empty";
            }
            Log.i(genTagFour(), msg);
        }
    }

    public static void e(String msg) {
        if (allowLog) {
            if (msg == null) {
                msg = "msg is empty";
            }
            Log.e(genTagFour(), msg);
        }
    }

    public static void w(String msg) {
        if (allowLog) {
            if (msg == null) {
                msg = "msg is empty";
            }
            Log.w(genTagFour(), msg);
        }
    }

    private void genTag() {
        StringBuffer err = new StringBuffer();
        StackTraceElement[] ele = Thread.currentThread().getStackTrace();
        for (int i = 0; i < ele.length; i++) {
            err.append("\tat ");
            err.append(ele[i].toString());
            err.append("\n");
        }
        Log.e(logTag, err.toString());
    }

    private static String genTagZero() {
        StackTraceElement ele = Thread.currentThread().getStackTrace()[0];
        StringBuffer sb = new StringBuffer(logTag);
        control(sb, ele);
        return sb.toString();
    }

    private static String genTagOne() {
        StackTraceElement ele = Thread.currentThread().getStackTrace()[1];
        StringBuffer sb = new StringBuffer(logTag);
        control(sb, ele);
        return sb.toString();
    }

    private static String genTagTwo() {
        StackTraceElement ele = Thread.currentThread().getStackTrace()[2];
        StringBuffer sb = new StringBuffer(logTag);
        control(sb, ele);
        return sb.toString();
    }

    private static String genTagThree() {
        StackTraceElement ele = Thread.currentThread().getStackTrace()[3];
        StringBuffer sb = new StringBuffer(logTag);
        control(sb, ele);
        return sb.toString();
    }

    /**
     * The fixed index 4 is counted from the top of the current stack, which holds this method and
     * the level method that called it, so it names the intended frame only when genTagFour is
     * reached directly from v, d, i, e or w.
     */
    private static String genTagFour() {
        StackTraceElement ele = Thread.currentThread().getStackTrace()[4];
        StringBuffer sb = new StringBuffer(logTag);
        control(sb, ele);
        return sb.toString();
    }

    private static String genTagFive() {
        StackTraceElement ele = Thread.currentThread().getStackTrace()[5];
        StringBuffer sb = new StringBuffer(logTag);
        sb.append("调用处:");
        control(sb, ele);
        return sb.toString();
    }

    /**
     * A null frame yields 'no ele'; otherwise it appends method(file:line), and a frame without a
     * known file or line contributes what StackTraceElement returns for it, such as null or a
     * negative number.
     */
    private static void control(StringBuffer sb, StackTraceElement ele) {
        if (ele == null) {
            sb.append("no ele");
            return;
        }
        sb.append(ele.getMethodName());
        sb.append("(").append(ele.getFileName());
        sb.append(":").append(ele.getLineNumber()).append(")");
    }

    /**
     * Reads only the first row's bcore_log column and turns logging on, here and in GtaLog, when
     * that value contains 'all'. An empty result, a provider that returns no cursor, or a query
     * that throws leaves both flags as they were.
     */
    public static void initAdLog(Context context) {
        Cursor cursor = null;
        ContentResolver cr = context.getContentResolver();
        try {
            cursor = cr.query(Uri.parse("content://com.elvano.bcore.control/info/1"), null, null, null, null);
        } catch (Exception e) {
            Log.w("读取外部控制数据", "init client log Exception: " + e.toString());
        }
        if (cursor != null && cursor.getCount() > 0) {
            String value = null;
            if (cursor.moveToNext()) {
                value = cursor.getString(cursor.getColumnIndex("bcore_log"));
            }
            Log.i("initAdLog", "ad logcontrol info: " + value);
            if (!TextUtils.isEmpty(value) && value.contains("all")) {
                Log.i("initAdLog", "打开调试日志");
                allowLog = true;
                GtaLog.debugLog = true;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
    }
}

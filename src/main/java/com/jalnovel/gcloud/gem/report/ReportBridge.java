/*
 * Sits between GCloudCoreReporter and JniWrapper and runs the event token's life: getEventToken,
 * then add once per field, then report, then recycleEventToken. Two static maps, filled once in
 * the static blocks and only read after that, decide how each field is sent. Listed long keys go
 * out as a numeric ID with a parsed long. Listed string keys go out as a numeric ID with the text.
 * Any other key is sent by its own name.
 */
package com.jalnovel.gcloud.gem.report;

import android.text.TextUtils;

import com.jalnovel.gcloud.gem.jni.JniWrapper;
import com.jalnovel.gem.utils.Logger;

import java.util.HashMap;
import java.util.Map;

final class ReportBridge {

    /**
     * GCloudCoreReporter compares the result of getEventToken with this value, and add rejects it
     * without calling native code.
     */
    public static final long INVALID_EVENT_TOKEN = 0L;

    // 长整型字段ID集合
    private static final Map<String, Integer> LONG_VALUE_KEY_ID_MAP = new HashMap<String, Integer>(6);

    static {
        LONG_VALUE_KEY_ID_MAP.put(GCloudCoreReporter.GCLoudCoreEventKey.RESULT_CODE, GCLoudCoreEventKeyID.RESULT_CODE);
        LONG_VALUE_KEY_ID_MAP.put(GCloudCoreReporter.GCLoudCoreEventKey.ERROR_CODE, GCLoudCoreEventKeyID.ERROR_CODE);
        LONG_VALUE_KEY_ID_MAP.put(GCloudCoreReporter.GCLoudCoreEventKey.SECOND_ERROR_CODE, GCLoudCoreEventKeyID.SECOND_ERROR_CODE);
        LONG_VALUE_KEY_ID_MAP.put(GCloudCoreReporter.GCLoudCoreEventKey.METHOD_TYPE, GCLoudCoreEventKeyID.METHOD_TYPE);
        LONG_VALUE_KEY_ID_MAP.put(GCloudCoreReporter.GCLoudCoreEventKey.SESSION_ID, GCLoudCoreEventKeyID.SESSION_ID);
        LONG_VALUE_KEY_ID_MAP.put(GCloudCoreReporter.GCLoudCoreEventKey.DURATION, GCLoudCoreEventKeyID.DURATION);
    }

    // 字符串型字段ID集合
    private static final Map<String, Integer> STR_VALUE_KEY_ID_MAP = new HashMap<String, Integer>(10);

    static {
        STR_VALUE_KEY_ID_MAP.put(GCloudCoreReporter.GCLoudCoreEventKey.GCLOUD_VERSION, GCLoudCoreEventKeyID.GCLOUD_VERSION);
        STR_VALUE_KEY_ID_MAP.put(GCloudCoreReporter.GCLoudCoreEventKey.GCLOUD_CORE_VERSION, GCLoudCoreEventKeyID.GCLOUD_CORE_VERSION);
        STR_VALUE_KEY_ID_MAP.put(GCloudCoreReporter.GCLoudCoreEventKey.ACCOUNT_ID, GCLoudCoreEventKeyID.ACCOUNT_ID);
        STR_VALUE_KEY_ID_MAP.put(GCloudCoreReporter.GCLoudCoreEventKey.COMPONENT_NAME, GCLoudCoreEventKeyID.COMPONENT_NAME);
        STR_VALUE_KEY_ID_MAP.put(GCloudCoreReporter.GCLoudCoreEventKey.COMPONENT_VERSION, GCLoudCoreEventKeyID.COMPONENT_VERSION);
        STR_VALUE_KEY_ID_MAP.put(GCloudCoreReporter.GCLoudCoreEventKey.METHOD_NAME, GCLoudCoreEventKeyID.METHOD_NAME);
        STR_VALUE_KEY_ID_MAP.put(GCloudCoreReporter.GCLoudCoreEventKey.METHOD_PARAMS, GCLoudCoreEventKeyID.METHOD_PARAMS);
        STR_VALUE_KEY_ID_MAP.put(GCloudCoreReporter.GCLoudCoreEventKey.RESULT_DATA, GCLoudCoreEventKeyID.RESULT_DATA);
        STR_VALUE_KEY_ID_MAP.put(GCloudCoreReporter.GCLoudCoreEventKey.ERROR_MSG, GCLoudCoreEventKeyID.ERROR_MSG);
        STR_VALUE_KEY_ID_MAP.put(GCloudCoreReporter.GCLoudCoreEventKey.SECOND_ERROR_MSG, GCLoudCoreEventKeyID.SECOND_ERROR_MSG);
    }

    /*
     * 获取事件Token
     */
    public static long getEventToken(int environment, String event) {
        Logger.d("ReportBridge.getEventToken(" + event + ")");
        // The environment is normalized first. For example, 5 becomes 1 (TEST), while 1, 2 and 3
        // pass through unchanged.
        return JniWrapper.createReportEvent(getEnvironment(environment), event);
    }

    /*
     * 填充字段
     */
    public static boolean add(long token, String key, String value) {
        Logger.d("ReportBridge.add(" + key + ", " + value + ")");
        // An invalid token or an empty key returns false before anything is logged to native code
        // or looked up.
        if (ReportBridge.INVALID_EVENT_TOKEN == token || TextUtils.isEmpty(key)) {
            return false;
        }

        // A null value is sent as "" for string and extension keys. For a long key it fails to
        // parse below, so add returns false.
        if (null == value) {
            value = "";
        }

        // The long map is checked first, then the string map. The shown key sets do not overlap,
        // so each known key takes exactly one branch.
        if (LONG_VALUE_KEY_ID_MAP.containsKey(key)) {            // 填充长整型字段
            // Text like "abc" or "" that Long.parseLong cannot parse makes add return false.
            // "42" is sent as 42.
            long longValue;
            try {
                longValue = Long.parseLong(value);
            } catch (NumberFormatException e) {
                Logger.d("ReportBridge.add(" + key + ") value is not a long");
                return false;
            }
            // containsKey above guarantees that get returns a non-null Integer here, so unboxing
            // it cannot throw.
            return JniWrapper.addIL(token, LONG_VALUE_KEY_ID_MAP.get(key), longValue);
        } else if (STR_VALUE_KEY_ID_MAP.containsKey(key)) {        // 填充字符串型字段
            return JniWrapper.addIS(token, STR_VALUE_KEY_ID_MAP.get(key), value);
        } else {                                                            // 填充字符串型字段（扩展字段）
            // Extension fields carry the caller's key text itself. For example, ("level", "3") is
            // sent as the string pair "level" and "3".
            return JniWrapper.addSS(token, key, value);
        }
    }

    /*
     * 上报事件性能数据
     */
    public static boolean report(long token) {
        Logger.d("ReportBridge.report()");
        // Reporting does not release the token; the caller still has to call recycleEventToken
        // afterwards.
        return JniWrapper.report(token);
    }

    /*
     * 回收事件Token
     */
    public static boolean recycleEventToken(long token) {
        Logger.d("ReportBridge.recycleEventToken()");
        return JniWrapper.destroyReportEvent(token);
    }

    /**
     * Values 1, 2 and 3 are returned unchanged, and every other value becomes TEST. For example, 0
     * gives 1.
     */
    private static int getEnvironment(int environment) {
        switch (environment) {
            case GCloudCoreReporter.Environment.TEST:                // 测试环境
            case GCloudCoreReporter.Environment.RELEASE:            // 生产环境
            case 3:
                return environment;
            default:
                return GCloudCoreReporter.Environment.TEST;
        }
    }

    /**
     * The string fields use IDs in the 110000 range and the long fields use IDs in the 100100
     * range. The maps above bind each key constant to one of these IDs.
     */
    public interface GCLoudCoreEventKeyID {
        int GCLOUD_VERSION = 110000;
        int GCLOUD_CORE_VERSION = 110001;
        int ACCOUNT_ID = 110002;
        int COMPONENT_NAME = 110100;
        int COMPONENT_VERSION = 110101;
        int METHOD_NAME = 110102;
        int METHOD_PARAMS = 110103;
        int RESULT_DATA = 110104;
        int ERROR_MSG = 110105;
        int SECOND_ERROR_MSG = 110106;

        int RESULT_CODE = 100100;
        int ERROR_CODE = 100101;
        int SECOND_ERROR_CODE = 100102;
        int METHOD_TYPE = 100103;
        int SESSION_ID = 100104;
        int DURATION = 100105;
    }
}

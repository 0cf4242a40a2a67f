/*
 * Reports one performance event through ReportBridge. It takes a native event token for the
 * environment and event name, adds each map entry as a field, sends the report and then gives the
 * token back. The nested interfaces hold the constants that callers use as environment codes and
 * as map keys and values. ReportBridge turns some of these keys into numeric field IDs before they
 * reach the native side.
 */
package com.jalnovel.gcloud.gem.report;

import android.text.TextUtils;

import com.jalnovel.gem.utils.Logger;

import java.util.Map;

public final class GCloudCoreReporter {

    public static boolean reportEvent(int environment, String event, Map<String, String> map) {
        Logger.d("GCloudCoreReporter.reportEvent(" + event + ")");
        // The method returns false at the first step that fails and skips the steps after it, but
        // still recycles a token that it got.
        if (TextUtils.isEmpty(event) || null == map) {
            // An empty event name or a null map fails before any token is taken, so there is
            // nothing to recycle here.
            return false;
        }

        // 获取事件Token
        long eventToken = ReportBridge.getEventToken(environment, event);
        Logger.d("token: " + eventToken);
        // No token was created, so there is nothing to recycle.
        if (ReportBridge.INVALID_EVENT_TOKEN == eventToken) {
            return false;
        }

        // 填充字段
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Entries go out in the map's iteration order. One rejected entry, such as a long
            // field whose value is not a number, aborts the whole event.
            if (!ReportBridge.add(eventToken, entry.getKey(), entry.getValue())) {
                ReportBridge.recycleEventToken(eventToken);
                return false;
            }
        }

        // 上报事件性能数据
        if (!ReportBridge.report(eventToken)) {
            ReportBridge.recycleEventToken(eventToken);
            return false;
        }

        // 回收事件Token
        return ReportBridge.recycleEventToken(eventToken);
    }

    public interface Environment {
        /**
         * ReportBridge.getEnvironment turns any unlisted value into TEST before the native call.
         */
        int TEST = 1;
        int RELEASE = 2;
    }

    public interface MethodType {
        String CORE = "1";
        String NORMAL = "2";
    }

    public interface ComponentName {
        String GEM = "GEM";
        String HTTP_DNS = "HTTPDNS";
    }

    public interface ResultCode {
        /**
         * Result codes are strings because every map value is a String. ReportBridge parses the
         * value of the resultCode key as a long, so "1" is sent as 1.
         */
        String FAILURE = "0";
        String SUCCESS = "1";
    }

    public interface GCLoudCoreEventKey {
        String GCLOUD_VERSION = "gCloudVersion";
        String GCLOUD_CORE_VERSION = "gCloudCoreVersion";
        String ACCOUNT_ID = "accountID";
        String COMPONENT_NAME = "componentName";
        String COMPONENT_VERSION = "componentVersion";
        String METHOD_NAME = "methodName";
        String METHOD_PARAMS = "methodParams";
        String RESULT_DATA = "resultData";
        String ERROR_MSG = "errorMsg";
        String SECOND_ERROR_MSG = "secondErrorMsg";
        String RESULT_CODE = "resultCode";
        String ERROR_CODE = "errorCode";
        String SECOND_ERROR_CODE = "secondErrorCode";
        String METHOD_TYPE = "methodType";
        String SESSION_ID = "sessionID";
        String DURATION = "duration";
    }
}

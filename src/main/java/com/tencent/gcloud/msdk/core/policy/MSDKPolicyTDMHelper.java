/*
 * Optional bridge to a reporting class and a sensitive-info class, both reached only by reflection
 * on their names, so the policy code still runs when either is absent. initTDM stores the static
 * tdmReportDisabled flag; enableDeviceInfo's TDM step, reportEvent and enableReport check it and
 * skip TDM when it is true. Before initTDM the flag is false, so these calls go through. Each call
 * fetches the instance again through the static getInstance method, and each reflection failure is
 * logged and swallowed.
 */
package com.tencent.gcloud.msdk.core.policy;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import static com.tencent.gcloud.msdk.core.policy.MSDKPolicyHelper.MSDK_POLICY_ACTIVITY_TAG;

public class MSDKPolicyTDMHelper {

    /**
     * Written only by initTDM and read by the three reporting methods below.
     */
    private static boolean tdmReportDisabled = false;

    private static final String TDM_CLASS_NAME = "com.tencent.tdm.TDataMaster";
    private static final String MSDK_SENSITIVE_CLASS_NAME = "com.tencent.gcloud.msdk.api.sensitive.MSDKSensitive";

    /**
     * Returns null when the class or its getInstance method is missing or the call fails; the
     * stack trace goes to standard error, not to MSDKPolicyLog.
     */
    private static Object getTDMInstance() {
        try {
            Class<?> tdmCls = Class.forName(TDM_CLASS_NAME);
            Method getTDMInstance = tdmCls.getMethod("getInstance");
            return getTDMInstance.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void initTDM(Context context, boolean tdmReportDisabled) {
        // Stored before the check, so a call with true also disables the later TDM calls, not just
        // initialization.
        MSDKPolicyTDMHelper.tdmReportDisabled = tdmReportDisabled;
        if (!tdmReportDisabled) {
            MSDKPolicyLog.i(context, MSDK_POLICY_ACTIVITY_TAG, "initTDM start");

            try {
                Object tdm = getTDMInstance();
                if (tdm != null) {
                    Method initialize = tdm.getClass().getMethod("initialize");
                    initialize.invoke(tdm);
                } else {
                    MSDKPolicyLog.d(context, MSDK_POLICY_ACTIVITY_TAG, " tdm is null");
                }
            } catch (Exception e) {
                MSDKPolicyLog.d(context, MSDK_POLICY_ACTIVITY_TAG, e.getMessage() == null ? "failed with invocation of initialize" : e.getMessage());
            }
        }
    }

    public static void enableDeviceInfo(Context context, boolean enable) {
        try {
            MSDKPolicyLog.i(context, MSDK_POLICY_ACTIVITY_TAG, "Enable msdk device info:" + enable);
            // This step runs regardless of tdmReportDisabled, so the sensitive-info switch is set
            // even when TDM reporting is off; its failure is logged at info level and does not
            // stop the TDM step below.
            Class<?> tdmCls = Class.forName(MSDK_SENSITIVE_CLASS_NAME);
            Method enableDeviceInfo = tdmCls.getMethod("setCouldCollectSensitiveInfo", boolean.class);
            enableDeviceInfo.invoke(null, enable);
        }catch (Exception e) {
            MSDKPolicyLog.i(context, MSDK_POLICY_ACTIVITY_TAG, "failed msdk enable device info:" + e.getMessage());
        }

        if (!tdmReportDisabled) {
            MSDKPolicyLog.i(context, MSDK_POLICY_ACTIVITY_TAG, "enableDeviceInfo start with " + enable);

            try {
                Object tdm = getTDMInstance();
                if (tdm != null) {
                    Method enableDeviceInfo = tdm.getClass().getMethod("enableDeviceInfo", boolean.class);
                    enableDeviceInfo.invoke(tdm, enable);
                } else {
                    MSDKPolicyLog.d(context, MSDK_POLICY_ACTIVITY_TAG, " tdm is null");
                }
            } catch (Exception e) {
                MSDKPolicyLog.d(context, MSDK_POLICY_ACTIVITY_TAG, e.getMessage() == null ? "failed with invocation of enableDeviceInfo" : e.getMessage());
            }
        }
    }

    public static void reportEvent(Context context, int srcID, String eventName, Map<String, String> eventInfo) {
        if (!tdmReportDisabled) {
            MSDKPolicyLog.i(context, MSDK_POLICY_ACTIVITY_TAG, "reportEvent start with srcID: " + srcID + " eventName: " + eventName + " evenInfo: " + eventInfo);

            try {
                Object tdm = getTDMInstance();
                if (tdm != null) {
                    // The lookup needs an exact signature of int, String and Map; a mismatch
                    // raises NoSuchMethodException, which is caught below.
                    Method enableDeviceInfo = tdm.getClass().getMethod("reportEvent", int.class, String.class, Map.class);
                    enableDeviceInfo.invoke(tdm, srcID, eventName, eventInfo);
                } else {
                    MSDKPolicyLog.d(context, MSDK_POLICY_ACTIVITY_TAG, " tdm is null");
                }
            } catch (Exception e) {
                // Unlike the other TDM calls, a failed report is logged at error level.
                MSDKPolicyLog.e(context, MSDK_POLICY_ACTIVITY_TAG, e.getMessage() == null ? "failed with invocation of reportEvent" : e.getMessage());
            }
        }
    }

    public static void enableReport(Context context, boolean enable) {
        if (!tdmReportDisabled) {
            MSDKPolicyLog.i(context, MSDK_POLICY_ACTIVITY_TAG, "enableReport start with " + enable);

            try {
                Object tdm = getTDMInstance();
                if (tdm != null) {
                    Method enableDeviceInfo = tdm.getClass().getMethod("enableReport", boolean.class);
                    enableDeviceInfo.invoke(tdm, enable);
                } else {
                    MSDKPolicyLog.d(context, MSDK_POLICY_ACTIVITY_TAG, " tdm is null");
                }
            } catch (Exception e) {
                MSDKPolicyLog.d(context, MSDK_POLICY_ACTIVITY_TAG, e.getMessage() == null ? "failed with invocation of enableReport" : e.getMessage());
            }
        }
    }

    /**
     * Builds a mutable one-entry HashMap for reportEvent's eventInfo, so callers can add more
     * entries to it.
     */
    public static Map<String, String> getEventInfoMap(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

}

/*
 * Builds analytics payloads as JSON and sends them through AnalysisSDK's reportEventFunnel under
 * one funnel name. The public report, reached through the reportFirst to reportFourth shortcuts,
 * fills game, account and timing fields and links each event to the one before it through
 * lastEvent. The private report instead merges cached device info, config IDs and extra values
 * taken by position. Both send nothing unless the SdkManager config exists and has analysis open,
 * a flag that isInvokeAnalysis sets from the analysis module's version.
 */
package com.elvano.sdk.gtarcade.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.elvano.analysis.AnalysisSDK;
import com.elvano.sdk.gtarcade.SdkManager;
import com.elvano.sdk.gtarcade.config.GameConfig;
import com.elvano.sdk.gtarcade.config.SdkConfig;
import com.elvano.sdk.gtarcade.module.base.GtaLog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class GtaAnalysisUtils {

    /**
     * eventId of the previous public report call, empty before the first one. It is sent as
     * last_event, so if event A is sent and then event B, B carries "A".
     */
    private String lastEvent = "";

    /**
     * Holder class: the JVM creates mInstance once, when getInstance first touches this class.
     */
    private static class InstanceImpl {
        private static final GtaAnalysisUtils mInstance = new GtaAnalysisUtils();
    }

    private GtaAnalysisUtils() {

    }

    public static GtaAnalysisUtils getInstance() {
        return InstanceImpl.mInstance;
    }

    /**
     * The shortcuts differ only in the depth string they pass, "1" to "4"; the forms without an
     * error message send an empty one.
     */
    public void reportFirst(String eventId, String eventDesc, String eventNum, String eventErrorMsg) {
        report(eventId, eventDesc, eventNum, "1", eventErrorMsg);
    }

    public void reportSecond(String eventId, String eventDesc, String eventNum, String eventErrorMsg) {
        report(eventId, eventDesc, eventNum, "2", eventErrorMsg);
    }

    public void reportThird(String eventId, String eventDesc, String eventNum, String eventErrorMsg) {
        report(eventId, eventDesc, eventNum, "3", eventErrorMsg);
    }

    public void reportFirst(String eventId, String eventDesc, String eventNum) {
        report(eventId, eventDesc, eventNum, "1", "");
    }

    public void reportSecond(String eventId, String eventDesc, String eventNum) {
        report(eventId, eventDesc, eventNum, "2", "");
    }

    public void reportThird(String eventId, String eventDesc, String eventNum) {
        report(eventId, eventDesc, eventNum, "3", "");
    }

    public void reportFourth(String eventId, String eventDesc, String eventNum) {
        report(eventId, eventDesc, eventNum, "4", "");
    }

    /**
     * Sends under the "mellerel_funnel" funnel. If building the JSON throws, the partly filled
     * object is still sent.
     */
    public void report(String eventId, String eventDesc, String eventNum, String depth, String eventErrorMsg) {
        GameConfig gameConfig = SdkManager.getInstance().getConfig();

        // When there is no config or analysis is off, nothing is sent and lastEvent is left
        // unchanged.
        if (null == gameConfig || !gameConfig.isOpenAnalysis()) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("op_id", gameConfig.getOpId());
            jsonObject.put("gameid", gameConfig.getGameId());
            jsonObject.put("last_event", lastEvent);
            // The account's uuid, or an empty string when no account is set.
            jsonObject.put("account", SdkConfig.getInstance().getAccount() != null ? SdkConfig.getInstance().getAccount().getUuid() : "");
            jsonObject.put("sever_id", gameConfig.getServerId());
            jsonObject.put("role_id", gameConfig.getRoleId());
            jsonObject.put("depth", depth);
            jsonObject.put("sdk_type", "gtasdk");

            JSONObject spare_one = new JSONObject();
            spare_one.put("eventNum", eventNum);
            jsonObject.put("spare_one", spare_one);
            jsonObject.put("eventErrorMsg", eventErrorMsg);

            // Epoch milliseconds as a string; createtime_local below is read from the clock again
            // and formatted in the device's default time zone.
            jsonObject.put("timestamp", String.valueOf(System.currentTimeMillis()));

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String createtimeLocal = simpleDateFormat.format(new Date(System.currentTimeMillis()));
            jsonObject.put("createtime_local", createtimeLocal);
            GtaLog.d("gtaReportNew : " + "\n"
                    + "eventId=" + eventId + "\n"
                    + "eventDesc=" + eventDesc + "\n"
                    + "eventNum=" + eventNum + "\n"
                    + "depth=" + depth + "\n"
                    + "eventErrorMsg=" + eventErrorMsg);
        } catch (Exception e) {
            e.printStackTrace();
            GtaLog.d("gtaReportNew : " + " eventId" + Arrays.toString(e.getStackTrace()));
        }
        // Updated only after the payload is built, so last_event above still held the previous
        // eventId; this also happens when building threw.
        lastEvent = eventId;
        AnalysisSDK.getInstance().reportEventFunnel(
                eventId, "mellerel_funnel"
                , eventDesc
                , jsonObject.toString()
        );
    }

    public void reportRegister(Context context, String key_module, String key_function, String event_type, String status) {

    }

    public void reportRegister(Context context, String key_module, String key_function, String event_type, String status, String error, String extend) {

    }

    public void reportLogin(Context context, String key_module, String key_function, String event_type, String status) {

    }

    public void reportLogin(Context context, String key_module, String key_function, String event_type, String status, String error, String user_type) {

    }

    public void reportLogin(Context context, String key_module, String key_function, String event_type, String status, String error, String user_type, String oAuthType) {

    }

    public void reportPassword(Context context, String key_module, String key_function, String event_type, String status) {

    }

    public void reportPassword(Context context, String key_module, String key_function, String event_type, String status, String error, String account) {

    }

    public void reportCustomerService(Context context, String key_module, String key_function, String event_type, String status) {

    }

    public void reportCustomerService(Context context, String key_module, String key_function, String event_type, String status, String error, String account) {

    }

    /**
     * Uses the same config gate as the public report, but the payload comes from extraFormat, and
     * lastEvent is neither sent nor updated.
     */
    private void report(Context context, String eventId, String eventDesc, String... extra) {
        GameConfig gameConfig = SdkManager.getInstance().getConfig();

        if (null == gameConfig || !gameConfig.isOpenAnalysis()) {
            GtaLog.d("Gta新版数据上报未开启");
            return;
        }

        GtaLog.d("Gta数据上报 eventId " + eventId + " eventDesc " + eventDesc + " extra " + Arrays.toString(extra));

        String extra_result = extraFormat(context, extra);

        AnalysisSDK.getInstance().reportEventFunnel(
                eventId, "mellerel_funnel"
                , eventDesc
                , extra_result
        );
        GtaLog.d("Gta数据上报 end");
    }

    /**
     * Merges getInfo's base object with getExtraParams' fields and returns the JSON text, or an
     * empty string if the result is null.
     */
    private String extraFormat(Context context, String... extra) {
        JSONObject result = getInfo(context);
        result = getExtraParams(result, extra);
        String result_str = "";
        if (result != null && !TextUtils.isEmpty(result.toString())) {
            result_str = result.toString();
        }
        GtaLog.d("Gta数据上报 extra format :" + result_str);
        return result_str;
    }

    /**
     * Starts from the cached device-info JSON and falls back to an empty object if that string is
     * empty or fails to parse. appid and game_id are added only when a config exists; sdk_version
     * is always added.
     */
    private JSONObject getInfo(Context context) {
        JSONObject mUserJsonObject = new JSONObject();
        String info = getDeviceInfo(context);
        if (!TextUtils.isEmpty(info)) {
            try {
                mUserJsonObject = new JSONObject(info);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            GameConfig gameConfig = SdkManager.getInstance().getConfig();
            if (gameConfig != null) {
                mUserJsonObject.put("appid", gameConfig.getAppId());
                mUserJsonObject.put("game_id", gameConfig.getGameId());
            }
            mUserJsonObject.put("sdk_version", SdkManager.getVersion());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mUserJsonObject;
    }

    /**
     * Cached device-info string shared across calls; getDeviceInfo fetches it again as long as it
     * is null or empty.
     */
    private static String mDeviceInfo;

    private static String getDeviceInfo(Context context) {
        if (TextUtils.isEmpty(mDeviceInfo)) {
            mDeviceInfo = AnalysisSDK.getInstance().getDeviceInfo2(context);
        }
        return mDeviceInfo;
    }

    /**
     * Maps extras by position: 0 key_module, 1 key_function, 2 value, 3 event_type, 4 status, 5
     * error, 6 account. Null or empty entries become "". A missing position defaults to "", except
     * status, which defaults to "0". For example, ("login", "pwd") gives key_module login,
     * key_function pwd, status "0" and "" for the rest. The four extend fields are always "". A
     * null array adds nothing.
     */
    private JSONObject getExtraParams(JSONObject result, String... extra) {
        try {
            if (extra != null) {
                if (extra.length >= 1) {
                    result.put("key_module", extra[0]);
                    String key_module = TextUtils.isEmpty(extra[0]) ? "" : extra[0];
                    result.put("key_module", key_module);
                } else {
                    result.put("key_module", "");
                }

                if (extra.length >= 2) {
                    String key_function = TextUtils.isEmpty(extra[1]) ? "" : extra[1];
                    result.put("key_function", key_function);
                } else {
                    result.put("key_function", "");
                }
                if (extra.length >= 3) {
                    String value = TextUtils.isEmpty(extra[2]) ? "" : extra[2];
                    result.put("value", value);
                } else {
                    result.put("value", "");
                }
                if (extra.length >= 4) {
                    String event_type = TextUtils.isEmpty(extra[3]) ? "" : extra[3];
                    result.put("event_type", event_type);
                } else {
                    result.put("event_type", "");
                }
                if (extra.length >= 5) {
                    String status = TextUtils.isEmpty(extra[4]) ? "" : extra[4];
                    result.put("status", status);
                } else {
                    result.put("status", "0");
                }
                if (extra.length >= 6) {
                    String error = TextUtils.isEmpty(extra[5]) ? "" : extra[5];
                    result.put("error", error);
                } else {
                    result.put("error", "");
                }
                if (extra.length >= 7) {
                    String account = TextUtils.isEmpty(extra[6]) ? "" : extra[6];
                    result.put("account", account);
                } else {
                    result.put("account", "");
                }
                result.put("extend", "");
                result.put("extend1", "");
                result.put("extend2", "");
                result.put("extend3", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Removes the dots from the analysis module's version and enables analysis only if the result
     * parses to at least 300. For example, "3.0.0" becomes 300 and enables it, while "2.9.1"
     * becomes 291 and does not. A version that does not parse as an integer leaves analysis off.
     */
    public void isInvokeAnalysis(GameConfig gameConfig) {

        // 统计模块版本映射为int类型用来判断
        String version = AnalysisSDK.getInstance().getVersion();
        String[] strings = version.split("\\.");
        StringBuilder builder = new StringBuilder();

        for (String string : strings) {
            builder.append(string);
        }
        GtaLog.d("目前统计模块版本 versionName = " + builder);

        boolean isOpenAnalysis = false;
        try {
            if (!TextUtils.isEmpty(builder) && Integer.parseInt(builder.toString()) >= 300) {
                isOpenAnalysis = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        gameConfig.setOpenAnalysis(isOpenAnalysis);
    }
}

/*
 * Maps caller-supplied string keys onto the native event calls in JniWrapper. A report runs in
 * order: getEventToken, any number of add calls, report, then recycleEventToken, all keyed by the
 * same token. add routes each key by lookup: six keys go to numeric ids with a parsed long value,
 * ten go to numeric ids with a string value, and any other key is sent as a string key. The
 * environment passed to the native side is clamped to 1, 2 or 3.
 */
package com.jalnovel.oversea.httpdns.report;

import android.text.TextUtils;

import com.jalnovel.oversea.httpdns.base.log.DnsLog;

import java.util.HashMap;
import java.util.Map;

final class ReportBridge {
  /**
   * Keys whose values are sent as longs via addIL; sized for its six entries.
   */
  private static final Map<String, Integer> LONG_VALUE_KEY_ID_MAP = new HashMap<String, Integer>(6);
  /**
   * Keys whose values are sent as strings via addIS under a numeric id.
   */
  private static final Map<String, Integer> STR_VALUE_KEY_ID_MAP = new HashMap<String, Integer>(10);
  /**
   * Mirrors JniWrapper's 0; GCloudCoreReporter compares the token from getEventToken against it.
   */
  public static final long INVALID_EVENT_TOKEN = JniWrapper.INVALID_EVENT;

  static {
    LONG_VALUE_KEY_ID_MAP.put("resultCode", GCLoudCoreEventKeyID.RESULT_CODE);
    LONG_VALUE_KEY_ID_MAP.put("errorCode", GCLoudCoreEventKeyID.ERROR_CODE);
    LONG_VALUE_KEY_ID_MAP.put("secondErrorCode", GCLoudCoreEventKeyID.SECOND_ERROR_CODE);
    LONG_VALUE_KEY_ID_MAP.put("methodType", GCLoudCoreEventKeyID.METHOD_TYPE);
    LONG_VALUE_KEY_ID_MAP.put("sessionID", GCLoudCoreEventKeyID.SESSION_ID);
    LONG_VALUE_KEY_ID_MAP.put("duration", GCLoudCoreEventKeyID.DURATION);

    STR_VALUE_KEY_ID_MAP.put("gCloudVersion", GCLoudCoreEventKeyID.GCLOUD_VERSION);
    STR_VALUE_KEY_ID_MAP.put("gCloudCoreVersion", GCLoudCoreEventKeyID.GCLOUD_CORE_VERSION);
    STR_VALUE_KEY_ID_MAP.put("accountID", GCLoudCoreEventKeyID.ACCOUNT_ID);
    STR_VALUE_KEY_ID_MAP.put("componentName", GCLoudCoreEventKeyID.COMPONENT_NAME);
    STR_VALUE_KEY_ID_MAP.put("componentVersion", GCLoudCoreEventKeyID.COMPONENT_VERSION);
    STR_VALUE_KEY_ID_MAP.put("methodName", GCLoudCoreEventKeyID.METHOD_NAME);
    STR_VALUE_KEY_ID_MAP.put("methodParams", GCLoudCoreEventKeyID.METHOD_PARAMS);
    STR_VALUE_KEY_ID_MAP.put("resultData", GCLoudCoreEventKeyID.RESULT_DATA);
    STR_VALUE_KEY_ID_MAP.put("errorMsg", GCLoudCoreEventKeyID.ERROR_MSG);
    STR_VALUE_KEY_ID_MAP.put("secondErrorMsg", GCLoudCoreEventKeyID.SECOND_ERROR_MSG);
  }

  /**
   * 获取事件Token
   *
   * @param env 事件环境
   * @param eventId 事件Id
   *
   * @return 事件token，失败返回0为非法事件Token
   */
  public static long getEventToken(final int env, final String eventId) {
    DnsLog.d("ReportBridge.getEventToken(" + eventId + ")");
    // An env of 5 is sent as 1 through getEnvironment; a native failure yields 0, which equals
    // INVALID_EVENT_TOKEN.
    return JniWrapper.createReportEvent(getEnvironment(env), eventId);
  }

  /**
   * 以键值的方式添加一个参数
   *
   * @param eventToken 事件Token
   * @param key 键
   * @param value 值
   *
   * @return true：添加参数成功；false：添加参数失败
   */
  public static boolean add(final long eventToken, final String key, final String value) {
    DnsLog.d("ReportBridge.add(" + key + ", " + value + ")");
    // Rejects the invalid token and empty keys before any native call, so nothing is added for
    // them.
    if (INVALID_EVENT_TOKEN == eventToken || TextUtils.isEmpty(key)) {
      return false;
    }

    // A null value is sent as "" for string keys; for long keys it then fails parsing.
    String newValue = value == null ? "" : value;
    // Long keys are checked first; a key present in neither map falls through to addSS with its
    // name as text.
    if (LONG_VALUE_KEY_ID_MAP.containsKey(key)) {
      int keyId = LONG_VALUE_KEY_ID_MAP.get(key);
      // The value must be decimal text, e.g. "200" becomes 200L. Non-numeric text, including the
      // "" from a null value, is not added and makes this method return false.
      try {
        return JniWrapper.addIL(eventToken, keyId, Long.parseLong(newValue));
      } catch (NumberFormatException e) {
        return false;
      }
    } else if (STR_VALUE_KEY_ID_MAP.containsKey(key)) {
      int keyId = STR_VALUE_KEY_ID_MAP.get(key);
      // For example "componentName" is sent under id 110100 with the value unchanged.
      return JniWrapper.addIS(eventToken, keyId, newValue);
    } else {
      return JniWrapper.addSS(eventToken, key, newValue);
    }
  }

  /**
   * 上报事件
   *
   * @param eventToken 事件Token
   *
   * @return true：上报成功；false：上报失败
   */
  public static boolean report(final long eventToken) {
    DnsLog.d("ReportBridge.report()");
    return JniWrapper.report(eventToken);
  }

  /**
   * 回收事件
   *
   * @param eventToken 事件Token
   *
   * @return true：回收成功；false：回收失败
   */
  public static boolean recycleEventToken(final long eventToken) {
    DnsLog.d("ReportBridge.recycleEventToken()");
    return JniWrapper.destroyReportEvent(eventToken);
  }

  /**
   * Numeric key ids passed to addIL and addIS; the long-valued ids sit in the 1001xx range and the
   * string-valued ones in 1100xx and 1101xx.
   */
  public interface GCLoudCoreEventKeyID {
    /**
     * GCloud版本
     */
    public static final int GCLOUD_VERSION = 110000;
    /**
     * GCloudCore版本
     */
    public static final int GCLOUD_CORE_VERSION = 110001;
    /**
     * 用户账号
     */
    public static final int ACCOUNT_ID = 110002;
    /**
     * 上报组件的名字
     */
    public static final int COMPONENT_NAME = 110100;
    /**
     * 上报组件的版本号
     */
    public static final int COMPONENT_VERSION = 110101;
    /**
     * 上报事件的名字
     */
    public static final int METHOD_NAME = 110102;
    /**
     * 上报事件的参数
     */
    public static final int METHOD_PARAMS = 110103;
    /**
     * 上报事件处理的结果信息
     */
    public static final int RESULT_DATA = 110104;
    /**
     * 上报事件处理的错误信息
     */
    public static final int ERROR_MSG = 110105;
    /**
     * 上报事件的二级错误信息
     */
    public static final int SECOND_ERROR_MSG = 110106;
    /**
     * 上报事件的会话ID
     */
    public static final int SESSION_ID = 100104;
    /**
     * 上报事件处理的结果码
     */
    public static final int RESULT_CODE = 100100;
    /**
     * 上报事件处理的错误码
     */
    public static final int ERROR_CODE = 100101;
    /**
     * 上报事件的二级错误码
     */
    public static final int SECOND_ERROR_CODE = 100102;
    /**
     * 上报事件类型
     */
    public static final int METHOD_TYPE = 100103;
    /**
     * 上报事件执行时间
     */
    public static final int DURATION = 100105;
  }

  // 只接受环境 1、2、3，其余一律按 1 处理
  private static int getEnvironment(final int env) {
    // For example 0 or 4 both become 1.
    switch (env) {
      case 1:
      case 2:
      case 3:
        return env;
      default:
        return 1;
    }
  }
}

package com.jalnovel.oversea.httpdns.report;

import android.text.TextUtils;

import com.jalnovel.oversea.httpdns.base.log.DnsLog;

import java.util.Map;

public final class GCloudCoreReporter {
  /**
   * Stops at the first failing step. Returns true only if token creation, every add, report and
   * recycle all succeed. An empty eventId or a null map returns false before any native call. An
   * empty map still reports. A failed add or report still recycles the token.
   */
  public static boolean reportEvent(int env, String eventId, Map<String, String> eventKVList) {
    DnsLog.d("GCloudCoreReporter.reportEvent(" + eventId + ")");
    if (TextUtils.isEmpty(eventId) || eventKVList == null) {
      return false;
    }

    // 1. 获取token
    long token = ReportBridge.getEventToken(env, eventId);
    DnsLog.d("token: " + token);
    if (ReportBridge.INVALID_EVENT_TOKEN == token) {
      return false;
    }

    // 2. 添加参数
    for (Map.Entry<String, String> entry : eventKVList.entrySet()) {
      boolean ret = ReportBridge.add(token, entry.getKey(), entry.getValue());
      if (!ret) {
        ReportBridge.recycleEventToken(token);
        return false;
      }
    }

    // 3. 上报
    boolean ret = ReportBridge.report(token);
    if (!ret) {
      ReportBridge.recycleEventToken(token);
      return false;
    }

    // 4. 回收
    ret = ReportBridge.recycleEventToken(token);
    if (!ret) {
      return false;
    }

    return true;
  }
}

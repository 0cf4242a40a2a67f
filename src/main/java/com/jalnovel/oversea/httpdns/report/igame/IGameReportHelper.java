/*
 * Sends events to ReportManager, which the class initializer sets up with 2 before any report,
 * optionally logging each parameter first.
 */
package com.jalnovel.oversea.httpdns.report.igame;

import com.jalnovel.oversea.httpdns.base.log.DnsLog;

import java.util.Map;

/*
 * iGame statistics reporting helper class.
 */
public final class IGameReportHelper {
  /**
   * volatile so a setDebug call on one thread is seen by report on another.
   */
  private static volatile boolean sDebug = false;

  static {
    ReportManager.init(2);
  }

  public static void setDebug(final boolean debug) {
    sDebug = debug;
  }

  public static void report(final String eventId, final Map<String, String> params) {
    if (sDebug) {
      DnsLog.d("Try to report " + eventId);
      for (Map.Entry<String, String> entry : params.entrySet()) {
        DnsLog.d("\t" + entry.getKey() + ": " + entry.getValue());
      }
    }
    ReportManager.report(eventId, params);
  }
}

/*
 * Wraps each native Jni call so that any Throwable becomes a failure value instead of propagating:
 * 0 for event creation, false for the add, report and destroy calls, and true whenever the native
 * call returns normally.
 */
package com.jalnovel.oversea.httpdns.report;

final class JniWrapper {
  /**
   * Token value meaning no event was created; createReportEvent returns the same 0 on failure, and
   * ReportBridge compares against it.
   */
  public static final long INVALID_EVENT = 0L;

  public static long createReportEvent(final int env, final String eventId) {
    try {
      return Jni.createReportEvent(env, eventId);
    } catch (Throwable th) {
      return 0;
    }
  }

  public static boolean addSS(final long token, final String key, final String value) {
    try {
      Jni.addSS(token, key, value);
      return true;
    } catch (Throwable th) {
      return false;
    }
  }

  public static boolean addIS(final long token, final int keyId, final String value) {
    try {
      Jni.addIS(token, keyId, value);
      return true;
    } catch (Throwable th) {
      return false;
    }
  }

  public static boolean addIL(final long token, final int keyId, final long value) {
    try {
      Jni.addIL(token, keyId, value);
      return true;
    } catch (Throwable th) {
      return false;
    }
  }

  public static boolean report(final long token) {
    try {
      Jni.report(token);
      return true;
    } catch (Throwable th) {
      return false;
    }
  }

  public static boolean destroyReportEvent(final long token) {
    try {
      Jni.destroyReportEvent(token);
      return true;
    } catch (Throwable th) {
      return false;
    }
  }
}

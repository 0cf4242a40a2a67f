/*
 * Base reporter that validates arguments before delegating: init needs a non-null context and
 * non-empty appId, report needs a non-empty eventId and non-null params; otherwise false is
 * returned and the subclass hook is never called.
 */
package com.jalnovel.oversea.httpdns.report.igame;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

abstract class AbsReporter implements IReporter {
  @Override
  public boolean init(final Context context, final String appId) {
    if (null != context && !TextUtils.isEmpty(appId)) {
      return initInternal(context, appId);
    }

    return false;
  }

  @Override
  public boolean report(final String eventId, final Map<String, String> params) {
    if (!TextUtils.isEmpty(eventId) && null != params) {
      return reportInternal(eventId, params);
    }

    return false;
  }

  abstract boolean initInternal(final Context context, final String appId);

  abstract boolean reportInternal(final String eventId, final Map<String, String> params);
}

/*
 * Selects reporters by bit flag: each channel in CHANNELS whose bit is set in channelFlag
 * contributes its registered reporter, so a flag of 3 yields two reporters, 2 yields one and 0
 * yields an empty list.
 */
package com.jalnovel.oversea.httpdns.report.igame;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ReporterFactory {
  private static final SparseArray<IReporter> CHANNEL_REPORTER_MAP;
  private static final int[] CHANNELS = new int[] {1, 2};

  static {
    // Channels 1 and 2 each get their own TDMReporterImpl instance.
    CHANNEL_REPORTER_MAP = new SparseArray<>(2);
    CHANNEL_REPORTER_MAP.put(1, new TDMReporterImpl());
    CHANNEL_REPORTER_MAP.put(2, new TDMReporterImpl());
  }

  private ReporterFactory() {}

  public static List<IReporter> getReporters(final int channelFlag) {
    List<IReporter> result = null;
    for (int channel : ReporterFactory.CHANNELS) {
      if ((channel & channelFlag) != 0) {
        if (null == result) {
          result = new ArrayList<>();
        }

        result.add(CHANNEL_REPORTER_MAP.get(channel));
      }
    }

    if (null != result) {
      return result;
    }

    return Collections.emptyList();
  }
}

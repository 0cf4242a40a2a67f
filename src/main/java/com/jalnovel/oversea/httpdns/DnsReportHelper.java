package com.jalnovel.oversea.httpdns;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存最近一次解析上报的信息。
 */
public final class DnsReportHelper {
    private static volatile Map<String, String> sLastReportInfo = new HashMap<String, String>();

    public static void addReportInfo(Map<String, String> info) {
        if (info != null) {
            sLastReportInfo = new HashMap<String, String>(info);
        }
    }
}

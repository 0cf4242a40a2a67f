package com.jalnovel.oversea.httpdns.base.report;

import com.jalnovel.oversea.httpdns.report.GCloudCoreReporter;

import java.util.Map;

/**
 * 上报入口：事件交给GCloudCore的上报通道。
 */
public final class ReportManager {
    /**
     * @param channel 上报通道（本构建中只有GCloudCore通道）
     * @param env     上报环境，1 测试、2 正式、3 透传
     */
    public static void report(int channel, int env, String eventId, Map<String, String> params) {
        GCloudCoreReporter.reportEvent(env, eventId, params);
    }
}

/*
 * A log node that passes only lines starting with HttpDnsResolver.TEST_LOG_PREFIX to
 * Platform.sendMessage, unchanged, and ignores level, tag and throwable.
 */
package com.jalnovel.oversea.httpdns.test;

import com.jalnovel.oversea.httpdns.HttpDnsResolver;
import com.jalnovel.oversea.httpdns.base.log.ILogNode;
import com.jalnovel.oversea.httpdns.platform.Platform;

/**
 * 把以"[Test]"开头的日志发给游戏。
 */
public final class TestLogPublisher implements ILogNode {
    @Override
    public void println(int logLevel, String tag, String msg, Throwable tr) {
        if (msg != null && msg.startsWith(HttpDnsResolver.TEST_LOG_PREFIX)) {
            Platform.sendMessage(msg);
        }
    }
}

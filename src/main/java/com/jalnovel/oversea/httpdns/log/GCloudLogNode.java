/*
 * A log node whose println discards every line it receives, so registering it with DnsLog produces
 * no output.
 */
package com.jalnovel.oversea.httpdns.log;

import com.jalnovel.oversea.httpdns.base.log.ILogNode;

/**
 * 输出到GCloud引擎日志的节点。引擎的日志在native层，本构建没有引擎，所以这里不输出。
 */
public final class GCloudLogNode implements ILogNode {
    @Override
    public void println(int logLevel, String tag, String msg, Throwable tr) {
    }
}

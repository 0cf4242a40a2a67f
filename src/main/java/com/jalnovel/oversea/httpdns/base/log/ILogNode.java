/*
 * Receives each finished log line from DnsLog, with its Android level, tag and optional throwable.
 */
package com.jalnovel.oversea.httpdns.base.log;

/**
 * 日志打印节点。
 */
public interface ILogNode {
    void println(int logLevel, String tag, String msg, Throwable tr);
}

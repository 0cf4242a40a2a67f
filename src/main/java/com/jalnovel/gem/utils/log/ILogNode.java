/*
 * Takes each log line with its Android level and tag; tr may be null.
 */
package com.jalnovel.gem.utils.log;

public interface ILogNode {
    void println(int logLevel, String tag, String msg, Throwable tr);
}

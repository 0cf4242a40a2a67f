/*
 * Base for lookup results; subclasses read ipArray, which is never null.
 */
package com.jalnovel.oversea.httpdns;

/**
 * 解析结果的IP列表，null视为空列表。
 */
public abstract class BaseDnsResponse {
    protected final String[] ipArray;

    protected BaseDnsResponse(String[] ipArray) {
        this.ipArray = ipArray == null ? new String[0] : ipArray;
    }
}

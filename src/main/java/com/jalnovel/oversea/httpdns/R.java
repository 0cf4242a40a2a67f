package com.jalnovel.oversea.httpdns;

public final class R {
    private R() {
        //禁止构造函数
    }
}

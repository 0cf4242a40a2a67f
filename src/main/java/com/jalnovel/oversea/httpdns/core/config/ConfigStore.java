/*
 * Holds the process-wide configuration as package-private static fields with defaults, such as
 * dnsId "1" and a 2000 ms timeout. The DNS key alone is kept in DnsKeyStore.
 */
package com.jalnovel.oversea.httpdns.core.config;

import com.jalnovel.oversea.httpdns.DnsKeyStore;

final class ConfigStore {
	static String appId = "";
	static String dnsId = "1";
	static int timeout = 2000;
	static String openId = "NULL";
	static String overseaFilePath = "";
	static String innerDnsServerIp = "";

	static String getDnsKey() {
		return DnsKeyStore.getKey();
	}

	static void setDnsKey(String key) {
		DnsKeyStore.setKey(key);
	}
}

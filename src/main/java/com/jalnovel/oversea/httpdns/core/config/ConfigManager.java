/*
 * Facade over the static ConfigStore fields and the remote-config reader. Setters validate and
 * trim input before storing, and getters read it back. The remote-backed getters time each
 * RemoteConfigReader call with SystemClock.elapsedRealtime and log the value with its cost. URL
 * getters delegate to DnsUrlBuilder after rejecting an empty IP.
 */
package com.jalnovel.oversea.httpdns.core.config;

import android.os.SystemClock;
import android.text.TextUtils;

import com.jalnovel.oversea.httpdns.base.log.DnsLog;
import com.jalnovel.oversea.httpdns.HttpUrlConfig;

public final class ConfigManager {
	/**
	 * Remote config key names; the remote getters log their values under these same names.
	 */
	public static final String DNS_CHANNEL_KEY = "useHttpDns";
	public static final String DNS_HTTP_INET_RETRY_KEY = "hdns_retry_ctl";
	public static final String DNS_HTTP_INET6_RETRY_KEY = "hdns_4a_retry_ctl";

	/**
	 * Resets to the empty string, the same value ConfigStore starts with.
	 */
	public static void clearInnerDnsServerIp() {
		ConfigStore.innerDnsServerIp = "";
	}

	public static String getAppId() {
		return ConfigStore.appId;
	}

	/**
	 * Returns whatever the remote reader gives; callers can check it with isDnsChannelValid.
	 */
	public static int getDnsChannel() {
		long timeMs = SystemClock.elapsedRealtime();
		int dnsChannel = RemoteConfigReader.getDnsChannelValue();
		DnsLog.d("GetKey::: useHttpDns: %d, cost %d ms", dnsChannel,
				(SystemClock.elapsedRealtime() - timeMs));
		return dnsChannel;
	}

	public static String getDnsHdk() {
		long timeMs = SystemClock.elapsedRealtime();
		String hdk = RemoteConfigReader.getHdk();
		DnsLog.d("GetKey::: hdk: %s, cost %d ms", hdk,
				(SystemClock.elapsedRealtime() - timeMs));
		return hdk;
	}

	public static String getDnsId() {
		return ConfigStore.dnsId;
	}

	public static String getDnsKey() {
		return ConfigStore.getDnsKey();
	}

	public static String getHttpDnsInet6Url(HttpUrlConfig httpUrlConfig, String urlIp) {
		if (TextUtils.isEmpty(urlIp)) {
			return "";
		}
		String urlStr = "";
		urlStr = DnsUrlBuilder.buildDnsInet6Url(httpUrlConfig, urlIp);
		return urlStr;
	}

	public static String getHttpDnsUrl(HttpUrlConfig httpUrlConfig, String urlIp) {
		if (TextUtils.isEmpty(urlIp)) {
			return "";
		}
		String urlStr = "";
		urlStr = DnsUrlBuilder.buildDnsUrl(httpUrlConfig, urlIp);
		return urlStr;
	}

	public static int getHttpInet6RetryCount() {
		long timeMs = SystemClock.elapsedRealtime();
		int retryCount = RemoteConfigReader.getInet6RetryCount();
		DnsLog.d("GetKey::: hdns_4a_retry_ctl: %d, cost %d ms", retryCount,
				(SystemClock.elapsedRealtime() - timeMs));
		return retryCount;
	}

	public static int getHttpInetRetryCount() {
		long timeMs = SystemClock.elapsedRealtime();
		int retryCount = RemoteConfigReader.getInetRetryCount();
		DnsLog.d("GetKey::: hdns_retry_ctl: %d, cost %d ms", retryCount,
				(SystemClock.elapsedRealtime() - timeMs));
		return retryCount;
	}

	public static String getInnerDnsServerIp() {
		return ConfigStore.innerDnsServerIp;
	}

	public static String getOpenId() {
		return ConfigStore.openId;
	}

	public static String getOverseaFilePath() {
		return ConfigStore.overseaFilePath;
	}

	public static int getTimeout() {
		return ConfigStore.timeout;
	}

	/**
	 * Only 0, 1 and 2 are accepted.
	 */
	public static boolean isDnsChannelValid(int channel) {
		return channel == 0 || channel == 1
				|| channel == 2;
	}

	/**
	 * Any count above zero is valid; 0 and negatives are not.
	 */
	public static boolean isHttpInetRetryCountValid(int retryCount) {
		if (retryCount > 0) {
			return true;
		}
		return false;
	}

	/**
	 * True for any id other than "1", including null; the default dnsId "1" gives false.
	 */
	public static boolean isIsCooperator(String id) {
		if (!"1".equals(id)) {
			return true;
		}
		return false;
	}

	/**
	 * Null or empty input keeps the previous value; the same holds for the string setters below.
	 */
	public static void setAppId(String appId) {
		if (!TextUtils.isEmpty(appId)) {
			ConfigStore.appId = appId.trim();
		}
	}

	public static void setDnsId(String id) {
		if (TextUtils.isEmpty(id)) {
			return;
		}
		ConfigStore.dnsId = id.trim();
	}

	public static void setDnsKey(String key) {
		if (!TextUtils.isEmpty(key)) {
			ConfigStore.setDnsKey(key.trim());
		}
	}

	public static void setInnerDnsServerIp(String ip) {
		if (!TextUtils.isEmpty(ip)) {
			ConfigStore.innerDnsServerIp = ip.trim();
		}
	}

	public static void setOpenId(String openId) {
		if (!TextUtils.isEmpty(openId)) {
			ConfigStore.openId = openId.trim();
		}
	}

	/**
	 * Stored as given, without trimming, unlike the other string setters.
	 */
	public static void setOverseaFilePath(String path) {
		if (!TextUtils.isEmpty(path)) {
			ConfigStore.overseaFilePath = path;
		}
	}

	public static void setRemoteConfigProvider(
			IRemoteConfigProvider configProvider) {
		RemoteConfigReader.setRemoteConfigProvider(configProvider);
	}

	/**
	 * Zero or negative timeouts are ignored, so the stored value stays positive.
	 */
	public static void setTimeout(int timeout) {
		if (timeout > 0) {
			ConfigStore.timeout = timeout;
		}
	}
}

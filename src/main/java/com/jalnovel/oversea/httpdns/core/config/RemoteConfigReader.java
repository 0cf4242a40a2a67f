/*
 * Reads the DNS channel, the hdk string and the two HTTP retry counts from an optional provider
 * held in a volatile static field. Fixed defaults are used when no provider is set. Channel and
 * retry values also pass through ConfigManager's validators, so a rejected value falls back to its
 * default.
 */
package com.jalnovel.oversea.httpdns.core.config;

/**
 * 读取云控配置项；没有配置提供者或取值无效时使用默认值。
 */
final class RemoteConfigReader {
	private static final String DNS_HDK_KEY = "hdk";
	private static final int DEFAULT_DNS_CHANNEL = 1;
	private static final int DEFAULT_RETRY_COUNT = 1;

	private static volatile IRemoteConfigProvider sProvider = null;

	static void setRemoteConfigProvider(IRemoteConfigProvider provider) {
		sProvider = provider;
	}

	static int getDnsChannelValue() {
		// The field is read once into a local, so a concurrent setRemoteConfigProvider cannot swap
		// the provider between the null check and the call.
		IRemoteConfigProvider provider = sProvider;
		int channel = provider == null ? DEFAULT_DNS_CHANNEL
				: provider.getInt(ConfigManager.DNS_CHANNEL_KEY, DEFAULT_DNS_CHANNEL);
		return ConfigManager.isDnsChannelValid(channel) ? channel : DEFAULT_DNS_CHANNEL;
	}

	static String getHdk() {
		IRemoteConfigProvider provider = sProvider;
		String hdk = provider == null ? "" : provider.getString(DNS_HDK_KEY, "");
		// A provider that returns null is normalized to empty text, so callers never receive null.
		return hdk == null ? "" : hdk;
	}

	static int getInetRetryCount() {
		return getRetryCount(ConfigManager.DNS_HTTP_INET_RETRY_KEY);
	}

	static int getInet6RetryCount() {
		return getRetryCount(ConfigManager.DNS_HTTP_INET6_RETRY_KEY);
	}

	private static int getRetryCount(String key) {
		IRemoteConfigProvider provider = sProvider;
		// For example, a provider value that isHttpInetRetryCountValid rejects becomes 1, the same
		// result as having no provider at all.
		int count = provider == null ? DEFAULT_RETRY_COUNT : provider.getInt(key, DEFAULT_RETRY_COUNT);
		return ConfigManager.isHttpInetRetryCountValid(count) ? count : DEFAULT_RETRY_COUNT;
	}
}

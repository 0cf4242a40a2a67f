/*
 * Builds HTTP DNS query URLs from one HttpUrlConfig and a domain, and creates the default
 * single-entry config set from ConfigStore's id and key. Encrypted configs encode the domain with
 * encodeAes when encryption is "aes", otherwise with encode, and pick an http /d or https /query
 * path. Unencrypted ones use encode and an http /d path with clientip=1. Every non-empty URL ends
 * with a millisecond timestamp parameter.
 */
package com.jalnovel.oversea.httpdns.core.config;

import android.text.TextUtils;

import com.jalnovel.oversea.httpdns.DnsParamEncoder;
import com.jalnovel.oversea.httpdns.HttpUrlConfig;

import java.util.Locale;

public final class DnsUrlBuilder {
	public static HttpUrlConfig createDefaultConfig() {
		HttpUrlConfig config = new HttpUrlConfig();
		config.id = ConfigStore.dnsId;
		ConfigManager.isIsCooperator(config.id);
		config.host = "";
		config.key = ConfigManager.getDnsKey();
		return config;
	}

	public static HttpUrlConfigs createDefaultConfigs() {
		HttpUrlConfigs configs = new HttpUrlConfigs(HttpUrlConfigs.FROM_NONE,
                "");
		configs.mConfigs.add(createDefaultConfig());
		return configs;
	}

	private static String buildTimeSuffix() {
		return "&tsts=" + System.currentTimeMillis();
	}

	static String buildDnsInet6Url(HttpUrlConfig httpUrlConfig, String urlIp) {
		// The AAAA variant is the A URL plus a type parameter, and stays empty when that is empty.
		String urlStr = buildDnsUrl(httpUrlConfig, urlIp);
		if (TextUtils.isEmpty(urlStr)) {
			return "";
		}
		return urlStr + "&type=aaaa";
	}

	static String buildDnsUrl(HttpUrlConfig httpUrlConfig, String urlIp) {
		if (httpUrlConfig == null || TextUtils.isEmpty(urlIp)) {
			return "";
		}

		String id = httpUrlConfig.id;
		String hdk = httpUrlConfig.getClientIp();
		boolean encrypted = httpUrlConfig.isEncrypted();
		String urlStr = "";
		String param = "";
		if (encrypted) {
			if (httpUrlConfig.encryption.equals("aes")) {
				param = DnsParamEncoder.encodeAes(urlIp, id, hdk);
			} else {
				param = DnsParamEncoder.encode(urlIp, hdk);
			}
			// Only four placeholders here, so the ttl slot takes "1" and the id comes last.
			String template = "http://%s/d?dn=%s&clientip=1&ttl=%s&id=%s";
			if (httpUrlConfig.protocol.equals("https")) {
				template = "https://%s/query?dn=%s&ttl=%s&id=%s";
			}
			urlStr = String.format(Locale.US, template, httpUrlConfig.mAddr,
					param, "1", httpUrlConfig.id);
		} else {
			param = DnsParamEncoder.encode(urlIp, hdk);
			String template = "http://%s/d?dn=%s&clientip=%s&ttl=%s&id=%s";
			// Five placeholders, filled with the address, the encoded name, clientip 1, ttl 1 and
			// the id.
			urlStr = String.format(Locale.US, template, httpUrlConfig.mAddr,
					param, "1", "1", id);// 请求用的ttl统一为1
		}
		// An empty encoded name or id discards the formatted URL, even though it was already
		// built.
		if (TextUtils.isEmpty(param) || TextUtils.isEmpty(id)) {
			return "";
		}
		if (TextUtils.isEmpty(urlStr)) {
			return "";
		}
		// Appends &tsts= followed by the current epoch milliseconds, so repeated queries for one
		// name produce distinct URLs.
		return urlStr + buildTimeSuffix();
	}
}

/*
 * Groups the server configs for one lookup with metadata: the source (one of the FROM_ codes), a
 * hash, the time already spent fetching them, and two reporting flags read by HttpDnsManager. Both
 * factories parse a JSON array of strings, one config per element, through the cloud or oversea
 * parser. Empty json gives an empty set and null parse results are skipped. A parse error keeps
 * the configs added before it.
 */
package com.jalnovel.oversea.httpdns.core.config;

import android.text.TextUtils;

import com.jalnovel.oversea.httpdns.base.log.DnsLog;
import com.jalnovel.oversea.httpdns.HttpUrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class HttpUrlConfigs {
	public static final int FROM_NONE = 0;
	public static final int FROM_LOCAL = 1;
	public static final int FROM_USER = 2;
	public static final int FROM_CLOUD = 3;
	public static final int FROM_CACHE = 4;
	public static final int FROM_FILE = 5;

	public static HttpUrlConfigs fromJson(int from, String hash, String json) {
		HttpUrlConfigs configs = new HttpUrlConfigs(from, hash);
		if (TextUtils.isEmpty(json)) {
			return configs;
		}
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				HttpUrlConfig config = HttpUrlConfig.parseCloud(array.getString(i));
				if (config != null) {
					configs.mConfigs.add(config);
				}
			}
		} catch (Exception ignore) {
		}
		return configs;
	}

	public String mHash = "";
	public int mFrom = FROM_NONE;
	/**
	 * Milliseconds subtracted from the lookup timeout before resolving.
	 */
	public int mHttpsCloudTimeCost = 0;

	/**
	 * mMainReportCtl gates all reporting; this flag only decides whether cached results are
	 * reported.
	 */
	public boolean mCacheReportCtl = true;
	public boolean mMainReportCtl = true;

	/**
	 * HttpDnsManager reads the first entry to decide whether to report, so a set used for
	 * resolving needs at least one.
	 */
	public List<HttpUrlConfig> mConfigs = new ArrayList<HttpUrlConfig>();

	public HttpUrlConfigs(int from, String hash) {
		this.mFrom = from;
		this.mHash = hash;
	}

	public HttpUrlConfigs(int from, String hash, int httpsCloudTimeCost) {
		this.mFrom = from;
		this.mHash = hash;
		this.mHttpsCloudTimeCost = httpsCloudTimeCost;
	}

	public static HttpUrlConfigs fromOverseaJson(int from, String hash,
			String json, int httpsCloudTimeCost) {
		HttpUrlConfigs configs = new HttpUrlConfigs(from, hash,
				httpsCloudTimeCost);
		if (TextUtils.isEmpty(json)) {
			return configs;
		}
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				HttpUrlConfig config = HttpUrlConfig.parseOversea(array.getString(i));
				if (config != null) {
					DnsLog.d("Add oversea httpUrlConfig" + config.toLogString(false));
					configs.mConfigs.add(config);
				}
			}
		} catch (Exception ignore) {
		}
		return configs;
	}

}

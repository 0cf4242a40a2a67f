/*
 * Static entry point of the HTTP DNS layer. init stores the app context, ids, key, timeout and
 * file path in ConfigManager and registers one connectivity receiver. getAddrByName then resolves
 * a name through DnsResolver and returns two address strings plus an underscore-joined status
 * string. All state lives in static fields, so init must run first; until the context is set,
 * every lookup returns a fixed fallback. When the first config is encrypted and reporting is
 * enabled, results go to ReportManager and DnsReportHelper, followed by a second monitor event.
 */
package com.jalnovel.oversea.httpdns.core;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.jalnovel.oversea.httpdns.base.log.DnsLog;
import com.jalnovel.oversea.httpdns.base.report.ReportManager;
import com.jalnovel.oversea.httpdns.DnsRuntimeConfig;
import com.jalnovel.oversea.httpdns.core.config.ConfigManager;
import com.jalnovel.oversea.httpdns.core.config.HttpUrlConfigs;
import com.jalnovel.oversea.httpdns.core.config.IRemoteConfigProvider;
import com.jalnovel.oversea.httpdns.DnsResolver;
import com.jalnovel.oversea.httpdns.DnsReportHelper;

import java.util.HashMap;
import java.util.Map;

public final class HttpDnsManager {
	public static final String WIFI = "wifi";
	public static final String CELLULAR = "cellular";

	private static Context sAppContext = null;
	/**
	 * Set only after every step of init completes; an exception inside init leaves it false.
	 */
	public volatile static boolean sInited = false;
	/**
	 * Single receiver instance; while it is non-null, further registration calls do nothing.
	 */
	private static ConnectivityChangeReceiver sReceiver = null;

	/**
	 * Listeners added before the receiver exists are dropped, since there is nothing to attach
	 * them to.
	 */
	public static synchronized void addConnectivityChangeCallback(
			NetworkChangeListener callback) {
		if (null != sReceiver) {
			sReceiver.addListener(callback);
		}
	}

	public static String[] getAddrByName(String catalog, String ip, String interfaceName,
			int timeoutMS, boolean isAsync, HttpUrlConfigs configs) {
		if (sAppContext == null || TextUtils.isEmpty(ip)) {
			// Seven underscore-separated fields, matching the layout of the status string built
			// below.
			return new String[]{"0", "0", "500_302_500_302_0_0_0"};
		}
		try {
			String ipStr = ip.trim();
			// A non-positive timeout falls back to the configured one, then the time already spent
			// fetching the cloud config is deducted. For example, 0 with the default 2000 and a
			// cost of 300 gives the resolver 1700 ms.
			if (timeoutMS <= 0) {
				timeoutMS = ConfigManager.getTimeout();
			}
			timeoutMS = timeoutMS - configs.mHttpsCloudTimeCost;
			DnsResolver resolver = new DnsResolver(sAppContext, ConfigManager.getDnsChannel(),
					ipStr, interfaceName, timeoutMS, isAsync, configs);
			resolver.run();
			Map<String, String> dnsInfo = resolver.getDnsInfo();
			// An empty config list makes get(0) throw, which ends in the catch below with the
			// fallback result.
			if (configs.mConfigs.get(0).isEncrypted()) {
				if (configs.mMainReportCtl) {
					reportDns(ipStr, resolver.getAddrs(), resolver.getUseTime(),
							dnsInfo, catalog, configs.mCacheReportCtl);
				}
			}
			// Joins dns_hijack, hdns_a_err_code, dns_4a_hijack, hdns_4a_err_code,
			// dns_total_time_ms, hdk_ip and the config source mFrom with underscores. A missing
			// key appears as the text null.
			StringBuilder errBuilder = new StringBuilder();
			errBuilder.append(dnsInfo.get("dns_hijack"))
					.append("_")
					.append(dnsInfo.get("hdns_a_err_code"))
					.append("_")
					.append(dnsInfo.get("dns_4a_hijack"))
					.append("_")
					.append(dnsInfo
							.get("hdns_4a_err_code"))
					.append("_")
					.append(dnsInfo.get("dns_total_time_ms"))
					.append("_")
					.append(dnsInfo.get("hdk_ip"))
					.append("_").append(configs.mFrom);

			String[] addrArray = resolver.getAddrArray();
			return new String[]{addrArray[0], addrArray[1],
					errBuilder.toString()};
		} catch (Throwable e) {
			DnsLog.w(e, "GetAddrByName failed");
			return new String[]{"0", "0", "500_305_500_305_0_0_0"};
		}
	}

	public static Context getAppContext() {
		return sAppContext;
	}

	public static synchronized void init(Context context, String appId, String dnsId,
			String dnsKey, boolean isDebug, int timeoutMS) {
		try {
			// Registering the receiver also captures the application context that getAddrByName
			// and reporting depend on.
			initConnectivityChangeReceiver(context);
			if (isDebug) {
				DnsLog.setLogLevel(3);
			}
			ConfigManager.setAppId(appId);
			ConfigManager.setDnsId(dnsId);
			ConfigManager.setDnsKey(dnsKey);
			ConfigManager.setTimeout(timeoutMS);
			// Files go under an HttpDNS folder inside the app's internal files directory.
			ConfigManager.setOverseaFilePath(context.getFilesDir()
					.getAbsolutePath() + "/HttpDNS");
			DnsLog.i(
					"GCloudDns init(%s, %s) called, timeout:%d, ver:%s, revision:%s",
					context, appId, timeoutMS, "2.0.01.176",
					"aadf58a");
			sInited = true;
		} catch (Exception e) {

		}
	}

	public static void init(Context context, String appId, boolean isDebug,
			int timeoutMS) {
		// Passing null ids and key leaves the stored defaults in place, because ConfigManager's
		// setters ignore empty values.
		init(context, appId, null, null, isDebug, timeoutMS);
	}

	public static synchronized void initConnectivityChangeReceiver(Context context) {
		if (context != null && sReceiver == null) {
			DnsLog.i("initConnectivityChangeReceiver");
			// Stores the application context rather than the one passed in, since it lives in a
			// static field.
			sAppContext = context.getApplicationContext();
			stopConnectivityChangeListener();
			sReceiver = new ConnectivityChangeReceiver();
			IntentFilter intentFilter = new IntentFilter(
					"android.net.conn.CONNECTIVITY_CHANGE");
			sAppContext.registerReceiver(sReceiver, intentFilter);
		}
	}

	private static void reportDns(String ip, String ipList, long useTimeMS,
			Map<String, String> dnsInfo, String catalog, boolean reportCache) {
		if (sAppContext == null) {
			return;
		}

		// A null map is replaced so the runtime data still has somewhere to go.
		if (dnsInfo == null) {
			dnsInfo = new HashMap<String, String>();
		}

		DnsLog.d("Report::: GCloudDns version: %s(%s), Try to report %s",
				"2.0.01.176", "aadf58a",
				"HDNSGetHostByName");
		Map<String, String> runtimeData = new DnsRuntimeConfig(sAppContext)
				.getRuntimeInfo();
		// Runtime info is merged into dnsInfo, overwriting any keys of the same name.
		dnsInfo.putAll(runtimeData);
		for (Map.Entry<String, String> entry : dnsInfo.entrySet()) {
			DnsLog.d("Report::: %s: %s", entry.getKey(), entry.getValue());
		}
		boolean isCache = false;
		// A result counts as cached when isCache is "1" or "true". Cached results are skipped
		// unless the caller's cache-report flag is set. A missing key always reports.
		if (dnsInfo.containsKey("isCache")) {
			String cache = dnsInfo.get("isCache");
			if ("1".equals(cache) || "true".equals(cache)) {
				isCache = true;
			}
			if (!reportCache && isCache) {
				DnsLog.d("Report::: not report for is cache");
				return;
			}
		}

		// The catalog goes in as plugin_name only when non-empty.
		if (catalog != null && !catalog.isEmpty()) {
			dnsInfo.put("plugin_name", catalog);
		}
		DnsLog.d("Report::: do report domain: %s, addrs: %s, useTimeMills: %d", ip, ipList, useTimeMS);
		ReportManager.report(2, 3, "HDNSGetHostByName", dnsInfo);
		DnsReportHelper.addReportInfo(dnsInfo);

        reportMonitor(ip, ipList, useTimeMS);
	}

    private static void reportMonitor(String ip, String ipList, long useTimeMS) {
        Map<String, String> reportData = new HashMap<String, String>();
        reportData.put("componentName", "HTTPDNS");
        reportData.put("componentVersion", "2.0.01.176");
        reportData.put("methodName", "getAddrByName");
        reportData.put("methodParams", ip);
        // An address list of exactly "0;0" is reported with resultCode 0, anything else with 1.
        if ("0;0".equals(ipList)) {
            reportData.put("resultCode", "0");
        } else {
            reportData.put("resultCode", "1");
        }
        reportData.put("resultData", ipList);
        reportData.put("methodType", "1");
        reportData.put("duration", String.valueOf(useTimeMS));
        ReportManager.report(2, 3, "monitor", reportData);
    }

	public static void setOpenId(String openId) {
		ConfigManager.setOpenId(openId);
	}

	public static void setRemoteConfigProvider(
			IRemoteConfigProvider configProvider) {
		ConfigManager.setRemoteConfigProvider(configProvider);
	}

	/**
	 * sReceiver is cleared only when unregistering succeeds; a failure leaves the old reference in
	 * place.
	 */
	private static void stopConnectivityChangeListener() {
		if (sReceiver != null && sAppContext != null) {
			try {
				sAppContext.unregisterReceiver(sReceiver);
				sReceiver = null;
			} catch (Exception e) {

			}
		}
	}
}

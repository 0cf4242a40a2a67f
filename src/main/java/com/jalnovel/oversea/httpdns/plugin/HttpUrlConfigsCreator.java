/*
 * Builds HttpUrlConfigs from one of several sources, returning null when none yields a non-empty
 * config list. Recursive configs try the cloud token, then the caller's token, then the built-in
 * token, each decoded through JniWrapper and tagged with 3, 2 or 1 respectively. Inner configs are
 * assembled from an IP[:port] string plus ConfigManager's id and key. Oversea configs come from a
 * timed OverseaCloud request, and a successful result also gets OverseaCloud's report-control
 * settings.
 */
package com.jalnovel.oversea.httpdns.plugin;

import android.text.TextUtils;

import com.jalnovel.oversea.httpdns.base.log.DnsLog;
import com.jalnovel.oversea.httpdns.cloud.CloudCtlRet;
import com.jalnovel.oversea.httpdns.cloud.OverseaCloud;
import com.jalnovel.oversea.httpdns.core.config.ConfigManager;
import com.jalnovel.oversea.httpdns.HttpUrlConfig;
import com.jalnovel.oversea.httpdns.core.config.HttpUrlConfigs;

public final class HttpUrlConfigsCreator {
  /**
   * Returns the second dash-separated field of a token, or "" when the token is empty or has no
   * dash; for "a-h1-z" it returns "h1".
   */
  private static String getHashFromToken(final String token) {
    if (TextUtils.isEmpty(token)) {
      return "";
    }
    String[] split = token.split("-");
    if (split.length < 2) {
      return "";
    }
    return split[1];
  }

  public static HttpUrlConfigs createRecursiveConfigs(final String userToken) {
    // 1. 先尝试云控
    String cloudToken = ConfigManager.getDnsHdk();
    // Each stage accepts a result only when it parsed and holds at least one config; otherwise
    // control falls through to the next source.
    if (!TextUtils.isEmpty(cloudToken)) {
      HttpUrlConfigs configs = HttpUrlConfigs.fromJson(3,
          getHashFromToken(cloudToken), JniWrapper.decodeRecursiveConfig(cloudToken));
      if (configs != null && !configs.mConfigs.isEmpty()) {
        DnsLog.d("HttpUrlConfigsCreator from cloud, token:" + cloudToken);
        return configs;
      }
    }

    // 2. 再尝试使用用户配置
    if (!TextUtils.isEmpty(userToken)) {
      HttpUrlConfigs configs = HttpUrlConfigs.fromJson(2,
          getHashFromToken(userToken), JniWrapper.decodeRecursiveConfig(userToken));
      if (configs != null && !configs.mConfigs.isEmpty()) {
        DnsLog.d("HttpUrlConfigsCreator from user, token:" + userToken);
        return configs;
      }
    }

    // 3. 然后尝试使用内置的默认配置
    String defaultToken = JniWrapper.getRecursiveConfig();
    // Unlike the two earlier stages, the built-in token is decoded without an emptiness check.
    HttpUrlConfigs configs = HttpUrlConfigs.fromJson(1,
        getHashFromToken(defaultToken), JniWrapper.decodeRecursiveConfig(defaultToken));
    if (configs != null && !configs.mConfigs.isEmpty()) {
      DnsLog.d("HttpUrlConfigsCreator from default, token:" + defaultToken);
      return configs;
    }

    // 4. 最后，没有可用的HTTP Http DNS地址
    DnsLog.d("HttpUrlConfigsCreator from none, failed to get");
    return null;
  }

  public static HttpUrlConfigs createInnerDnsConfigs(final String serverIp) {
    if (TextUtils.isEmpty(serverIp)) {
      return null;
    }
    // 1. 从serverIp中解析ip和port
    String ip = serverIp;
    String port = "";
    String[] ipAndPort = serverIp.split(":");
    if (ipAndPort.length >= 2) {
      ip = ipAndPort[0];
      port = ipAndPort[1];
    }

    // 2. 构造JSON字符串
    String json = "[{\"ip\":\"" + ip + "\",\"id\":\"" + ConfigManager.getDnsId()
        + "\",\"t\":\"" + ConfigManager.getDnsKey() + "\"}]";

    // 3. 生成HttpUrlConfigs对象
    DnsLog.d("HttpUrlConfigsCreator createInnerDnsConfigs, serverIp:" + serverIp
        + ", configJson:" + json);
    // Passed with an empty hash; the JSON holds a single entry, so only the first parsed config
    // gets its address rewritten.
    HttpUrlConfigs configs = HttpUrlConfigs.fromJson(2, "", json);
    if (configs != null && !configs.mConfigs.isEmpty()) {
      // 在使用配置中有端口的情况下，需要把Url配置对象的地址修改为 IP:Port 的形式。
      if (!TextUtils.isEmpty(port)) {
        ((HttpUrlConfig) configs.mConfigs.get(0)).mAddr = ip + ":" + port;
      }
      return configs;
    }

    return null;
  }

  public static HttpUrlConfigs createOverseaConfigs(final String usingConfigs,
      final int mainSwitch, final String configIps) {
    int cloudCtlTimeCost;
    long beginTime = System.currentTimeMillis();
    // 1. 云控 ctl 请求
    CloudCtlRet cloudCtlRet = OverseaCloud.getOverseaCloudConfig(usingConfigs,
        mainSwitch, configIps);
    // Elapsed wall-clock milliseconds of the cloud request, narrowed to int and handed to
    // fromOverseaJson along with the token's source.
    cloudCtlTimeCost = (int)(System.currentTimeMillis() - beginTime);
    DnsLog.d("HttpUrlConfigsCreator oversea cloud time cost:%dms, from:%s",
        cloudCtlTimeCost, cloudCtlRet.getFromString());

    // 2. 从json加载配置
    String hash = getHashFromToken(cloudCtlRet.token);
    String json = JniWrapper.decodeRecursiveConfig(cloudCtlRet.token);
    HttpUrlConfigs result = HttpUrlConfigs.fromOverseaJson(cloudCtlRet.from, hash, json,
        cloudCtlTimeCost);
    // Report controls are read from OverseaCloud only after a non-empty result, so a failed parse
    // returns null without touching them.
    if (result != null && !result.mConfigs.isEmpty()) {
      // 3. 设置日志上报配置
      result.mCacheReportCtl = OverseaCloud.getCacheReportCtl();
      result.mMainReportCtl = OverseaCloud.getMainReportCtl();
      DnsLog.d("HttpUrlConfigsCreator from " + cloudCtlRet.from + ", token:" + cloudCtlRet.token);
      return result;
    }

    return null;
  }
}

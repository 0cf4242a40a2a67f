package com.jalnovel.oversea.httpdns;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.jalnovel.oversea.httpdns.base.log.DnsLog;
import com.jalnovel.oversea.httpdns.core.config.ConfigManager;
import com.jalnovel.oversea.httpdns.core.config.HttpUrlConfigs;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 解析一个域名。dnsChannel：0 只用LocalDNS，1 只用HttpDNS，2 先HttpDNS、失败后LocalDNS。
 * HttpDNS的应答形如 "IP;IP,TTL|客户端IP"（TTL和客户端IP可省略），A、AAAA各请求一次。
 */
public final class DnsResolver {
    private static final int ERR_OK = 0;
    private static final int ERR_REQUEST = 1;
    private static final int ERR_NO_ADDRESS = 2;
    private static final int ERR_NOT_ASKED = -1;
    // 不做劫持检测
    private static final String HIJACK_NOT_CHECKED = "500";
    private static final int DEFAULT_TTL_SECONDS = 60;

    private final int mDnsChannel;
    private final String mDomain;
    private final String mNetInfo;
    private final int mTimeoutMs;
    private final boolean mGetAll;
    private final HttpUrlConfigs mConfigs;

    private String[] mV4 = new String[0];
    private String[] mV6 = new String[0];
    private int mV4ErrCode = ERR_NOT_ASKED;
    private int mV6ErrCode = ERR_NOT_ASKED;
    private int mTtl = Integer.MAX_VALUE;
    private String mClientIp = "0";
    private boolean mIsCache = false;
    private long mUseTime = 0;

    public DnsResolver(Context context, int dnsChannel, String domain, String netInfo, int timeoutMs,
                       boolean getAll, HttpUrlConfigs configs) {
        mDnsChannel = dnsChannel;
        mDomain = domain;
        mNetInfo = netInfo;
        mTimeoutMs = timeoutMs;
        mGetAll = getAll;
        mConfigs = configs;
    }

    public void run() {
        long begin = SystemClock.elapsedRealtime();
        String[][] cached = DnsCache.get(mDomain);
        if (cached != null) {
            mV4 = cached[0];
            mV6 = cached[1];
            mV4ErrCode = ERR_OK;
            mV6ErrCode = ERR_OK;
            mIsCache = true;
        } else {
            if (mDnsChannel != 0) {
                resolveByHttp(begin + mTimeoutMs);
            }
            if (mDnsChannel == 0 || (mDnsChannel == 2 && mV4.length == 0 && mV6.length == 0)) {
                resolveByLocal();
            }
            if (mV4.length > 0 || mV6.length > 0) {
                DnsCache.put(mDomain, mV4, mV6, mTtl == Integer.MAX_VALUE ? DEFAULT_TTL_SECONDS : mTtl);
            }
        }
        mUseTime = SystemClock.elapsedRealtime() - begin;
        DnsLog.d("DnsResolver %s(%s): %s, cache: %b, %d ms", mDomain, mNetInfo, getAddrs(), mIsCache, mUseTime);
    }

    private void resolveByHttp(long deadline) {
        for (HttpUrlConfig config : mConfigs.mConfigs) {
            mV4 = query(ConfigManager.getHttpDnsUrl(config, mDomain),
                    ConfigManager.getHttpInetRetryCount(), false, deadline);
            mV6 = query(ConfigManager.getHttpDnsInet6Url(config, mDomain),
                    ConfigManager.getHttpInet6RetryCount(), true, deadline);
            if (mV4.length > 0 || mV6.length > 0) {
                return;
            }
        }
    }

    private String[] query(String url, int retryCount, boolean inet6, long deadline) {
        int errCode = ERR_REQUEST;
        String[] ips = new String[0];
        for (int i = 0; i < retryCount && !TextUtils.isEmpty(url); i++) {
            long remaining = deadline - SystemClock.elapsedRealtime();
            if (remaining <= 0) {
                break;
            }
            try {
                ips = parseAnswer(NetworkUtils.httpGet(url, (int) remaining), inet6);
                errCode = ips.length > 0 ? ERR_OK : ERR_NO_ADDRESS;
                break;
            } catch (NetworkUtils.HttpStatusException e) {
                errCode = e.code;
            } catch (Exception e) {
                DnsLog.w(e, "HttpDNS request failed");
                errCode = ERR_REQUEST;
            }
        }
        if (inet6) {
            mV6ErrCode = errCode;
        } else {
            mV4ErrCode = errCode;
        }
        return ips;
    }

    private String[] parseAnswer(String body, boolean inet6) {
        int bar = body.indexOf('|');
        if (bar >= 0) {
            mClientIp = body.substring(bar + 1).trim();
            body = body.substring(0, bar);
        }
        int comma = body.indexOf(',');
        if (comma >= 0) {
            try {
                mTtl = Math.min(mTtl, Integer.parseInt(body.substring(comma + 1).trim()));
            } catch (NumberFormatException ignore) {
            }
            body = body.substring(0, comma);
        }
        List<String> ips = new ArrayList<String>();
        for (String ip : body.split(";")) {
            ip = ip.trim();
            if (inet6 ? IpAddressChecker.isIpv6(ip) : IpAddressChecker.isIpv4(ip)) {
                ips.add(ip);
            }
        }
        return ips.toArray(new String[0]);
    }

    private void resolveByLocal() {
        LocalDnsResponse response = LocalDnsResponse.getEmpty();
        try {
            InetAddress[] addresses = InetAddress.getAllByName(mDomain);
            String[] ips = new String[addresses.length];
            for (int i = 0; i < addresses.length; i++) {
                ips[i] = addresses[i].getHostAddress();
            }
            response = new LocalDnsResponse(ips);
        } catch (Exception e) {
            DnsLog.w(e, "LocalDNS failed");
        }
        mV4 = split(response.getAllIpv4());
        mV6 = split(response.getAllIpv6());
        if (mDnsChannel == 0) {
            mV4ErrCode = mV4.length > 0 ? ERR_OK : ERR_NO_ADDRESS;
            mV6ErrCode = mV6.length > 0 ? ERR_OK : ERR_NO_ADDRESS;
        }
    }

    private static String[] split(String ips) {
        return "0".equals(ips) ? new String[0] : ips.split(",");
    }

    private String join(String[] ips) {
        if (ips.length == 0) {
            return "0";
        }
        return mGetAll ? TextUtils.join(",", ips) : ips[0];
    }

    public String[] getAddrArray() {
        return new String[]{join(mV4), join(mV6)};
    }

    public String getAddrs() {
        return join(mV4) + ";" + join(mV6);
    }

    public long getUseTime() {
        return mUseTime;
    }

    public Map<String, String> getDnsInfo() {
        Map<String, String> info = new HashMap<String, String>();
        info.put("dns_hijack", HIJACK_NOT_CHECKED);
        info.put("hdns_a_err_code", String.valueOf(mV4ErrCode));
        info.put("dns_4a_hijack", HIJACK_NOT_CHECKED);
        info.put("hdns_4a_err_code", String.valueOf(mV6ErrCode));
        info.put("dns_total_time_ms", String.valueOf(mUseTime));
        info.put("hdk_ip", mClientIp);
        info.put("isCache", mIsCache ? "1" : "0");
        info.put("domain", mDomain);
        return info;
    }
}

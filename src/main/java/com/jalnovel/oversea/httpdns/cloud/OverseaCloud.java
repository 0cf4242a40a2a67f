/*
 * Gets an HttpDNS config token from a cloud-control server, falling back to a memory copy, then a
 * cache file, then a user-set token. A lookup first uses the JSON held in memory. Without it, the
 * lookup asks the main address, then the backup address when enabled. A good reply is stored in
 * memory and in the cache file; otherwise the file is read. Setters share volatile static state.
 * setOverseaCloudCtlIp clears the memory copy, so the next lookup goes to the network again.
 * Parsing any config also updates the two report switches.
 */
package com.jalnovel.oversea.httpdns.cloud;

import android.net.Uri;
import android.text.TextUtils;

import com.jalnovel.oversea.httpdns.NetworkUtils;
import com.jalnovel.oversea.httpdns.base.log.DnsLog;
import com.jalnovel.oversea.httpdns.core.config.HttpUrlConfigs;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 海外云控：从云控服务器（主地址，失败且开启备份时用备份地址）取HttpDNS配置token。
 * 请求 GET http://<ip>/cloudctl?appid=..&pkg=..，应答 {"token":..,"main_report":bool,"cache_report":bool}。
 * 取到的结果保存在内存和缓存目录的文件中；都没有时使用用户设置的token。
 */
public final class OverseaCloud {
    private static final String CACHE_FILE = "oversea_cloud.json";

    private static volatile String sPackageName = "";
    private static volatile String sUserToken = "";
    private static volatile String sMainIp = "";
    private static volatile String sBackupIp = "";
    private static volatile boolean sBackupOpen = false;
    /**
     * Holds the last network reply that passed the token check in request. Null sends the next
     * getOverseaCloudConfig call to the network.
     */
    private static volatile String sCloudJson = null;
    /**
     * Both switches are set from main_report and cache_report each time a config is parsed. A
     * config without a key sets that switch back to true.
     */
    private static volatile boolean sMainReportCtl = true;
    private static volatile boolean sCacheReportCtl = true;

    public static void setOverseaPackageName(String packageName) {
        sPackageName = packageName == null ? "" : packageName;
    }

    public static void setOverseaToken(String token) {
        sUserToken = token == null ? "" : token;
    }

    /**
     * 换云控地址后重新请求。
     */
    public static void setOverseaCloudCtlIp(String mainIp, String backupIp) {
        sMainIp = mainIp == null ? "" : mainIp.trim();
        sBackupIp = backupIp == null ? "" : backupIp.trim();
        sCloudJson = null;
    }

    public static void setCloudCtlBackupOpen(boolean open) {
        sBackupOpen = open;
    }

    public static boolean getMainReportCtl() {
        return sMainReportCtl;
    }

    public static boolean getCacheReportCtl() {
        return sCacheReportCtl;
    }

    /**
     * 从不返回null；没有任何token时来源为FROM_NONE。
     */
    public static CloudCtlRet getOverseaCloudConfig(String appId, int timeoutMs, String cacheDir) {
        String json = sCloudJson;
        // The source starts as FROM_CACHE for the memory copy. It becomes FROM_CLOUD before the
        // requests and FROM_FILE if every request fails.
        int from = HttpUrlConfigs.FROM_CACHE;
        if (json == null) {
            from = HttpUrlConfigs.FROM_CLOUD;
            json = request(sMainIp, appId, timeoutMs);
            // The backup is tried only when backup is enabled and the main request returned null.
            // That covers an empty main address, a non-200 status, a network error or a reply
            // without a token.
            if (json == null && sBackupOpen) {
                json = request(sBackupIp, appId, timeoutMs);
            }
            if (json != null) {
                sCloudJson = json;
                writeFile(cacheDir, json);
            } else {
                // File contents are not put back into memory. Each later call with no network
                // reply repeats the requests before reading the file again.
                from = HttpUrlConfigs.FROM_FILE;
                json = readFile(cacheDir);
            }
        }
        // Malformed JSON is logged and falls through to the user token. JSON that parses but lacks
        // a token still updates both report switches before the failure.
        if (json != null) {
            try {
                JSONObject object = new JSONObject(json);
                sMainReportCtl = object.optBoolean("main_report", true);
                sCacheReportCtl = object.optBoolean("cache_report", true);
                return new CloudCtlRet(object.getString("token"), from);
            } catch (Exception e) {
                DnsLog.w(e, "bad oversea cloud config");
            }
        }
        // The user token is used only when no cloud or file config could be parsed. If it is also
        // empty, the result is an empty token with FROM_NONE.
        if (!TextUtils.isEmpty(sUserToken)) {
            return new CloudCtlRet(sUserToken, HttpUrlConfigs.FROM_USER);
        }
        return new CloudCtlRet("", HttpUrlConfigs.FROM_NONE);
    }

    private static String request(String ip, String appId, int timeoutMs) {
        // An empty address means that endpoint is not configured, so it is skipped without any
        // network call.
        if (TextUtils.isEmpty(ip)) {
            return null;
        }
        String url = "http://" + ip + "/cloudctl?appid=" + Uri.encode(appId) + "&pkg=" + Uri.encode(sPackageName);
        try {
            String json = NetworkUtils.httpGet(url, timeoutMs);
            // Parsing here rejects a reply that is not JSON or has no token, so only usable
            // replies are cached.
            new JSONObject(json).getString("token");
            return json;
        } catch (Exception e) {
            DnsLog.w(e, "oversea cloud request to %s failed", ip);
            return null;
        }
    }

    private static String readFile(String cacheDir) {
        // Without a cache directory there is no file fallback, so null is returned.
        if (TextUtils.isEmpty(cacheDir)) {
            return null;
        }
        File file = new File(cacheDir, CACHE_FILE);
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length, and a missing file throws, which is
            // treated as no cached config. For an empty file, read returns -1 and Math.max turns
            // that into empty text. That text then fails JSON parsing in the caller, which falls
            // through to the user token.
            byte[] data = new byte[(int) file.length()];
            int read = in.read(data);
            return new String(data, 0, Math.max(read, 0), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private static void writeFile(String cacheDir, String json) {
        if (TextUtils.isEmpty(cacheDir)) {
            return;
        }
        File dir = new File(cacheDir);
        // mkdirs creates a missing cache directory. Its result is not checked, because a failure
        // surfaces as an exception from the stream below, which is only logged.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, CACHE_FILE))) {
            out.write(json.getBytes("UTF-8"));
        } catch (Exception e) {
            DnsLog.w(e, "write oversea cloud cache failed");
        }
    }
}

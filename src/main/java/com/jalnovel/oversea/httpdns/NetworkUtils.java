/*
 * Supplies two static network helpers. One reads the active Android connection and classifies it
 * as one of four int codes. The other makes a blocking GET on the calling thread and returns a 200
 * body as trimmed UTF-8 text, or throws HttpStatusException with any other status code. Neither
 * helper keeps state between calls.
 */
package com.jalnovel.oversea.httpdns;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elvano.android.framework.HttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class NetworkUtils {
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_CELLULAR = 2;
    public static final int NETWORK_OTHER = 3;

    /**
     * Any exception while querying the connectivity service becomes NETWORK_NONE, so callers treat
     * a state that cannot be read the same as no connection.
     */
    public static int getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return NETWORK_NONE;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return NETWORK_WIFI;
            }
            // Every connected type other than Wi-Fi and mobile, such as Ethernet, is reported as
            // NETWORK_OTHER.
            return info.getType() == ConnectivityManager.TYPE_MOBILE ? NETWORK_CELLULAR : NETWORK_OTHER;
        } catch (Exception e) {
            return NETWORK_NONE;
        }
    }

    /**
     * HTTP(S) GET，返回200的响应内容，其他状态码抛出异常。
     * 地址经HttpUtils.serverUrl（系统属性sdk.server.base）。
     */
    public static String httpGet(String url, int timeoutMs) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(HttpUtils.serverUrl(url)).openConnection();
        try {
            // HttpURLConnection treats a timeout of 0 as wait forever and rejects a negative one,
            // so values below 1 are raised to 1 ms. The same value bounds both the connect and
            // each read.
            int timeout = Math.max(timeoutMs, 1);
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setUseCaches(false);
            // getResponseCode sends the request. A status other than 200, including other 2xx
            // codes, is thrown before any body is read.
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new HttpStatusException(code);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // The loop stops when read returns -1 at end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Whitespace around the decoded body, such as a trailing newline, is removed before it
            // is returned.
            return out.toString("UTF-8").trim();
        } finally {
            // disconnect runs on both the success path and the exception path.
            conn.disconnect();
        }
    }

    /**
     * Carries the numeric HTTP status, so a caller can tell a 404 reply apart from an I/O failure.
     */
    public static final class HttpStatusException extends Exception {
        public final int code;

        HttpStatusException(int code) {
            super("HTTP " + code);
            this.code = code;
        }
    }
}

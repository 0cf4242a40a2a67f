/*
 * Turns an HttpResult into an errorCode and a user-facing resultMsg, and builds synthetic results
 * in the same JSON shape. The constructor takes one of three paths. A successful result is parsed
 * as JSON for its "ret" and "msg" fields. A result carrying an exception is mapped by exception
 * type, and for HTTPS requests it is refined by walking the cause chain and probing the device
 * clock and network state. Any other result is checked for a non-200 status or an empty body.
 * createResponse writes a body with the same "ret" and "msg" fields the success path reads, and
 * formatErrorCode supplies the suffix appended to several messages.
 */
package app.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.centauri.comm.CTILog;

import httpcore.HttpRequest2;
import httpcore.HttpResult;
import util.CryptoUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertificateNotYetValidException;

import java.security.cert.CertificateExpiredException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理响应结果
 */
public final class HttpResponse {

    /**
     * Stays -1 when no branch assigns a code: a failed result with a null context, and every
     * result that reaches the final else branch, which sets only resultMsg.
     */
    public int errorCode = -1;
    /**
     * Kept as this placeholder when the constructor returns without assigning a message, as in the
     * null-context case or a non-success result with status 200 and a non-empty body.
     */
    public String resultMsg = "default_resultMsg";

    /**
     * May assign httpResult.body in place when wrapping it in braces, so the caller sees the
     * changed body afterwards; context is only used on the exception path.
     */
    public HttpResponse(Context context, HttpResult httpResult) {
        if (httpResult.isSuccess()) {
            // Braces are added only when the body neither starts with "{" nor ends with "}": "a":1
            // becomes {"a":1}, while a body having just one of the two braces is parsed unchanged.
            if (!TextUtils.isEmpty(httpResult.body) && !httpResult.body.startsWith("{") && !httpResult.body.endsWith("}")) {
                httpResult.body = "{" + httpResult.body + "}";
            }
            try {
                // An empty body is not wrapped and fails to parse here, ending in -101.
                JSONObject jsonObject = new JSONObject(httpResult.body);
                // optString gives an empty string when "ret" is absent, which leads to -102, and
                // turns a numeric ret into text; for example {"ret":"0","msg":"ok"} yields
                // errorCode 0 and resultMsg "ok".
                String ret = jsonObject.optString("ret");
                if (!TextUtils.isEmpty(ret)) {
                    try {
                        // A ret that is not an integer, such as "abc", ends in -103 and msg is
                        // never read.
                        this.errorCode = Integer.parseInt(ret);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        this.errorCode = -103;
                        this.resultMsg = "The system is busy, please try again later";
                        return;
                    }
                    // An absent msg leaves resultMsg empty rather than the default placeholder.
                    this.resultMsg = jsonObject.optString("msg");
                    return;
                }
                this.errorCode = -102;
                this.resultMsg = "The system is busy, please try again later";
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                this.errorCode = -101;
                this.resultMsg = "The system is busy, please try again later";
                return;
            }
        } else if (httpResult.exception != null) {
            // Returning here skips the type mapping as well, leaving -1 and the placeholder, since
            // the HTTPS checks below need context for system services.
            if (context == null) {
                CTILog.e("CTIHttpResponse", "http-core, context null!");
                return;
            }
            // Both timeout types are IOException subclasses, so they must be tested before the
            // IOException branch or they would get 20005.
            if (httpResult.exception instanceof ConnectTimeoutException) {
                this.resultMsg = "Network connection timed out, please check the network";
                this.errorCode = 20001;
            } else if (httpResult.exception instanceof SocketTimeoutException) {
                this.resultMsg = "The network response timed out, please check the network";
                this.errorCode = 20002;
            } else if (httpResult.exception instanceof IOException) {
                this.resultMsg = "The network connection is abnormal, please check the network";
                this.errorCode = 20005;
            } else {
                this.resultMsg = "Network error, please try again later";
                this.errorCode = 20000;
            }
            HttpRequest2 httpRequest = httpResult.request;
            // Only HTTPS requests are refined; plain HTTP failures keep the type-based code above.
            if (httpRequest != null && httpRequest.isHttps()) {
                // Walks the exception and then each nested cause; later causes can overwrite codes
                // set by earlier ones, except that 20101 never replaces 20100 or 20102.
                for (Throwable cause = httpResult.exception; cause != null; cause = cause.getCause()) {
                    String causeText = cause.toString();

                    if (cause instanceof CertificateExpiredException || cause instanceof CertificateNotYetValidException) {
                        this.errorCode = 20100;
                        this.resultMsg = "Your device system time is incorrect, please change it"+ formatErrorCode(20100);
                    } else if (!TextUtils.isEmpty(causeText)) {
                        // Without those exception types, the cause text is matched instead, for
                        // messages pairing a validation time with the current time or a GMT date
                        // compared to another.
                        if ((causeText.contains("validation time") && causeText.contains("current time")) || (causeText.contains("GMT") && causeText.contains("compared to"))) {
                            this.errorCode = 20100;
                            this.resultMsg = "Your device system time is incorrect, please change it"+ formatErrorCode(20100);
                        } else if (causeText.contains("Could not validate certificate")) {
                            // Seconds since the epoch; the now > 0 test excludes a clock at or
                            // before the epoch.
                            long now = System.currentTimeMillis() / 1000L;
                            // 系统时间早于2016-01-01 00:00（UTC+8）时视为设备时间有误
                            if (now > 0L && 1451577600L > now) {
                                this.errorCode = 20100;
                                this.resultMsg = "Your device system time is incorrect, please change it"+ formatErrorCode(20100);
                            }
                        }
                    }
                    // Read again for each cause; a non-empty proxy host is what flags a Wi-Fi
                    // proxy below.
                    String defaultHost = Proxy.getDefaultHost();
                    // Each probe below queries the active network afresh and catches its own
                    // failure, defaulting to false, so probing never stops the cause walk.
                    try {
                        boolean connected = false;
                        try {
                            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
                            connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (connected) {
                            boolean wifi = false;
                            try {
                                NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
                                wifi = activeNetworkInfo != null && activeNetworkInfo.isConnected() && "WIFI".equalsIgnoreCase(activeNetworkInfo.getTypeName());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (wifi) {
                                // A proxy host plus an untrusted certificate chain on Wi-Fi yields
                                // 20102, which the 20101 check below then leaves in place.
                                if (!TextUtils.isEmpty(defaultHost) && cause.toString().contains("Trust anchor for certification path not found")) {
                                    this.errorCode = 20102;
                                    this.resultMsg = "Your wifi has a proxy set up, please change it"+ formatErrorCode(20102);
                                }
                            } else {
                                // 13 为LTE
                                boolean lte = false;
                                try {
                                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
                                    lte = activeNetworkInfo != null && activeNetworkInfo.isConnected()
                                            && "MOBILE".equalsIgnoreCase(activeNetworkInfo.getTypeName())
                                            && ((TelephonyManager) context.getSystemService("phone")).getNetworkType() == 13;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Also true for a connected network that is neither Wi-Fi nor
                                // mobile, since both mobile checks require the "MOBILE" type.
                                if (!lte) {
                                    // 3、6、8、9、10 为3G类网络
                                    boolean threeG = false;
                                    try {
                                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
                                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()
                                                && "MOBILE".equalsIgnoreCase(activeNetworkInfo.getTypeName())) {
                                            int networkType = ((TelephonyManager) context.getSystemService("phone")).getNetworkType();
                                            threeG = networkType == 3 || networkType == 6 || networkType == 8 || networkType == 9 || networkType == 10;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (!threeG) {
                                        // Reached once per cause that gets this far, so a chain of
                                        // three causes can call it three times.
                                        CryptoUtil.onSlowNetwork(context);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after the checks above, so any cause that is not a timeout or unknown
                    // host sets 20101 unless 20100 or 20102 has already been set.
                    if (!(cause instanceof ConnectTimeoutException) && !(cause instanceof SocketTimeoutException)
                            && !(cause instanceof UnknownHostException)
                            && this.errorCode != 20100 && this.errorCode != 20102) {
                        // Example: an HTTPS request failing with a plain IOException first gets
                        // 20005 above, then the first loop pass replaces it with 20101, since
                        // IOException is none of the excluded types.
                        this.errorCode = 20101;
                        this.resultMsg = "The system is busy, please try again later" + formatErrorCode(20101);
                    }
                }
                return;
            }
            return;
        } else {
            String msg;
            // Reached only for a result that is neither a success nor carries an exception; a
            // status of 404 gives "Network error (error code404)", with no space before the
            // number.
            if (httpResult.statusCode != 200) {
                msg = "Network error (error code" + httpResult.statusCode + ")";
            } else if (TextUtils.isEmpty(httpResult.body)) {
                msg = "Network connection returns empty results, please try again later";
            } else {
                // A 200 with a non-empty body that still is not a success keeps the placeholder
                // message.
                return;
            }
            this.resultMsg = msg;
        }
    }

    /**
     * 构造一个返回结果
     */
    public static HttpResult createResponse(int code, String msg) {
        HttpResult httpResult = new HttpResult();
        httpResult.exception = null;
        httpResult.statusCode = 100;
        // JSONObject.quote escapes the message and String.valueOf turns a null msg into "null";
        // createResponse(20006, "x") yields {"ret": "20006", "msg":"x"}.
        httpResult.body = "{\"ret\": \"" + code + "\", \"msg\":" + JSONObject.quote(String.valueOf(msg)) + "}";
        return httpResult;
    }

    /**
     * Example: formatErrorCode(20100) returns "(100-100-20100)", appended to messages with no
     * space before it.
     */
    public static String formatErrorCode(int code){
        return "(100-100-" + code + ")";
    }
}

/*
 * Sends form-encoded GET or POST requests and parses the reply body as a JSON object. A list of
 * URLs is tried in turn until one gives a 2xx answer whose body parses. The send overloads do the
 * work on a new thread and call the callback from that thread. The sendSync overloads run on the
 * caller's thread and return null when every URL fails. Both paths reach request, which calls
 * connect once per URL; connect encodes the params, resolves the URL through HttpUtils.serverUrl,
 * sets timeouts and headers, writes any POST body and reads the reply.
 */
package com.mellerel.framework;

import android.net.Uri;
import android.text.TextUtils;

import com.elvano.android.framework.HttpUtils;
import com.mellerel.framework.util.MelleRelLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

/**
 * The platform framework's HTTP sender over HttpURLConnection. GET puts params in the query, POST
 * sends them as a form; headers go on the request; the answer is a JSON object. A URL list is tried
 * in order until one answers. Each URL goes through HttpUtils.serverUrl (the sdk.server.base
 * property).
 */
public class MelleRelHttpApi {

    private static final String TAG = "MelleRelHttpApi";
    /**
     * Used as both the connect timeout and the read timeout, so a URL that times out holds up the
     * list for at least 15 s before the next URL is tried.
     */
    private static final int TIMEOUT_MS = 15000;

    public enum MelleRelHttpMethod {
        GET, POST
    }

    public void send(MelleRelHttpMethod method, String url, Map<String, String> params, IHttpRequestJsonCallBack cb) {
        send(method, url, params, null, cb);
    }

    public void send(MelleRelHttpMethod method, String[] urls, Map<String, String> params, IHttpRequestJsonCallBack cb) {
        send(method, urls, params, null, cb);
    }

    public JSONObject sendSync(MelleRelHttpMethod method, String url, Map<String, String> params) {
        return sendSync(method, url, params, null);
    }

    public JSONObject sendSync(MelleRelHttpMethod method, String[] urls, Map<String, String> params) {
        return sendSync(method, urls, params, null);
    }

    public void send(MelleRelHttpMethod method, String url, Map<String, String> params, Map<String, String> headers, IHttpRequestJsonCallBack cb) {
        sendAsync(method, new String[]{url}, params, headers, cb);
    }

    public void send(MelleRelHttpMethod method, String[] urls, Map<String, String> params, Map<String, String> headers, IHttpRequestJsonCallBack cb) {
        sendAsync(method, urls, params, headers, cb);
    }

    public JSONObject sendSync(MelleRelHttpMethod method, String url, Map<String, String> params, Map<String, String> headers) {
        return request(method, new String[]{url}, params, headers);
    }

    public JSONObject sendSync(MelleRelHttpMethod method, String[] urls, Map<String, String> params, Map<String, String> headers) {
        return request(method, urls, params, headers);
    }

    /**
     * Each call starts its own thread named TAG. With a null callback the request still runs and
     * its result is dropped. Failure always reports the fixed text "request failed"; the reason
     * for each URL goes only to the log.
     */
    private void sendAsync(final MelleRelHttpMethod method, final String[] urls, final Map<String, String> params,
                           final Map<String, String> headers, final IHttpRequestJsonCallBack cb) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject result = request(method, urls, params, headers);
                if (cb == null) {
                    return;
                }
                if (result != null) {
                    cb.onSuccess(result);
                } else {
                    cb.onFailure("request failed");
                }
            }
        }, TAG).start();
    }

    /** The first URL's answer as JSON, or null when none answers with JSON. */
    private JSONObject request(MelleRelHttpMethod method, String[] urls, Map<String, String> params, Map<String, String> headers) {
        // The first URL that succeeds ends the loop. Any exception moves on to the next URL: a
        // network error, a non-2xx code, or a body that is not a JSON object (a JSON array, say).
        // An empty array gives null at once.
        for (String url : urls) {
            try {
                return new JSONObject(connect(method, url, params, headers));
            } catch (Exception e) {
                MelleRelLog.d(TAG, "request " + url + " failed: " + e);
            }
        }
        return null;
    }

    private String connect(MelleRelHttpMethod method, String url, Map<String, String> params, Map<String, String> headers) throws Exception {
        // Uri.Builder is used only to percent-encode the params into a key=value&... string, in
        // the map's iteration order; {a:"x y", b:"1"} becomes "a=x%20y&b=1".
        Uri.Builder form = new Uri.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        // This can be null when there are no params; the GET check and the POST write below both
        // allow for that.
        String query = form.build().getEncodedQuery();
        String target = HttpUtils.serverUrl(url);
        if (method == MelleRelHttpMethod.GET && !TextUtils.isEmpty(query)) {
            target += (target.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod(method.name());
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    conn.setRequestProperty(e.getKey(), e.getValue());
                }
            }
            if (method == MelleRelHttpMethod.POST) {
                conn.setDoOutput(true);
                // This is set after the caller's headers, so it replaces any Content-Type given in
                // headers.
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write((query == null ? "" : query).getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = conn.getResponseCode();
            // Integer division groups the status codes: 200 to 299 give 2 and pass. A 304 or 404
            // gives 3 or 4 and throws, which makes request try the next URL.
            if (code / 100 != 2) {
                throw new java.io.IOException("HTTP " + code);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                // read returns -1 at end of stream, which ends the loop; with a 4096-byte buffer
                // it does not return 0.
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
                // The body is decoded as UTF-8 whatever charset the response declares.
                return body.toString("UTF-8");
            }
        } finally {
            // Runs on every path, including the thrown non-2xx and parse errors.
            conn.disconnect();
        }
    }
}

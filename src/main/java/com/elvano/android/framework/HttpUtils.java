/*
 * Runs HTTP requests off the main thread with HttpURLConnection. send queues onStart on the main
 * thread, then a pooled worker builds the URL-encoded form, applies the optional base rewrite,
 * performs the request and reads the body as UTF-8 text. The body is turned into the callback's
 * result class, found by walking its generic superclasses, and is delivered through onSuccess; any
 * error goes to onFailure, and both run on the main thread.
 */
package com.elvano.android.framework;

import android.os.Handler;
import android.os.Looper;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.android.framework.http.client.HttpRequest.HttpMethod;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends a request on a worker thread (form body and headers of RequestParams) and hands the
 * reply, parsed into the callback's type argument, to the callback on the main thread. When the
 * JVM property sdk.server.base is set (e.g. http://127.0.0.1:8123), it replaces the scheme, host
 * and port of every URL.
 */
public class HttpUtils {
    /**
     * Cached pool: each concurrent request gets a thread, and idle threads are reused.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Connect and read timeouts in milliseconds, 15 s each.
     */
    private static final int TIMEOUT = 15000;

    public <T> void send(final HttpMethod method, final String url, final RequestParams params, final RequestCallBack<T> callBack) {
        // onStart is queued on the main thread before the worker starts, so with the main looper's
        // FIFO order it runs ahead of onSuccess or onFailure; it runs inline when send is called
        // on the main thread.
        onMain(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Parsing failures, e.g. a JSON syntax error from Gson, are caught below as
                    // well and reported through onFailure.
                    final T result = parse(request(method, url, params), resultType(callBack.getClass()));
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(result);
                        }
                    });
                } catch (Exception e) {
                    // Status errors keep their HttpException and code; other exceptions are
                    // wrapped with code -1.
                    final HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(e);
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(error, error.getMessage());
                        }
                    });
                }
            }
        });
    }

    /**
     * url with scheme, host and port taken from sdk.server.base when that property is set.
     */
    public static String serverUrl(String url) {
        String base = System.getProperty("sdk.server.base");
        if (base == null || base.isEmpty() || url == null) {
            return url;
        }
        int start = url.indexOf("://");
        int path = start < 0 ? -1 : url.indexOf('/', start + 3);
        int query = start < 0 ? -1 : url.indexOf('?', start + 3);
        int cut = path < 0 ? query : (query < 0 ? path : Math.min(path, query));
        // Without "://" the whole url is treated as a path and appended to the base.
        String rest = start < 0 ? url : (cut < 0 ? "" : url.substring(cut));
        return (base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + rest;
    }

    private static String request(HttpMethod method, String url, RequestParams params) throws Exception {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (NameValuePair pair : params.getBodyParams()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
            }
        }
        String target = serverUrl(url);
        // GET carries the form in the query string, joined with & when the URL already has a
        // query.
        if (method == HttpMethod.GET && form.length() > 0) {
            target += (target.contains("?") ? "&" : "?") + form;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod(method.name());
            if (params != null) {
                for (Map.Entry<String, String> header : params.getHeaders().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (method != HttpMethod.GET) {
                byte[] body = form.toString().getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                // Set after the caller's headers, so it overrides any Content-Type they gave; a
                // non-GET request with no params sends an empty body.
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int code = connection.getResponseCode();
            // Any status of 300 or more fails, with the status as getExceptionCode and e.g. "404
            // Not Found" as the message.
            if (code >= 300) {
                throw new HttpException(code, code + " " + connection.getResponseMessage());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            // disconnect runs on failure too, releasing the connection.
            connection.disconnect();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T parse(String body, Class<?> type) {
        // String or Object result types get the raw body unparsed.
        if (type == String.class || type == Object.class) {
            return (T) body;
        }
        return (T) JsonUtils.parseObject(body, type);
    }

    /**
     * The class that the callback's subclasses give for RequestCallBack's T (its bound when left open).
     */
    private static Class<?> resultType(Class<?> callbackClass) {
        // Maps each type variable met on the way up to its actual argument. A subclass is visited
        // before its superclass, so a variable passed on, as in class B<X> extends
        // RequestCallBack<X>, is already resolved when it is reached.
        Map<TypeVariable<?>, Type> actual = new HashMap<TypeVariable<?>, Type>();
        for (Class<?> c = callbackClass; c != null && c != RequestCallBack.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                TypeVariable<?>[] vars = c.getSuperclass().getTypeParameters();
                for (int i = 0; i < vars.length; i++) {
                    Type arg = args[i];
                    // E.g. for MyCallback extends B<User>, X first maps to User, then
                    // RequestCallBack's T maps to X's entry, User.
                    actual.put(vars[i], arg instanceof TypeVariable && actual.containsKey(arg) ? actual.get(arg) : arg);
                }
            }
        }
        Type t = actual.get(RequestCallBack.class.getTypeParameters()[0]);
        // If it is still a variable (the callback was left generic), its first bound is used,
        // often Object, which yields the raw body.
        if (t instanceof TypeVariable) {
            t = ((TypeVariable<?>) t).getBounds()[0];
        }
        if (t instanceof ParameterizedType) {
            // List<User> becomes List, so Gson fills the list with its default element types.
            t = ((ParameterizedType) t).getRawType();
        }
        // When nothing is found, e.g. for a raw callback, it falls back to String and so to the
        // raw body.
        return t instanceof Class ? (Class<?>) t : String.class;
    }

    private static void onMain(Runnable task) {
        // Runs inline when already on the main thread; otherwise posts to it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}

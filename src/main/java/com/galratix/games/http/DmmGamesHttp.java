/*
 * Runs the SDK's HTTP calls. A Request subclass supplies the method, URL, headers and body, and
 * execute submits a Callable to the caller's executor. The Callable builds an okhttp request,
 * sends it with that request's timeouts and lets the Response subclass parse the answer. Failures
 * are folded into the returned Response instead of thrown: an I/O failure sets getNetworkError,
 * and a parse error is printed while the status is kept.
 */
package com.galratix.games.http;

import com.elvano.android.framework.HttpUtils;
import com.galratix.games.log.Log;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * HTTP for the games SDK's APIs: a request describes itself, a callable sends it through okhttp on
 * the given executor, and the response parses the body.
 *
 * <p>Every URL goes through {@link HttpUtils#serverUrl} (the system property {@code sdk.server.base}).</p>
 */
public class DmmGamesHttp {

    /**
     * Ten seconds, used for both connect and read until a setter changes them.
     */
    private static final long DEFAULT_TIMEOUT_MILLIS = 10 * 1000;

    /**
     * Shared base client. Each call derives a client from it with newBuilder, which keeps its
     * connection pool and dispatcher and changes only the timeouts.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private DmmGamesHttp() {
    }

    public static abstract class Request<T extends Response> {
        private final Class<T> responseClass;
        private long connectionTimeoutMillis = DEFAULT_TIMEOUT_MILLIS;
        private long readTimeoutMillis = DEFAULT_TIMEOUT_MILLIS;

        protected Request(Class<T> responseClass) {
            this.responseClass = responseClass;
        }

        protected abstract Method getHttpMethod();

        protected abstract String getUrl();

        protected abstract byte[] getBody();

        protected abstract Map<String, String> getRequestHeaders();

        /**
         * Default for POST bodies; subclasses that send JSON override it.
         */
        protected String getContentType() {
            return "application/x-www-form-urlencoded";
        }

        public void setConnectionTimeout(long millis) {
            connectionTimeoutMillis = millis;
        }

        public void setReadTimeoutMillis(long millis) {
            readTimeoutMillis = millis;
        }

        protected Callable<T> createCallable() {
            return new Callable<>(this);
        }

        /**
         * The Future yields the parsed Response. Network trouble is held inside it, so get throws
         * only for errors outside the send and parse steps.
         */
        public Future<T> execute(ExecutorService executorService) {
            return executorService.submit(createCallable());
        }
    }

    public static abstract class Response {
        private int httpStatus;
        private Throwable networkError;

        /**
         * Reads the body of any answer, success or not.
         */
        protected abstract void parse(ResponseBody response) throws Throwable;

        public int getHttpStatus() {
            return httpStatus;
        }

        /**
         * The I/O failure when no answer came, else null.
         */
        public Throwable getNetworkError() {
            return networkError;
        }
    }

    public static class Callable<T extends Response> implements java.util.concurrent.Callable<T> {
        private final Request<T> request;

        protected Callable(Request<T> request) {
            this.request = request;
        }

        /**
         * Last change to the request before it is sent.
         */
        protected okhttp3.Request preProcess(okhttp3.Request request) {
            return request;
        }

        @Override
        public T call() throws Exception {
            // Each Response subclass needs a no-argument constructor, because it is created by
            // reflection before sending.
            T response = request.responseClass.getDeclaredConstructor().newInstance();
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(HttpUtils.serverUrl(request.getUrl()));
            Map<String, String> headers = request.getRequestHeaders();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
            // Only POST gets a body, which is empty when getBody returns null. Any other method
            // goes out bodiless as a GET, okhttp's default.
            if (request.getHttpMethod() == Method.POST) {
                byte[] body = request.getBody();
                builder.post(RequestBody.create(body == null ? new byte[0] : body, MediaType.parse(request.getContentType())));
            }
            OkHttpClient client = CLIENT.newBuilder()
                    .connectTimeout(request.connectionTimeoutMillis, TimeUnit.MILLISECONDS)
                    .readTimeout(request.readTimeoutMillis, TimeUnit.MILLISECONDS)
                    .build();
            try (okhttp3.Response httpResponse = client.newCall(preProcess(builder.build())).execute()) {
                ((Response) response).httpStatus = httpResponse.code();
                try {
                    // parse runs for every status, and its exceptions are only printed, so the
                    // response may be left partly filled.
                    response.parse(httpResponse.body());
                } catch (Throwable t) {
                    t.printStackTrace(Log.err());
                }
            } catch (IOException e) {
                ((Response) response).networkError = e;
            }
            return response;
        }
    }
}

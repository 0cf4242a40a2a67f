/*
 * Adapts signpost's OAuth 1.0 signing to okhttp. wrap puts an okhttp request inside an adapter,
 * and signpost reads and rewrites it through the HttpRequest methods. unwrap then hands back the
 * rebuilt request. Because okhttp requests cannot change, the adapter keeps replacing its own
 * reference.
 */
package com.galratix.games.oauth.signpost.okhttp;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import oauth.signpost.AbstractOAuthConsumer;
import oauth.signpost.http.HttpRequest;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * OAuth 1.0 consumer (signpost) that signs okhttp requests: sign(okhttp3.Request).unwrap() is
 * the signed request.
 */
public class OkHttpOAuthConsumer extends AbstractOAuthConsumer implements Cloneable {

    public OkHttpOAuthConsumer(String consumerKey, String consumerSecret) {
        super(consumerKey, consumerSecret);
    }

    @Override
    protected HttpRequest wrap(Object request) {
        // Any object other than an okhttp3.Request fails here with ClassCastException.
        return new RequestAdapter((okhttp3.Request) request);
    }

    @Override
    public OkHttpOAuthConsumer clone() {
        // Builds a fresh consumer rather than copying fields. It carries over the key, secret,
        // token and token secret, so the copy signs the same way but keeps its own state.
        OkHttpOAuthConsumer consumer = new OkHttpOAuthConsumer(getConsumerKey(), getConsumerSecret());
        consumer.setTokenWithSecret(getToken(), getTokenSecret());
        return consumer;
    }

    /**
     * okhttp requests are immutable: each change builds a new one, and unwrap() gives the last.
     */
    private static final class RequestAdapter implements HttpRequest {
        private okhttp3.Request request;

        RequestAdapter(okhttp3.Request request) {
            this.request = request;
        }

        @Override
        public String getMethod() {
            return request.method();
        }

        @Override
        public String getRequestUrl() {
            return request.url().toString();
        }

        @Override
        public void setRequestUrl(String url) {
            // The reassignment is what keeps signpost's changes; the old request object stays as
            // it was.
            request = request.newBuilder().url(url).build();
        }

        @Override
        public void setHeader(String name, String value) {
            request = request.newBuilder().header(name, value).build();
        }

        @Override
        public String getHeader(String name) {
            return request.header(name);
        }

        @Override
        public Map<String, String> getAllHeaders() {
            Map<String, String> headers = new HashMap<>();
            // A repeated header is reported once, with the last value okhttp holds for that name.
            for (String name : request.headers().names()) {
                headers.put(name, request.header(name));
            }
            return headers;
        }

        @Override
        public InputStream getMessagePayload() throws IOException {
            RequestBody body = request.body();
            if (body == null) {
                return null;
            }
            // The body is written into a buffer and read back as bytes, so signpost can read it as
            // a stream. A bodiless request gives null.
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            return new ByteArrayInputStream(buffer.readByteArray());
        }

        @Override
        public String getContentType() {
            RequestBody body = request.body();
            // Null when there is no body or the body has no media type.
            MediaType type = body == null ? null : body.contentType();
            return type == null ? null : type.toString();
        }

        @Override
        public Object unwrap() {
            return request;
        }
    }
}

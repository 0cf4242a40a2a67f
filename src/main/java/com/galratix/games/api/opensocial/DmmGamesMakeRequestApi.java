/*
 * Builds signed form POSTs to the game server and reads back its status-and-body answer.
 * setUniqueId and setConsumer must be called before build. Builder collects form fields, and build
 * fixes them, the requestor id and the current consumer into a Request for the shared HTTP layer
 * to send. Response.parse then fills a Model.
 */
package com.galratix.games.api.opensocial;

import android.net.Uri;

import com.galratix.games.http.Method;
import com.galratix.games.oauth.signpost.okhttp.DmmGamesOAuthHttp;
import com.galratix.games.oauth.signpost.okhttp.OkHttpOAuthConsumer;

import org.json.JSONObject;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * makeRequest to the game server: form data POSTed to the game's URL, signed with OAuth 1.0 by
 * the game's consumer key and secret, on behalf of the logged-in user (xoauth_requestor_id). The
 * game server answers {"statusCode": int, "body": string}.
 */
public class DmmGamesMakeRequestApi {

    /**
     * volatile, so values set on one thread are seen by whichever thread later calls build.
     */
    private static volatile String uniqueId;
    private static volatile OkHttpOAuthConsumer consumer;

    private DmmGamesMakeRequestApi() {
    }

    public static void setUniqueId(String id) {
        uniqueId = id;
    }

    public static void setConsumer(String consumerKey, String consumerSecret) {
        consumer = new OkHttpOAuthConsumer(consumerKey, consumerSecret);
    }

    public static class Builder {
        private String url;
        private final Uri.Builder postData = new Uri.Builder();

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder addPostData(String name, String value) {
            postData.appendQueryParameter(name, value);
            return this;
        }

        public Request build() {
            // uniqueId is read here, at build time. A URL without a query gets
            // ?xoauth_requestor_id=42 appended for id 42, and one with a query gets
            // &xoauth_requestor_id=42.
            String requestUrl = Uri.parse(url).buildUpon().appendQueryParameter("xoauth_requestor_id", uniqueId).build().toString();
            // Form-encodes the fields in order: a=1 then b=2 gives a=1&b=2. With no fields the
            // query is null, and the body becomes empty bytes.
            String body = postData.build().getEncodedQuery();
            return new Request(requestUrl, body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static class Request extends DmmGamesOAuthHttp.Request<Response> {
        private final String url;
        private final byte[] body;

        Request(String url, byte[] body) {
            // The consumer current at construction is captured, so setConsumer must run before
            // build. A later call does not reach requests already built.
            super(Response.class, DmmGamesMakeRequestApi.consumer);
            this.url = url;
            this.body = body;
        }

        @Override
        protected Method getHttpMethod() {
            return Method.POST;
        }

        @Override
        protected String getUrl() {
            return url;
        }

        @Override
        protected byte[] getBody() {
            return body;
        }

        @Override
        protected Map<String, String> getRequestHeaders() {
            return null;
        }
    }

    public static class Response extends com.galratix.games.http.DmmGamesHttp.Response {
        private String rawBody;
        private Model model;

        @Override
        protected void parse(ResponseBody response) throws Throwable {
            // The raw text is stored first, so it stays available even when the JSON below fails
            // to parse.
            rawBody = response.string();
            JSONObject json = new JSONObject(rawBody);
            // A missing or non-integer statusCode throws and leaves model null; the HTTP layer
            // prints the error. A missing body key gives a null body.
            model = new Model(json.getInt("statusCode"), json.optString("body", null));
        }

        public String getRawBody() {
            return rawBody;
        }

        /**
         * The game server's answer, or null when the body was not one.
         */
        public Model get() {
            return model;
        }

        public static class Model implements Serializable {
            private final int statusCode;
            private final String body;

            Model(int statusCode, String body) {
                this.statusCode = statusCode;
                this.body = body;
            }

            public int getStatusCode() {
                return statusCode;
            }

            public String getBody() {
                return body;
            }
        }
    }
}

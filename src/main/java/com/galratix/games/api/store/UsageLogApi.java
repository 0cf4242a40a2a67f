/*
 * Sends one usage log to the log server. The request serializes its model to UTF-8 JSON when it is
 * created and replaces the default form content type with JSON. The response ignores the body, so
 * only the HTTP status or the network error tells the outcome.
 */
package com.galratix.games.api.store;

import com.galratix.games.http.DmmGamesHttp;
import com.galratix.games.http.Method;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * POST of one usage log, as JSON, to the log server.
 */
public class UsageLogApi {

    private static final String URL = "https://games-log.example/api/usage_log";

    private UsageLogApi() {
    }

    public static class Request extends DmmGamesHttp.Request<Response> {
        private final byte[] body;

        /**
         * The log is written out now, so later changes to the shared SDK information do not reach
         * this request.
         */
        public Request(UsageLogRequestModel model) {
            super(Response.class);
            try {
                // A JSON failure surfaces as IllegalArgumentException from the constructor, before
                // anything is submitted.
                body = model.toJson().toString().getBytes(StandardCharsets.UTF_8);
            } catch (org.json.JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        protected Method getHttpMethod() {
            return Method.POST;
        }

        @Override
        protected String getUrl() {
            return URL;
        }

        @Override
        protected byte[] getBody() {
            return body;
        }

        @Override
        protected String getContentType() {
            return "application/json; charset=utf-8";
        }

        @Override
        protected Map<String, String> getRequestHeaders() {
            return null;
        }
    }

    public static class Response extends DmmGamesHttp.Response {
        /**
         * The body is not read; the outcome is judged from getHttpStatus and getNetworkError.
         */
        @Override
        protected void parse(ResponseBody response) {
        }
    }
}

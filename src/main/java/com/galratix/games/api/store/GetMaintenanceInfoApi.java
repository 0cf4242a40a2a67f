/*
 * Fetches maintenance information with a bodiless GET and, for a 2xx answer, parses it into a
 * MaintenanceInfoModel.
 */
package com.galratix.games.api.store;

import com.galratix.games.http.DmmGamesHttp;
import com.galratix.games.http.Method;

import org.json.JSONObject;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * GET of the maintenance information from the games server.
 */
public class GetMaintenanceInfoApi {

    private static final String URL = "https://games-api.example/api/maintenance";

    private GetMaintenanceInfoApi() {
    }

    public static class Request extends DmmGamesHttp.Request<Response> {
        public Request() {
            super(Response.class);
        }

        @Override
        protected Method getHttpMethod() {
            return Method.GET;
        }

        @Override
        protected String getUrl() {
            return URL;
        }

        @Override
        protected byte[] getBody() {
            // GET carries no body, and the HTTP layer attaches a body only for POST.
            return null;
        }

        @Override
        protected Map<String, String> getRequestHeaders() {
            return null;
        }
    }

    public static class Response extends DmmGamesHttp.Response {
        private MaintenanceInfoModel model;

        @Override
        protected void parse(ResponseBody response) throws Throwable {
            // Integer division keeps the first digit. 200 and 204 give 2 and are parsed, while 404
            // gives 4 and 503 gives 5, which leaves model null.
            if (getHttpStatus() / 100 == 2) {
                // Malformed JSON throws here; the HTTP layer prints it and model stays null.
                model = new MaintenanceInfoModel(new JSONObject(response.string()));
            }
        }

        /**
         * The model, or null when the server gave no usable answer.
         */
        public MaintenanceInfoModel get() {
            return model;
        }
    }
}

/*
 * Sends a page-view record as a GET whose query carries a user id and an app id, without blocking
 * the caller. sendPv creates a new single-thread executor and starts the request on it. It then
 * queues a second task on the same executor that waits for the result, logs the HTTP status and
 * shuts the executor down. The response body is never read.
 */
package com.galratix.games.report;

import com.galratix.games.http.DmmGamesHttp;
import com.galratix.games.http.Method;
import com.galratix.games.log.Log;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.ResponseBody;

/**
 * Reporting page views.
 */
public class DmmGamesPageView {

    private static final String PV_SEND_URL_FORMAT = "https://pv-log.example/freegame_app_access.php?user_id=%s&app_id=%s&device=android_app";

    public static void sendPv(final String appId, final String userID) {

        final ExecutorService executorService = Executors.newSingleThreadExecutor();
        // userID goes in as the first argument, so it lands in the gamesId field and then in the
        // user_id slot of the URL.
        final Future<Response> future = new Request(userID, appId).execute(executorService);
        Log.debug().println("Page View Sending : User ID : " + userID + ", App ID : " + appId);
        // Any failure from get() is printed and swallowed, so sendPv itself never reports an error
        // to its caller.
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = future.get();
                    Log.debug().println("Page View HttpStatus : " + response.getHttpStatus());
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    // Shutdown runs whether get() returns or throws.
                    executorService.shutdown();
                }
            }
        });
    }

    public static class Response extends DmmGamesHttp.Response {
        @Override
        protected void parse(ResponseBody response) throws Throwable {
        }
    }

    public static class Request extends DmmGamesHttp.Request<Response> {

        private final String gamesId;
        private final String appId;

        protected Request(String gamesId, String appId) {
            super(Response.class);
            this.gamesId = gamesId;
            this.appId = appId;
        }

        @Override
        protected Method getHttpMethod() {
            return Method.GET;
        }

        @Override
        protected String getUrl() {
            // The format is filled in order, gamesId into user_id and appId into app_id;
            // String.format inserts both values as they are, without URL encoding.
            return String.format(PV_SEND_URL_FORMAT, gamesId, appId);
        }

        @Override
        protected byte[] getBody() {
            return null;
        }

        @Override
        protected Map<String, String> getRequestHeaders() {
            return null;
        }
    }
}

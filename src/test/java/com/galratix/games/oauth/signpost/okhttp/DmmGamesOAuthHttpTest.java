/*
 * Sends GET requests through the OAuth HTTP layer to a LocalServer and checks the Authorization
 * header it records, signed with a consumer or absent without one.
 */
package com.galratix.games.oauth.signpost.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galratix.games.LocalServer;
import com.galratix.games.http.DmmGamesHttp;
import com.galratix.games.http.Method;

import org.junit.Test;

import java.util.Map;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

/** OAuth 1.0 signed requests to a local server. */
public class DmmGamesOAuthHttpTest {

    /**
     * Leaves the body unread; the test needs only the status.
     */
    public static class Response extends DmmGamesHttp.Response {
        @Override
        protected void parse(ResponseBody response) {
        }
    }

    /**
     * Minimal GET with no body or extra headers; the consumer passed in decides whether it is
     * signed.
     */
    private static class Request extends DmmGamesOAuthHttp.Request<Response> {
        private final String url;

        Request(String url, OkHttpOAuthConsumer consumer) {
            super(Response.class, consumer);
            this.url = url;
        }

        @Override
        protected Method getHttpMethod() {
            return Method.GET;
        }

        @Override
        protected String getUrl() {
            return url;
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

    @Test
    public void requestIsSignedWithTheConsumerOrSentUnsigned() throws Exception {
        try (LocalServer server = new LocalServer()) {
            // execute runs on the given executor and returns a future; get blocks until the reply
            // is parsed.
            Response response = new Request(server.url("/signed?a=1"), new OkHttpOAuthConsumer("key", "secret"))
                    .execute(Executors.newSingleThreadExecutor()).get();
            assertEquals(200, response.getHttpStatus());
            // The query stays in the record, and the header starts with "OAuth ".
            String signed = server.await("GET /signed?a=1 | OAuth ");
            assertTrue(signed, signed.contains("oauth_consumer_key=\"key\""));
            assertTrue(signed, signed.contains("oauth_signature_method=\"HMAC-SHA1\""));
            assertTrue(signed, signed.contains("oauth_signature=\""));

            // With a null consumer the request goes unsigned, so the header is recorded as "null".
            new Request(server.url("/plain"), null).execute(Executors.newSingleThreadExecutor()).get();
            server.await("GET /plain | null");
        }
    }
}

/*
 * Signs outgoing HTTP requests with an OAuth consumer by plugging into the shared request/callable
 * pair. Request keeps the consumer and passes it to a new Callable in createCallable. The Callable
 * holds its own clone and, in preProcess, returns the signed okhttp request. It falls back to the
 * unsigned request when there is no consumer or when signing throws.
 */
package com.galratix.games.oauth.signpost.okhttp;

import com.galratix.games.http.DmmGamesHttp;

public class DmmGamesOAuthHttp {
    private DmmGamesOAuthHttp() {
    }

    public static abstract class Request<T extends DmmGamesHttp.Response> extends DmmGamesHttp.Request<T> {
        protected final OkHttpOAuthConsumer consumer;

        public Request(Class<T> responseClass, OkHttpOAuthConsumer consumer) {
            super(responseClass);
            this.consumer = consumer;
        }

        @Override
        protected DmmGamesHttp.Callable<T> createCallable() {
            return new Callable<>(this, consumer);
        }
    }

    public static class Callable<T extends DmmGamesHttp.Response> extends DmmGamesHttp.Callable<T> {
        private OkHttpOAuthConsumer consumer;

        protected Callable(Request<T> request, OkHttpOAuthConsumer consumer) {
            super(request);
            // A null consumer leaves the field null, so preProcess sends the request unsigned;
            // getConsumer returns the clone, not the Request's consumer.
            if (consumer != null)
                this.consumer = consumer.clone();
        }

        public OkHttpOAuthConsumer getConsumer() {
            return consumer;
        }

        @Override
        protected okhttp3.Request preProcess(okhttp3.Request request) {
            if (consumer != null) {
                try {
                    Object signedRequest = consumer.sign(request).unwrap();
                    final okhttp3.Request authRequest = (okhttp3.Request)signedRequest;
                    return authRequest;
                } catch (Throwable e) {
                    // 署名に失敗した場合は元のリクエストを使う
                }
            }
            return request;
        }
    }
}

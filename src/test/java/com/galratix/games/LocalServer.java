/*
 * Runs an HTTP server on a free loopback port for tests and points the sdk.server.base system
 * property at it, so code that reads that property sends its calls here. Each request is appended
 * to the shared requests list under that list's lock, and any waiter is woken. The reply comes
 * from answers, looked up by exact path, or is 200 with "{}". Tests register answers first,
 * trigger the code, then block in await for a matching record. close clears the property and stops
 * the server.
 */
package com.galratix.games;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The games, log and page-view servers on 127.0.0.1, reached through sdk.server.base: answers by
 * path (200 "{}" by default) and records each request as "METHOD path?query | Authorization | body".
 */
public final class LocalServer implements AutoCloseable {
    public final List<String> requests = new ArrayList<>();
    private final Map<String, Object[]> answers = new HashMap<>();
    private final HttpServer server;

    public LocalServer() throws IOException {
        // Port 0 lets the system pick a free port, so url must read the bound port back rather
        // than assume one.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            // Same lock that await waits on, so notifyAll wakes it as soon as the record exists.
            synchronized (requests) {
                // The URI keeps its query, as in "GET /signed?a=1 | …"; a missing header is
                // recorded as the text "null".
                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " | "
                        + exchange.getRequestHeaders().getFirst("Authorization") + " | " + body);
                requests.notifyAll();
            }
            // Lookup uses the path without its query, so "/signed?a=1" would match an answer set
            // for "/signed".
            Object[] answer = answers.getOrDefault(path, new Object[] {200, "{}"});
            byte[] bytes = ((String) answer[1]).getBytes(StandardCharsets.UTF_8);
            // Length is the UTF-8 byte count, not the character count, so multi-byte bodies are
            // not cut short.
            exchange.sendResponseHeaders((Integer) answer[0], bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("sdk.server.base", url(""));
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void answer(String path, int status, String body) {
        answers.put(path, new Object[] {status, body});
    }

    /** The first recorded request that contains part, waiting up to 10 s for it. */
    public String await(String part) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        synchronized (requests) {
            while (true) {
                // Scans from the oldest record each time, so the earliest match is returned, not
                // the newest.
                for (String request : requests) {
                    if (request.contains(part)) {
                        return request;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    throw new AssertionError("no request " + part + " in " + requests);
                }
                // wait can return early on any notify, so the loop rechecks and recomputes the
                // time left.
                requests.wait(left);
            }
        }
    }

    @Override
    public void close() {
        System.clearProperty("sdk.server.base");
        server.stop(0);
    }
}

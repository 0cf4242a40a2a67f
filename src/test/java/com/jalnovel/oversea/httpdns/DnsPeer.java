/*
 * Runs an in-process HTTP server on a free loopback port that serves the resolver path and the
 * cloud-control path. The constructor seeds two names and starts the server, so a test only needs
 * address() to point the service at it. Each request URI is recorded before it is answered, and
 * answers are looked up per name and record type in one map.
 */
package com.jalnovel.oversea.httpdns;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A DNS-over-HTTP server on 127.0.0.1 for the tests: GET /d?dn=NAME[&type=aaaa] answers
 * "IP;IP,TTL|CLIENT" as the resolver reads it ("" for an unknown name); GET /cloudctl answers the
 * cloud-control JSON when one is set (else 404). Every request URI is recorded.
 */
public final class DnsPeer {
    /**
     * Synchronized because the handler adds from server threads while tests read; iterating still
     * needs the list's lock, which count() takes.
     */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    public volatile String cloudJson = null;
    /**
     * Keys are the bare name for A answers, and the name plus "|aaaa" for AAAA answers.
     */
    private final Map<String, String> answers = new HashMap<>();
    private final HttpServer server;

    public DnsPeer() throws IOException {
        answer("a.test", "10.0.0.1;10.0.0.2,60|192.0.2.9", "fd00::1,60");
        answer("b.test", "10.0.0.3,30", "");
        // Port 0 lets the system pick any free port; address() reads back the one chosen.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void answer(String dn, String a, String aaaa) {
        answers.put(dn, a);
        answers.put(dn + "|aaaa", aaaa);
    }

    public String address() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public int count(String part) {
        synchronized (requests) {
            return (int) requests.stream().filter(r -> r.contains(part)).count();
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String uri = exchange.getRequestURI().toString();
        requests.add(uri);
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            // A pair without '=' maps to an empty value. Only the value is URL-decoded, and a
            // repeated key keeps its last value.
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String body = null;
        if (exchange.getRequestURI().getPath().equals("/d")) {
            // Example: dn=a.test&type=aaaa looks up "a.test|aaaa" and gets "fd00::1,60". A missing
            // dn builds the key "null", which finds nothing and answers empty.
            String key = query.get("dn") + ("aaaa".equals(query.get("type")) ? "|aaaa" : "");
            body = answers.getOrDefault(key, "");
        } else if (exchange.getRequestURI().getPath().equals("/cloudctl")) {
            body = cloudJson;
        }
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        // A length of -1 means no response body. So a known path with an empty answer gives 200
        // with no content, while a null body gives 404.
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

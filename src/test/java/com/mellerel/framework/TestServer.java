/*
 * Runs a loopback HTTP server whose one handler reads each request body in full, records the
 * request, and answers a fixed JSON body. A test gets the base URL from base(), calls the code
 * under test, and then takes the records in arrival order with next().
 */
package com.mellerel.framework;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** A peer on 127.0.0.1 that answers {"code":1} and queues each request as "METHOD path?query|body|header". */
public class TestServer implements AutoCloseable {
    /**
     * Unbounded queue filled on server threads and drained by next(), so neither side needs other
     * locking.
     */
    public final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    private final HttpServer server;

    public TestServer() throws Exception {
        // Port 0 picks any free port, which base() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            // getFirst returns null when the X-Test header is absent, and string concatenation
            // records that as the text "null".
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + "|" + body.toString("UTF-8")
                    + "|" + exchange.getRequestHeaders().getFirst("X-Test"));
            byte[] answer = "{\"code\":1}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String next() throws InterruptedException {
        // Waits up to 10 seconds and returns null if no request arrives.
        return requests.poll(10, TimeUnit.SECONDS);
    }

    @Override
    public void close() {
        server.stop(0);
    }
}

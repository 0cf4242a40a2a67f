package com.elvano.sdk.gtarcade;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvano.sdk.gtarcade.common.util.LanguageReader;
import com.elvano.sdk.gtarcade.config.SdkConfig;
import com.elvano.sdk.gtarcade.module.init.InitManager;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Test helper for the account SDK: a local HTTP peer that the SDK reaches through
 * sdk.server.base (answers by path, records each request), waiting on the main looper, and a
 * reset of the SDK's singletons.
 */
public final class SdkTestSupport implements AutoCloseable {
    /** path -> {status, body} */
    public final Map<String, Object[]> answers = new ConcurrentHashMap<>();
    /** each request: path and its decoded form fields */
    public final List<Map<String, String>> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public SdkTestSupport() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            Map<String, String> fields = new HashMap<>();
            fields.put("path", exchange.getRequestURI().getPath());
            for (String pair : body.toString(StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            requests.add(fields);
            Object[] answer = answers.getOrDefault(exchange.getRequestURI().getPath(), new Object[]{404, ""});
            byte[] bytes = ((String) answer[1]).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders((Integer) answer[0], bytes.length == 0 ? -1 : bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        });
        server.start();
        System.setProperty("sdk.server.base", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    public void answer(String path, int status, String body) {
        answers.put(path, new Object[]{status, body});
    }

    /** The first request made to path, or null. */
    public Map<String, String> request(String path) {
        for (Map<String, String> r : requests) {
            if (path.equals(r.get("path"))) return r;
        }
        return null;
    }

    /** Runs the main looper until condition holds (or about 10 s pass). */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    /** Forgets the SDK's process-wide state (singletons shared by all tests of the JVM). */
    public static void resetSdk() throws Exception {
        for (Object[] f : new Object[][]{{SdkManager.class, "sSdkManager"}, {InitManager.class, "sInitManager"},
                {SdkConfig.class, "sSdkConfig"}, {LanguageReader.class, "sInstance"}}) {
            Field field = ((Class<?>) f[0]).getDeclaredField((String) f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Override
    public void close() throws Exception {
        server.stop(0);
        System.clearProperty("sdk.server.base");
        resetSdk();
    }
}

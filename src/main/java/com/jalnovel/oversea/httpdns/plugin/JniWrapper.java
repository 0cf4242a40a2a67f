// Stand-in for the engine's native config decoder (part of the engine, not rebuilt here). The
// encoded config tokens stay encoded: it decodes nothing, records each token it is given and
// answers "" (no configs), unless a test's own call has put an answer for that token in `configs`.
// There is no built-in token.
package com.jalnovel.oversea.httpdns.plugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class JniWrapper {
    public static final Map<String, String> configs = new ConcurrentHashMap<>();
    public static final List<String> tokens = Collections.synchronizedList(new ArrayList<>());

    static String decodeRecursiveConfig(String token) {
        tokens.add(token);
        String json = token == null ? null : configs.get(token);
        return json == null ? "" : json;
    }

    static String getRecursiveConfig() {
        return "";
    }
}

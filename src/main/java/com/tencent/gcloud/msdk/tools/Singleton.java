/*
 * Keeps one lazily built instance per class in a concurrent map, creating it reflectively through
 * the class's no-arg constructor.
 */
package com.tencent.gcloud.msdk.tools;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One instance per class, made with its no-arg constructor on first use.
 */
public class Singleton {
    private static final Map<Class<?>, Object> instances = new ConcurrentHashMap<>();

    public static <T> T getSingleton(Class<T> type) {
        // computeIfAbsent runs the factory at most once per key; a failed construction stores
        // nothing and surfaces as IllegalStateException.
        return type.cast(instances.computeIfAbsent(type, t -> {
            try {
                return t.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + t.getName(), e);
            }
        }));
    }
}

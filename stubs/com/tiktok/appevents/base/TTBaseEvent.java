// Stand-in for the TikTok business SDK's event (outside ad service): a name and its properties.
package com.tiktok.appevents.base;

import java.util.HashMap;
import java.util.Map;

public class TTBaseEvent {
    public final String name;
    public final Map<String, Object> properties;

    private TTBaseEvent(String name, Map<String, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    public static Builder newBuilder(String name) { return new Builder(name); }

    public static class Builder {
        private final String name;
        private final Map<String, Object> properties = new HashMap<>();

        Builder(String name) { this.name = name; }
        public Builder addProperty(String key, Object value) { properties.put(key, value); return this; }
        public TTBaseEvent build() { return new TTBaseEvent(name, properties); }
    }
}

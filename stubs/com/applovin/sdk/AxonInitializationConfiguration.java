// Stand-in for the AppLovin Axon SDK's start-up settings (outside ad service): holds what it is given.
package com.applovin.sdk;

import java.util.List;

public class AxonInitializationConfiguration {
    public final String key;
    public final List<String> testDeviceAdvertisingIds;

    private AxonInitializationConfiguration(String key, List<String> ids) {
        this.key = key;
        this.testDeviceAdvertisingIds = ids;
    }

    public static Builder builder(String key) { return new Builder(key); }

    public static class Builder {
        private final String key;
        private List<String> ids;

        Builder(String key) { this.key = key; }
        public Builder setTestDeviceAdvertisingIds(List<String> ids) { this.ids = ids; return this; }
        public AxonInitializationConfiguration build() { return new AxonInitializationConfiguration(key, ids); }
    }
}

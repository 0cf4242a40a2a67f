/*
 * Maps a monitor name to its default configuration object and returns null for unknown names.
 * createSupplement returns null for every name.
 */
package com.tds.bugly.proguard;

public class ConfigFactory implements ConfigSource {
    @Override
    public MonitorConfig createConfig(String name) {
        if ("java_memory_ceiling_hprof".equals(name)) {
            return new JavaMemoryCeilingConfig();
        } else if ("big_bitmap".equals(name)) {
            // Big bitmap has no dedicated config class; it uses a generic MonitorConfig built with
            // false, 100 and 0, and its threshold is then set to 150.
            MonitorConfig bigBitmapConfig = new MonitorConfig("big_bitmap", false, 100, 0.f);
            bigBitmapConfig.threshold = 150;
            return bigBitmapConfig;
        } else if ("activity_leak".equals(name)) {
            return new ActivityLeakConfig();
        } else if ("fd_leak".equals(name)) {
            return new FdLeakConfig();
        } else if ("native_memory".equals(name)) {
            return new NativeMemoryConfig();
        } else if ("asan".equals(name)) {
            return new AsanConfig();
        }
        return null;
    }

    @Override
    public BaseSampleConfig createSupplement(String name) {
        return null;
    }
}

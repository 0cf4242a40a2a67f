/*
 * Base for named sample configurations, with shared key names for atta, crash, features and sample
 * ratio settings.
 */
package com.tds.bugly.proguard;

public abstract class BaseSampleConfig implements Configurable {
    public static final String ATTA_KEY = "atta";
    public static final String CRASH_KEY = "crash";
    public static final String FEATURES_KEY = "features";
    public static final String SAMPLE_RATIO_KEY = "sample_ratio";

    public abstract String getName();
}

package com.galratix.games.sdk.setting.legacy;

import com.galratix.games.sdk.setting.Environment;

/**
 * The environment element of the settings XML: "general" or "adult" (any letter case); other
 * text gives the default, general.
 */
public enum LegacyEnvironment {
    GENERAL("general", Environment.GENERAL),
    ADULT("adult", Environment.ADULT);

    public static final LegacyEnvironment DEFAULT_VALUE = GENERAL;

    private final String value;
    private final Environment environment;

    LegacyEnvironment(String value, Environment environment) {
        this.value = value;
        this.environment = environment;
    }

    public static LegacyEnvironment valueFrom(String value) {
        for (LegacyEnvironment environment : values()) {
            if (environment.value.equalsIgnoreCase(value)) {
                return environment;
            }
        }
        return DEFAULT_VALUE;
    }

    public Environment getEnvironment() {
        return environment;
    }
}

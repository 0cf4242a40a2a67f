/*
 * Maps the XML text for the development mode onto DevelopmentMode.
 */
package com.galratix.games.sdk.setting.legacy;

import com.galratix.games.sdk.setting.DevelopmentMode;

/**
 * The developmentMode element of the settings XML: "production" or "sandbox" (any letter case);
 * other text gives the default, production.
 */
public enum LegacyDevelopmentMode {
    PRODUCTION("production", DevelopmentMode.PRODUCTION),
    SANDBOX("sandbox", DevelopmentMode.SANDBOX);

    public static final LegacyDevelopmentMode DEFAULT_VALUE = PRODUCTION;

    private final String value;
    private final DevelopmentMode developmentMode;

    LegacyDevelopmentMode(String value, DevelopmentMode developmentMode) {
        this.value = value;
        this.developmentMode = developmentMode;
    }

    public static LegacyDevelopmentMode fromValue(String value) {
        for (LegacyDevelopmentMode mode : values()) {
            // equalsIgnoreCase is false for null, so a missing element also falls through.
            // "Sandbox" gives SANDBOX, while null or "staging" gives PRODUCTION.
            if (mode.value.equalsIgnoreCase(value)) {
                return mode;
            }
        }
        return DEFAULT_VALUE;
    }

    /**
     * The mode the rest of the SDK works with.
     */
    public DevelopmentMode getDevelopmentMode() {
        return developmentMode;
    }
}

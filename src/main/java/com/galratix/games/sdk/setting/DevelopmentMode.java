/*
 * Production or sandbox; the settings XML text maps onto these.
 */
package com.galratix.games.sdk.setting;

public enum DevelopmentMode {
    PRODUCTION,
    SANDBOX
}

/*
 * Read access to the SDK's configuration; standalone auth is the one value that also has a setter.
 */
package com.galratix.games.sdk.setting;

import java.util.List;

/**
 * The games SDK's settings.
 */
public interface DmmGamesSdkSetting {

    /**
     * Unlike the rest of the interface, which only reads, this changes a setting.
     */
    void setStandaloneAuthEnable(boolean isStandaloneAuthEnable);

    String getAppId();

    String getGameName();

    String getMainActivityName();

    String getOauthSignaturePublicKey();

    long getWebViewTimeoutMillis();

    String getConsumerKey();

    String getConsumerSecret();

    Environment getEnvironment();

    DevelopmentMode getDevelopmentMode();

    List<Long> getFirstBootEventIds();

    List<Long> getBootEventIds();

    List<Long> getSignupEventIds();

    List<Long> getSpendEventIds();

    List<Long> getLoginEventIds();

    boolean isStandaloneAuthEnable();

    String getClientId();

    String getClientSecret();

    String getSecretKey();

    String getRedirectUri();

    /**
     * This getter and some below return boxed types, which can be null, so callers that unbox
     * should allow for it.
     */
    Integer getAuthenticationConnectionTimeoutMillis();

    Integer getAuthenticationReadTimeoutMillis();

    Boolean isIgnoreSSL();

    Boolean enableExtendTokenAutomatically();

    boolean isSkipMaintenanceApi();

    String getSdkVersion();

    Boolean isProfileRegisterSkipEnable();
}

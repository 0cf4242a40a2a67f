/*
 * Reads SDK settings from an Android XML resource and serves them through the settings interface's
 * getters. parseXml turns the document into a map from each depth-2 element name to its text,
 * joining repeated elements with commas. The constructor then runs one setter per key, and each
 * setter decides what a missing or unparseable value becomes (null, false or a default).
 * developmentMode is set first, because the app id, consumer key and consumer secret are read from
 * the sandbox keys when the mode is SANDBOX. Getters return the stored values as they are, except
 * the web view timeout, which falls back to 30 seconds.
 */
package com.galratix.games.sdk.setting.legacy;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.galratix.games.log.Log;
import com.galratix.games.sdk.setting.DevelopmentMode;
import com.galratix.games.sdk.setting.DmmGamesSdkSetting;
import com.galratix.games.sdk.setting.Environment;
import com.galratix.games.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DmmGamesGamesSdkLegacySettings implements DmmGamesSdkSetting {

    /**
     * Used both to join repeated element text in parseXml and to split event id lists in
     * getEventId, so two loginEventId elements holding 1 and 2 become "1,2" and then the list [1,
     * 2].
     */
    private static final String DELIMITER = ",";

    private static final String KEY_APP_ID = "appId";
    private static final String KEY_SANDBOX_APP_ID = "appIdSandbox";
    private static final String KEY_CONSUMER_KEY = "consumerKey";
    private static final String KEY_CONSUMER_SECRET = "consumerSecret";
    private static final String KEY_SANDBOX_CONSUMER_KEY = "consumerKeySandbox";
    private static final String KEY_SANDBOX_CONSUMER_SECRET = "consumerSecretSandbox";
    private static final String KEY_ENVIRONMENT = "environment";
    private static final String KEY_DEVELOPMENT_MODE = "developmentMode";
    private static final String KEY_IS_STANDALONE_AUTH_ENABLE = "isStandaloneAuthEnable";
    private static final String KEY_AUTH_CLIENT_ID = "clientId";
    private static final String KEY_AUTH_CLIENT_SECRET = "clientSecret";
    private static final String KEY_AUTH_SECRET_KEY = "secretKey";
    private static final String KEY_AUTH_REDIRECT_URI = "redirectUri";
    private static final String KEY_AUTH_CONNECTION_TIMEOUT = "authConnectionTimeoutValue";
    private static final String KEY_AUTH_READ_TIMEOUT = "authReadTimeoutValue";
    private static final String KEY_AUTH_ENABLE_TOKEN_EXTENDED = "enableExtendToken";
    private static final String KEY_AUTH_IGNORE_SSL = "ignoreSSL";
    private static final String KEY_IS_SKIP_MAINTENANCE_API = "isSkipMaintenanceApi";
    private static final String KEY_IS_PROFILE_REGISTER_SKIP_ENABLE = "isProfileRegisterSkipEnable";
    private static final String KEY_WEB_VIEW_TIMEOUT_VALUE = "webViewTimeoutValue";
    private static final String KEY_OAUTH_SIGNATURE_PUBLIC_KEY = "oauthSignaturePublicKey";
    private static final String KEY_MAIN_ACTIVITY = "mainActivity";
    private static final String KEY_GAME_NAME = "gameName";
    private static final String KEY_FIRST_BOOT_EVENT_ID = "firstBootEventId";
    private static final String KEY_BOOT_EVENT_ID = "bootEventId";
    private static final String KEY_SIGN_UP_EVENT_ID = "signUpEventId";
    private static final String KEY_SPEND_EVENT_ID = "spendEventId";
    private static final String KEY_LOGIN_EVENT_ID = "loginEventId";

    /**
     * Only this field comes from a constructor argument; all others are filled from the parsed XML
     * map.
     */
    private final String sdkVersion;
    private String appId;
    private String gameName;
    private String mainActivityName;
    private String oauthSignaturePublicKey;
    private boolean isStandaloneAuthEnable;
    private String webViewTimeoutValue;
    private String consumerKey;
    private String consumerSecret;
    private LegacyEnvironment environment;
    private LegacyDevelopmentMode developmentMode;
    private List<Long> firstBootEventIds;
    private List<Long> bootEventIds;
    private List<Long> signupEventIds;
    private List<Long> spendEventIds;
    private List<Long> loginEventIds;
    private String clientId;
    private String clientSecret;
    private String secretKey;
    private String redirectUri;
    private Integer authConnectionTimeoutMillis;
    private Integer authReadTimeoutMillis;
    private Boolean isIgnoreSSL;
    private Boolean enableExtendTokenAutomatically;
    private boolean isSkipMaintenanceApi;
    private Boolean isProfileRegisterSkipEnable;

    public DmmGamesGamesSdkLegacySettings(Context context, int resId, String sdkVersion) throws IOException, XmlPullParserException {
        environment = LegacyEnvironment.DEFAULT_VALUE;
        developmentMode = LegacyDevelopmentMode.DEFAULT_VALUE;

        // The parser is closed in finally so the resource is released even when parseXml throws;
        // the exception still reaches the caller.
        final XmlResourceParser xmlResourceParser = context.getResources().getXml(resId);
        final Map<String, String> parsedXmlMap;
        try {
            parsedXmlMap = parseXml(xmlResourceParser);
        } finally {
            xmlResourceParser.close();
        }
        // Must run before setConsumerKey, setConsumerSecret and setAppId, since those choose their
        // key from developmentMode. In SANDBOX mode, appId is read from appIdSandbox and any appId
        // entry is ignored.
        setDevelopmentMode(parsedXmlMap);
        setEnvironment(parsedXmlMap);
        setConsumerKey(parsedXmlMap);
        setConsumerSecret(parsedXmlMap);
        // setAppId, setGameName and the other plain string setters have no else branch, so a
        // missing key leaves the field null.
        setAppId(parsedXmlMap);
        setGameName(parsedXmlMap);
        setMainActivityName(parsedXmlMap);
        setOauthSignaturePublicKey(parsedXmlMap);
        setWebViewTimeoutValue(parsedXmlMap);
        setStandaloneAuthEnable(parsedXmlMap);
        setClientId(parsedXmlMap);
        setClientSecret(parsedXmlMap);
        setSecretKey(parsedXmlMap);
        setRedirectUri(parsedXmlMap);
        setAuthConnectionTimeout(parsedXmlMap);
        setAuthReadTimeout(parsedXmlMap);
        setIgnoreSSL(parsedXmlMap);
        setEnableExtendTokenAutomatically(parsedXmlMap);
        setIsSkipMaintenanceApi(parsedXmlMap);
        setIsProfileRegisterSkipEnable(parsedXmlMap);
        // Each event id list is non-null and may be empty; ids that fail to parse are dropped.
        firstBootEventIds = getEventId(parsedXmlMap, KEY_FIRST_BOOT_EVENT_ID);
        bootEventIds = getEventId(parsedXmlMap, KEY_BOOT_EVENT_ID);
        signupEventIds = getEventId(parsedXmlMap, KEY_SIGN_UP_EVENT_ID);
        spendEventIds = getEventId(parsedXmlMap, KEY_SPEND_EVENT_ID);
        loginEventIds = getEventId(parsedXmlMap, KEY_LOGIN_EVENT_ID);
        this.sdkVersion = sdkVersion;
    }

    /**
     * The flag can only switch standalone auth on: true overrides the XML value, while false keeps
     * whatever the XML set.
     */
    public DmmGamesGamesSdkLegacySettings(Context context, int resId, String sdkVersion, boolean isStandaloneAuthEnable) throws IOException, XmlPullParserException {
        this(context, resId, sdkVersion);
        if (isStandaloneAuthEnable) {
            setStandaloneAuthEnable(true);
        }
    }

    private void setAppId(final Map<String, String> parsedXmlMap) {
        // Same sandbox/normal key choice as getConsumerKeyKeyName and getConsumerSecretKeyName.
        final String appIdKey = (developmentMode == LegacyDevelopmentMode.SANDBOX) ? KEY_SANDBOX_APP_ID : KEY_APP_ID;
        if (parsedXmlMap != null && parsedXmlMap.containsKey(appIdKey)) {
            appId = parsedXmlMap.get(appIdKey);
        }
    }

    private void setGameName(final Map<String, String> parsedXmlMap) {
        if (parsedXmlMap != null && parsedXmlMap.containsKey(KEY_GAME_NAME)) {
            gameName = parsedXmlMap.get(KEY_GAME_NAME);
        }
    }

    private void setMainActivityName(final Map<String, String> parsedXmlMap) {
        if (parsedXmlMap != null && parsedXmlMap.containsKey(KEY_MAIN_ACTIVITY)) {
            mainActivityName = parsedXmlMap.get(KEY_MAIN_ACTIVITY);
        }
    }

    private void setOauthSignaturePublicKey(final Map<String, String> parsedXmlMap) {
        if (parsedXmlMap != null && parsedXmlMap.containsKey(KEY_OAUTH_SIGNATURE_PUBLIC_KEY)) {
            oauthSignaturePublicKey = parsedXmlMap.get(KEY_OAUTH_SIGNATURE_PUBLIC_KEY);
        }
    }

    private void setWebViewTimeoutValue(final Map<String, String> parsedXmlMap) {
        if (parsedXmlMap != null && parsedXmlMap.containsKey(KEY_WEB_VIEW_TIMEOUT_VALUE)) {
            webViewTimeoutValue = parsedXmlMap.get(KEY_WEB_VIEW_TIMEOUT_VALUE);
        }
    }

    /**
     * Only a missing key falls back to DEFAULT_VALUE here; how an unrecognized string maps is left
     * to LegacyDevelopmentMode.fromValue.
     */
    private void setDevelopmentMode(final Map<String, String> parsedXmlMap) {
        if (parsedXmlMap != null && parsedXmlMap.containsKey(KEY_DEVELOPMENT_MODE)) {
            developmentMode = LegacyDevelopmentMode.fromValue(parsedXmlMap.get(KEY_DEVELOPMENT_MODE));
        } else {
            developmentMode = LegacyDevelopmentMode.DEFAULT_VALUE;
        }
    }

    private void setEnvironment(final Map<String, String> parsedXmlMap) {
        if (parsedXmlMap != null && parsedXmlMap.containsKey(KEY_ENVIRONMENT)) {
            environment = LegacyEnvironment.valueFrom(parsedXmlMap.get(KEY_ENVIRONMENT));
        } else {
            environment = LegacyEnvironment.DEFAULT_VALUE;
        }
    }

    private void setStandaloneAuthEnable(final Map<String, String> parsedXmlMap) {
        if (parsedXmlMap != null && parsedXmlMap.containsKey(KEY_IS_STANDALONE_AUTH_ENABLE)) {
            try {
                // Boolean.parseBoolean gives true only for "true" in any letter case; every other
                // text, including null, gives false.
                this.isStandaloneAuthEnable = Boolean.parseBoolean(parsedXmlMap.get(KEY_IS_STANDALONE_AUTH_ENABLE));
            } catch (Throwable e) {
                e.printStackTrace(Log.err());
                this.isStandaloneAuthEnable = false;
            }
        } else {
            this.isStandaloneAuthEnable = false;
        }
    }

    /**
     * Public setter, also used by the four-argument constructor after parsing.
     */
    @Override
    public void setStandaloneAuthEnable(final boolean isStandaloneAuthEnable) {
        this.isStandaloneAuthEnable = isStandaloneAuthEnable;
    }

    private void setClientId(final Map<String, String> parsedXmlMap) {
        if (parsedXmlMap != null && parsedXmlMap.containsKey(KEY_AUTH_CLIENT_ID)) {
            clientId = parsedXmlMap.get(KEY_AUTH_CLIENT_ID);
        } else {
            // These auth strings are reset to null when absent, so a missing key and an empty map
            // give the same result.
            clientId = null;
        }
    }

    private void setClientSecret(final Map<String, String> parsedXmlMap) {
        if (parsedXmlMap != null && parsedXmlMap.containsKey(KEY_AUTH_CLIENT_SECRET)) {
            clientSecret = parsedXmlMap.get(KEY_AUTH_CLIENT_SECRET);
        } else {
            clientSecret = null;
        }
    }

    private void setSecretKey(final Map<String, String> parsedXmlMap) {
        if (parsedXmlMap != null && parsedXmlMap.containsKey(KEY_AUTH_SECRET_KEY)) {
            secretKey = parsedXmlMap.get(KEY_AUTH_SECRET_KEY);
        } else {
            secretKey = null;
        }
    }

    private void setRedirectUri(final Map<String, String> parsedXmlMap) {
        if (parsedXmlMap != null && parsedXmlMap.containsKey(KEY_AUTH_REDIRECT_URI)) {
            redirectUri = parsedXmlMap.get(KEY_AUTH_REDIRECT_URI);
        } else {
            redirectUri = null;
        }
    }

    /**
     * A non-numeric value such as "abc" makes Integer.parseInt throw NumberFormatException. The
     * error is printed to Log.err() and the timeout is set to null, the same as when the key is
     * absent.
     */
    private void setAuthConnectionTimeout(final Map<String, String> parsedXmlMap) {
        if (parsedXmlMap != null && parsedXmlMap.containsKey(KEY_AUTH_CONNECTION_TIMEOUT)) {
            try {
                this.authConnectionTimeoutMillis = Integer.parseInt(parsedXmlMap.get(KEY_AUTH_CONNECTION_TIMEOUT));
            } catch (Throwable e) {
                e.printStackTrace(Log.err());
                authConnectionTimeoutMillis = null;
            }
        } else {
            this.authConnectionTimeoutMillis = null;
        }
    }

    private void setAuthReadTimeout(final Map<String, String> parsedXmlMap) {
        if (parsedXmlMap != null && parsedXmlMap.containsKey(KEY_AUTH_READ_TIMEOUT)) {
            try {
                this.authReadTimeoutMillis = Integer.parseInt(parsedXmlMap.get(KEY_AUTH_READ_TIMEOUT));
            } catch (Throwable e) {
                e.printStackTrace(Log.err());
                authReadTimeoutMillis = null;
            }
        } else {
            this.authReadTimeoutMillis = null;
        }
    }

    /**
     * With no key there is no else branch, so the primitive field keeps its default false.
     */
    private void setIsSkipMaintenanceApi(final Map<String, String> parsedXmlMap) {
        if (parsedXmlMap != null && parsedXmlMap.containsKey(KEY_IS_SKIP_MAINTENANCE_API)) {
            try {
                this.isSkipMaintenanceApi = Boolean.parseBoolean(parsedXmlMap.get(KEY_IS_SKIP_MAINTENANCE_API));
            } catch (Throwable e) {
                e.printStackTrace(Log.err());
                this.isSkipMaintenanceApi = false;
            }
        }
    }

    /**
     * With no key the Boolean field stays null, unlike isSkipMaintenanceApi, which stays false.
     */
    private void setIsProfileRegisterSkipEnable(final Map<String, String> parsedXmlMap) {
        if (parsedXmlMap != null && parsedXmlMap.containsKey(KEY_IS_PROFILE_REGISTER_SKIP_ENABLE)) {
            try {
                this.isProfileRegisterSkipEnable = Boolean.parseBoolean(parsedXmlMap.get(KEY_IS_PROFILE_REGISTER_SKIP_ENABLE));
            } catch (Throwable e) {
                e.printStackTrace(Log.err());
                this.isProfileRegisterSkipEnable = null;
            }
        }
    }

    /**
     * The Boolean wrapper gives three states: null when the key is absent, otherwise true or false
     * from parseBoolean.
     */
    private void setIgnoreSSL(final Map<String, String> parsedXmlMap) {
        if (parsedXmlMap != null && parsedXmlMap.containsKey(KEY_AUTH_IGNORE_SSL)) {
            try {
                this.isIgnoreSSL = Boolean.parseBoolean(parsedXmlMap.get(KEY_AUTH_IGNORE_SSL));
            } catch (Throwable e) {
                e.printStackTrace(Log.err());
                this.isIgnoreSSL = null;
            }
        } else {
            this.isIgnoreSSL = null;
        }
    }

    private void setEnableExtendTokenAutomatically(final Map<String, String> parsedXmlMap) {
        if (parsedXmlMap != null && parsedXmlMap.containsKey(KEY_AUTH_ENABLE_TOKEN_EXTENDED)) {
            try {
                this.enableExtendTokenAutomatically = Boolean.parseBoolean(parsedXmlMap.get(KEY_AUTH_ENABLE_TOKEN_EXTENDED));
            } catch (Throwable e) {
                e.printStackTrace(Log.err());
                this.enableExtendTokenAutomatically = null;
            }
        } else {
            this.enableExtendTokenAutomatically = null;
        }
    }

    /**
     * Returns consumerKeySandbox in SANDBOX mode and consumerKey otherwise; the same rule applies
     * to the secret below.
     */
    private String getConsumerKeyKeyName() {
        return (developmentMode == LegacyDevelopmentMode.SANDBOX) ? KEY_SANDBOX_CONSUMER_KEY : KEY_CONSUMER_KEY;
    }

    private String getConsumerSecretKeyName() {
        return (developmentMode == LegacyDevelopmentMode.SANDBOX) ? KEY_SANDBOX_CONSUMER_SECRET : KEY_CONSUMER_SECRET;
    }

    /**
     * Splits the stored text on commas and parses each piece. For "10,x" the splitter yields "10"
     * and "x"; 10 is kept, and "x" makes parseLong throw, so it is printed and skipped.
     */
    private static List<Long> getEventId(Map<String, String> parsedXmlMap, String key) {
        final List<Long> idList = new ArrayList<>();
        if (parsedXmlMap != null && parsedXmlMap.containsKey(key)) {
            for (final String id : StringUtil.toArrays(parsedXmlMap.get(key), DELIMITER)) {
                try {
                    idList.add(Long.parseLong(id));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return idList;
    }

    private void setConsumerKey(final Map<String, String> parsedXmlMap) {
        final String consumerKeyKeyName = getConsumerKeyKeyName();
        if (parsedXmlMap != null && parsedXmlMap.containsKey(consumerKeyKeyName)) {
            consumerKey = parsedXmlMap.get(consumerKeyKeyName);
        }
    }

    private void setConsumerSecret(final Map<String, String> parsedXmlMap) {
        final String consumerSecretKeyName = getConsumerSecretKeyName();
        if (parsedXmlMap != null && parsedXmlMap.containsKey(consumerSecretKeyName)) {
            consumerSecret = parsedXmlMap.get(consumerSecretKeyName);
        }
    }

    /**
     * depth counts open tags: the root element is depth 1 and its children are depth 2, and only
     * depth-2 tag names become keys. Every TEXT event is stored under the most recent depth-2
     * name, including text inside deeper tags. Text seen before any depth-2 tag goes under the
     * empty-string key.
     */
    static Map<String, String> parseXml(XmlPullParser parser) throws XmlPullParserException, IOException {
        final Map<String, String> parsed = new HashMap<>();
        String elementName = "";
        int type = parser.getEventType();
        int depth = -1;

        while (type != XmlPullParser.END_DOCUMENT) {
            if (type == XmlPullParser.START_DOCUMENT) {
                depth = 0;
            } else if (type == XmlPullParser.END_DOCUMENT) {
                depth = -1;
            } else if (type == XmlPullParser.START_TAG) {
                depth++;
                // For
                // <r><appId>a</appId><loginEventId>1</loginEventId><loginEventId>2</loginEventId></r>
                // the map becomes appId to "a" and loginEventId to "1,2".
                if (depth == 2) {
                    elementName = parser.getName();
                }
            } else if (type == XmlPullParser.END_TAG) {
                depth--;
            } else if (type == XmlPullParser.TEXT) {
                // The first text for a name is stored as it is; each later one is appended after a
                // comma.
                if (!parsed.containsKey(elementName)) {
                    parsed.put(elementName, parser.getText());
                } else {
                    String str = parsed.get(elementName);
                    str += DELIMITER + parser.getText();
                    parsed.put(elementName, str);
                }
            }

            // next() moves to the following event; the loop ends once it returns END_DOCUMENT.
            type = parser.next();
        }
        return parsed;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getGameName() {
        return gameName;
    }

    @Override
    public String getMainActivityName() {
        return mainActivityName;
    }

    @Override
    public String getOauthSignaturePublicKey() {
        return oauthSignaturePublicKey;
    }

    /**
     * Parses the stored text on every call. A null or non-numeric value makes Long.parseLong throw
     * NumberFormatException, and zero or negative values are replaced too. So "15000" gives 15000,
     * while "-1", "abc" or a missing key give 30000.
     */
    @Override
    public long getWebViewTimeoutMillis() {
        long timeout;
        try {
            timeout = Long.parseLong(webViewTimeoutValue);
        } catch (NumberFormatException e) {
            return 30 * 1000;
        }
        if (timeout <= 0) {
            timeout = 30 * 1000;
        }
        return timeout;
    }

    @Override
    public String getConsumerKey() {
        return consumerKey;
    }

    @Override
    public String getConsumerSecret() {
        return consumerSecret;
    }

    /**
     * Maps the legacy enum to the shared Environment type on each call; getDevelopmentMode does
     * the same for DevelopmentMode.
     */
    @Override
    public Environment getEnvironment() {
        return environment.getEnvironment();
    }

    @Override
    public DevelopmentMode getDevelopmentMode() {
        return developmentMode.getDevelopmentMode();
    }

    /**
     * Returns the same ArrayList instance on every call, not a copy; the other event id getters
     * behave the same way.
     */
    @Override
    public List<Long> getFirstBootEventIds() {
        return firstBootEventIds;
    }

    @Override
    public List<Long> getBootEventIds() {
        return bootEventIds;
    }

    @Override
    public List<Long> getSignupEventIds() {
        return signupEventIds;
    }

    @Override
    public List<Long> getSpendEventIds() {
        return spendEventIds;
    }

    @Override
    public List<Long> getLoginEventIds() {
        return loginEventIds;
    }

    @Override
    public boolean isStandaloneAuthEnable() {
        return isStandaloneAuthEnable;
    }

    @Override
    public String getClientId() {
        return clientId;
    }

    @Override
    public String getClientSecret() {
        return clientSecret;
    }

    @Override
    public String getSecretKey() {
        return secretKey;
    }

    @Override
    public String getRedirectUri() {
        return redirectUri;
    }

    /**
     * Null when the key was absent or not a valid integer; readTimeout behaves the same.
     */
    @Override
    public Integer getAuthenticationConnectionTimeoutMillis() {
        return authConnectionTimeoutMillis;
    }

    @Override
    public Integer getAuthenticationReadTimeoutMillis() {
        return authReadTimeoutMillis;
    }

    /**
     * Null when the key was absent; otherwise the parsed true or false, as for
     * enableExtendTokenAutomatically.
     */
    @Override
    public Boolean isIgnoreSSL() {
        return isIgnoreSSL;
    }

    @Override
    public Boolean enableExtendTokenAutomatically() {
        return enableExtendTokenAutomatically;
    }

    @Override
    public boolean isSkipMaintenanceApi() {
        return isSkipMaintenanceApi;
    }

    @Override
    public String getSdkVersion() {
        return sdkVersion;
    }

    @Override
    public Boolean isProfileRegisterSkipEnable() {
        return isProfileRegisterSkipEnable;
    }
}

/*
 * Base of the SDK object that games hold. The constructor wires the settings into the store login
 * helper and the request API and sends the init usage log. After a login, the screens fill in the
 * user's ids through the setters, and the user check sets the games id that isInitialized tests.
 * logout clears all of them again. Subclasses give the module version and the SDK type.
 */
package com.galratix.games.android.sdk.basement;

import android.app.Activity;
import android.content.Context;

import com.galratix.games.android.auth.DmmGamesAndroidAuthIntentHelper;
import com.galratix.games.android.auth.store.DmmGamesStoreAuthIntentHelper;
import com.galratix.games.android.log.DmmGamesLogUserId;
import com.galratix.games.api.opensocial.DmmGamesMakeRequestApi;
import com.galratix.games.log.usage.UsageLogSender;
import com.galratix.games.sdk.setting.DevelopmentMode;
import com.galratix.games.sdk.setting.DmmGamesSdkSetting;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK core: settings, the login method (the games store app), the ids of the logged-in user
 * and the executor of its requests. Creating it sends the init usage log.
 */
public abstract class DmmGamesSdkBasement {

    private static final String PLAY_DEVICE = "android";

    protected String sdkType;

    private final DmmGamesSdkSetting settings;
    /**
     * Always the store app helper; getIntentHelper hands this same instance to the login screen.
     */
    private final DmmGamesAndroidAuthIntentHelper intentHelper = new DmmGamesStoreAuthIntentHelper();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * volatile, so a write from one thread is seen by reads on any other without locking.
     */
    private volatile String uniqueId;
    private volatile String openId;
    private volatile String accessToken;
    private volatile String secureId;
    private volatile String gamesId;

    protected DmmGamesSdkBasement(Context context, DmmGamesSdkSetting settings, String sdkType) {
        Context appContext = context.getApplicationContext();
        this.settings = settings;
        this.sdkType = sdkType;
        // The helper is initialised before anything else uses it, with the application context so
        // no activity is held.
        intentHelper.init(appContext, settings);
        DmmGamesMakeRequestApi.setConsumer(settings.getConsumerKey(), settings.getConsumerSecret());
        // The sandbox flag is true only for DevelopmentMode.SANDBOX; PLAY_DEVICE is always sent as
        // android.
        UsageLogSender.sendInitLog(DmmGamesLogUserId.getUserIdForLog(appContext), settings.getAppId(),
                settings.getConsumerKey(), settings.getSdkVersion(), sdkType,
                settings.getDevelopmentMode() == DevelopmentMode.SANDBOX, String.valueOf(settings.getEnvironment()),
                settings.isStandaloneAuthEnable(), PLAY_DEVICE);
    }

    protected abstract String getModuleVersion();

    /**
     * True once a login has given the user's games id.
     */
    public boolean isInitialized() {
        // Set only through setGamesId, which startUserCheckApi calls with the unique id; a null
        // unique id there leaves this false.
        return gamesId != null;
    }

    /**
     * Forgets the logged-in user. The store app keeps its own login, which it cannot log out.
     */
    public boolean logout(Activity activity) {
        uniqueId = null;
        openId = null;
        accessToken = null;
        secureId = null;
        gamesId = null;
        // The request API keeps its own unique id, so it is reset as well.
        DmmGamesMakeRequestApi.setUniqueId(null);
        try {
            // A helper that cannot log out throws UnsupportedOperationException, which is ignored
            // so the local logout still completes; other exceptions are not caught.
            intentHelper.logout();
        } catch (UnsupportedOperationException e) {
            // the store login stays
        }
        return true;
    }

    public DmmGamesSdkSetting getSettings() {
        return settings;
    }

    public DmmGamesAndroidAuthIntentHelper getIntentHelper() {
        return intentHelper;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getSecureId() {
        return secureId;
    }

    public void setSecureId(String secureId) {
        this.secureId = secureId;
    }

    public String getGamesId() {
        return gamesId;
    }

    void setGamesId(String gamesId) {
        this.gamesId = gamesId;
    }
}

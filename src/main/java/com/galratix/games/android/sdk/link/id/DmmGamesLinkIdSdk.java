/*
 * Holds one process-wide SDK object built on DmmGamesSdkBasement and opens the login screen for
 * it. A caller first runs a createInstance overload, then reaches the object through getInstance.
 * login launches DmmGamesLinkIdSdkMainActivity with the game server URL, and the result comes back
 * to the calling activity under the given request code. getSdkVersion gives the bare module
 * version until an instance with settings exists.
 */
package com.galratix.games.android.sdk.link.id;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.galratix.games.android.sdk.basement.DmmGamesSdkBasement;
import com.galratix.games.android.sdk.basement.error.DmmGamesStoreSdkInitializeException;
import com.galratix.games.log.usage.UsageLogSender;
import com.galratix.games.sdk.setting.DmmGamesSdkSetting;
import com.galratix.games.sdk.setting.legacy.DmmGamesGamesSdkLegacySettings;

public class DmmGamesLinkIdSdk extends DmmGamesSdkBasement {

    /**
     * Written only inside the synchronized createInstance methods and volatile, so getInstance
     * sees the finished object without taking the lock; null until the first successful
     * createInstance.
     */
    private static volatile DmmGamesLinkIdSdk instance = null;

    @Override
    protected String getModuleVersion() {
        return BuildConfig.MODULE_VERSION;
    }

    private DmmGamesLinkIdSdk(Context context, int appId) throws Throwable {
        // Wraps the app id in legacy settings that carry the module version, and tags the instance
        // with the ANDROID_OLGID_NATIVE usage-log type name.
        this(context, new DmmGamesGamesSdkLegacySettings(context, appId, BuildConfig.MODULE_VERSION, true),
                UsageLogSender.Type.ANDROID_OLGID_NATIVE.name());
    }

    private DmmGamesLinkIdSdk(@NonNull Context context, @NonNull DmmGamesSdkSetting settings, String sdkType) {
        super(context, settings, sdkType);
    }

    public static synchronized void createInstance(@NonNull Context context, int appId) {
        // Only the first successful call builds the instance; later calls return at once and their
        // arguments are ignored. Any Throwable from construction is rethrown wrapped in
        // DmmGamesStoreSdkInitializeException, and instance stays null.
        if (instance != null) {
            return;
        }
        try {
            instance = new DmmGamesLinkIdSdk(context, appId);
        } catch (Throwable t) {
            throw new DmmGamesStoreSdkInitializeException(t);
        }
    }

    public static synchronized void createInstance(@NonNull Context context, @NonNull DmmGamesSdkSetting settings,
                                                   String sdkType) {
        if (instance != null) {
            return;
        }
        try {
            instance = new DmmGamesLinkIdSdk(context, settings, sdkType);
        } catch (Throwable t) {
            throw new DmmGamesStoreSdkInitializeException(t);
        }
    }


    /**
     * DMMGames SDK本体を取得します。
     *
     * @return DMMGames SDK本体
     */
    public static DmmGamesLinkIdSdk getInstance() {
        return instance;
    }

    public boolean login(Activity activity, int requestCode, String gameServerUrl) {
        // Returns false without launching anything when already logged in; otherwise returns true
        // as soon as the activity is started, before any login result exists.
        if (isLoggedIn()) {
            return false;
        }

        Intent intent = new Intent(activity, DmmGamesLinkIdSdkMainActivity.class);
        intent.putExtra("gameServerUrl", gameServerUrl);
        activity.startActivityForResult(intent, requestCode);

        return true;
    }

    /**
     * DMMGames SDKにログインしているかを判定します。
     *
     * @return ログイン済みの場合 True
     */
    public boolean isLoggedIn() {
        return instance.isInitialized();
    }

    @Override
    public boolean logout(Activity activity) {
        return super.logout(activity);
    }

    /**
     * DMMGames SDKのバージョンを返却します。
     *
     * @return バージョン情報
     */
    public static String getSdkVersion() {
        String version = BuildConfig.MODULE_VERSION;
        if (getInstance() != null && getInstance().getSettings() != null) {
            // With an instance from the appId overload whose settings report 4.2.1, this yields
            // "ANDROID_OLGID_NATIVE 4.2.1"; with no instance it is just "4.2.1".
            version = getInstance().sdkType + " " + getInstance().getSettings().getSdkVersion();
        }
        return version;
    }
}

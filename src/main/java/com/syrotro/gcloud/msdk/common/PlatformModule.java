package com.syrotro.gcloud.msdk.common;

import com.mellerel.openapi.MelleRel;

import java.util.HashMap;

/**
 * The platform's login and logout, asked through MelleRel; the replies come to the listener given
 * to YzSDK.initItop.
 */
public class PlatformModule {
    private static final PlatformModule INSTANCE = new PlatformModule();

    public static PlatformModule getInstance() {
        return INSTANCE;
    }

    public void login() {
        MelleRel.invoke("platform", "login", new HashMap<>());
    }

    /** The platform offers a logout. */
    public boolean hasLogout() {
        return true;
    }

    public void logout() {
        MelleRel.invoke("platform", "logout", new HashMap<>());
    }
}

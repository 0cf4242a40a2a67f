package com.mellerel.openapi;

import android.app.Application;
import android.content.Context;

/** The game's Application: hands its start-up to the platform core (and so to the ad plug-in). */
public class MelleRelApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MelleRel.attachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MelleRel.onCreate(this);
    }
}

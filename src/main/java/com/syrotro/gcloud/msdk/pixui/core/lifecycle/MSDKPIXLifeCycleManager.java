/*
 * Registers one shared callback object with the application and passes the game activity's start,
 * resume, pause, stop, save-state and destroy events to the observers held by
 * MSDKPIXLifeCycleDispatcher. Create, activity results, new intents and permission results do not
 * come through those callbacks and are pushed in by the exec* methods. Which activity counts as
 * the game is read from MSDKPlatform.getActivity at each event. initialize must be given an
 * activity whose application is the one to watch.
 */
package com.syrotro.gcloud.msdk.pixui.core.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.syrotro.gcloud.msdk.core.interfaces.ILifeCycle;
import com.syrotro.gcloud.msdk.pixui.core.MSDKPlatform;

/**
 * Feeds the game activity's lifecycle to the registered observers: the activity callbacks come
 * from the application, the rest through the exec* calls.
 */
public class MSDKPIXLifeCycleManager {
    /**
     * It is static, so every manager instance shares one callback object; initialize creates it on
     * first use.
     */
    public static Application.ActivityLifecycleCallbacks mMSDKPIXActivityLifeCycleCallback;

    public void initialize(Activity activity) {
        if (mMSDKPIXActivityLifeCycleCallback == null) {
            mMSDKPIXActivityLifeCycleCallback = new GameActivityCallbacks();
        }
        Application app = activity.getApplication();
        // Unregistering before registering keeps the callback on the list only once, so calling
        // initialize again for a later activity does not deliver each event twice.
        app.unregisterActivityLifecycleCallbacks(mMSDKPIXActivityLifeCycleCallback);
        app.registerActivityLifecycleCallbacks(mMSDKPIXActivityLifeCycleCallback);
    }

    public void execOnCreate(Intent intent) {
        // Observers get the intent's extras as their onCreate bundle; a null intent or an intent
        // with no extras gives null.
        Bundle extras = intent == null ? null : intent.getExtras();
        for (ILifeCycle o : observers()) o.onCreate(extras);
    }

    public void execOnActivityResult(int requestCode, int resultCode, Intent data) {
        for (ILifeCycle o : observers()) o.onActivityResult(requestCode, resultCode, data);
    }

    public void execOnNewIntent(Intent intent) {
        for (ILifeCycle o : observers()) o.onNewIntent(intent);
    }

    public void execOnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (ILifeCycle o : observers()) o.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The dispatcher's list is read on each call. Iterating a CopyOnWriteArrayList walks a
     * snapshot, so an observer registered during a fan-out first hears the next event.
     */
    private static Iterable<ILifeCycle> observers() {
        return MSDKPIXLifeCycleDispatcher.getInstance().observers;
    }

    /** Only the game activity's own events reach the observers. */
    private static class GameActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        /**
         * Compares by identity with the current game activity, so events from any other activity,
         * or from an earlier game activity, are ignored.
         */
        private static boolean isGame(Activity activity) {
            return activity == MSDKPlatform.getActivity();
        }

        /**
         * Left empty because creation reaches observers through execOnCreate.
         */
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

        @Override public void onActivityStarted(Activity activity) {
            if (isGame(activity)) for (ILifeCycle o : observers()) o.onStart();
        }

        @Override public void onActivityResumed(Activity activity) {
            if (isGame(activity)) for (ILifeCycle o : observers()) o.onResume();
        }

        @Override public void onActivityPaused(Activity activity) {
            if (isGame(activity)) for (ILifeCycle o : observers()) o.onPause();
        }

        @Override public void onActivityStopped(Activity activity) {
            if (isGame(activity)) for (ILifeCycle o : observers()) o.onStop();
        }

        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            if (isGame(activity)) for (ILifeCycle o : observers()) o.onSaveInstanceState(outState);
        }

        @Override public void onActivityDestroyed(Activity activity) {
            if (isGame(activity)) for (ILifeCycle o : observers()) o.onDestroy();
        }
    }
}

package com.mellerel.openapi;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The platform core's entry. The game activity hands its lifecycle to {@link #lifecycle}, which
 * forwards each call to the platform modules that are loaded.
 */
public class MelleRel {
    public static final Lifecycle lifecycle = new Lifecycle();

    /** Activity lifecycle of the platform; a module overrides what it needs and joins with addModule. */
    public static class Lifecycle {
        private final List<Lifecycle> modules = new CopyOnWriteArrayList<>();

        public void addModule(Lifecycle module) {
            if (!modules.contains(module)) modules.add(module);
        }

        public void onStart() {
            for (Lifecycle m : modules) m.onStart();
        }

        public void onResume() {
            for (Lifecycle m : modules) m.onResume();
        }

        public void onPause() {
            for (Lifecycle m : modules) m.onPause();
        }

        public void onStop() {
            for (Lifecycle m : modules) m.onStop();
        }

        public void onRestart() {
            for (Lifecycle m : modules) m.onRestart();
        }

        public void onDestroy() {
            for (Lifecycle m : modules) m.onDestroy();
        }

        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            for (Lifecycle m : modules) m.onActivityResult(requestCode, resultCode, data);
        }

        public void onSaveInstanceState(Bundle outState) {
            for (Lifecycle m : modules) m.onSaveInstanceState(outState);
        }

        public void onConfigurationChanged(Configuration newConfig) {
            for (Lifecycle m : modules) m.onConfigurationChanged(newConfig);
        }

        public void onNewIntent(Intent intent) {
            for (Lifecycle m : modules) m.onNewIntent(intent);
        }
    }
}

/*
 * Every callback has an empty default body, so an observer overrides only the events it needs.
 * MSDKPIXLifeCycleManager calls onCreate with the launching intent's extras, not with a
 * saved-state bundle.
 */
package com.syrotro.gcloud.msdk.core.interfaces;

import android.content.Intent;
import android.os.Bundle;

/**
 * An observer of the game activity's lifecycle, registered with MSDKPIXLifeCycleDispatcher.
 */
public interface ILifeCycle {
    default void onCreate(Bundle savedInstanceState) {}
    default void onStart() {}
    default void onResume() {}
    default void onPause() {}
    default void onStop() {}
    default void onDestroy() {}
    default void onActivityResult(int requestCode, int resultCode, Intent data) {}
    default void onNewIntent(Intent intent) {}
    default void onSaveInstanceState(Bundle outState) {}
    default void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}
}

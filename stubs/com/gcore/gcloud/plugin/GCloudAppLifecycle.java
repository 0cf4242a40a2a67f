// Stand-in for the engine plug-in framework's lifecycle hub: it creates each observer by class
// name where the class exists (names of absent SDKs stay unresolved) and forwards every lifecycle
// call to the observers, recording the calls so that a run can read them.
package com.gcore.gcloud.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GCloudAppLifecycle {
    public static final GCloudAppLifecycle Instance = new GCloudAppLifecycle();

    public final List<GCloudAppLifecycleObserver> observers = new ArrayList<>();
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    public void addObserverByName(String className) {
        calls.add("addObserverByName:" + className);
        for (GCloudAppLifecycleObserver o : observers) {
            if (o.getClass().getName().equals(className)) return;
        }
        try {
            Object o = Class.forName(className).getDeclaredConstructor().newInstance();
            if (o instanceof GCloudAppLifecycleObserver) observers.add((GCloudAppLifecycleObserver) o);
        } catch (ReflectiveOperationException | LinkageError e) {
            Log.w("GCloudAppLifecycle", "observer not found: " + className);
        }
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        calls.add("onCreate");
        for (GCloudAppLifecycleObserver o : new ArrayList<>(observers)) o.onCreate(activity, savedInstanceState);
    }

    public void onStart() {
        calls.add("onStart");
        for (GCloudAppLifecycleObserver o : new ArrayList<>(observers)) o.onStart();
    }

    public void onResume() {
        calls.add("onResume");
        for (GCloudAppLifecycleObserver o : new ArrayList<>(observers)) o.onResume();
    }

    public void onPause() {
        calls.add("onPause");
        for (GCloudAppLifecycleObserver o : new ArrayList<>(observers)) o.onPause();
    }

    public void onStop() {
        calls.add("onStop");
        for (GCloudAppLifecycleObserver o : new ArrayList<>(observers)) o.onStop();
    }

    public void onRestart() {
        calls.add("onRestart");
        for (GCloudAppLifecycleObserver o : new ArrayList<>(observers)) o.onRestart();
    }

    public void onDestroy() {
        calls.add("onDestroy");
        for (GCloudAppLifecycleObserver o : new ArrayList<>(observers)) o.onDestroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        calls.add("onActivityResult");
        for (GCloudAppLifecycleObserver o : new ArrayList<>(observers)) o.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        calls.add("onRequestPermissionsResult");
        for (GCloudAppLifecycleObserver o : new ArrayList<>(observers)) o.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onNewIntent(Intent intent) {
        calls.add("onNewIntent");
        for (GCloudAppLifecycleObserver o : new ArrayList<>(observers)) o.onNewIntent(intent);
    }
}

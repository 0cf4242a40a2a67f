/*
 * Base activity that loads a fixed list of native plugin libraries once, when the class is first
 * initialized, and then passes Android activity callbacks on to MelleRel and GCloudAppLifecycle
 * after the parent activity has handled them. Each library is loaded through a PluginUtils class
 * found by reflection, with System.loadLibrary as the fallback. onCreate initializes YzSDK and
 * registers three lifecycle observers by class name before it dispatches the create event.
 */
package com.tencent.tmgp.sskeus;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.gcore.gcloud.plugin.GCloudAppLifecycle;
import com.mellerel.openapi.MelleRel;
import com.tencent.tmgp.UnityPlayerActivity;
import com.yz.unity.YzSDK;

import java.lang.reflect.Method;

/**
 * Abstract base that forwards each Android lifecycle callback to MelleRel and GCloudAppLifecycle,
 * always after the Unity activity's own handling.
 */
public abstract class GCloudPlayerActivity extends UnityPlayerActivity {
  static {
    // Runs once per class load, before any activity instance exists; libraries load in this order,
    // and a failure for one library is only printed, so the rest still load.
    loadPluginByReflection("PluginCrosCurl");
    loadPluginByReflection("TDataMaster");
    loadPluginByReflection("gcloud");
    loadPluginByReflection("MSDKUnityAdapter");
    loadPluginByReflection("HttpDnsPlugin");
    loadPluginByReflection("GCloudVoice");
    loadPluginByReflection("GemPlugin");
    loadPluginByReflection("GPixUI");
    loadPluginByReflection("GPM");
    loadPluginByReflection("MSDKPIXCore");
    loadPluginByReflection("tgpa");
  }

  public static void loadPluginByReflection(String libraryName) {
    try {
      // Going through reflection avoids a hard link to PluginUtils. A missing class or method, or
      // an exception thrown inside loadLibrary (wrapped as InvocationTargetException), drops into
      // the fallback below.
      Class pluginUtils = Class.forName("com.gcore.gcloud.plugin.PluginUtils");
      Method loadLibrary = pluginUtils.getDeclaredMethod("loadLibrary", String.class);
      loadLibrary.invoke(pluginUtils, libraryName);
    } catch (Exception e) {
      e.printStackTrace();

      // Fall back to the plain system loader when PluginUtils is unavailable
      try {
        // A missing library raises UnsatisfiedLinkError, which is an Error and not an Exception,
        // so the catch must name it; other Errors still propagate out of the static initializer.
        System.loadLibrary(libraryName);
      } catch (Exception | UnsatisfiedLinkError loadError) {
        loadError.printStackTrace();
      }
    }

  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    YzSDK.init(this);
    // Observers are named by fully qualified class name and are added before
    // GCloudAppLifecycle.Instance.onCreate, so they are registered when the create event is
    // dispatched.
    GCloudAppLifecycle.Instance.addObserverByName("com.syrotro.gcloud.msdk.core.lifecycle.PluginMSDKLifecycle");
    GCloudAppLifecycle.Instance.addObserverByName("com.gsdk.gcloud.GCloudAppLifecycleListener");
    GCloudAppLifecycle.Instance.addObserverByName("com.tdatamaster.tdm.gcloud.lifecycle.PluginReportLifecycle");
    GCloudAppLifecycle.Instance.onCreate(this, savedInstanceState);
  }

  public void onStart() {
    super.onStart();
    // Each callback runs super first, then MelleRel, then GCloudAppLifecycle.
    MelleRel.lifecycle.onStart();
    GCloudAppLifecycle.Instance.onStart();
  }

  public void onResume() {
    super.onResume();
    MelleRel.lifecycle.onResume();
    GCloudAppLifecycle.Instance.onResume();
  }

  public void onPause() {
    super.onPause();
    MelleRel.lifecycle.onPause();
    GCloudAppLifecycle.Instance.onPause();
  }

  public void onStop() {
    super.onStop();
    MelleRel.lifecycle.onStop();
    GCloudAppLifecycle.Instance.onStop();
  }

  public void onRestart() {
    super.onRestart();
    MelleRel.lifecycle.onRestart();
    GCloudAppLifecycle.Instance.onRestart();
  }

  protected void onDestroy() {
    super.onDestroy();
    MelleRel.lifecycle.onDestroy();
    GCloudAppLifecycle.Instance.onDestroy();
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    MelleRel.lifecycle.onActivityResult(requestCode, resultCode, data);
    GCloudAppLifecycle.Instance.onActivityResult(requestCode, resultCode, data);
  }

  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only GCloudAppLifecycle gets permission results; MelleRel does not.
    GCloudAppLifecycle.Instance.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saved state and configuration changes go only to MelleRel.
    MelleRel.lifecycle.onSaveInstanceState(outState);
  }

  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    MelleRel.lifecycle.onConfigurationChanged(newConfig);
  }

  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    MelleRel.lifecycle.onNewIntent(intent);
    // A new intent, unlike saved state, reaches both dispatchers.
    GCloudAppLifecycle.Instance.onNewIntent(intent);
  }
}

package com.syrotro.gcloud.msdk.core.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gcore.gcloud.plugin.GCloudAppLifecycleObserver;
import com.syrotro.gcloud.msdk.pixui.core.MSDKPlatform;

/**
 * Created by name by the game activity's plug-in lifecycle: starts the MSDK core on the game
 * activity and forwards what the activity lifecycle callbacks do not carry (results, new intents,
 * permission results).
 */
public class PluginMSDKLifecycle implements GCloudAppLifecycleObserver {
    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        MSDKPlatform.initialize(activity);
        // a later game activity (after releaseActivity) is registered again
        MSDKPlatform.registerMSDKLifeCycle(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MSDKPlatform.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        MSDKPlatform.onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MSDKPlatform.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        MSDKPlatform.releaseActivity();
    }
}

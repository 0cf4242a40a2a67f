/*
 * Cancels the app's notifications whenever the activity resumes, unless the
 * XG_KEEP_NOTIFICATIONS_IN_CENTER_ANDROID config key is true. Its static block registers one
 * instance with the LifeCycleManager singleton when the class loads. XGInit only logs, but calling
 * it forces that class load, which is how XGPush's constructor hooks this observer in. Every other
 * lifecycle callback is empty.
 */
package com.tencent.gcloud.msdk.push;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.gcloud.msdk.api.MSDKPlatform;
import com.tencent.gcloud.msdk.core.interfaces.ILifeCycle;
import com.tencent.gcloud.msdk.core.lifecycle.LifeCycleManager;
import com.tencent.gcloud.msdk.tools.IT;
import com.tencent.gcloud.msdk.tools.MSDKLog;
import com.tencent.gcloud.msdk.tools.Singleton;

public class XGLifeCycleObserver implements ILifeCycle {
    private static final String KEEP_NOTIFICATIONS_IN_CENTER = "XG_KEEP_NOTIFICATIONS_IN_CENTER_ANDROID";

    /**
     * Calling any static member triggers the static block; repeated calls do not register again,
     * because the block runs once per class load.
     */
    public static void XGInit() {
        MSDKLog.d("XGLifeCycleObserver init success");
    }

    static {
        MSDKLog.d("XGLifeCycleObserver init success");

        //将XGLifeCycleObserver的实例添加到监听列表中
        LifeCycleManager lifeCycleManager = Singleton.getSingleton(LifeCycleManager.class);
        lifeCycleManager.addActivityLifeMonitor(new XGLifeCycleObserver());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onResume() {
        MSDKLog.d("XGLifeCycleObserver - onResume invoked start");

        // returnFrorground
        boolean keep = IT.getConfig(KEEP_NOTIFICATIONS_IN_CENTER, false);
        // With the default of false, every return to the foreground clears all notifications.
        if (!keep) {
            // Cancel all notifications.
            MSDKLog.d("XG_KEEP_NOTIFICATIONS_IN_CENTER flag is not set, cancel all notifications.");
            // With no current activity, nothing is cancelled for this resume.
            if (MSDKPlatform.getActivity() != null) {
                XGPushUtils.cancelAllNotifaction(
                        MSDKPlatform.getActivity().getApplicationContext()
                );
            }
        }

        MSDKLog.d("XGLifeCycleObserver - onResume invoked end");
    }

    /**
     * The remaining lifecycle events have empty bodies.
     */
    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        
    }

}

/*
 * Bridges Activity lifecycle events to Facebook-related handlers. Loading the class runs its
 * static block, which registers one instance with the LifeCycleManager singleton and reports the
 * plugin. FacebookInit configures and starts the Facebook SDK once an MSDKPlatform activity
 * exists. Of all the lifecycle callbacks, only onActivityResult and onDestroy do anything: they
 * fan out to every handler held in the shared static mActivityMessageQueue.
 */
package com.tencent.gcloud.msdk;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.SparseArray;

import com.facebook.FacebookSdk;
import com.tencent.gcloud.msdk.api.MSDKPlatform;
import com.tencent.gcloud.msdk.core.interfaces.IActivityEventHandler;
import com.tencent.gcloud.msdk.core.interfaces.ILifeCycle;
import com.tencent.gcloud.msdk.core.lifecycle.LifeCycleManager;
import com.tencent.gcloud.msdk.tools.IT;
import com.tencent.gcloud.msdk.tools.MSDKLog;
import com.tencent.gcloud.msdk.tools.Singleton;

public class FacebookLifeCycleObserver implements ILifeCycle {

    //Facebook callback type Map
    public final static int FACEBOOK_LOGIN_CALLBACK  = 1;
    public final static int FACEBOOK_FRIEND_CALLBACK = 2;

    /**
     * Shared registry of handlers that receive forwarded activity results and destroy events;
     * nothing in this class adds or removes entries, and null values are skipped when forwarding.
     */
    public static SparseArray<IActivityEventHandler> mActivityMessageQueue = new SparseArray<>();

    /**
     * Needs an activity from MSDKPlatform, otherwise it only logs an error; once the SDK reports
     * itself initialized, later calls change nothing, so the app id from the first call stays in
     * effect.
     */
    public static void FacebookInit(String seqID) {
        if (MSDKPlatform.getActivity() != null) {
            if (!FacebookSdk.isInitialized()) {
                // Reads the app id from config, defaulting to an empty string when the key is
                // absent.
                final String APP_ID = IT.getConfig(FACEBOOK_APP_ID, "");
                MSDKLog.d("[ " + seqID + " ] facebook app id : " + APP_ID);
                FacebookSdk.setApplicationId(APP_ID);
                FacebookSdk.sdkInitialize(MSDKPlatform.getActivity().getApplicationContext());
            }
        } else {
            MSDKLog.e("[ " + seqID + "] must execute MSDKlatform.initialize() first !!!");
        }
    }

    static {
        // Runs once at class load, so any first reference to this class, such as calling
        // FacebookInit, hooks exactly one instance into lifecycle events.
        MSDKLog.d("FacebookCycleObserver init success");

        //将FacebookCycleObserver的实例添加到监听列表中
        LifeCycleManager lifeCycleManager = Singleton.getSingleton(LifeCycleManager.class);
        lifeCycleManager.addActivityLifeMonitor(new FacebookLifeCycleObserver());
        IT.reportPlugin("5.0.000.3788", "Facebook", FacebookSdk.getSdkVersion(), null, null);
    }

    private static final String FACEBOOK_APP_ID = "FACEBOOK_APP_ID";


    /**
     * These lifecycle events have empty bodies and are not forwarded to any handler.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    }
    @Override
    public void onStart() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MSDKLog.d("onActivityResult , mFacebookMessageQueue.size() : " + mActivityMessageQueue.size());
        // Walks by index with valueAt, so handlers are called in ascending key order.
        for(int i = 0; i < mActivityMessageQueue.size(); i++){
            IActivityEventHandler temp = mActivityMessageQueue.valueAt(i);
            if(temp != null){
                temp.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        MSDKLog.d("onDestroy, mFacebookMessageQueue.size() : " + mActivityMessageQueue.size());
        // Forwards destruction to each non-null handler; the registry itself is not cleared here.
        for(int i = 0; i < mActivityMessageQueue.size(); i++){
            IActivityEventHandler temp = mActivityMessageQueue.valueAt(i);
            if(temp != null){
                temp.onDestroy();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

}

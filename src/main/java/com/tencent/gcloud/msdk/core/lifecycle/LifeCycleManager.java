/*
 * Keeps no list of its own: each monitor goes straight to the shared MSDKPIXLifeCycleDispatcher
 * instance through registerLifeCycle.
 */
package com.tencent.gcloud.msdk.core.lifecycle;

import com.syrotro.gcloud.msdk.pixui.core.lifecycle.MSDKPIXLifeCycleDispatcher;
import com.tencent.gcloud.msdk.core.interfaces.ILifeCycle;

/**
 * Plug-ins join the core's lifecycle registry here.
 */
public class LifeCycleManager {
    public void addActivityLifeMonitor(ILifeCycle monitor) {
        MSDKPIXLifeCycleDispatcher.getInstance().registerLifeCycle(monitor);
    }
}

package com.syrotro.gcloud.msdk.pixui.core.lifecycle;

import com.syrotro.gcloud.msdk.core.interfaces.ILifeCycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The lifecycle registry: the observers that the game activity's lifecycle is fanned out to, in
 * the order they were registered.
 */
public class MSDKPIXLifeCycleDispatcher {
    private static final MSDKPIXLifeCycleDispatcher INSTANCE = new MSDKPIXLifeCycleDispatcher();
    final List<ILifeCycle> observers = new CopyOnWriteArrayList<>();

    public static MSDKPIXLifeCycleDispatcher getInstance() {
        return INSTANCE;
    }

    public void registerLifeCycle(ILifeCycle lifeCycle) {
        if (lifeCycle != null) {
            observers.add(lifeCycle);
        }
    }
}

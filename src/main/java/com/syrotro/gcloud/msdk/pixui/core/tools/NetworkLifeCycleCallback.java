package com.syrotro.gcloud.msdk.pixui.core.tools;

import com.syrotro.gcloud.msdk.core.interfaces.ILifeCycle;

/**
 * The core's own lifecycle observer, registered after the configured ones; it needs none of the
 * callbacks here.
 */
public class NetworkLifeCycleCallback implements ILifeCycle {
}

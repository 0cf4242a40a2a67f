package com.tencent.gcloud.msdk.core.interfaces;

/**
 * A plug-in's observer of the game activity's lifecycle (the core's ILifeCycle).
 */
public interface ILifeCycle extends com.syrotro.gcloud.msdk.core.interfaces.ILifeCycle {
}

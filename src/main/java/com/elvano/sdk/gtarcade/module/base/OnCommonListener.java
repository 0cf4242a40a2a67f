package com.elvano.sdk.gtarcade.module.base;

/**
 * Result of an internal step; override what is needed.
 */
public abstract class OnCommonListener {

    public void onSuccess(int code, String msg) {
    }

    public void onFailed(int code, String msg) {
    }
}

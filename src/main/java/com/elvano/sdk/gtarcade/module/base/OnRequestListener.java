package com.elvano.sdk.gtarcade.module.base;

/**
 * Result of a request made for a screen.
 */
public abstract class OnRequestListener<T> {

    public abstract void onSuccess(T result);

    public void onFailed(int code) {
    }

    public void onFailed(int code, String msg) {
        onFailed(code);
    }
}

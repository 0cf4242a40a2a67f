package com.elvano.sdk.gtarcade.module.base;

/**
 * Told when a screen's close button is pressed.
 */
public interface OnCloseListener {
    void onClose();
}

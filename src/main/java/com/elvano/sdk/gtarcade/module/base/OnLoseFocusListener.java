package com.elvano.sdk.gtarcade.module.base;

/**
 * Told with an input's text when it loses focus.
 */
public interface OnLoseFocusListener {
    void loseFocus(String text);
}

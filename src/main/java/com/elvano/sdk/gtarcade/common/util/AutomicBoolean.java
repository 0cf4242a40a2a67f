package com.elvano.sdk.gtarcade.common.util;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A flag shared between a pending auto-login and the screen that can cancel it.
 */
public class AutomicBoolean extends AtomicBoolean {

    public AutomicBoolean(boolean initialValue) {
        super(initialValue);
    }
}

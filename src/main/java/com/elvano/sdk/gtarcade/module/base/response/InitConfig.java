package com.elvano.sdk.gtarcade.module.base.response;

import java.io.Serializable;

/**
 * One key/value switch of the remote config; menu marks the entries shown in the toolbar.
 */
public class InitConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    private String key;
    private String value;
    private boolean menu;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isMenu() {
        return menu;
    }
}

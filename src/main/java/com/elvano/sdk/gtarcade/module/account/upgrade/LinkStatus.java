package com.elvano.sdk.gtarcade.module.account.upgrade;

import java.io.Serializable;

/**
 * The providers linked to an account, as a JSON text (keys gta, facebook, google, …).
 */
public class LinkStatus implements Serializable {
    private static final long serialVersionUID = 1L;

    private String result;

    public String getResult() {
        return result;
    }
}

/*
 * Read-only email, type and uuid of a bind record. Here type is a String, unlike the int type of
 * Account and User.
 */
package com.elvano.sdk.gtarcade.module.base.response;

import java.io.Serializable;

/**
 * The email bound to an account.
 */
public class BindInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String email;
    private String type;
    private String uuid;

    public String getEmail() {
        return email;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }
}

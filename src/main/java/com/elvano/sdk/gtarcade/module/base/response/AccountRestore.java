/*
 * Wraps the AccountData held under login_data; getLogin_data returns it as stored, null while
 * unset.
 */
package com.elvano.sdk.gtarcade.module.base.response;

import java.io.Serializable;

/**
 * Payload of an account restore.
 */
public class AccountRestore implements Serializable {
    private static final long serialVersionUID = 1L;

    private AccountData login_data;

    public AccountData getLogin_data() {
        return login_data;
    }
}

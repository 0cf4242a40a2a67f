/*
 * Adds an AccountRestore payload to BaseResponse; getData returns null while it is unset.
 */
package com.elvano.sdk.gtarcade.module.base.response;

/**
 * Reply of an account restore.
 */
public class AccountRestoreResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;

    private AccountRestore data;

    public AccountRestore getData() {
        return data;
    }
}

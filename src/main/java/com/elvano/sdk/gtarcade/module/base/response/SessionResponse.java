package com.elvano.sdk.gtarcade.module.base.response;

/**
 * Reply of a login: the session, or the account's deletion state.
 */
public class SessionResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;

    private Session data;
    private int is_delete;

    public Session getSession() {
        return data;
    }

    public boolean isAccountDelete() {
        return is_delete == 1;
    }
}

/*
 * Read-only holder of a restored login: session, token, uuid, login time, user name, reset lock
 * and child accounts. Every value, loginTs included, is a String. Getters keep the field names as
 * written, as in getIs_reset_lock.
 */
package com.elvano.sdk.gtarcade.module.base.response;

import java.io.Serializable;

/**
 * The login data of a restored account.
 */
public class AccountData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sessionId;
    private String sessionKey;
    private String token;
    private String uuid;
    private String loginTs;
    private String username;
    private String is_reset_lock;
    private String childrenAccount;

    public String getSessionId() {
        return sessionId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getToken() {
        return token;
    }

    public String getUuid() {
        return uuid;
    }

    public String getLoginTs() {
        return loginTs;
    }

    public String getUsername() {
        return username;
    }

    public String getIs_reset_lock() {
        return is_reset_lock;
    }

    public String getChildrenAccount() {
        return childrenAccount;
    }
}

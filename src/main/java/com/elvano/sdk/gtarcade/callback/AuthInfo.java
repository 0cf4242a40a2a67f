/*
 * Carries the login data handed to LoginCallback. token, uuid and loginTs are set only by the
 * constructors and have no setters, while accountType, userId and childrenAccount can be set
 * later. Because it is Serializable, it can be put into an Intent or Bundle extra.
 */
package com.elvano.sdk.gtarcade.callback;

import java.io.Serializable;

/**
 * What the game gets on a login: the account type, token, uuid and login time.
 */
public class AuthInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private int accountType;
    private String token;
    private String uuid;
    private String loginTs;
    private String userId;
    private String childrenAccount;

    /**
     * This constructor leaves accountType at 0, and userId and childrenAccount null, until their
     * setters run.
     */
    public AuthInfo(String token, String uuid, String loginTs) {
        this.token = token;
        this.uuid = uuid;
        this.loginTs = loginTs;
    }

    /**
     * Delegates to the three-argument constructor, then sets the type.
     */
    public AuthInfo(int accountType, String token, String uuid, String loginTs) {
        this(token, uuid, loginTs);
        this.accountType = accountType;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChildrenAccount() {
        return childrenAccount;
    }

    public void setChildrenAccount(String childrenAccount) {
        this.childrenAccount = childrenAccount;
    }
}

/*
 * Holds a login session. sessionId, sessionKey, token, uuid, loginTs, userName and childrenAccount
 * have getters and setters, so code can update a session after it arrives. captchaType,
 * restoreToken, endTime, sequence and action can only be read. All time values are kept as
 * Strings.
 */
package com.elvano.sdk.gtarcade.module.base.response;

import com.elvano.sdk.gtarcade.module.base.Action;

import java.io.Serializable;

/**
 * A login session returned by the SDK server.
 */
public class Session implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sessionId;
    private String sessionKey;
    private String token;
    private String uuid;
    private String loginTs;
    private String userName;
    private String childrenAccount;
    /**
     * Write-only here: setIsResetLock stores it but no getter returns it.
     */
    private String isResetLock;
    private String captchaType;
    private String restoreToken;
    private String endTime;
    /**
     * An int that stays 0 when never filled.
     */
    private int sequence;
    /**
     * Action is Serializable itself, which Java serialization of a Session holding one requires.
     */
    private Action action;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getLoginTs() {
        return loginTs;
    }

    public void setLoginTs(String loginTs) {
        this.loginTs = loginTs;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getChildrenAccount() {
        return childrenAccount;
    }

    public void setChildrenAccount(String childrenAccount) {
        this.childrenAccount = childrenAccount;
    }

    public void setIsResetLock(String isResetLock) {
        this.isResetLock = isResetLock;
    }

    public String getCaptchaType() {
        return captchaType;
    }

    public String getRestoreToken() {
        return restoreToken;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getSequence() {
        return sequence;
    }

    public Action getAction() {
        return action;
    }
}

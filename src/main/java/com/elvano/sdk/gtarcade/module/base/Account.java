/*
 * Holds one stored login account for the framework's db layer, which maps it through @Table and
 * @Id. Apart from the serialization constant and the type check, the class is plain getters and
 * setters. authToken can be written here but is not read back. login_time is exposed as
 * getLoginTime and setLoginTime while the field keeps its underscore name.
 */
package com.elvano.sdk.gtarcade.module.base;

import com.elvano.android.framework.db.annotation.Id;
import com.elvano.android.framework.db.annotation.Table;

import java.io.Serializable;

/**
 * A locally stored login account, one row of the table Account (column = field name). type: 0
 * guest, 1 gtarcade, 2 facebook, 3 twitter, 4 google, 7 dmm, 8 pgs, 9 naver, 10 huawei, 11 vk.
 */
@Table(name = "Account")
public class Account implements Serializable {
    /**
     * Fixed at 1 so Java serialization keeps reading stored instances while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Marks id as the row key for the db framework.
     */
    @Id
    private int id;
    private String uuid;
    private String username;
    private String password;
    private int type;
    private long login_time;
    /**
     * Write-only in this class: no getter returns it.
     */
    private String authToken;
    private String authUser;
    private String sessionId;
    private String sessionKey;
    private String childrenAccount;
    private String historyUserName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getLoginTime() {
        return login_time;
    }

    public void setLoginTime(long loginTime) {
        this.login_time = loginTime;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getAuthUser() {
        return authUser;
    }

    public void setAuthUser(String authUser) {
        this.authUser = authUser;
    }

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

    public String getChildrenAccount() {
        return childrenAccount;
    }

    public void setChildrenAccount(String childrenAccount) {
        this.childrenAccount = childrenAccount;
    }

    public String getHistoryUserName() {
        return historyUserName;
    }

    public void setHistoryUserName(String historyUserName) {
        this.historyUserName = historyUserName;
    }

    public boolean isGuest() {
        return type == 0;
    }

    /**
     * Prints only id, uuid, username, type and login_time; password, tokens, session values and
     * account names are left out of the text.
     */
    @Override
    public String toString() {
        return "Account{id=" + id + ", uuid=" + uuid + ", username=" + username + ", type=" + type
                + ", login_time=" + login_time + "}";
    }
}

/*
 * Three constructors chain from the longest to the shortest. No member here sets type or authUser,
 * so every User made by these constructors has type 0, isGuest true and authUser null. uuid is the
 * only value that can change after construction.
 */
package com.elvano.sdk.gtarcade.module.base;

import java.io.Serializable;

/**
 * Credentials of an account being registered or logged in (a guest has type 0).
 */
public class User implements Serializable {
    private static final long serialVersionUID = 1L;

    private String username;
    private String password;
    private String uuid;
    private int type;
    private String authUser;

    public User(String username) {
        this.username = username;
    }

    public User(String username, String password) {
        this(username);
        this.password = password;
    }

    public User(String username, String password, String uuid) {
        this(username, password);
        this.uuid = uuid;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getType() {
        return type;
    }

    public String getAuthUser() {
        return authUser;
    }

    public boolean isGuest() {
        return type == 0;
    }
}

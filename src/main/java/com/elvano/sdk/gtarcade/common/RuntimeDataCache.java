/*
 * Process-wide singleton that holds the list of login methods in memory for later lookup.
 */
package com.elvano.sdk.gtarcade.common;

import com.elvano.sdk.gtarcade.module.base.LoginMethod;

import java.util.ArrayList;

public class RuntimeDataCache {

    private static RuntimeDataCache  instance;
    private ArrayList<LoginMethod>   loginMethods;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized RuntimeDataCache getInstance() {
        if (instance == null) {
            instance = new RuntimeDataCache();
        }
        return instance;
    }

    private RuntimeDataCache() {

    }

    public void setLoginMethods(ArrayList<LoginMethod> loginMethods) {
        this.loginMethods = loginMethods;
    }

    /**
     * Returns null until setLoginMethods is called; the list is stored by reference, not copied.
     */
    public ArrayList<LoginMethod> getLoginMethods() {
        return loginMethods;
    }

}

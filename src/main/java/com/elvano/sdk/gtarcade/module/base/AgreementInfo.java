package com.elvano.sdk.gtarcade.module.base;

/**
 * One agreement page: its URL and whether the user has seen / accepted it.
 */
public class AgreementInfo {
    private String url;
    private int state;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}

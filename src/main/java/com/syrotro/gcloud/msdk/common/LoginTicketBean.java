package com.syrotro.gcloud.msdk.common;

/** The login ticket's content: {osdk_user_id}. */
public class LoginTicketBean {
    private String osdk_user_id;

    public String getOsdk_user_id() { return osdk_user_id; }
}

/*
 * A read-only holder: the private fields have only getters, and names such as osdk_ticket are
 * spelled as the reply's keys. Data and Userinfo mirror the nested objects, and any part that is
 * absent reads as null, or 0 for code.
 */
package com.syrotro.gcloud.msdk.common;

/** The platform's login reply: {code, msg, data: {osdk_ticket, platform_token, userinfo: {user_id}}}. */
public class loginBean {
    private int code;
    private String msg;
    private Data data;

    public int getCode() { return code; }

    public String getMsg() { return msg; }

    public Data getData() { return data; }

    public static class Data {
        private String osdk_ticket;
        private String platform_token;
        private Userinfo userinfo;

        public String getOsdk_ticket() { return osdk_ticket; }

        public String getPlatform_token() { return platform_token; }

        public Userinfo getUserinfo() { return userinfo; }
    }

    public static class Userinfo {
        private String user_id;

        public String getUser_id() { return user_id; }
    }
}

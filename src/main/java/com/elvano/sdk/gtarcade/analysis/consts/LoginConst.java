/*
 * Holds the string keys of login analytics events, grouped in three levels: EVENT_MAIN at the top,
 * one nested class per second level with its EVENT_SECOND, and that class's ID_ values. Keys are
 * distinct only within one nested class: 'loginsuccess' appears in both guest and gta, and
 * login.EVENT_SECOND repeats EVENT_MAIN, so a key must be read together with its group.
 */
package com.elvano.sdk.gtarcade.analysis.consts;

public final class LoginConst {
    public static final String EVENT_MAIN = "login";

    /**
     * Apart from startlogin, each ID_ names one sign-in method, and most of these match the
     * provider suffixes used by guest, snc and auto.
     */
    public static class login {
        public static final String EVENT_SECOND = "login";
        public static final String ID_FB = "fb";
        public static final String ID_GAME_CENTER = "gamecenter";
        public static final String ID_GOOGLE = "google";
        public static final String ID_GTA = "gta";
        public static final String ID_GUEST = "guest";
        public static final String ID_START_LOGIN = "startlogin";
        public static final String ID_TWITTER = "twitter";
    }

    /**
     * The provider-specific keys come in pairs, ID_UP_TO_ and ID_SUCCESS_, for fb, google, gta and
     * twitter, alongside the general start, success and fail keys.
     */
    public static class guest {
        public static final String EVENT_SECOND = "guest";
        public static final String ID_LOGIN_FAIL = "loginfail";
        public static final String ID_LOGIN_SUCCESS = "loginsuccess";
        public static final String ID_START_UPDATE = "startupdate";
        public static final String ID_SUCCESS_FB = "successfb";
        public static final String ID_SUCCESS_GOOGLE = "successgoogle";
        public static final String ID_SUCCESS_GTA = "successgta";
        public static final String ID_SUCCESS_TWITTER = "successtwitter";
        public static final String ID_UP_TO_FB = "uptofb";
        public static final String ID_UP_TO_GOOGLE = "uptogoogle";
        public static final String ID_UP_TO_GTA = "uptogta";
        public static final String ID_UP_TO_TWITTER = "uptotwitter";
    }

    public static class gta {
        public static final String EVENT_SECOND = "gta";
        public static final String ID_ACCOUNT_EMPTY = "accountempty";
        public static final String ID_CLICK_LOGIN = "clicklogin";
        public static final String ID_LOGIN_SUCCESS = "loginsuccess";
        public static final String ID_LOGIN_TORE = "logintore";
        public static final String ID_LOGIN_TO_PASSWORD = "logintopassword";
        public static final String ID_PASSWORD = "password";
        public static final String ID_PASSWORD_DWRONG = "passwordwrong";
        public static final String ID_REGISTER_BT = "registerbt";
        public static final String ID_START_GTA = "startgta";
    }

    /**
     * Covers only fb, google and twitter; unlike guest and auto, it has no gta entry.
     */
    public static class snc {
        public static final String EVENT_SECOND = "snc";
        public static final String ID_LOGIN_SUCCESS_FB = "loginsuccessfb";
        public static final String ID_LOGIN_SUCCESS_GOOGLE = "loginsuccessfgoogle";
        public static final String ID_LOGIN_SUCCESS_TWITTER = "loginsuccesstwitter";
    }

    /**
     * Each value except toauto is 'auto' followed by a provider name, guest included.
     */
    public static class auto {
        public static final String EVENT_SECOND = "auto";
        public static final String ID_TO_AUTO = "toauto";
        public static final String ID_TO_FB = "autofb";
        public static final String ID_TO_GOOGLE = "autogoogle";
        public static final String ID_TO_GTA = "autogta";
        public static final String ID_TO_GUEST = "autoguest";
        public static final String ID_TO_TWITTER = "autotwitter";
    }

    /**
     * The trailing underscore affects only the Java class name; its EVENT_SECOND value is plain
     * 'record'.
     */
    public static class record_ {
        public static final String EVENT_SECOND = "record";
        public static final String ID_ADD_ONE = "add1";
        public static final String ID_ADD_TWO = "add2";
        public static final String ID_COM_DELETE = "comdelete";
        public static final String ID_DELETE_RECORD = "deleterecord";
        public static final String ID_LOGIN_RECORD = "loginrecord";
    }
}

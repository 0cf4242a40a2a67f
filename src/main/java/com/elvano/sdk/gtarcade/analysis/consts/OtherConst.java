/*
 * Holds analytics event keys outside login, with one top-level EVENT_ constant per nested class,
 * whose ID_ values name the steps of that event; ID_START and ID_RETURN repeat across classes, so
 * they are distinct only within their group.
 */
package com.elvano.sdk.gtarcade.analysis.consts;

public final class OtherConst {
    public static final String EVENT_CC = "cc";
    public static final String EVENT_PASSWORD = "password";
    public static final String EVENT_REGISTER = "register";

    public static class password {
        public static final String EVENT_SECOND = "password";
        public static final String ID_EMAIL = "email";
        public static final String ID_RETURN = "return";
        public static final String ID_START = "start";
        public static final String ID_SUCCESS = "success";
    }

    public static class cc {
        public static final String EVENT_SECOND = "cc";
        public static final String ID_START = "start";
    }

    /**
     * Its EVENT_SECOND is 'gta', the same string as LoginConst.gta.EVENT_SECOND, so a register
     * event is told apart from a gta login event only by its top-level EVENT_REGISTER.
     */
    public static class register {
        public static final String EVENT_SECOND = "gta";
        public static final String ID_ACCOUNT_OCCUPY = "accountoccupy";
        public static final String ID_LOGIN_BT = "loginbt";
        public static final String ID_LOGIN_SUCCESS = "loginsuccess";
        public static final String ID_REGISTER_FAIL = "registerfail";
        public static final String ID_REGISTER_TO_LOGIN_ = "retologin";
        public static final String ID_RETURN = "return";
        public static final String ID_START = "start";
        public static final String ID_USER_TERMS = "userterms";
    }
}

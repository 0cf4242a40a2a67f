package com.mellerel.framework;

/** The platform framework's build-wide settings. */
public class MelleRelPublicVariables {

    public static final int SP_URL_TYPE_OVERSEA = 0;
    public static final int SP_URL_TYPE_CHINA = 1;
    public static final int SP_URL_TYPE_TEST = 2;

    /** Which server set this build talks to. */
    public static int SP_URL_TYPE = SP_URL_TYPE_OVERSEA;
}

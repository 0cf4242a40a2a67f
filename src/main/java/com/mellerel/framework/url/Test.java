package com.mellerel.framework.url;

/**
 * The Test build's domain table: each row is {domain, alternative domain}, Base64-encoded. It is
 * filled for a Test package; this build has none.
 */
public class Test {

    public static String[][] URLS = new String[][]{{"", ""}};
}

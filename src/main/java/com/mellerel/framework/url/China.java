package com.mellerel.framework.url;

/**
 * The China build's domain table: each row is {domain, alternative domain}, Base64-encoded. It is
 * filled for a China package; this build has none.
 */
public class China {

    public static String[][] URLS = new String[][]{{"", ""}};
}

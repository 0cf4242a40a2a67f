package com.elvano.su.platform.utils;

/**
 * Which domain of a China/Test table row the platform plug-ins use: 0 the first (the default),
 * 1 the alternative.
 */
public class PluginDomain {

    private static int sDomainType = 0;

    public static int getDomainType() {
        return sDomainType;
    }

    public static void setDomainType(int domainType) {
        sDomainType = domainType;
    }
}

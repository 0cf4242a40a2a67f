/*
 * Holds an array of IP strings and works out the first or all IPv4 and IPv6 entries as strings.
 * Each value is built on first request and cached so later calls reuse it. A missing address
 * family gives "0".
 */
package com.jalnovel.oversea.httpdns;

import java.util.Arrays;

public final class LocalDnsResponse extends BaseDnsResponse {
    /**
     * One shared instance, built by passing null to the constructor, is what getEmpty returns.
     */
    private static final LocalDnsResponse EMPTY = new LocalDnsResponse(null);

    public LocalDnsResponse(String[] ipArray) {
        super(ipArray);
    }

    public static LocalDnsResponse getEmpty() {
        return EMPTY;
    }

    /**
     * Each cache stays null until its getter first runs; "0" is stored when no address of that
     * family exists, so that case is cached too.
     */
    private String v4Cache = null;
    private String v6Cache = null;
    private String allV4Cache = null;
    private String allV6Cache = null;

    public String getFirstIpv4() {
        if (v4Cache == null) {
            v4Cache = "0";
            for (String ip : ipArray) {
                if (IpAddressChecker.isIpv4(ip)) {
                    v4Cache = ip;
                    break;
                }
            }
        }
        return v4Cache;
    }

    /**
     * Matching entries are joined with commas and the last comma is removed. For example, entries
     * a (v4), b (v6) and c (v4) give "a,c".
     */
    public String getAllIpv4() {
        if (allV4Cache == null) {
            allV4Cache = "0";

            StringBuilder ipString = new StringBuilder();
            for (String ip : ipArray) {
                if (IpAddressChecker.isIpv4(ip)) {
                    ipString.append(ip).append(",");
                }
            }
            if (ipString.length() > 0) {
                ipString.setLength(ipString.length() - 1);
                allV4Cache = ipString.toString();
            }
        }
        return allV4Cache;
    }

    /**
     * Works the same way as getFirstIpv4, but tests for IPv6.
     */
    public String getFirstIpv6() {
        if (v6Cache == null) {
            v6Cache = "0";
            for (String ip : ipArray) {
                if (IpAddressChecker.isIpv6(ip)) {
                    v6Cache = ip;
                    break;
                }
            }
        }
        return v6Cache;
    }

    public String getAllIpv6() {
        if (allV6Cache == null) {
            allV6Cache = "0";

            StringBuilder ipString = new StringBuilder();
            for (String ip : ipArray) {
                if (IpAddressChecker.isIpv6(ip)) {
                    ipString.append(ip).append(",");
                }
            }
            if (ipString.length() > 0) {
                ipString.setLength(ipString.length() - 1);
                allV6Cache = ipString.toString();
            }
        }
        return allV6Cache;
    }

    /**
     * Returns the stored array reference; changing it after a getter has run does not refresh the
     * cached strings.
     */
    public String[] getIps() {
        return ipArray;
    }

    @Override
    public String toString() {
        return "LocalDnsResponse{" +
                "mIpArr='" + Arrays.toString(ipArray) + '\'' +
                '}';
    }
}

// Stand-in for the AppsFlyer SDK's ad revenue record (outside service): holds what it is given.
package com.appsflyer;

public class AFAdRevenueData {
    public final String monetizationNetwork, currencyIso4217Code;
    public final MediationNetwork mediationNetwork;
    public final double revenue;

    public AFAdRevenueData(String monetizationNetwork, MediationNetwork mediationNetwork, String currencyIso4217Code, double revenue) {
        this.monetizationNetwork = monetizationNetwork;
        this.mediationNetwork = mediationNetwork;
        this.currencyIso4217Code = currencyIso4217Code;
        this.revenue = revenue;
    }
}

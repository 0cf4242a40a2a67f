// Stand-in for the AppsFlyer SDK's mediation networks (outside service).
package com.appsflyer;

public enum MediationNetwork { GOOGLE_ADMOB, APPLOVIN_MAX, IRONSOURCE, UNITY, CUSTOM_MEDIATION }

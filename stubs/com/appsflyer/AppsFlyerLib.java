// Stand-in for the AppsFlyer attribution SDK's entry (an outside service, not rebuilt here): it
// records what it is given. Conversion data and deep links come only from a test calling the
// recorded listeners.
package com.appsflyer;

import android.content.Context;

import com.appsflyer.deeplink.DeepLinkListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {
    private static AppsFlyerLib instance = new AppsFlyerLib();

    public AFLogger.LogLevel logLevel;
    public boolean debugLog, collectIMEI, collectAndroidID, collectOaid;
    public String devKey, customerUserId, appInviteOneLink;
    public AppsFlyerConversionListener conversionListener;
    public Context startedWith;
    public Map<String, Object> additionalData;
    public DeepLinkListener deepLinkListener;
    /** Each logged event as {name, values}. */
    public final List<Object[]> events = new ArrayList<>();
    /** Each ad revenue as {AFAdRevenueData, additional params}. */
    public final List<Object[]> adRevenues = new ArrayList<>();
    private final String uid = System.currentTimeMillis() + "-" + UUID.randomUUID().getLeastSignificantBits();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    /** Starts over with a fresh SDK (tests). */
    public static void reset() {
        instance = new AppsFlyerLib();
    }

    public void setLogLevel(AFLogger.LogLevel level) { logLevel = level; }
    public void setDebugLog(boolean on) { debugLog = on; }
    public void setCollectIMEI(boolean on) { collectIMEI = on; }
    public void setCollectAndroidID(boolean on) { collectAndroidID = on; }
    public void setCollectOaid(boolean on) { collectOaid = on; }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        this.conversionListener = listener;
        return this;
    }

    public void start(Context context) { startedWith = context; }
    public void setAdditionalData(Map<String, Object> data) { additionalData = data; }
    public void subscribeForDeepLink(DeepLinkListener listener) { deepLinkListener = listener; }
    public void setCustomerUserId(String id) { customerUserId = id; }
    public void setAppInviteOneLink(String id) { appInviteOneLink = id; }
    public String getAppsFlyerUID(Context context) { return uid; }

    public void logEvent(Context context, String name, Map<String, Object> values) {
        events.add(new Object[]{name, values});
    }

    public void logAdRevenue(AFAdRevenueData data, Map<String, Object> params) {
        adRevenues.add(new Object[]{data, params});
    }
}

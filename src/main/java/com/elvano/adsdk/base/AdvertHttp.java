package com.elvano.adsdk.base;

import com.elvano.adsdk.util.AdLog;
import com.mellerel.framework.MelleRelHttpApi;

import java.util.Map;

/** The "AD hosting" report: each tracked ad event also goes to the ad-hosting log server. */
public class AdvertHttp {

    private static final String TAG = "AdvertHttp";

    public static String AD_HOSTING_URL = "https://adlog.example.com/ad/hosting";

    /** Sends the body as a GET query in the background; never throws. */
    public static void getCallHttp(Map<String, String> body) {
        try {
            new MelleRelHttpApi().send(MelleRelHttpApi.MelleRelHttpMethod.GET, AD_HOSTING_URL, body, null);
        } catch (Exception e) {
            AdLog.e(TAG, "getCallHttp failed: " + e);
        }
    }
}

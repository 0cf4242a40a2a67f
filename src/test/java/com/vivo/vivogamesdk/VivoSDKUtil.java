package com.vivo.vivogamesdk;

/**
 * Test double of the phone's own temperature utility, which VivoGameSDK reaches by reflection
 * (a device class, present only on the vendor's phones).
 */
public class VivoSDKUtil {
    static volatile int level = 3;
    private static final VivoSDKUtil INSTANCE = new VivoSDKUtil();

    public static VivoSDKUtil getInstance() {
        return INSTANCE;
    }

    public String getSDKVersion() {
        return "V1.2.0";
    }

    public int getFreqLimitLevel() {
        return level;
    }

    public int getPhoneTemperature() {
        return 41;
    }
}

// Stand-in for the network-quality measurement SDK (native, measuring over its own servers; not part
// of this build): records each call with its arguments and keeps the two observers; events and log
// lines come only from a caller's own call on them. No measurement: battery -1, UDP detection "".
package com.tencent.gsdk.api;

import android.content.Context;

import com.tencent.gsdk.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class GSDKPlatform {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    public static volatile EventObserver eventObserver;
    public static volatile Logger.ILogObserver logObserver;

    /** One SDK method call, as the SDK reports it to the event observer. */
    public static class Event {
        public String methodName;
        public String methodParams;
        public boolean succeed;
        public String resultData;
        public boolean isCore;
    }

    public interface EventObserver {
        void onEvent(Event event);
    }

    private static void call(String name, Object... args) {
        calls.add(name + Arrays.toString(args));
    }

    public static void GSDKInit(Context context, String appId, boolean closeSampleMode, int ibsType, int channel) { call("GSDKInit", appId, closeSampleMode, ibsType, channel); }
    public static void GSDKInitWithBeacon(Context context, String appId, boolean closeSampleMode, int ibsType) { call("GSDKInitWithBeacon", appId, closeSampleMode, ibsType); }
    public static void GSDKSetUserName(int type, String openId) { call("GSDKSetUserName", type, openId); }
    public static void GSDKSetUserNameWithQuality(int type, String openId, String stqo) { call("GSDKSetUserNameWithQuality", type, openId, stqo); }
    public static void GSDKStart(String zone, String room, String openId) { call("GSDKStart", zone, room, openId); }
    public static void GSDKStartWithQuality(String zone, String room, String openId, String codeType, String resolution, String frameRate) { call("GSDKStartWithQuality", zone, room, openId, codeType, resolution, frameRate); }
    public static void GSDKEnd() { call("GSDKEnd"); }
    public static void GSDKSetEvent(int result, boolean stuck, String extra, boolean success, boolean timeout) { call("GSDKSetEvent", result, stuck, extra, success, timeout); }
    public static void GSDKSetPayEvent(int payType, int payResult, boolean stuck, String extra) { call("GSDKSetPayEvent", payType, payResult, stuck, extra); }
    public static void GSDKReportEvent(String name, Map<String, String> params) { call("GSDKReportEvent", name, params); }
    public static void GSDKTimeOutDetect() { call("GSDKTimeOutDetect"); }

    public static int getBatteryLevel(Context context) {
        call("getBatteryLevel");
        return -1;
    }

    public static String GSDKUDPDetect() {
        call("GSDKUDPDetect");
        return "";
    }

    public static void setEventObserver(EventObserver observer) { eventObserver = observer; }

    public static void setLogObserver(Logger.ILogObserver observer) { logObserver = observer; }
}

/*
 * Implements the GEM service by forwarding each call to the static GSDKPlatform API. Each of the
 * three init variants first calls a GSDKPlatform init method. It then attaches two observers: one
 * turns platform method events into monitor reports through GCloudCoreReporter, and the other
 * sends platform log output to a RspInfoPublisher. The other methods are direct pass-throughs that
 * return the platform's result unchanged.
 */
package com.tencent.gcloud.gem;

import android.content.Context;

import com.jalnovel.gcloud.gem.report.GCloudCoreReporter;
import com.tencent.gcloud.gem.rsp.RspInfoPublisher;
import com.tencent.gsdk.api.GSDKPlatform;

import java.util.HashMap;
import java.util.Map;

public final class GemService implements IGemService {

    // 上报通道
    private interface Channel {
        /**
         * The values are separate bits, so adding them combines channels. For example, BEACON +
         * GCC = 1 + 4 = 5, which the interface documents as Beacon & GCC.
         */
        int BEACON = 1;
        int TDM = 2;
        int GCC = 4;
    }

    @Override
    public void init(Context context, String appId, boolean closeSampleMode, int ibsType) {
        // With no channel given, the mask is 5, so reports go to Beacon and GCC but not TDM.
        GSDKPlatform.GSDKInit(context, appId, closeSampleMode, ibsType, Channel.BEACON + Channel.GCC);
        // The observers are attached only after the platform init call returns.
        setEventObserver();
        setLogObserver();
    }

    @Override
    public void init(Context context, String appId, boolean closeSampleMode, int ibsType, int channel) {
        // The caller's mask is passed through as-is, so TDM is reachable only through this
        // overload.
        GSDKPlatform.GSDKInit(context, appId, closeSampleMode, ibsType, channel);
        setEventObserver();
        setLogObserver();
    }

    @Override
    public void initWithBeacon(Context context, String appId, boolean closeSampleMode, int ibsType) {
        GSDKPlatform.GSDKInitWithBeacon(context, appId, closeSampleMode, ibsType);
        setEventObserver();
        setLogObserver();
    }

    @Override
    public void setUserName(int accountType, String openId) {
        GSDKPlatform.GSDKSetUserName(accountType, openId);
    }

    @Override
    public void setUserNameWithQuality(int accountType, String openId, String stqo) {
        GSDKPlatform.GSDKSetUserNameWithQuality(accountType, openId, stqo);
    }

    @Override
    public void start(String zoneName, String roomName, String openId) {
        GSDKPlatform.GSDKStart(zoneName, roomName, openId);
    }

    @Override
    public void startWithQuality(String zoneName, String roomName, String openId, String codeType, String resolution, String frameRate) {
        GSDKPlatform.GSDKStartWithQuality(zoneName, roomName, openId, codeType, resolution, frameRate);
    }

    @Override
    public void end() {
        GSDKPlatform.GSDKEnd();
    }

    @Override
    public void setEvent(int result, boolean stuck, String extra, boolean success, boolean timeout) {
        GSDKPlatform.GSDKSetEvent(result, stuck, extra, success, timeout);
    }

    @Override
    public void setPayEvent(int payType, int payResult, boolean stuck, String extra) {
        GSDKPlatform.GSDKSetPayEvent(payType, payResult, stuck, extra);
    }

    @Override
    public void reportEvent(String eventName, Map<String, String> params) {
        GSDKPlatform.GSDKReportEvent(eventName, params);
    }

    @Override
    public int getBatteryLevel(Context context) {
        return GSDKPlatform.getBatteryLevel(context);
    }

    @Override
    public void detectInTimeout() {
        GSDKPlatform.GSDKTimeOutDetect();
    }

    @Override
    public String detectUdpSpeed() {
        return GSDKPlatform.GSDKUDPDetect();
    }

    private void setEventObserver() {
        // Null events are skipped. Each other event becomes a new string map tagged with a fixed
        // component name and version.
        GSDKPlatform.setEventObserver(event -> {
            if (event != null) {
                Map<String, String> infos = new HashMap<>();
                infos.put("componentName", "GEM");
                infos.put("componentVersion", "1.0.01.32");
                infos.put("methodName", event.methodName);
                infos.put("methodParams", event.methodParams);
                // Booleans are encoded as strings: succeed gives "1" or "0", and isCore below
                // gives "1" or "2".
                infos.put("resultCode", event.succeed ? "1" : "0");
                infos.put("resultData", event.resultData);
                infos.put("methodType", event.isCore ? "1" : "2");
                // Every event goes out with the fixed type 3 and the category "monitor".
                GCloudCoreReporter.reportEvent(3, "monitor", infos);
            }
        });
    }

    private void setLogObserver() {
        // A new publisher is created on every init call.
        GSDKPlatform.setLogObserver(new RspInfoPublisher());
    }

}

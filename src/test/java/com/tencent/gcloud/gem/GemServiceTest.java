/*
 * Drives the GEM facade, created by class name, through its public calls and checks the SDK calls
 * recorded on GSDKPlatform. It then feeds events and log lines to the observers the facade
 * registered there and checks what reaches the Jni reports and UnityPlayer messages.
 */
package com.tencent.gcloud.gem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.jalnovel.oversea.httpdns.report.Jni;
import com.tencent.gsdk.api.GSDKPlatform;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GemServiceTest {

    @After
    public void tearDown() {
        // The recorded call list is static, so it is emptied after each test.
        GSDKPlatform.calls.clear();
    }

    @Test
    public void facadePassesCallsToTheSdkAndForwardsItsEventsAndRspLines() throws Exception {
        IGemService gem = (IGemService) Class.forName("com.tencent.gcloud.gem.GemService").getDeclaredConstructor().newInstance();
        // The four-argument init is recorded with a fifth value of 5, so the facade supplies that
        // argument itself.
        gem.init(RuntimeEnvironment.getApplication(), "app1", false, 0);
        gem.init(RuntimeEnvironment.getApplication(), "app1", true, 1, 2);
        gem.initWithBeacon(RuntimeEnvironment.getApplication(), "app1", false, 0);
        gem.setUserName(1, "u");
        gem.start("z", "r", "o");
        gem.end();
        gem.setPayEvent(1, 2, true, "e");
        gem.reportEvent("ev", Map.of("k", "v"));
        // Battery level and UDP speed come back here as -1 and an empty string.
        assertEquals(-1, gem.getBatteryLevel(RuntimeEnvironment.getApplication()));
        gem.detectInTimeout();
        assertEquals("", gem.detectUdpSpeed());
        assertEquals(List.of("GSDKInit[app1, false, 0, 5]", "GSDKInit[app1, true, 1, 2]", "GSDKInitWithBeacon[app1, false, 0]",
                "GSDKSetUserName[1, u]", "GSDKStart[z, r, o]", "GSDKEnd[]", "GSDKSetPayEvent[1, 2, true, e]",
                "GSDKReportEvent[ev, {k=v}]", "getBatteryLevel[]", "GSDKTimeOutDetect[]", "GSDKUDPDetect[]"), GSDKPlatform.calls);

        // Counts are taken before each step so that only the reports and messages that step adds
        // are checked.
        int reports = Jni.events.size();
        GSDKPlatform.Event event = new GSDKPlatform.Event();
        event.methodName = "m";
        event.methodParams = "p";
        event.succeed = true;
        event.resultData = "r";
        GSDKPlatform.eventObserver.onEvent(event);
        // A null event adds no report; only the filled-in event above produces one.
        GSDKPlatform.eventObserver.onEvent(null);
        assertEquals(reports + 1, Jni.events.size());
        Jni.Event monitor = Jni.events.get(reports);
        assertEquals(3, monitor.env);
        assertEquals("monitor", monitor.eventId);
        // The report's fields carry the event's method name, parameters and result, with success
        // as "1", next to constant fields.
        assertEquals(Map.of("110100", "GEM", "110101", "1.0.01.32", "110102", "m", "110103", "p", "100100", "1",
                "110104", "r", "100103", "2"), monitor.fields);

        int messages = UnityPlayer.messages.size();
        GSDKPlatform.logObserver.onLog("[Rsp]a_b_c");
        GSDKPlatform.logObserver.onLog("[Rsp]ab");
        // Only "[Rsp]a_b_c" is forwarded, with its prefix stripped; "[Rsp]ab" and a line without
        // the prefix send nothing.
        GSDKPlatform.logObserver.onLog("x");
        assertEquals(messages + 1, UnityPlayer.messages.size());
        assertArrayEquals(new String[]{"GemPlugin", "GSDKLogCallback", "a_b_c"}, UnityPlayer.messages.get(messages));
    }
}

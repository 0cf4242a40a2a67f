/*
 * Sends usage logs to a LocalServer and checks their JSON: the init log's SDK info, and how later
 * events pick up values set in between.
 */
package com.galratix.games.log.usage;

import com.galratix.games.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Usage logs sent to a local log server. */
@RunWith(RobolectricTestRunner.class)
public class UsageLogSenderTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void eventsCarryTheSdkInformation() throws Exception {
        UsageLogSender.sendInitLog("log-user", "100001", "key", "4.2.1", "NATIVE", true, "GENERAL", false, "android");
        // Logs are sent without an Authorization header, recorded as "null".
        server.await("POST /api/usage_log | null | {\"sdk_info\":{\"user_id\":\"log-user\",\"app_id\":\"100001\"");
        UsageLogSender.sendLoginSuccessEvent("store");
        // Before any receipt SDK is set, both receipt fields read "unknown".
        server.await("\"auth_type\":\"store\",\"play_device\":\"android\",\"receipt_sdk_type\":\"unknown\","
                + "\"receipt_sdk_version\":\"unknown\"},\"event\":{\"kind\":\"LOGIN_SUCCESS\",\"name\":\"store\"}}");
        UsageLogSender.setReceiptSdkInfo("receipt", "1.0");
        UsageLogSender.setGameEngineVersion("engine-2");
        UsageLogSender.sendEvent(EventKind.LOGIN_SUCCESS, "game-info");
        // Values set after init appear in the SDK info of every later event.
        server.await("\"receipt_sdk_type\":\"receipt\",\"receipt_sdk_version\":\"1.0\",\"game_engine_version\":\"engine-2\"},"
                + "\"event\":{\"kind\":\"LOGIN_SUCCESS\",\"name\":\"game-info\"}}");
    }
}

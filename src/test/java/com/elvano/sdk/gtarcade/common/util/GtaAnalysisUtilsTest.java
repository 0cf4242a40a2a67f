/*
 * Checks that funnel reports go through GtaAnalysisUtils to the analysis module's event list only
 * while analysis is on, after a real init against the local peer. Each recorded event is an array
 * of name, a fixed category, label and a JSON string; the JSON links a step to the one before it
 * and carries the role from enterGame.
 */
package com.elvano.sdk.gtarcade.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvano.analysis.AnalysisSDK;
import com.elvano.sdk.gtarcade.SdkManager;
import com.elvano.sdk.gtarcade.SdkTestSupport;
import com.elvano.sdk.gtarcade.config.GameConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GtaAnalysisUtilsTest {
    private SdkTestSupport peer;
    private GameConfig config;

    @Before
    public void setUp() throws Exception {
        SdkTestSupport.resetSdk();
        peer = new SdkTestSupport();
        config = new GameConfig().setAppId("1").setAppKey("k");
        SdkManager.getInstance().init(RuntimeEnvironment.getApplication(), config, () -> { });
    }

    @After
    public void tearDown() throws Exception {
        peer.close();
    }

    @Test
    public void funnelEventsChainAndReachTheAnalysisModuleOnlyWhenAnalysisIsOn() throws Exception {
        assertTrue("analysis module 3.0.0 turns analysis on", config.isOpenAnalysis());
        config.enterGame("s1", "r1", 1, 0, "n", "srv");
        // The list is read again after each report without fetching it anew, so it must be the
        // module's live list.
        List<String[]> events = AnalysisSDK.getInstance().getEvents();

        // The first report is BeginLogin; the second names it as last_event and has depth 2, with
        // "2.1" kept under spare_one.eventNum and the error text under eventErrorMsg.
        GtaAnalysisUtils.getInstance().reportFirst("BeginLogin", "begin", "1");
        GtaAnalysisUtils.getInstance().reportSecond("Login", "login", "2.1", "oops");
        String[] last = events.get(events.size() - 1);
        JSONObject json = new JSONObject(last[3]);

        assertEquals("Login", last[0]);
        assertEquals("mellerel_funnel", last[1]);
        assertEquals("login", last[2]);
        assertEquals("BeginLogin", json.getString("last_event"));
        assertEquals("2", json.getString("depth"));
        assertEquals("2.1", json.getJSONObject("spare_one").getString("eventNum"));
        assertEquals("oops", json.getString("eventErrorMsg"));
        assertEquals("r1", json.getString("role_id"));
        assertEquals("gtasdk", json.getString("sdk_type"));

        // With analysis off the third report adds nothing, so the size taken just before stays the
        // same.
        config.setOpenAnalysis(false);
        int count = events.size();
        GtaAnalysisUtils.getInstance().reportThird("Ignored", "off", "3");
        assertEquals(count, events.size());
    }
}

/*
 * Tests the report plug-ins by creating each one by reflection from its class name in this package
 * and driving it only through ReportInterface, with the game activity set up before each test. The
 * assertions read what each plug-in forwarded from fields on the analytics, app-events and
 * TDataMaster classes: an event list, an instance id or a list of call strings. Those fields, the
 * TDM source id in the ini and the Firebase plug-in's static analytics handle are statics shared
 * by every test in the process. tearDown resets them after the activity is destroyed, so no test
 * sees events or calls left by another.
 */
package com.tencent.gcloud.msdk.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.syrotro.gcloud.msdk.pixui.core.tools.MSDKPIXINI;
import com.tencent.gcloud.msdk.core.Report.ReportInterface;
import com.tencent.tdm.TDataMaster;
import com.tencent.tmgp.sskeus.TalveRixPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The report plug-ins, created by class name as the core does, with the game activity running. */
@RunWith(RobolectricTestRunner.class)
public class ReportPluginsTest {
    /**
     * setUp drives this controller to a resumed activity, and tearDown takes the same controller
     * back through pause, stop and destroy.
     */
    private ActivityController<TalveRixPlayerActivity> game;

    @Before
    public void setUp() {
        game = Robolectric.buildActivity(TalveRixPlayerActivity.class).setup();
    }

    @After
    public void tearDown() {
        game.pause().stop().destroy();
        // The source id would otherwise reach the next TDM test, and the static handle would keep
        // the previous test's analytics instance.
        MSDKPIXINI.ini().remove("TDM_SRC_ID");
        FirebaseReport.mFirebaseAnalytics = null;
        FirebaseAnalytics.reset();
        TDataMaster.getInstance().calls.clear();
    }

    /**
     * Creates a plug-in from its short class name joined to this package, using the no-argument
     * constructor. A wrong name throws ClassNotFoundException and fails the test.
     */
    private static ReportInterface plugin(String name) throws Exception {
        return (ReportInterface) Class.forName("com.tencent.gcloud.msdk.report." + name).getDeclaredConstructor().newInstance();
    }

    /**
     * One-entry parameter map, mutable because it is a HashMap.
     */
    private static HashMap<String, String> params(String key, String value) {
        HashMap<String, String> p = new HashMap<>();
        p.put(key, value);
        return p;
    }

    @Test
    public void firebaseReportsAfterInitUnderTheDefaultNameWhenEmpty() throws Exception {
        ReportInterface report = plugin("FirebaseReport");
        // Before init an event is dropped, so the analytics instance has recorded nothing.
        report.reportEvent("r1", "early", params("a", "b"), false, "");
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(0, analytics.events.size());

        report.init();
        // After init, an empty event name is sent as "default_event", and the string parameters
        // travel in a Bundle.
        report.reportEvent("r2", "", params("a", "b"), false, "");
        assertEquals("default_event", analytics.events.get(0)[0]);
        assertEquals("b", ((Bundle) analytics.events.get(0)[1]).getString("a"));
        // getInstanceID returns the app instance id the analytics object holds at the moment of
        // the call, here set after init.
        analytics.appInstanceId = "iid";
        assertEquals("iid", ((FirebaseReport) report).getInstanceID("r3"));
    }

    @Test
    public void facebookReportsNamedEventsOnly() throws Exception {
        ReportInterface report = plugin("FacebookReport");
        report.init();
        // The logger's event list is static and shared, so only entries added after this point are
        // checked.
        int before = AppEventsLogger.events.size();
        // An unnamed event is not logged at all, while a named one with null parameters is logged
        // with null parameters.
        report.reportEvent("r1", "", params("a", "b"), false, "");
        report.reportEvent("r2", "level_up", null, false, "");
        List<Object[]> added = AppEventsLogger.events.subList(before, AppEventsLogger.events.size());
        assertEquals(1, added.size());
        assertEquals("level_up", added.get(0)[0]);
        assertNull(added.get(0)[1]);
    }

    @Test
    public void tdmReportsEventsBinariesAndFiles() throws Exception {
        // init reads this id from the ini, and it appears as the 7 in every report call below.
        MSDKPIXINI.ini().setProperty("TDM_SRC_ID", "7");
        ReportInterface report = plugin("TDMReport");
        report.init();
        File file = File.createTempFile("tdm", ".bin");
        Files.write(file.toPath(), "xyz".getBytes());
        // A MSDKReportBinary value is sent as the binary body, and for MSDKReportFile the file's
        // contents ("xyz") are sent. Other parameters become a plain event, and an empty name
        // sends nothing.
        report.reportEvent("r1", "bin", params("MSDKReportBinary", "abc"), false, "");
        report.reportEvent("r2", "file", params("MSDKReportFile", file.getPath()), false, "");
        report.reportEvent("r3", "plain", params("k", "v"), false, "");
        report.reportEvent("r4", "", params("k", "v"), false, "");
        file.delete();

        // init alone adds "initialize" and "setLogLevel 3" before the reports. The fourth event,
        // with an empty name, leaves no entry.
        assertEquals(List.of("initialize", "setLogLevel 3", "reportBinary 7 bin abc", "reportBinary 7 file xyz",
                "reportEvent 7 plain " + Map.of("k", "v")), TDataMaster.getInstance().calls);
    }

    @Test
    public void tdmSendsAnEventWithoutParamsBare() throws Exception {
        // Without init and with no id in the ini, the source id is 0 and null parameters are sent
        // as an empty map.
        plugin("TDMReport").reportEvent("r1", "bare", null, false, "");
        assertEquals(List.of("reportEvent 0 bare {}"), TDataMaster.getInstance().calls);
    }
}

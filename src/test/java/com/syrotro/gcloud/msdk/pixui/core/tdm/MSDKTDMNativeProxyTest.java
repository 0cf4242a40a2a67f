/*
 * Checks that the TDM proxy initialises against the Robolectric application and forwards events,
 * binaries, files and log lines to the TDataMaster singleton, whose calls list records each call
 * as text. A file report is expected as a binary report of the file's contents, and a log line as
 * event 2003 named log.
 */
package com.syrotro.gcloud.msdk.pixui.core.tdm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.tdm.TDataMaster;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MSDKTDMNativeProxyTest {

    @After
    public void tearDown() {
        // The singleton outlives each test, so its recorded calls are cleared.
        TDataMaster.getInstance().calls.clear();
    }

    @Test
    public void initialisesAndReportsEventsBinariesFilesAndLogs() throws Exception {
        assertTrue(MSDKTDMNativeProxy.initialize(RuntimeEnvironment.getApplication()));
        File file = File.createTempFile("tdm", ".log");
        Files.write(file.toPath(), "xyz".getBytes());
        MSDKTDMNativeProxy.reportEvent(5, "e", Map.of("k", "v"));
        MSDKTDMNativeProxy.reportBinary(5, "b", "abc");
        MSDKTDMNativeProxy.reportFile(5, "f", file.getPath());
        MSDKTDMNativeProxy.innerReportLog("line", Map.of("x", "y"));

        // The log map is built as a HashMap, so its text follows HashMap order, with gid 0 and
        // extra holding the passed map's text.
        Set<String> expected = Set.of("initialize", "reportEvent 5 e {k=v}", "reportBinary 5 b abc", "reportBinary 5 f xyz",
                "reportEvent 2003 log " + new HashMap<>(Map.of("gid", "0", "log", "line", "extra", "{x=y}")));
        // Reports may arrive after the calls return, so the test polls every 20 ms until five
        // calls are seen or ten seconds pass; comparing sets ignores their order.
        long end = System.currentTimeMillis() + 10000;
        while (TDataMaster.getInstance().calls.size() < expected.size() && System.currentTimeMillis() < end) Thread.sleep(20);
        file.delete();
        assertEquals(expected, new HashSet<>(TDataMaster.getInstance().calls));
    }
}

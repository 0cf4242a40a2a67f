/*
 * Calls the static event reporter with a field map and reads back what it handed to the recorded
 * Jni event list. Mapped field names are swapped for numeric ids, while unknown names pass through
 * unchanged. An empty event name or a null map is refused, and nothing is recorded for it.
 */
package com.jalnovel.gcloud.gem.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalnovel.oversea.httpdns.report.Jni;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GCloudCoreReporterTest {

    @Test
    public void keysAreSentByIdAndEmptyInputIsRefused() {
        int before = Jni.events.size();
        Map<String, String> fields = new HashMap<>();
        fields.put("resultCode", "1");
        fields.put("componentName", "X");
        fields.put("k", "v");
        assertTrue(GCloudCoreReporter.reportEvent(0, "evt", fields));
        assertFalse(GCloudCoreReporter.reportEvent(1, "", fields));
        assertFalse(GCloudCoreReporter.reportEvent(1, "evt", null));

        // Of the three calls, only the first adds an event.
        assertEquals(before + 1, Jni.events.size());
        Jni.Event event = Jni.events.get(before);
        // The env argument passed as 0 comes out as 1 in the recorded event.
        assertEquals(1, event.env);
        assertEquals(Map.of("100100", "1", "110100", "X", "k", "v"), event.fields);
        assertTrue(event.reported);
    }

    @Test
    public void aNullValueUnderALongKeyGivesFalse() {
        Map<String, String> fields = new HashMap<>();
        fields.put("duration", null);
        // A null value for the mapped "duration" name makes the whole call return false.
        assertFalse(GCloudCoreReporter.reportEvent(1, "evt", fields));
    }
}

/*
 * Runs the session start twice on one SessionState and checks that the device id stays the same
 * while each start gets a new session id. It also checks that the device id is kept in the
 * "tri_cfg" preferences, and that both ids and an engine code are copied to GPMNativeHelper's
 * static fields.
 */
package com.valneria.gpm.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.SharedPreferences;

import com.valneria.gpm.jni.GPMNativeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

/** The performance monitor's session: a stable device id and a new session id for each start. */
@RunWith(RobolectricTestRunner.class)
public class SessionStateTest {

    @Test
    public void eachSessionGetsANewIdUnderTheStoredDeviceId() {
        Application app = RuntimeEnvironment.getApplication();
        SessionState state = SessionState.getInstance();
        state.initSessionState(app, "app", "com.example.game", "1.0", 7, "Unity", false);
        String device = state.getUniversalSessionId();
        String first = state.getSessionId();
        SharedPreferences prefs = app.getSharedPreferences("tri_cfg", 0);
        // The stored id is read back from its string form, and the test expects the same UUID to
        // be saved as its high and low 64-bit halves as well.
        UUID stored = UUID.fromString(prefs.getString("tri_uuid_str", null));
        assertEquals(device, stored.toString());
        assertEquals(stored.getMostSignificantBits(), prefs.getLong("tri_uuid_high", 0));
        assertEquals(stored.getLeastSignificantBits(), prefs.getLong("tri_uuid_low", 0));
        assertEquals(first, GPMNativeHelper.sessionId);
        assertEquals(device, GPMNativeHelper.universalSessionId);
        assertEquals(0, GPMNativeHelper.engineType);

        // The second start passes an engine name other than "Unity", which the test expects to map
        // to engine code 8 instead of 0.
        state.initSessionState(app, "app", "com.example.game", "1.0", 7, "other", false);
        assertEquals(device, state.getUniversalSessionId());
        assertNotEquals(first, state.getSessionId());
        assertEquals(state.getSessionId(), GPMNativeHelper.sessionId);
        assertEquals(device, GPMNativeHelper.universalSessionId);
        assertEquals(8, GPMNativeHelper.engineType);
    }
}

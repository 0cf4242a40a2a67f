/*
 * Checks the log user id: 36 characters, the same value on repeated calls with a context, and a
 * different value on each call with a null context.
 */
package com.galratix.games.android.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DmmGamesLogUserIdTest {

    @Test
    public void logUserIdStaysTheSame() {
        Context context = RuntimeEnvironment.getApplication();
        String id = DmmGamesLogUserId.getUserIdForLog(context);
        assertEquals(36, id.length());
        assertEquals(id, DmmGamesLogUserId.getUserIdForLog(context));
        assertNotEquals(DmmGamesLogUserId.getUserIdForLog(null), DmmGamesLogUserId.getUserIdForLog(null));
    }
}

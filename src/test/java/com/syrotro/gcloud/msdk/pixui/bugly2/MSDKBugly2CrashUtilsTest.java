/*
 * Installs the crash and upload listeners on a builder, then checks that the crash listener
 * returns the attachment bytes and message that MSDKCrash currently holds.
 */
package com.syrotro.gcloud.msdk.pixui.bugly2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.syrotro.gcloud.msdk.api.crash.MSDKCrash;
import com.tds.bugly.library.BuglyBuilder;
import com.tds.feedback.eup.CrashHandleListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MSDKBugly2CrashUtilsTest {

    @After
    public void tearDown() {
        // Clears the static attachment so later tests see none.
        MSDKCrash.setAttachment(null, null);
    }

    @Test
    public void crashListenerHandsOverTheAttachmentsThatMSDKCrashHolds() {
        BuglyBuilder builder = new BuglyBuilder();
        MSDKBugly2CrashUtils.setCrashHandleListener(builder);
        MSDKBugly2CrashUtils.setUploadHandleListener(builder);
        // The attachment is set after the listeners are installed, yet they return it, so they
        // read MSDKCrash when called.
        MSDKCrash.setAttachment(new byte[]{1, 2}, "scene=battle");

        CrashHandleListener crash = builder.crashHandleListener;
        assertArrayEquals(new byte[]{1, 2}, crash.getCrashExtraData(false, "java", "a", "s", 0, 0L));
        assertEquals("scene=battle", crash.getCrashExtraMessage(true, "native", "a", "s", 11, 0L));
        assertFalse(crash.onCrashHandleEnd(false));
        // Only presence is checked for the upload listener.
        assertNotNull(builder.uploadHandleListener);
    }
}

/*
 * Runs the privacy policy screen under Robolectric, launched with a "from" extra. Accepting must
 * forward that extra to the next activity and turn reporting on; rejecting must only turn
 * reporting off, and both finish the screen. The helpers for meta-data, assets, files and manifest
 * permissions, and the layout's content setter, are checked as well.
 */
package com.tencent.gcloud.msdk.core.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.tencent.tdm.TDataMaster;
import com.tencent.tmgp.TalveRixLauncherActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MSDKPolicyActivityTest {

    @After
    public void tearDown() {
        // TDataMaster records calls on a shared instance, so the list is cleared after each test.
        TDataMaster.getInstance().calls.clear();
    }

    private static MSDKPolicyActivity start() {
        // This extra is what accepting is expected to pass on to the next activity.
        Intent launch = new Intent().putExtra("from", "push");
        return Robolectric.buildActivity(MSDKPolicyActivity.class, launch).setup().get();
    }

    @Test
    public void acceptingOpensTheNextActivityWithTheExtrasAndTurnsReportsOn() {
        MSDKPolicyActivity screen = start();
        // View ids are resolved by name at run time through MSDKPolicyResourceUtil.
        TextView content = screen.findViewById(MSDKPolicyResourceUtil.getId(screen, "msdk_policy_content_tv"));
        assertTrue(content.getText().toString().startsWith("Privacy Policy\n"));
        screen.findViewById(MSDKPolicyResourceUtil.getId(screen, "msdk_policy_confirm_btn")).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TalveRixLauncherActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("push", next.getStringExtra("from"));
        assertTrue(screen.isFinishing());
        // Accepting initialises TDataMaster and enables device info before reports.
        assertEquals(List.of("initialize", "enableDeviceInfo true", "enableReport true"), TDataMaster.getInstance().calls);
    }

    @Test
    public void rejectingClosesTheScreenWithReportsOff() {
        MSDKPolicyActivity screen = start();
        screen.findViewById(MSDKPolicyResourceUtil.getId(screen, "msdk_policy_reject_btn")).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.isFinishing());
        // Rejecting initialises and disables reports but leaves device info untouched.
        assertEquals(List.of("initialize", "enableReport false"), TDataMaster.getInstance().calls);
    }

    @Test
    public void helpersReadMetaDataAssetsFilesAndPermissions() throws Exception {
        MSDKPolicyActivity screen = start();
        assertFalse(MSDKPolicyHelper.isDebug(screen));
        // The next activity's class name is read from the activity's meta-data under
        // NEXT_ACTIVITY.
        assertEquals(TalveRixLauncherActivity.class.getName(), MSDKPolicyHelper.getMetaDataInActivity(screen).getString(MSDKPolicyActivity.NEXT_ACTIVITY));
        // A missing asset gives null rather than an exception.
        assertNull(MSDKPolicyHelper.readFileFromAssets(screen, "none.html"));
        new File(screen.getFilesDir(), "policy").mkdirs();
        assertTrue(new File(screen.getFilesDir(), "policy/accepted").createNewFile());
        // Paths are taken relative to the app's files directory.
        assertTrue(MSDKPolicyHelper.isFileExist(screen, "policy/accepted"));
        assertFalse(MSDKPolicyHelper.isFileExist(screen, "policy/other"));
        assertTrue(MSDKPolicyHelper.hasPermissionInManifest(screen, Manifest.permission.INTERNET));
        assertFalse(MSDKPolicyHelper.hasPermissionInManifest(screen, Manifest.permission.CAMERA));

        MSDKPolicyLayout layout = new MSDKPolicyLayout(screen);
        layout.setPolicyContent("plain text");
        TextView content = layout.findViewById(MSDKPolicyResourceUtil.getId(screen, "msdk_policy_content_tv"));
        // The content passed in is shown unchanged as plain text.
        assertEquals("plain text", content.getText().toString());
    }
}

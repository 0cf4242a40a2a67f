package com.tencent.gcloud.msdk.core.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.tencent.tdm.TDataMaster;
import com.tencent.tmgp.sskeus.TalveRixPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MSDKPolicyActivityTest {

    @After
    public void tearDown() {
        TDataMaster.getInstance().calls.clear();
    }

    private static MSDKPolicyActivity start() {
        Intent launch = new Intent().putExtra("from", "push");
        return Robolectric.buildActivity(MSDKPolicyActivity.class, launch).setup().get();
    }

    @Test
    public void acceptingOpensTheNextActivityWithTheExtrasAndTurnsReportsOn() {
        MSDKPolicyActivity screen = start();
        TextView content = screen.findViewById(MSDKPolicyResourceUtil.getId(screen, "msdk_policy_content_tv"));
        assertTrue(content.getText().toString().startsWith("Privacy Policy\n"));
        screen.findViewById(MSDKPolicyResourceUtil.getId(screen, "msdk_policy_confirm_btn")).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TalveRixPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("push", next.getStringExtra("from"));
        assertTrue(screen.isFinishing());
        assertEquals(List.of("initialize", "enableDeviceInfo true", "enableReport true"), TDataMaster.getInstance().calls);
    }

    @Test
    public void rejectingClosesTheScreenWithReportsOff() {
        MSDKPolicyActivity screen = start();
        screen.findViewById(MSDKPolicyResourceUtil.getId(screen, "msdk_policy_reject_btn")).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.isFinishing());
        assertEquals(List.of("initialize", "enableReport false"), TDataMaster.getInstance().calls);
    }
}

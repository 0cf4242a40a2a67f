/*
 * Tests the one-time permission notice that the game activity shows before starting the engine.
 * The notice text comes from an HTML asset, and the confirm button stores the CheckPermissions
 * flag and asks for storage and phone. A refused permission is stored with its time in seconds and
 * is not asked again until two days later. systemAnswers delivers an answer through the
 * activity-result path, as the platform does, and the utility tests reuse it.
 */
package com.tencent.tmgp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.tencent.tmgp.sskeus.TalveRixPlayerActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;

/** The one-time permission notice of the game activity (PermissionChecker). */
@RunWith(RobolectricTestRunner.class)
public class PermissionCheckerTest {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;

    @After
    public void tearDown() {
        UnityPlayer.currentActivity = null;
    }

    /** The system's answer to the activity's last permission request, as the system delivers it. */
    static void systemAnswers(Activity activity, int... results) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES",
                        shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, answer);
    }

    @Test
    public void noticeAsksMissingPermissionsAndReasksARefusedOneOnlyAfterTwoDays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TalveRixPlayerActivity game = Robolectric.buildActivity(TalveRixPlayerActivity.class).setup().get();
        String html;
        // The asset's file name comes from a string resource, and the notice must show that HTML
        // as text.
        try (InputStream in = app.getAssets().open(app.getString(R.string.permession_file))) {
            html = new String(in.readAllBytes());
        }
        TextView content = game.findViewById(R.id.ssk_content);
        assertEquals(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString(), content.getText().toString());
        assertEquals(View.GONE, game.findViewById(R.id.ssk_quit_btn).getVisibility());

        game.findViewById(R.id.ssk_confirm_btn).performClick();
        // Confirming writes the flag, so later starts skip the notice.
        assertEquals(1, PlayerPrefs.getInt("CheckPermissions", 0));
        ShadowActivity.PermissionsRequest asked = shadowOf(game).getLastRequestedPermission();
        assertArrayEquals(new String[]{STORAGE, PHONE}, asked.requestedPermissions);
        // the user refuses storage (the system would now show a rationale) and allows the phone
        shadowOf(app).grantPermissions(PHONE);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        // Seconds, the same unit as the refusal time the checker stores.
        long now = System.currentTimeMillis() / 1000;
        systemAnswers(game, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED);
        LauncherTest.findPlayer(game); // onComplete started the engine
        // The refused storage permission is stored with a time of at least now, while the granted
        // phone permission gets no entry.
        assertTrue(PlayerPrefs.getLong(STORAGE, 0) >= now);
        assertEquals(-1, PlayerPrefs.getLong(PHONE, -1));

        // the notice once more: the refused permission is not asked again within two days
        int[] completed = {0};
        PlayerPrefs.setInt("CheckPermissions", 0);
        // Clearing the flag shows the notice again. Confirming it completes at once without a new
        // request, because storage was refused less than two days ago, so the last request is
        // still the same object.
        new PermissionChecker().Check(game, () -> completed[0]++);
        game.findViewById(R.id.ssk_confirm_btn).performClick();
        assertEquals(1, completed[0]);
        assertSame(asked, shadowOf(game).getLastRequestedPermission());

        // Moving the stored time back exactly two days makes storage askable again, and it is
        // asked alone because phone is now granted.
        PlayerPrefs.setLong(STORAGE, now - 2L * 24 * 60 * 60);
        PlayerPrefs.setInt("CheckPermissions", 0);
        PermissionChecker checker = new PermissionChecker();
        checker.Check(game, () -> completed[0]++);
        game.findViewById(R.id.ssk_confirm_btn).performClick();
        assertArrayEquals(new String[]{STORAGE}, shadowOf(game).getLastRequestedPermission().requestedPermissions);
        // A second refusal renews the stored time to now (within one second) and still calls the
        // completion.
        checker.OnRequestPermissionsResult(100, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(now, PlayerPrefs.getLong(STORAGE, 0), 1);
        assertEquals(2, completed[0]);
    }
}

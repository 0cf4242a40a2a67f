/*
 * Tests the program's start: the launcher activity, its permission dialogs and OBB check, and the
 * game activity it hands off to. Robolectric shadows grant or refuse permissions, show dialogs and
 * record started intents. The cases cover a launch carrying a data Uri, a build id with no asset
 * packs, a cancelled downloader result and a user who refuses storage. findPlayer is also used by
 * the other test classes, and tearDown clears the static AssetPackManager.packs.
 */
package com.tencent.tmgp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.android.play.core.assetpacks.AssetPackManager;
import com.talverix.apkexpansion.SampleDownloaderActivity;
import com.tencent.tmgp.sskeus.TalveRixPlayerActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The program's start: launcher, its permission dialogs and OBB check, and the game activity. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @After
    public void tearDown() {
        AssetPackManager.packs.clear();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static AlertDialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void launchWithDataEndsInGameActivityWithTheUri() {
        // With storage granted up front, the launcher shows no permission dialog and goes straight
        // on to the game.
        shadowOf(app()).grantPermissions(STORAGE);
        Intent launch = new Intent(Intent.ACTION_MAIN).setData(Uri.parse("sskeus://invite?code=7"));
        ActivityController<TalveRixLauncherActivity> launcher =
                Robolectric.buildActivity(TalveRixLauncherActivity.class, launch).setup();

        // The launcher finishes itself and forwards the data Uri as an ACTION_VIEW intent marked
        // with the FROM_LAUNCHER extra.
        assertTrue(launcher.get().isFinishing());
        Intent next = shadowOf(launcher.get()).getNextStartedActivity();
        assertEquals(TalveRixPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("sskeus://invite?code=7", next.getDataString());
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertTrue(next.getBooleanExtra(TalveRixLauncherActivity.FROM_LAUNCHER, false));

        // With CheckPermissions set to 1 in the prefs file named after the package, the game skips
        // its one-time notice and starts the engine during setup.
        app().getSharedPreferences(app().getPackageName(), 0).edit().putInt("CheckPermissions", 1).commit();
        TalveRixPlayerActivity game = Robolectric.buildActivity(TalveRixPlayerActivity.class, next).setup().get();
        assertSame(game, UnityPlayer.currentActivity);
        assertTrue(game.getWindow().getDecorView().findViewById(android.R.id.content) != null);
        UnityPlayer player = findPlayer(game);
        // The engine view's recorded calls start with onStart and include onResume, so the
        // activity forwarded its lifecycle.
        assertEquals("onStart", player.calls.get(0));
        assertTrue(player.calls.contains("onResume"));
        assertEquals(Uri.parse("sskeus://invite?code=7"), game.getIntent().getData());
    }

    /**
     * Scans only the direct children of the content view and throws AssertionError when none is a
     * UnityPlayer, so callers also use it as a check that the engine started.
     */
    static UnityPlayer findPlayer(android.app.Activity activity) {
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof UnityPlayer) return (UnityPlayer) content.getChildAt(i);
        }
        throw new AssertionError("no engine view");
    }

    @Test
    public void failedObbCheckShowsStoreMessage() {
        shadowOf(app()).grantPermissions(STORAGE);
        // A build id in the manifest meta-data with no asset packs registered makes the OBB check
        // fail.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName())
                .applicationInfo.metaData.putString("unity.build-id", "11111111-2222");
        TalveRixLauncherActivity launcher = Robolectric.buildActivity(TalveRixLauncherActivity.class).setup().get();

        AlertDialog dialog = latestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(app().getString(R.string.text_obb_missing_goto_store),
                shadowOf(dialog).getMessage().toString());
        // The positive button opens the store page, whose Uri ends with "id=" and the package
        // name.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=" + app().getPackageName()));
    }

    @Test
    public void backingOutOfTheDownloaderKeepsTheLauncher() {
        TalveRixLauncherActivity launcher = Robolectric.buildActivity(TalveRixLauncherActivity.class).setup().get();
        // A cancelled downloader result leaves the launcher open.
        launcher.onActivityResult(SampleDownloaderActivity.RequestCode, Activity.RESULT_CANCELED, null);
        assertFalse(launcher.isFinishing());
    }

    @Test
    public void userCancelInPermissionDialogFinishesLauncher() {
        ActivityController<TalveRixLauncherActivity> controller =
                Robolectric.buildActivity(TalveRixLauncherActivity.class).setup();
        TalveRixLauncherActivity launcher = controller.get();
        // first denial: the soft "need agree" notice, whose one button asks the system
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(STORAGE, shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);
        // the user refuses; the system would now show a rationale
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        launcher.onRequestPermissionsResult(100, new String[]{STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(launcher.isFinishing());
        // Drains every started intent, and none may target the game activity.
        for (Intent i; (i = shadowOf(launcher).getNextStartedActivity()) != null; ) {
            assertTrue(i.getComponent() == null
                    || !i.getComponent().getClassName().equals(TalveRixPlayerActivity.class.getName()));
        }
    }
}

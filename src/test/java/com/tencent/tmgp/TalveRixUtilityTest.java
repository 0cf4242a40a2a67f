/*
 * Tests the static utility facade that the engine calls, each test starting the game activity past
 * its notice so that UnityPlayer.currentActivity is set. Replies to the engine are read back from
 * UnityPlayer.messages, and answers keeps only those sent to "Boot" for one method. The tests
 * cover runtime permission checks, asset pack state and file reading, the store page, brightness,
 * memory and storage figures, device and network information, notch queries, clipboard and
 * dialogs, input blocking, sound and headset, the review prompt, logs, prefs, restart and exit.
 * tearDown resets every static field these tests change, since statics outlive a test.
 */
package com.tencent.tmgp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.play.core.assetpacks.AssetPackLocation;
import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.review.ReviewManager;
import com.tencent.tmgp.sskeus.TalveRixPlayerActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The game's utility facade, called by the engine with the game activity current. */
@RunWith(RobolectricTestRunner.class)
public class TalveRixUtilityTest {
    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String MIC = Manifest.permission.RECORD_AUDIO;

    @After
    public void tearDown() {
        UnityPlayer.messages.clear();
        UnityPlayer.currentActivity = null;
        AssetPackManager.packs.clear();
        ReviewManager.requestSucceeds = false;
        ReviewManager.launchSucceeds = false;
        TalveRixUtility.g_EnableInput = false;
        TalveRixUtility.g_oriBrightness = -1.0f;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the package's live meta-data Bundle, so puts and removes here change what the code
     * under test reads.
     */
    private static Bundle metaData() {
        return shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName())
                .applicationInfo.metaData;
    }

    /** The game activity past its permission notice, with the engine started. */
    private static TalveRixPlayerActivity startGame() {
        UnityPlayer.messages.clear(); // answers() reads only what this game sends
        // The flag lets setup start the engine without showing the permission notice.
        app().getSharedPreferences(app().getPackageName(), 0).edit().putInt("CheckPermissions", 1).commit();
        TalveRixPlayerActivity game = Robolectric.buildActivity(TalveRixPlayerActivity.class).setup().get();
        idle();
        return game;
    }

    /** The arguments of the recorded messages to "Boot" for one method. */
    private static List<String> answers(String method) {
        List<String> out = new ArrayList<>();
        for (String[] m : UnityPlayer.messages) {
            if (m[0].equals("Boot") && m[1].equals(method)) out.add(m[2]);
        }
        return out;
    }

    private static AlertDialog latestDialog() {
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Idles afterwards so that work the button posts to the main looper has run.
     */
    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    @Test
    public void runtimePermissionCheckAnswersTheGame() {
        TalveRixPlayerActivity game = startGame();
        PackageManager pm = app().getPackageManager();
        shadowOf(app()).grantPermissions(CAMERA);
        // Camera is already granted, so this check is answered "Succeed" at once without a system
        // request.
        TalveRixUtility.CheckPermissionRuntime(new String[]{CAMERA}, new String[0], "u1", 0);

        // never asked: the system is asked (code 101), and the user refuses the microphone
        TalveRixUtility.CheckPermissionRuntime(new String[]{CAMERA, MIC}, new String[0], "u2", 0);
        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        assertEquals(101, request.requestCode);
        assertArrayEquals(new String[]{CAMERA, MIC}, request.requestedPermissions);
        shadowOf(pm).setShouldShowRequestPermissionRationale(MIC, true);
        // Camera granted and microphone denied with a rationale gives "UserRefuse", listing every
        // permission asked.
        PermissionCheckerTest.systemAnswers(game, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);

        // refused for good: a pending check is replaced by the next one
        shadowOf(pm).setShouldShowRequestPermissionRationale(MIC, false);
        // The second check arrives while the first is pending, so the first is answered
        // "Replaced". A denial with no rationale gives "ReuseAndDontRemind".
        TalveRixUtility.CheckPermissionRuntime(new String[]{MIC}, new String[0], "u3", 0);
        TalveRixUtility.CheckPermissionRuntime(new String[]{MIC}, new String[0], "u4", 0);
        PermissionCheckerTest.systemAnswers(game, PackageManager.PERMISSION_DENIED);
        idle();

        assertTrue(TalveRixUtility.CheckPermissionOnly(new String[]{CAMERA}));
        assertFalse(TalveRixUtility.CheckPermissionOnly(new String[]{CAMERA, MIC}));
        // With a plain Activity as the current activity, the check is answered "Exception" with no
        // permission list.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        TalveRixUtility.CheckPermissionRuntime(new String[]{CAMERA}, new String[0], "u5", 0);
        idle();

        // Each answer is "result:id:" followed by each permission and a semicolon, in the order
        // the checks were made.
        assertEquals(Arrays.asList(
                "Succeed:u1:" + CAMERA + ";",
                "UserRefuse:u2:" + CAMERA + ";" + MIC + ";",
                "Replaced:u3:" + MIC + ";",
                "ReuseAndDontRemind:u4:" + MIC + ";",
                "Exception:u5:"), answers("OnPermissionCheckCallback"));
    }

    @Test
    public void packStateDecidesWhereGameFilesAreRead() throws Exception {
        TalveRixPlayerActivity game = startGame();
        byte[] notice;
        try (InputStream in = app().getAssets().open("permission_notice.html")) {
            notice = in.readAllBytes();
        }
        // no packs (the no-OBB build id): the APK's assets
        assertTrue(ApkExpansionUtil.CheckObbValidU2017());
        assertFalse(TalveRixUtility.IsUseObb());
        assertArrayEquals(notice, TalveRixPlayerActivity.ReadFileInAssets("permission_notice.html"));
        assertNull(TalveRixUtility.ReadFileInAssets("missing.bin"));
        assertTrue(TalveRixUtility.IsFileExistInStreamingAssets("timi.wav"));
        assertFalse(TalveRixUtility.IsFileExistInStreamingAssets("missing.bin"));
        String pkg = app().getPackageName();
        // The name is main or patch, then the version, then the package, with ".obb", for example
        // "main.12." plus the package name plus ".obb".
        assertEquals("main.12." + pkg + ".obb", ApkExpansionUtil.getExpansionAPKFileName(game, true, 12));
        assertEquals("patch.12." + pkg + ".obb", ApkExpansionUtil.getExpansionAPKFileName(game, false, 12));

        // install-time packs: their paths, and files under "assets/"
        metaData().putString("unity.build-id", "0123-4567");
        AssetPackManager.packs.put("InstallTimeData1", new AssetPackLocation());
        AssetPackManager.packs.put("InstallTimeData2", new AssetPackLocation());
        String split1 = "/data/app/sskeus/split_InstallTimeData1.apk";
        String split2 = "/data/app/sskeus/split_InstallTimeData2.apk";
        // The first split path is taken as the main path and the second as the patch path,
        // matching the pack order.
        game.getApplicationInfo().splitSourceDirs = new String[]{split1, split2};
        assertTrue(ApkExpansionUtil.CheckObbValidU2017());
        assertTrue(TalveRixUtility.IsUseObb());
        assertTrue(TalveRixUtility.IsUsePatchObb());
        assertEquals(split1, TalveRixUtility.GetMainObbPath());
        assertEquals(split2, TalveRixUtility.GetPatchObbPath());
        assertArrayEquals(notice, TalveRixUtility.ReadFileInAssets("assets/permission_notice.html"));
        // With packs in use, a missing file gives an empty array instead of null.
        assertEquals(0, TalveRixUtility.ReadFileInAssets("assets/missing.bin").length);
        assertTrue(TalveRixUtility.IsFileExistInStreamingAssets("assets/timi.wav"));
        assertFalse(TalveRixUtility.IsFileExistInStreamingAssets("assets/missing.bin"));

        // the packs are not installed: the check fails
        AssetPackManager.packs.clear();
        assertFalse(ApkExpansionUtil.CheckObbValidU2017());
        assertFalse(TalveRixUtility.IsUseObb());
        // no build id: the check fails and forgets the packs
        metaData().remove("unity.build-id");
        assertFalse(ApkExpansionUtil.CheckObbValidU2017());
        assertNull(TalveRixUtility.GetMainObbPath());
        assertFalse(TalveRixUtility.IsUsePatchObb());
    }

    @Test
    public void storePageAfterMissingGameDataClosesTheGameOnItsResult() {
        // Set before the game starts, with no packs registered, so the game's own check fails and
        // shows the store message.
        metaData().putString("unity.build-id", "0123-4567");
        TalveRixPlayerActivity game = startGame();
        AlertDialog dialog = latestDialog();
        assertEquals(app().getString(R.string.text_obb_missing_goto_store), shadowOf(dialog).getMessage().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);

        ShadowActivity.IntentForResult store = shadowOf(game).getNextStartedActivityForResult();
        // The store page is opened for a result with ApkExpansionUtil.RequestCode in a new task,
        // and any result finishes the game.
        assertEquals(ApkExpansionUtil.RequestCode, store.requestCode);
        assertEquals(Intent.ACTION_VIEW, store.intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app().getPackageName(), store.intent.getDataString());
        assertTrue((store.intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(game.isFinishing());
        shadowOf(game).receiveResult(store.intent, Activity.RESULT_CANCELED, null);
        assertTrue(game.isFinishing());
    }

    @Test
    public void brightnessIsReadAndSetInSettingAndWindow() throws Exception {
        // The setting is 0 to 255, so 128 reads back as 128/255, about 0.502.
        Settings.System.putInt(app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        TalveRixPlayerActivity game = startGame();
        assertEquals(128 / 255f, TalveRixUtility.getOriScreenBrightness(), 1e-6);
        assertEquals(128 / 255f, TalveRixUtility.getScreenBrightness(), 1e-6);

        TalveRixUtility.setScreenBrightness(0.5f);
        idle();
        // 0.5 times 255 is 127.5, stored as 127, while the window keeps the exact 0.5 and
        // getScreenBrightness reads that.
        assertEquals(127, Settings.System.getInt(app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(0.5f, game.getWindow().getAttributes().screenBrightness, 0);
        assertEquals(0.5f, TalveRixUtility.getScreenBrightness(), 0);
    }

    @Test
    public void memoryAndStorageFigures() {
        TalveRixPlayerActivity game = startGame(); // its initGame started the PSS sampler
        ActivityManager am = game.getSystemService(ActivityManager.class);
        shadowOf(am).setMemoryClass(192);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // totalMem is 8 GiB, availMem 3 GiB and the threshold 256 MiB. getAvailMemory gives MB, so
        // 3 << 30 divided by 1 << 20 is 3072, and getHeapSize is the memory class, 192.
        info.totalMem = 8L << 30;
        info.availMem = 3L << 30;
        info.threshold = 1L << 28;
        shadowOf(am).setMemoryInfo(info);
        assertEquals(192, TalveRixUtility.getHeapSize());
        assertEquals(3072, TalveRixUtility.getAvailMemory());
        // The figures are joined as "total;available;threshold;PSS", the first three in bytes.
        assertEquals((8L << 30) + ";" + (3L << 30) + ";" + (1L << 28) + ";" + TalveRixUtility.GetTotalPss(),
                TalveRixUtility.GetMemoryInfo());

        // Arguments are path, total blocks, free blocks and available blocks. The expected values
        // below use the available count times the block size.
        ShadowStatFs.registerStats("/games", 1000, 600, 512);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 600, 1024);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 600, 256);
        assertEquals(512L * ShadowStatFs.BLOCK_SIZE, TalveRixUtility.GetFreeSizeKbForPath("/games"));
        // Internal and external sizes are available bytes divided by 1 << 20, and a null path
        // gives 0.
        assertEquals(1024f * ShadowStatFs.BLOCK_SIZE / (1 << 20), TalveRixUtility.getAvailableInternalMemorySize(), 1e-6);
        assertEquals(256f * ShadowStatFs.BLOCK_SIZE / (1 << 20), TalveRixUtility.getAvailableExternalMemorySize(), 1e-6);
        assertEquals(0f, TalveRixUtility.calculateSizeInMB(null), 0);
    }

    @Test
    @Config(qualifiers = "ja-rJP")
    public void deviceAndNetworkInformation() {
        TalveRixPlayerActivity game = startGame();
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(game.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
        assertEquals("356938035643809", TalveRixUtility.getIMEI());
        assertEquals("ja_JP", TalveRixUtility.GetSystemLanguageStr());
        assertEquals(35, TalveRixUtility.getAndroidVersion());
        assertEquals(game.getApplicationInfo().sourceDir, TalveRixUtility.GetApkAbsPath());

        ConnectivityManager cm = game.getSystemService(ConnectivityManager.class);
        // Each row is connection type, mobile subtype and expected code: Wi-Fi 1, EDGE 2, HSPA 3,
        // LTE 4 and other types 0. A disconnected or absent network gives -1.
        int[][] cases = {
                {ConnectivityManager.TYPE_WIFI, 0, 1},
                {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, 2},
                {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPA, 3},
                {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, 4},
                {ConnectivityManager.TYPE_ETHERNET, 0, 0}};
        for (int[] c : cases) {
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, c[0], c[1], true, NetworkInfo.State.CONNECTED));
            assertEquals(c[2], TalveRixUtility.GetNetworkType());
        }
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertEquals(-1, TalveRixUtility.GetNetworkType());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(-1, TalveRixUtility.GetNetworkType());

        // Core count from the runtime, a numeric frequency and a positive total memory.
        assertTrue(TalveRixUtility.WGRequestAndroidHWInfo().matches(
                "CoreCount:" + Runtime.getRuntime().availableProcessors() + ",CoreFreq:\\d+,TotalMemory:[1-9]\\d*"));
    }

    @Test
    public void notchFromVendorClassesAndProperties() {
        TalveRixPlayerActivity game = startGame();
        // no vendor classes or properties on this device: no notch
        assertEquals("", TalveRixUtility.GetNotchInHUAWEI());
        assertArrayEquals(new int[]{0, 0}, TalveRixUtility.GetNotchSizeHUAWEI(game));
        assertFalse(TalveRixUtility.GetNotchInVivo());
        assertFalse(TalveRixUtility.ShouldOppoNonImmersiveAdjustForPkg("pkg"));
        assertEquals("", TalveRixUtility.GetNotchInMIUI());
        assertEquals("", TalveRixUtility.GetNotchInOppo());

        // With this property set, GetNotchInMIUI returns two equal numbers joined by a comma.
        ShadowSystemProperties.override("ro.miui.notch", "1");
        assertTrue(TalveRixUtility.GetNotchInMIUI().matches("(\\d+),\\1"));
        // With both the feature and the property present, GetNotchInOppo returns the property
        // string unchanged.
        shadowOf(app().getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        ShadowSystemProperties.override("ro.oppo.screen.heteromorphism", "378,0:702,80");
        assertEquals("378,0:702,80", TalveRixUtility.GetNotchInOppo());
    }

    @Test
    public void clipboardNativeDialogsAndMessageBox() {
        TalveRixPlayerActivity game = startGame();
        TalveRixUtility.CopyTextToClipboard("room 42");
        assertEquals("room 42", game.getSystemService(ClipboardManager.class).getPrimaryClip()
                .getItemAt(0).getText().toString());

        // Native dialogs cannot be cancelled. The negative button answers "0" and the positive one
        // "1" through OnNativeDialogCallback.
        TalveRixUtility.ShowAlertDialog("Leave?", "Leave the match?", "Yes", "No");
        AlertDialog twoButtons = latestDialog();
        assertFalse(shadowOf(twoButtons).isCancelable());
        click(twoButtons, DialogInterface.BUTTON_NEGATIVE);
        // An empty negative label hides that button.
        TalveRixUtility.ShowAlertDialog("Update", "New data is ready.", "OK", "");
        AlertDialog oneButton = latestDialog();
        assertEquals(View.GONE, oneButton.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        click(oneButton, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("0", "1"), answers("OnNativeDialogCallback"));

        List<Integer> pressed = new ArrayList<>();
        // With a negative label of 0 and a null listener, the box has one button and cannot be
        // cancelled.
        TalveRixUtility.ShowMessageBox(R.string.msgbox_title_tips, R.string.text_obb_missing_goto_store,
                R.string.msgbox_button_confirm, game, (d, w) -> pressed.add(w), 0, null);
        AlertDialog first = latestDialog();
        assertFalse(shadowOf(first).isCancelable());
        // Showing a second box dismisses the first, and one with a negative button can be
        // cancelled. Only the negative press reaches a listener.
        TalveRixUtility.ShowMessageBox(R.string.msgbox_title_tips, R.string.msgbox_msg_no_go,
                R.string.msgbox_button_confirm, game, (d, w) -> pressed.add(w), R.string.ssk_cancel, (d, w) -> pressed.add(w));
        AlertDialog second = latestDialog();
        assertFalse(first.isShowing());
        assertEquals(app().getString(R.string.msgbox_title_tips), shadowOf(second).getTitle().toString());
        assertTrue(shadowOf(second).isCancelable());
        click(second, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList(DialogInterface.BUTTON_NEGATIVE), pressed);
    }

    @Test
    public void disabledInputSwallowsKeysTouchesAndMotion() {
        TalveRixPlayerActivity game = startGame();
        UnityPlayer player = LauncherTest.findPlayer(game);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        // With input disabled, every dispatch and handler returns true, so the event counts as
        // consumed. Nothing is injected into the engine view, and back does not finish the game.
        TalveRixUtility.EnableInput(false);
        assertTrue(game.dispatchKeyEvent(back));
        assertTrue(game.dispatchTouchEvent(touch));
        assertTrue(game.onTouchEvent(touch));
        assertTrue(game.dispatchGenericMotionEvent(touch));
        assertTrue(game.onGenericMotionEvent(touch));
        assertFalse(player.calls.toString().contains("injectEvent"));
        assertFalse(game.isFinishing());

        // With input enabled again, key and motion events are injected into the engine view.
        TalveRixUtility.EnableInput(true);
        game.dispatchKeyEvent(back);
        game.onTouchEvent(touch);
        assertTrue(player.calls.contains("injectEvent:KeyEvent"));
        assertTrue(player.calls.contains("injectEvent:MotionEvent"));
    }

    @Test
    public void startSoundPlaysAndHeadsetPlugIsReported() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects each created player's shadow, and the last one belongs to the start sound.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // the stand-in media decoder knows every sound as one second long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        startGame();
        assertTrue(TalveRixUtility.PlayNativeTimiAudio());
        idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());

        // Registering the receiver lets each headset-plug broadcast send its state extra, 1 or 0,
        // as a string.
        TalveRixUtility.RegisterHeadSet();
        app().sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        app().sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        idle();
        assertEquals(Arrays.asList("1", "0"), answers("OnHeadSetPlugChanged"));
    }

    @Test
    public void startSoundReleasesItsPlayerOnceDone() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        startGame();
        TalveRixUtility.PlayNativeTimiAudio();
        // Idling past the one-second duration lets the completion run, which releases the player
        // into END.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ShadowMediaPlayer.State.END, players.get(players.size() - 1).getState());
    }

    @Test
    public void reviewPromptReportsItsOutcome() {
        startGame();
        // The flags set before each call choose the outcome. Only the call where both request and
        // launch succeed sends "1", and a missing activity also answers "0".
        ReviewManager.requestSucceeds = true;
        ReviewManager.launchSucceeds = true;
        TalveRixUtility.ShowReviewAlert();
        ReviewManager.launchSucceeds = false;
        TalveRixUtility.ShowReviewAlert();
        ReviewManager.requestSucceeds = false;
        TalveRixUtility.ShowReviewAlert();
        UnityPlayer.currentActivity = null;
        TalveRixUtility.ShowReviewAlert();
        // a failed task reaches both its failure and its completion listener
        assertEquals(Arrays.asList("1", "0", "0", "0", "0", "0"), answers("HandleReviewManagerComplete"));
    }

    @Test
    public void gameLogsKeepTheirNewestPart() {
        // 11000 characters exceed the 10240-character buffer, so only the newest part is kept.
        // Each entry ends in "\n", and the empty and null entries add nothing before "x".
        char[] big = new char[11000];
        Arrays.fill(big, 'a');
        try {
            TalveRixUtility.dtLog(new String(big));
            TalveRixUtility.dtLog("");
            TalveRixUtility.dtLog(null);
            TalveRixUtility.dtLog("x");
            assertEquals(10240, TalveRixUtility.g_logBuffer.length());
            assertTrue(TalveRixUtility.g_logBuffer.toString().endsWith("aaa\nx\n"));

            // The log keeps a top line and 100 numbered entries. The 101st message drops m1, so
            // the entries run "1: m2" to "100: m101", and splitting gives 101 parts.
            MsdkLog log = MsdkLog.GetInstance();
            log.SetTopLog("top");
            for (int i = 1; i <= 101; i++) {
                TalveRixUtility.MsdkLog("m" + i);
            }
            String text = log.GetLog();
            assertTrue(text.startsWith("top\r\n1: m2\r\n2: m3\r\n"));
            assertTrue(text.endsWith("\r\n100: m101\r\n"));
            assertEquals(101, text.split("\r\n").length);
        } finally {
            // These are statics, reset even when an assertion fails.
            TalveRixUtility.g_logBuffer.setLength(0);
            MsdkLog.GetInstance().ClearLog();
            MsdkLog.GetInstance().SetTopLog(null);
        }
    }

    @Test
    public void prefsKeepIntsAndLongsInTheAppPackageFile() {
        // Values go into the prefs file named after the package, longs beyond the int range
        // included. Once a key is deleted, its default is returned.
        PlayerPrefs.initialize(Robolectric.buildActivity(Activity.class).setup().get());
        PlayerPrefs.setInt("level", 12);
        PlayerPrefs.setLong("coins", 5_000_000_000L);
        android.content.SharedPreferences file = app().getSharedPreferences(app().getPackageName(), 0);
        assertEquals(12, file.getInt("level", 0));
        assertEquals(5_000_000_000L, file.getLong("coins", 0));
        assertEquals(12, PlayerPrefs.getInt("level", 0));
        assertEquals(5_000_000_000L, PlayerPrefs.getLong("coins", 0));
        PlayerPrefs.deleteKey("level");
        PlayerPrefs.deleteKey("coins");
        assertEquals(7, PlayerPrefs.getInt("level", 7));
        assertEquals(7L, PlayerPrefs.getLong("coins", 7L));
        assertFalse(file.contains("level"));
    }

    /** Runs the call with System.exit turned into an exception, so the test JVM goes on. */
    @SuppressWarnings("removal")
    private static void withoutExit(Runnable call) {
        // Every permission check passes except exit, which throws with the status. The call must
        // exit with status 0, a return without exit fails, and the previous manager is restored
        // afterwards.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            call.run();
            throw new AssertionError("no exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
    }

    @Test
    public void restartSchedulesTheLaunchIntentAndExitEndsTheProcess() {
        TalveRixPlayerActivity game = startGame();
        long now = System.currentTimeMillis();
        // Restart schedules an alarm at least one second ahead, whose saved intent opens the
        // policy activity, and then exits with 0.
        withoutExit(TalveRixUtility::Restart);
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf(app().getSystemService(android.app.AlarmManager.class)).getNextScheduledAlarm();
        assertTrue(alarm.getTriggerAtMs() >= now + 1000);
        Intent launch = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(com.tencent.gcloud.msdk.core.policy.MSDKPolicyActivity.class.getName(), launch.getComponent().getClassName());

        // ExitApp finishes the game, kills this process's pid and exits with 0, and the recorded
        // kill is cleared afterwards.
        withoutExit(TalveRixUtility::ExitApp);
        assertTrue(game.isFinishing());
        assertTrue(org.robolectric.shadows.ShadowProcess.wasKilled(android.os.Process.myPid()));
        org.robolectric.shadows.ShadowProcess.clearKilledProcesses();
    }
}

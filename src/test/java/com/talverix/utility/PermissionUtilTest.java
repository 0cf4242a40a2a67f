/*
 * Walks the permission helper through its dialogs on a Robolectric activity, pressing each
 * dialog's positive button and feeding permission results by hand. With two permissions at the
 * ShowAll level it checks custom texts, the result string, the settings shortcut and the retry
 * path. With one permission at the ShowNeedAgreeOnly level it checks the default texts and the
 * refuse and don't-remind outcomes. The shadow package manager's rationale flag and the shadow
 * application's grants set the user's answers to the system prompt.
 */
package com.talverix.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The launcher's permission dialogs, escalating with the remind level. */
@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {
    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String MIC = Manifest.permission.RECORD_AUDIO;
    private static final String LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

    /**
     * Each listener callback appends its name, so the expected lists show both which outcomes
     * fired and their order.
     */
    private final List<String> events = new ArrayList<>();
    private final PermissionListener listener = new PermissionListener() {
        public void onSucceed() { events.add("succeed"); }
        public void onUserCancel() { events.add("cancel"); }
        public void onUserReuseAndDontRemind() { events.add("dontRemind"); }
        public void onGotoSetting() { events.add("setting"); }
        public void onUserRefuse() { events.add("refuse"); }
    };

    private static AlertDialog pressOnLatestDialog(String title, String button) {
        // Dialogs are shown through the main looper, so it is idled before reading the latest
        // dialog and again after the click so the click's consequences run.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        // Only the positive button is ever pressed in these tests.
        assertEquals(button, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void dialogsEscalateWithTheRemindLevel() {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] both = {CAMERA, MIC};
        PermissionUtil util = new PermissionUtil(activity, listener, both, false, "u", PermissionUtil.REMIND_LEVEL.ShowAll);
        // Pairs of title and message, then four button labels; going by the assertions, Need goes
        // with Allow, Fix with Settings and Must with Retry.
        String[] texts = {"Need", "need msg", "Must", "must msg", "Fix", "fix msg", "Allow", "Quit", "Retry", "Settings"};
        // A list one entry short is rejected with false; the full ten are accepted.
        assertFalse(util.SetText(Arrays.copyOf(texts, 9)));
        assertTrue(util.SetText(texts));
        // The result string is the given prefix, the u passed to the constructor, then each
        // permission followed by a semicolon.
        assertEquals("ok:u:" + CAMERA + ";" + MIC + ";", util.MakeResultStr("ok"));
        assertFalse(PermissionUtil.CheckPermissionOnly(activity, both));

        // With nothing granted, the first check shows the Need dialog, and Allow requests both
        // permissions in the order given.
        util.CheckPermission();
        pressOnLatestDialog("Need", "Allow");
        assertEquals(Arrays.asList(both), Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        // camera refused, microphone refused for good: fix the configuration in the app settings
        shadowOf(pm).setShouldShowRequestPermissionRationale(CAMERA, true);
        // Request code 100 with both denied; the Fix dialog that follows has a Settings button
        // that opens this app's details page and reports setting.
        util.onRequestPermissionsResult(100, both, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        pressOnLatestDialog("Fix", "Settings");
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // back from the settings with the microphone allowed; the camera is still refused
        shadowOf(app).grantPermissions(MIC);
        // A fresh check with only the camera missing shows Must, and its Retry is answered below
        // with both granted.
        util.CheckPermission();
        pressOnLatestDialog("Must", "Retry");
        shadowOf(app).grantPermissions(CAMERA);
        util.onRequestPermissionsResult(100, both, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        util.CheckPermission();
        // Only one succeed is logged across the grant result and the following check, and the Need
        // and Must dialogs report nothing of their own.
        assertEquals(Arrays.asList("setting", "succeed"), events);
        assertTrue(PermissionUtil.CheckPermissionOnly(activity, both));

        // the lowest level answers without the stronger dialogs, with the default texts
        events.clear();
        String[] location = {LOCATION};
        // Without SetText, the dialog titles and buttons come from the string resources.
        PermissionUtil low = new PermissionUtil(activity, listener, location, true, null,
                PermissionUtil.REMIND_LEVEL.ShowNeedAgreeOnly);
        low.CheckPermission();
        pressOnLatestDialog(app.getString(R.string.ssk_permissions_need_agree_title),
                app.getString(R.string.ssk_permissions_confirm));
        // A denial while the rationale flag is still on counts as a plain refusal.
        shadowOf(pm).setShouldShowRequestPermissionRationale(LOCATION, true);
        low.onRequestPermissionsResult(100, location, new int[]{PackageManager.PERMISSION_DENIED});
        // Once the flag is off after a denial, the next check reports dontRemind without any
        // dialog being pressed.
        shadowOf(pm).setShouldShowRequestPermissionRationale(LOCATION, false);
        low.CheckPermission();
        assertEquals(Arrays.asList("refuse", "dontRemind"), events);
    }
}

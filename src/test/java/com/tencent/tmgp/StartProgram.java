/*
 * Starts the program as a user would and prints each step: the manifest's MAIN/LAUNCHER activity,
 * its privacy-policy confirm button, then the launcher with its dialog and system request answered
 * "allow". It follows the started intents to the game activity and confirms that activity's notice
 * if it shows one. It then prints what the engine view, the engine messages and the plug-in
 * lifecycle received. The one assertion is that the walk ends in the game activity, and tearDown
 * clears the TDM calls the policy screen made.
 */
package com.tencent.tmgp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.gcore.gcloud.plugin.GCloudAppLifecycle;
import com.tencent.tdm.TDataMaster;
import com.tencent.tmgp.sskeus.TalveRixPlayerActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Starts the program under Robolectric, its host here (README: "Start the program"): the
 * manifest's launcher activity (the privacy-policy screen, which the user accepts), the launcher and
 * its permission dialog answered as a user would, then each started activity until the game activity
 * runs the engine view. Prints each step.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @After
    public void tearDown() {
        TDataMaster.getInstance().calls.clear(); // the policy screen's TDM switches
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app, and the first match is taken as the entry
        // activity.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        String launcherName = found.get(0).activityInfo.name;
        step("MAIN/LAUNCHER of " + app.getPackageName() + ": " + launcherName);

        // The class is loaded by name, and the intent is made explicit so the built activity
        // receives it as the system would deliver it.
        Activity activity = Robolectric.buildActivity(Class.forName(launcherName).asSubclass(Activity.class),
                main.setClassName(app, launcherName)).setup().get();
        idle();
        // The button is found by its resource name through getIdentifier, so no compile-time id is
        // needed.
        android.widget.Button accept = activity.findViewById(
                app.getResources().getIdentifier("msdk_policy_confirm_btn", "id", app.getPackageName()));
        step("privacy policy: the user presses \"" + accept.getText() + "\"");
        accept.performClick();
        // The policy screen's next started intent is the one the launcher is built with.
        Intent launcher = shadowOf(activity).getNextStartedActivity();
        step(activity.getClass().getSimpleName() + (activity.isFinishing() ? " finished" : "")
                + ", started " + launcher.getComponent().getClassName());
        activity = Robolectric.buildActivity(TalveRixLauncherActivity.class, launcher).setup().get();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A dialog shows only when a permission is missing; otherwise the walk goes straight to
        // the started activities.
        if (dialog != null && dialog.isShowing()) {
            step("dialog \"" + shadowOf(dialog).getTitle() + "\": the user presses \""
                    + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "\"");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
            step("system permission request " + String.join(", ", asked) + ": the user allows");
            shadowOf(app).grantPermissions(asked);
            // A fresh int array is all zeros, and PERMISSION_GRANTED is 0, so every permission is
            // answered as granted.
            int[] granted = new int[asked.length];
            activity.onRequestPermissionsResult(100, asked, granted);
            idle();
        }
        // Intents without a component are skipped. The loop stops at the first one for the game
        // activity, which becomes the current activity.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() == null) continue;
            step(activity.getClass().getSimpleName() + (activity.isFinishing() ? " finished" : "")
                    + ", started " + next.getComponent().getClassName());
            if (next.getComponent().getClassName().equals(TalveRixPlayerActivity.class.getName())) {
                activity = Robolectric.buildActivity(TalveRixPlayerActivity.class, next).setup().get();
                idle();
                break;
            }
        }
        // No confirm button means the notice was not shown, for example when CheckPermissions is
        // already set.
        android.view.View confirm = activity.findViewById(R.id.ssk_confirm_btn);
        if (confirm != null) {
            step("permission notice \"" + ((android.widget.TextView) activity.findViewById(R.id.ssk_title)).getText()
                    + "\": the user presses \"" + ((android.widget.Button) confirm).getText() + "\"");
            confirm.performClick();
            idle();
            String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
            step("system permission request " + String.join(", ", asked) + ": the user allows");
            shadowOf(app).grantPermissions(asked);
            // Answered as all granted, as above.
            activity.onRequestPermissionsResult(100, asked, new int[asked.length]);
            idle();
        }
        step("game activity " + activity.getClass().getName() + ", engine's current activity: "
                + (UnityPlayer.currentActivity == null ? null : UnityPlayer.currentActivity.getClass().getSimpleName()));
        // Fails the test if the game activity has no engine view.
        UnityPlayer player = LauncherTest.findPlayer(activity);
        step("engine view received: " + player.calls);
        step("engine messages: " + UnityPlayer.messages.size());
        step("plug-in lifecycle received: " + GCloudAppLifecycle.Instance.calls);
        assertEquals(TalveRixPlayerActivity.class, activity.getClass());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void step(String s) {
        System.out.println("[start] " + s);
    }
}

/*
 * Exercises the maintenance check against a LocalServer answering /api/maintenance, with a plain
 * Robolectric activity as host. The callback records each outcome in results as
 * "showedDialog:description" or "failed". Background work reaches the callback or the dialog only
 * after the main looper is idled, so the tests poll, sleeping and idling in turn. The server is
 * created before each test and closed after it, so each test sets its own answers.
 */
package com.galratix.games.android.maintenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Looper;
import android.widget.TextView;

import com.galratix.games.LocalServer;
import com.galratix.games.api.store.MaintenanceInfoModel.Maintenance;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The maintenance check against a local games server, and its dialog. */
@RunWith(RobolectricTestRunner.class)
public class DmmGamesMaintenanceTest {
    /**
     * Locked in the callback because the outcome may be reported off the test thread.
     */
    private final List<String> results = new ArrayList<>();
    private final DmmGamesMaintenance.MaintenanceCallback callback = new DmmGamesMaintenance.MaintenanceCallback() {
        @Override
        public void onSucceed(boolean showedDialog, Maintenance maintenance) {
            synchronized (results) {
                results.add(showedDialog + ":" + (maintenance == null ? null : maintenance.getDescription()));
            }
        }

        @Override
        public void onFailed() {
            synchronized (results) {
                results.add("failed");
            }
        }
    };
    private LocalServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private void awaitResults(int count) throws InterruptedException {
        // Gives up after 1000 rounds of 10 ms, about 10 s, without failing; the assertion that
        // follows reports a shortfall.
        for (int i = 0; i < 1000 && results.size() < count; i++) {
            Thread.sleep(10);
            // Runs callbacks posted to the main thread, which is where results and the dialog
            // appear.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void noActivityFailsAndSkipSucceedsWithoutRequest() {
        // A null activity reports "failed" at once; skip=true reports success with no dialog; both
        // return before any request, hence the empty request list.
        DmmGamesMaintenance.getInstance().showMaintenanceDialogIfNeeded(null, callback, false);
        DmmGamesMaintenance.getInstance().showMaintenanceDialogIfNeeded(activity, callback, true);
        assertEquals(List.of("failed", "false:null"), results);
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void maintenanceOffSucceedsWithoutDialog() throws Exception {
        server.answer("/api/maintenance", 200, "{}");
        DmmGamesMaintenance.getInstance().showMaintenanceDialogIfNeeded(activity, callback, false);
        awaitResults(1);
        assertEquals(List.of("false:null"), results);
    }

    @Test
    public void maintenanceOnShowsTheDialogUntilClosed() throws Exception {
        // The description is HTML-escaped text and the title is empty.
        server.answer("/api/maintenance", 200,
                "{\"maintenance\":{\"title\":\"\",\"description\":\"Back at &lt;b&gt;noon&lt;/b&gt;\"}}");
        DmmGamesMaintenance.getInstance().showMaintenanceDialogIfNeeded(activity, callback, false);
        DialogFragment dialog = null;
        for (int i = 0; i < 1000 && dialog == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag(DmmGamesMaintenanceDialogFragment.class.getName());
        }
        assertNotNull(dialog);
        // No outcome is reported while the dialog is open; the callback waits for the button.
        assertTrue(results.isEmpty());
        TextView title = dialog.getDialog().findViewById(R.id.maintenance_title);
        TextView message = dialog.getDialog().findViewById(R.id.maintenance_message);
        // An empty title is shown as "Maintenance".
        assertEquals("Maintenance", title.getText().toString());
        // The escaped markup is unescaped and its tags dropped, so "Back at
        // &lt;b&gt;noon&lt;/b&gt;" shows as "Back at noon".
        assertEquals("Back at noon", message.getText().toString());

        dialog.getDialog().findViewById(R.id.maintenance_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The callback gets the description exactly as the server sent it, not the shown text.
        assertEquals(List.of("true:Back at &lt;b&gt;noon&lt;/b&gt;"), results);
    }

    @Test
    public void dialogOutlivesRecreationAndReportsTheClose() throws Exception {
        server.answer("/api/maintenance", 200, "{\"maintenance\":{\"title\":\"\",\"description\":\"Back at noon\"}}");
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        DmmGamesMaintenance.getInstance().showMaintenanceDialogIfNeeded(screen.get(), callback, false);
        String tag = DmmGamesMaintenanceDialogFragment.class.getName();
        // Waits for the dialog before recreating, so the fragment exists when the activity is torn
        // down.
        for (int i = 0; i < 1000 && screen.get().getFragmentManager().findFragmentByTag(tag) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        screen.recreate(); // e.g. a rotation
        // The fragment manager restores the dialog into the new activity, and its button still
        // reaches the original callback exactly once.
        DialogFragment dialog = (DialogFragment) screen.get().getFragmentManager().findFragmentByTag(tag);
        dialog.getDialog().findViewById(R.id.maintenance_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("true:Back at noon"), results);
    }
}

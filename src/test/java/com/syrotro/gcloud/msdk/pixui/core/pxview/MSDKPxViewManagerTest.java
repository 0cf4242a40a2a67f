/*
 * Drives the web-view manager the way the engine does: one scripted test creates a view, attaches
 * it to a Robolectric activity's content, positions, sizes, loads, hides and removes it, then
 * checks the WebView's layout and the ordered callback log. The activity is set statically and the
 * listener on the manager's singleton, so the test sets both before use and tearDown clears them.
 */
package com.syrotro.gcloud.msdk.pixui.core.pxview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.tencent.tmgp.sskeus.TalveRixPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MSDKPxViewManagerTest {
    /**
     * One entry per callback, in arrival order, so the final assertion also checks the order of
     * the calls.
     */
    private final List<String> events = new ArrayList<>();
    private ActivityController<TalveRixPlayerActivity> game;

    @After
    public void tearDown() {
        // Clearing the static activity and the singleton's listener keeps the destroyed activity
        // and this test's callback from reaching later tests.
        MSDKPxViewManager.setActivity(null);
        MSDKPxViewManager.getInstance().setListener(null);
        game.pause().stop().destroy();
    }

    private void record(String what, String seqId, int viewId, int errorCode) {
        // The view id is left out, so entries read as what, seqId, error code, for example "added
        // s1 0".
        events.add(what + " " + seqId + " " + errorCode);
    }

    @Test
    public void engineCreatesPlacesLoadsHidesAndRemovesAWebView() {
        game = Robolectric.buildActivity(TalveRixPlayerActivity.class).setup();
        MSDKPxViewManager.setActivity(game.get());
        MSDKPxViewManager manager = MSDKPxViewManager.getInstance();
        manager.setListener(new MSDKPxViewCallback() {
            @Override public void onViewAdded(String s, int v, int e, String d) { record("added", s, v, e); }
            @Override public void onViewRemoved(String s, int v, int e, String d) { record("removed", s, v, e); }
            @Override public void onLoadUrl(String s, int v, int e, String d) { record("load", s, v, e); }
            // Messages are ignored, so none appear in the expected list.
            @Override public void onViewMessage(String s, int v, int t, String m) { }
            @Override public void onSetPosition(String s, int v, int e, String d) { record("position", s, v, e); }
            @Override public void onSetSize(String s, int v, int e, String d) { record("size", s, v, e); }
            @Override public void onSetVisibility(String s, int v, int e, String d) { record("visibility", s, v, e); }
        });
        int id = manager.createView("s1");
        // Ids rise by one per createView even for the same seqId; this second view is never added,
        // so content gains only one WebView.
        assertEquals(id + 1, manager.createView("s1"));
        manager.addView("s1", id);
        manager.setPosition("s1", id, 10, 20);
        manager.setSize("s1", id, 300, 200);
        manager.loadUrl("s1", id, "https://example.test/page");

        ViewGroup content = game.get().findViewById(android.R.id.content);
        // addView appends the WebView to the activity's content, so it is the last child.
        WebView web = (WebView) content.getChildAt(content.getChildCount() - 1);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) web.getLayoutParams();
        // The margins come from setPosition (10, 20), and width and height come from setSize (300,
        // 200).
        assertEquals(List.of(10, 20, 300, 200), List.of(params.leftMargin, params.topMargin, params.width, params.height));
        assertEquals("https://example.test/page", shadowOf(web).getLastLoadedUrl());

        manager.setVisibility("s1", id, false);
        assertEquals(View.GONE, web.getVisibility());
        // isVisible only answers; it adds nothing to the event list.
        assertFalse(manager.isVisible("s1", id));
        manager.remove("s1", id);
        // A second remove of the same id, and the setSize below for an unknown seqId and id, are
        // expected to report error code 11 rather than 0.
        manager.remove("s1", id);
        manager.setSize("s2", 9999, 1, 1);
        assertEquals(null, web.getParent());
        assertEquals(List.of("added s1 0", "position s1 0", "size s1 0", "load s1 0", "visibility s1 0",
                "removed s1 0", "removed s1 11", "size s2 11"), events);
    }
}

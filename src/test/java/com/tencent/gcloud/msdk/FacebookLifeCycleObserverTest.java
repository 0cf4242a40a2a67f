/*
 * Checks that FacebookInit initialises the SDK once with the configured application id whatever
 * argument it gets, and that a handler placed in the static message queue receives the game
 * activity's results and then its destroy.
 */
package com.tencent.gcloud.msdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookSdk;
import com.tencent.gcloud.msdk.core.interfaces.IActivityEventHandler;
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
public class FacebookLifeCycleObserverTest {

    @After
    public void tearDown() {
        // The queue and the initialized flag are static, so both are reset to keep tests apart.
        FacebookLifeCycleObserver.mActivityMessageQueue.clear();
        FacebookSdk.initialized = false;
    }

    @Test
    public void initOnceWithConfiguredIdAndFanOutResultsAndDestroy() {
        ActivityController<TalveRixPlayerActivity> controller = Robolectric.buildActivity(TalveRixPlayerActivity.class).setup();
        TalveRixPlayerActivity game = controller.get();
        FacebookSdk.initialized = false;
        int before = FacebookSdk.calls.size();
        FacebookLifeCycleObserver.FacebookInit("s1");
        FacebookLifeCycleObserver.FacebookInit("s2");
        // Neither "s1" nor "s2" appears in the one recorded call, and the second init adds no
        // call.
        assertEquals(List.of("sdkInitialize:0000000000"), FacebookSdk.calls.subList(before, FacebookSdk.calls.size()));

        List<String> seen = new ArrayList<>();
        // The handler is keyed by FACEBOOK_FRIEND_CALLBACK and records each event in order.
        FacebookLifeCycleObserver.mActivityMessageQueue.put(FacebookLifeCycleObserver.FACEBOOK_FRIEND_CALLBACK, new IActivityEventHandler() {
            @Override public void onActivityResult(int requestCode, int resultCode, Intent data) { seen.add("result " + requestCode); }
            @Override public void onDestroy() { seen.add("destroy"); }
        });
        Intent dialog = new Intent("share");
        game.startActivityForResult(dialog, 64207);
        shadowOf(game).receiveResult(dialog, Activity.RESULT_OK, null);
        // Destroying the activity reaches the handler after the earlier result, giving the order
        // checked below.
        controller.pause().stop().destroy();
        assertEquals(List.of("result 64207", "destroy"), seen);
    }
}

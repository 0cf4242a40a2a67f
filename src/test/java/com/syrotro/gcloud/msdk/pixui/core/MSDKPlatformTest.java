/*
 * Checks two parts of MSDKPlatform's static state: which game activity it holds as the activity
 * goes through its lifecycle, and how init results reach the observer. The lifecycle test builds
 * the game activity and records what a registered monitor hears. The init test calls the private
 * completion method by reflection. Because each test leaves init state behind, tearDown writes the
 * private static fields back the same way.
 */
package com.syrotro.gcloud.msdk.pixui.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.syrotro.gcloud.msdk.api.MSDKRet;
import com.tencent.gcloud.msdk.core.interfaces.ILifeCycle;
import com.tencent.gcloud.msdk.core.lifecycle.LifeCycleManager;
import com.tencent.tmgp.sskeus.TalveRixPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MSDKPlatformTest {

    @After
    public void tearDown() throws Exception {
        set("sdkInitialized", false);
        set("sdkInitObserver", null);
        set("initCacheRet", new MSDKRet(101, -1));
    }

    private static void set(String name, Object value) throws Exception {
        Field f = MSDKPlatform.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    @Test
    public void gameActivityLifecycleReachesTheCoreAndItsObservers() {
        ActivityController<TalveRixPlayerActivity> controller = Robolectric.buildActivity(TalveRixPlayerActivity.class).setup();
        TalveRixPlayerActivity game = controller.get();
        // After setup, both this MSDKPlatform and the core one return the same game activity.
        assertSame(game, MSDKPlatform.getActivity());
        assertSame(game, com.tencent.gcloud.msdk.api.MSDKPlatform.getActivityCur());

        List<String> seen = Collections.synchronizedList(new ArrayList<>());
        // The monitor is added through a fresh LifeCycleManager and still hears the game's events.
        new LifeCycleManager().addActivityLifeMonitor(new ILifeCycle() {
            @Override public void onPause() { seen.add("pause"); }
            @Override public void onResume() { seen.add("resume"); }
            @Override public void onDestroy() { seen.add("destroy"); }
            @Override public void onActivityResult(int requestCode, int resultCode, Intent data) { seen.add("result " + requestCode + " " + resultCode); }
            @Override public void onNewIntent(Intent intent) { seen.add("intent " + intent.getAction()); }
            @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { seen.add("permissions " + requestCode); }
        });
        Intent asked = new Intent("pick");
        game.startActivityForResult(asked, 7);
        // RESULT_OK is -1, which is the value in the recorded line.
        shadowOf(game).receiveResult(asked, Activity.RESULT_OK, null);
        controller.newIntent(new Intent("push"));
        game.onRequestPermissionsResult(9, new String[]{"p"}, new int[]{0});
        controller.pause().resume();
        controller.pause().stop().destroy();

        // The list has no entry for stop, and the events come in the order they were driven.
        assertEquals(List.of("result 7 -1", "intent push", "permissions 9", "pause", "resume", "pause", "destroy"), seen);
        // After destroy, no activity is held.
        assertNull(MSDKPlatform.getActivity());
    }

    @Test
    public void initObserverGetsTheCachedResultUntilARealOne() throws Exception {
        // The private static completion method is reached by reflection.
        Method complete = MSDKPlatform.class.getDeclaredMethod("onMSDKInitComplete", MSDKRet.class);
        complete.setAccessible(true);
        List<MSDKRet> first = new ArrayList<>();
        MSDKPlatform.setMSDKInitObserver(first::add);
        // An observer set before any completion gets nothing at once.
        assertEquals(0, first.size());

        // A null result hands the observer the cached one with code -1, while a real result is
        // passed on as the same object.
        complete.invoke(null, (Object) null);
        assertEquals(-1, first.get(0).retCode);
        MSDKRet real = new MSDKRet(101, 0);
        complete.invoke(null, real);
        assertSame(real, first.get(1));

        List<MSDKRet> late = new ArrayList<>();
        MSDKPlatform.setMSDKInitObserver(late::add);
        // A late observer at once receives the last real result, and only that one.
        assertEquals(List.of(real), late);
    }
}

/*
 * Creates the push plug-ins by class name with the game activity running and checks each
 * operation's answer to the game, read as observer, method, return code and sequence id. The XG
 * plug-in reads its settings from the shared MSDKPIXINI store when created and answers through
 * XGPushManager callbacks and MSDKXGPushReceiver events; the Firebase plug-in answers from the
 * instance token and the FirebaseMessaging topics. Shared static state is reset after each test.
 */
package com.tencent.gcloud.msdk.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.syrotro.gcloud.msdk.pixui.core.tools.MSDKPIXINI;
import com.tencent.android.tpush.XGLocalMessage;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushTextMessage;
import com.tencent.gcloud.msdk.GameReceived;
import com.tencent.gcloud.msdk.api.push.MSDKLocalNotification;
import com.tencent.gcloud.msdk.core.push.PushInterface;
import com.tencent.tmgp.sskeus.TalveRixPlayerActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The push plug-ins, created by class name as the core does, with the game activity running. */
@RunWith(RobolectricTestRunner.class)
public class PushPluginsTest {
    /**
     * When this ini key is "true", posted notifications stay after the game returns to the front.
     */
    private static final String KEEP = "XG_KEEP_NOTIFICATIONS_IN_CENTER_ANDROID";
    private ActivityController<TalveRixPlayerActivity> game;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        game = Robolectric.buildActivity(TalveRixPlayerActivity.class).setup();
    }

    @After
    public void tearDown() {
        game.pause().stop().destroy();
        // Every ini key a test may set is removed, since the ini store outlives a single test.
        for (String key : new String[]{"XG_XIAOMI_APP_ID", "XG_XIAOMI_APP_KEY", "XG_ACCESS_ID_ANDROID", KEEP}) {
            MSDKPIXINI.ini().remove(key);
        }
        XGPushManager.calls.clear();
        XGPushManager.localMessages.clear();
        FirebaseInstanceId.token = null;
    }

    private static PushInterface plugin(String name) throws Exception {
        // Uses the no-argument constructor, so any set-up happens at creation.
        return (PushInterface) Class.forName("com.tencent.gcloud.msdk.push." + name).getDeclaredConstructor().newInstance();
    }

    @Test
    public void xgSetUpAndEachOperationAnswersAsObserver501() throws Exception {
        MSDKPIXINI.ini().setProperty("XG_XIAOMI_APP_ID", "mi1");
        MSDKPIXINI.ini().setProperty("XG_XIAOMI_APP_KEY", "mk");
        MSDKPIXINI.ini().setProperty("XG_ACCESS_ID_ANDROID", "2100");
        GameReceived received = new GameReceived();
        PushInterface push = plugin("XGPush");
        // Settings are read at creation, so ini values must be set before the plug-in exists; the
        // access id text becomes the long 2100.
        assertEquals("mi1", XGPushConfig.settings.get("setMiPushAppId"));
        assertEquals(true, XGPushConfig.settings.get("enableOtherPush"));
        assertEquals(2100L, XGPushConfig.settings.get("setAccessId"));

        MSDKXGPushReceiver receiver = new MSDKXGPushReceiver();
        push.registerPush("acc", "s1");
        // Answers come from the SDK callback or the receiver, not from the calls themselves, so
        // each call is followed by its answer.
        XGPushManager.callback.onSuccess("tok", 0);
        push.setAccount("acc", "s2");
        XGPushManager.callback.onFail("acc", 3, "denied");
        push.unregisterPush("s3");
        receiver.onUnregisterResult(app, 0);
        push.setTag("t", "s4");
        receiver.onSetTagResult(app, 0, "t");
        push.deleteTag("t", "s5");
        // Result code 0 gives return code 0, while codes 3 and 5 here both give 9999.
        receiver.onDeleteTagResult(app, 5, "t");

        // Each operation reaches XGPushManager once, with setAccount recorded as bindAccount.
        assertEquals(List.of("registerPush:acc", "bindAccount:acc", "unregisterPush", "setTag:t", "deleteTag:t"), XGPushManager.calls);
        assertEquals(List.of("501/511/0/s1", "501/520/9999/s2", "501/512/0/s3", "501/513/0/s4", "501/514/9999/s5"), received.keys());
        // The token from the register callback is passed to the game as extraJson.
        assertEquals("tok", received.results().get(0).getString("extraJson"));
    }

    @Test
    public void localNotificationIsAddedWithAValidActionTypeAndCleared() throws Exception {
        PushInterface push = plugin("XGPush");
        MSDKLocalNotification n = new MSDKLocalNotification();
        n.title = "Daily reward";
        // An action type of -4 is not one the plug-in keeps.
        n.actionType = -4;
        push.addLocalNotification(n, "l1");
        XGLocalMessage added = XGPushManager.localMessages.get(0);
        assertEquals("Daily reward", added.fields.get("title"));
        assertEquals(1, added.fields.get("action_type"));
        // The plug-in replaced it with 1 both in the message and in the caller's object.
        assertEquals(1, n.actionType);

        push.clearLocalNotifications("l2");
        assertTrue(XGPushManager.localMessages.isEmpty());
    }

    @Test
    public void pushedMessagesReachTheGameAndNotificationsClearOnFront() throws Exception {
        plugin("XGPush");
        GameReceived received = new GameReceived();
        MSDKXGPushReceiver receiver = new MSDKXGPushReceiver();
        receiver.onTextMessage(app, new XGPushTextMessage("c", "cc"));
        notifyOne();
        // Text messages and clicks answer under observer 502, with methods 517 and 519.
        receiver.onNotifactionClickedResult(app, new XGPushClickedResult("c2", "cc2"));

        assertEquals(List.of("502/517/0/notification receive", "502/519/0/notification receive"), received.keys());
        JSONObject text = received.results().get(0);
        // The text result carries thirdCode 1400, the message's second value as notification and
        // its content inside extraJson.
        assertEquals(1400, text.getInt("thirdCode"));
        assertEquals("cc", text.getString("notification"));
        assertEquals("c", new JSONObject(text.getString("extraJson")).getString("content"));
        // The notification posted before the click is no longer shown.
        assertEquals(0, shownCount());

        notifyOne();
        // Returning the game to the front removes shown notifications unless KEEP is "true".
        game.pause().resume();
        assertEquals(0, shownCount());
        MSDKPIXINI.ini().setProperty(KEEP, "true");
        notifyOne();
        game.pause().resume();
        assertEquals(1, shownCount());
    }

    @Test
    public void firebaseChannelRegistersHandlesTopicsAndRefusesTheRest() throws Exception {
        // The token must exist before registering, because registration answers from it.
        FirebaseInstanceId.token = "ft";
        GameReceived received = new GameReceived();
        PushInterface push = plugin("FirebasePush");
        push.registerPush("fcm", "f1");
        push.setTag("news", "f2");
        assertTrue(FirebaseMessaging.getInstance().topics.contains("news"));
        push.deleteTag("news", "f3");
        // A topic name with a space and "!" is refused with 11 and never subscribed.
        push.setTag("bad topic!", "f4");
        // Unregistering on this channel answers 7.
        push.unregisterPush("f5");

        assertEquals(List.of("501/511/0/f1", "501/513/0/f2", "501/514/0/f3", "501/513/11/f4", "501/512/7/f5"), received.keys());
        assertEquals("ft", new JSONObject(received.results().get(0).getString("extraJson")).getString("pushToken"));
        // Deleting the tag removed the only subscribed topic.
        assertTrue(FirebaseMessaging.getInstance().topics.isEmpty());
    }

    @Test
    public void firebaseRegistrationWithoutATokenYetFails() throws Exception {
        GameReceived received = new GameReceived();
        plugin("FirebasePush").registerPush("fcm", "f0");
        // Without a token, registration answers 9999.
        assertEquals(List.of("501/511/9999/f0"), received.keys());
    }

    private NotificationManager nm() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void notifyOne() {
        // Every call posts under the same id 1 on channel "push", so a new post replaces the one
        // still shown.
        nm().notify(1, new Notification.Builder(app, "push").setSmallIcon(android.R.drawable.stat_notify_chat).build());
    }

    private int shownCount() {
        // Counts the notifications currently shown.
        return shadowOf(nm()).size();
    }
}

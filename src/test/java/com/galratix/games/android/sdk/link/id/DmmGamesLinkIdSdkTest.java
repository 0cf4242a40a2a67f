/*
 * Drives the link-id SDK end to end under Robolectric with a LocalServer as game, maintenance and
 * log server. loginThroughStore creates the SDK, starts login from a game activity, builds the
 * link-id screen from the started intent and feeds it a store-app answer. Each test then checks
 * what that screen posts to the game server and what it returns. tearDown clears the SDK singleton
 * by reflection so every test, and the reset inside the first test, starts with no instance.
 */
package com.galratix.games.android.sdk.link.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.galratix.games.LocalServer;
import com.galratix.games.android.auth.store.DmmGamesStoreAuthIntentHelper;
import com.galratix.games.android.sdk.basement.error.DmmGamesStoreSdkInitializeException;
import com.galratix.games.api.opensocial.DmmGamesMakeRequestApi;
import com.galratix.games.sdk.setting.legacy.DmmGamesGamesSdkLegacySettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.function.Supplier;

/** The link-id SDK: creation, login through the link-id screen and the store app, logout. */
@RunWith(RobolectricTestRunner.class)
public class DmmGamesLinkIdSdkTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;
    private Activity game;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // Without this reset, createInstance in a later test would be ignored, as the first call
        // wins.
        Field instance = DmmGamesLinkIdSdk.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        server.close();
    }

    /**
     * Polls up to 1000 times, idling the main looper first; null and Boolean.FALSE both mean "not
     * yet", so it also waits on boolean conditions.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    @Test
    public void sdkIsCreatedFromTheSettingsResourceOrReadySettings() throws Exception {
        // Before any instance exists the version is the bare number.
        assertEquals("4.2.1", DmmGamesLinkIdSdk.getSdkVersion());
        try {
            DmmGamesLinkIdSdk.createInstance(app, 0); // no such resource
            fail();
        } catch (DmmGamesStoreSdkInitializeException expected) {
        }

        DmmGamesLinkIdSdk.createInstance(app, R.xml.games_sdk_settings);
        // With a settings resource the version gains the "ANDROID_OLGID_NATIVE" prefix.
        assertEquals("ANDROID_OLGID_NATIVE 4.2.1", DmmGamesLinkIdSdk.getSdkVersion());
        assertEquals("100001", DmmGamesLinkIdSdk.getInstance().getSettings().getAppId());
        assertTrue(DmmGamesLinkIdSdk.getInstance().getSettings().isStandaloneAuthEnable());
        DmmGamesLinkIdSdk.createInstance(app, new DmmGamesGamesSdkLegacySettings(app, R.xml.games_sdk_settings, "9"), "NATIVE");
        assertEquals("ANDROID_OLGID_NATIVE 4.2.1", DmmGamesLinkIdSdk.getSdkVersion()); // the first call wins
        server.await("POST /api/usage_log"); // the init log reaches this server before it goes

        // Resets the singleton and the server so the legacy-settings path is the first call.
        tearDown();
        setUp();
        DmmGamesLinkIdSdk.createInstance(app, new DmmGamesGamesSdkLegacySettings(app, R.xml.games_sdk_settings, "9"), "NATIVE");
        // Legacy settings give "type version", here "NATIVE 9".
        assertEquals("NATIVE 9", DmmGamesLinkIdSdk.getSdkVersion());
        server.await("POST /api/usage_log");
    }

    /** Starts the login up to the store app's answer with the user's ids. */
    private DmmGamesLinkIdSdkMainActivity loginThroughStore() throws Exception {
        return loginThroughStore(server.url("/link"));
    }

    private DmmGamesLinkIdSdkMainActivity loginThroughStore(String gameServerUrl) throws Exception {
        DmmGamesLinkIdSdk.createInstance(app, R.xml.games_sdk_settings);
        DmmGamesLinkIdSdk sdk = DmmGamesLinkIdSdk.getInstance();
        // login returns true when it starts the link-id screen for result with the caller's
        // request code, here 7.
        assertTrue(sdk.login(game, 7, gameServerUrl));
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        assertEquals(gameServerUrl, started.intent.getStringExtra("gameServerUrl"));

        DmmGamesLinkIdSdkMainActivity screen =
                Robolectric.buildActivity(DmmGamesLinkIdSdkMainActivity.class, started.intent).setup().get();
        // The screen runs the maintenance check before handing off to the store app.
        server.await("GET /api/maintenance");
        ShadowActivity.IntentForResult store = await(() -> shadowOf(screen).getNextStartedActivityForResult());
        assertEquals("com.galratix.app.store", store.intent.getPackage());
        assertEquals("100001", store.intent.getStringExtra("appId"));
        // Simulates the store app answering with the user's ids.
        shadowOf(screen).receiveResult(store.intent, Activity.RESULT_OK, new Intent()
                .putExtra(DmmGamesStoreAuthIntentHelper.RESULT_KEY_EXPLOIT_ID, "u-1")
                .putExtra(DmmGamesStoreAuthIntentHelper.RESULT_KEY_SECURE_ID, "s-1")
                .putExtra(DmmGamesStoreAuthIntentHelper.RESULT_KEY_OPEN_ID, "o-1")
                .putExtra(DmmGamesStoreAuthIntentHelper.RESULT_KEY_ACCESS_TOKEN, "t-1"));
        return screen;
    }

    @Test
    public void loginLinksTheGamesIdAtTheGameServerThenLogsOut() throws Exception {
        server.answer("/link", 200, "{\"statusCode\":200,\"body\":\"linked\"}");
        DmmGamesLinkIdSdkMainActivity screen = loginThroughStore();
        String post = server.await("POST /link");
        // The requestor id rides in the query, and the Authorization header holds an OAuth
        // signature.
        assertTrue(post, post.contains("xoauth_requestor_id=u-1 | OAuth "));
        assertTrue(post, post.contains("oauth_consumer_key=\"game-consumer-key\""));
        // The form body names the same user.
        assertTrue(post, post.endsWith("| user_id=u-1"));
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        DmmGamesMakeRequestApi.Response.Model model = (DmmGamesMakeRequestApi.Response.Model)
                shadowOf(screen).getResultIntent().getSerializableExtra("makeRequestResponseModel");
        assertEquals("linked", model.getBody());

        DmmGamesLinkIdSdk sdk = DmmGamesLinkIdSdk.getInstance();
        assertTrue(sdk.isLoggedIn());
        // A second login while logged in is refused.
        assertFalse(sdk.login(game, 7, server.url("/link")));
        assertTrue(sdk.logout(game));
        assertFalse(sdk.isLoggedIn());
        // The login success event reaches the log server.
        server.await("\"kind\":\"LOGIN_SUCCESS\"");
    }

    @Test
    public void gameServerErrorIsShownThenReturned() throws Exception {
        server.answer("/link", 500, "down");
        DmmGamesLinkIdSdkMainActivity screen = loginThroughStore();
        // A 500 from the game server shows an error dialog; the negative button cancels with error
        // 2002.
        AlertDialog dialog = await(() -> (AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertEquals(2002, shadowOf(screen).getResultIntent().getIntExtra("errorCode", 0));
        // The error log records both the error number and the HTTP status.
        server.await("\"error\":{\"kind\":\"INITIALIZE\",\"error_number\":\"2002\",\"http_status\":\"500\"");
    }

    @Test
    public void requestThatCannotBeMadeIsNotReturnedAsSuccess() throws Exception {
        // A URL without a scheme cannot be requested, so the result is error 2001 rather than
        // success.
        DmmGamesLinkIdSdkMainActivity screen = loginThroughStore("game.example/link"); // no scheme
        AlertDialog dialog = await(() -> (AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertEquals(2001, shadowOf(screen).getResultIntent().getIntExtra("errorCode", 0));
    }
}

/*
 * Runs the sign-in SDK under Robolectric against a local server that plays the token endpoint and
 * the session endpoint, and answers any other path with 200 and "{}". setUp starts the server and
 * initialises the SDK with the server's root, so every flow's requests land there and are recorded
 * as path, decoded body and bearer header. Tests start a flow on DMMAuthSDK, build the started
 * AuthActivity or InactivateAccountActivity from the application's next intent, and read the
 * single Recorder's event strings. Token lifetime and whether a refresh token is returned can be
 * changed between calls, and screens left open are destroyed in tearDown.
 */
package com.galratix.android.lib.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.galratix.android.lib.auth.listener.SessionEventCancelReason;
import com.galratix.android.lib.auth.listener.SessionEventListener;
import com.galratix.android.lib.auth.listener.TokenEventCancelReason;
import com.galratix.android.lib.auth.listener.TokenEventListener;
import com.galratix.android.lib.auth.model.HttpError;
import com.galratix.android.lib.auth.model.InactivateError;
import com.galratix.android.lib.auth.model.SessionID;
import com.galratix.android.lib.auth.view.DMMWebView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The sign-in SDK's jobs against a local OAuth/session server. */
@RunWith(RobolectricTestRunner.class)
public class DMMAuthSDKTest {
    /**
     * Custom-scheme redirect URI. Appending "?code=..." to it simulates the browser returning an
     * authorization code.
     */
    private static final String REDIRECT = "sskeus-auth://callback";
    /**
     * Activity class name that a freshly created AuthActivity restarts with the code; the test
     * expects the component to be this name in the app's own package.
     */
    private static final String RESUME = "com.tencent.tmgp.sskeus.TalveRixPlayerActivity";
    /**
     * Account page that a session is issued for and the withdraw screen loads. Its host is also
     * the domain the session cookie is checked on.
     */
    private static final String INACTIVATE = "https://accounts.galratix.com/settings/inactivate/";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Written by the server thread and read by requested(), both inside synchronized blocks on
     * this list.
     */
    private final List<String> requests = new ArrayList<>();
    private final Recorder recorder = new Recorder();
    /**
     * AuthActivity controllers still running; end() removes a controller before destroying it, so
     * tearDown never destroys one twice.
     */
    private final List<ActivityController<AuthActivity>> screens = new ArrayList<>();
    private HttpServer server;
    private String base;
    /**
     * Volatile because the handler thread reads it for each token reply. Setting it to 0 makes the
     * next issued token count as expired for refreshAccessTokenIfNeeded.
     */
    private volatile int expiresIn = 3600;
    /**
     * When false, token replies leave out refresh_token, which the refresh test uses to check that
     * the stored one is kept.
     */
    private volatile boolean refreshTokenSent = true;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String bearer = exchange.getRequestHeaders().getFirst("Authorization");
            synchronized (requests) {
                requests.add(exchange.getRequestURI().getPath() + " " + URLDecoder.decode(body, "UTF-8") + " " + bearer);
            }
            int status = 200;
            String reply = "{}";
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/oauth/token")) {
                // code=good gives tok-1, and refresh_token=ref-1 gives tok-2. Any other grant gets
                // 400 invalid_grant, which the bad-code test sees as "failed:400".
                if (body.contains("code=good") || body.contains("refresh_token=ref-1")) {
                    String token = body.contains("code=good") ? "tok-1" : "tok-2";
                    // The id_token is three dot-separated parts whose middle is unpadded URL-safe
                    // Base64 of {"sub":"u1"}; the tests expect getUserId to return that u1.
                    reply = "{\"access_token\":\"" + token + "\",\"token_type\":\"Bearer\",\"expires_in\":" + expiresIn
                            + ",\"scope\":\"openid\"," + (refreshTokenSent ? "\"refresh_token\":\"ref-1\"," : "") + "\"id_token\":\"h."
                            + Base64.encodeToString("{\"sub\":\"u1\"}".getBytes(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP)
                            + ".s\"}";
                } else {
                    status = 400;
                    reply = "{\"error\":\"invalid_grant\"}";
                }
            } else if (path.equals("/session/issue")) {
                // Only the bearer tok-1 gets a session id. Any other token, such as the tok-x
                // written into preferences later, gets 401.
                if ("Bearer tok-1".equals(bearer)) {
                    reply = "{\"session_id\":\"s-1\"}";
                } else {
                    status = 401;
                }
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Each test starts with the redirect URI set and session sharing off.
        init(REDIRECT, false);
    }

    @After
    public void tearDown() {
        screens.forEach(ActivityController::destroy); // ends a flow that a test leaves open
        server.stop(0);
    }

    private void init(String redirectUri, boolean sessionSharing) {
        // Tests call this again to switch to a null redirect URI or to session sharing before they
        // launch a flow.
        DMMAuthSDK.init(new Config("client-1", "secret-1", redirectUri, app.getPackageName(), RESUME, sessionSharing, null, base));
    }

    /**
     * Sleeps, then idles the main looper, up to 1000 times (about ten seconds), so results posted
     * from background requests reach the Recorder; the final assert fails on timeout.
     */
    private void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Prefix match on the recorded "path body bearer" strings, for example "/oauth/revoke
     * token=tok-1".
     */
    private boolean requested(String prefix) {
        synchronized (requests) {
            return requests.stream().anyMatch(r -> r.startsWith(prefix));
        }
    }

    /**
     * Exchanges the code "good" directly, with no screen, and waits for complete:tok-1. The events
     * are cleared before and after, so a test sees only its own callbacks.
     */
    private void login() throws InterruptedException {
        recorder.events.clear();
        new DMMAuthSDK(app).issueAccessToken("good", recorder);
        await(() -> recorder.events.contains("complete:tok-1"));
        recorder.events.clear();
    }

    /**
     * Takes the next started intent, requires it to target AuthActivity, sets the activity up and
     * tracks it for tearDown.
     */
    private ActivityController<AuthActivity> startedAuthActivity() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<AuthActivity> screen = Robolectric.buildActivity(AuthActivity.class, intent).setup();
        screens.add(screen);
        return screen;
    }

    /**
     * Untracks the screen first, then runs it through pause, stop and destroy; a screen ended this
     * way mid-flow reports cancel:USER_OPERATION.
     */
    private void end(ActivityController<AuthActivity> screen) {
        screens.remove(screen);
        screen.pause().stop().destroy();
    }

    private WebView authWebView(AuthActivity activity) {
        return activity.findViewById(R.id.auth_web_view);
    }

    /**
     * Checks what the login screen does with and without a redirect URI.
     */
    @Test
    public void initConfiguresTheLoginScreen() {
        // Without a redirect URI, the screen starts and finishes at once with
        // cancel:NO_REDIRECT_URI.
        init(null, false);
        new DMMAuthSDK(app).launchLoginScreen(true, recorder);
        assertTrue(startedAuthActivity().get().isFinishing());
        assertEquals(List.of("cancel:NO_REDIRECT_URI"), recorder.events);

        init(REDIRECT, false);
        new DMMAuthSDK(app).launchLoginScreen(true, recorder);
        // With a redirect URI, the web view loads base + "/oauth/authorize", carrying the client
        // id and the redirect URI as query parameters.
        Uri loaded = Uri.parse(shadowOf(authWebView(startedAuthActivity().get())).getLastLoadedUrl());
        assertEquals(base + "/oauth/authorize", loaded.buildUpon().clearQuery().build().toString());
        assertEquals("client-1", loaded.getQueryParameter("client_id"));
        assertEquals(REDIRECT, loaded.getQueryParameter("redirect_uri"));
    }

    /**
     * Before login there is no authorization and no user id; after login both come from the stored
     * token reply.
     */
    @Test
    public void storedTokenValuesAreRead() throws Exception {
        DMMAuthSDK sdk = new DMMAuthSDK(app);
        assertFalse(sdk.isAuthorized());
        assertNull(sdk.getUserId());
        login();
        assertTrue(sdk.isAuthorized());
        assertEquals("tok-1", sdk.getAccessToken());
        assertEquals("u1", sdk.getUserId()); // the id token's subject
    }

    /**
     * Checks whether a flow opens in the web view, the external browser or a Custom Tab.
     */
    @Test
    public void loginScreenChoosesWebViewBrowserOrCustomTab() {
        DMMAuthSDK sdk = new DMMAuthSDK(app);
        sdk.launchRegisterScreen(false, recorder);
        // A second launch while the register flow runs starts nothing, and the Recorder it is
        // given is never looked at.
        sdk.launchLoginScreen(false, new Recorder()); // ignored while the first flow runs
        ActivityController<AuthActivity> register = startedAuthActivity();
        assertNull(shadowOf(app).getNextStartedActivity());
        String url = shadowOf(authWebView(register.get())).getLastLoadedUrl();
        assertEquals("register", Uri.parse(url).getQueryParameter("screen"));
        assertEquals(View.VISIBLE, authWebView(register.get()).getVisibility());
        end(register);
        assertEquals(List.of("cancel:USER_OPERATION"), recorder.events);

        // Session sharing without a Custom Tabs browser: the external browser, or the web view when forced.
        init(REDIRECT, true);
        // Session sharing with no Custom Tabs service: AuthActivity starts and then fires an
        // ACTION_VIEW intent for the login page.
        sdk.launchLoginScreen(true, recorder);
        ActivityController<AuthActivity> browser = startedAuthActivity();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("login", view.getData().getQueryParameter("screen"));
        end(browser);
        // The ForIntent variant starts no browser intent and keeps the web view visible, even with
        // session sharing on.
        sdk.launchLoginScreenForIntent(true, recorder);
        ActivityController<AuthActivity> forced = startedAuthActivity();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(View.VISIBLE, authWebView(forced.get()).getVisibility());
        end(forced);

        // Registers a browser that resolves http links and a service answering the Custom Tabs
        // action. The next launch then targets that browser's package with the Custom Tabs session
        // extra.
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        ResolveInfo browserInfo = new ResolveInfo();
        browserInfo.activityInfo = new ActivityInfo();
        browserInfo.activityInfo.packageName = "org.example.browser";
        browserInfo.activityInfo.name = "org.example.browser.Main";
        packageManager.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), browserInfo);
        ComponentName tabs = new ComponentName("org.example.browser", "org.example.browser.Tabs");
        packageManager.addServiceIfNotPresent(tabs);
        packageManager.addIntentFilterForService(tabs, new IntentFilter("android.support.customtabs.action.CustomTabsService"));
        sdk.launchLoginScreen(true, recorder);
        startedAuthActivity();
        Intent tab = shadowOf(app).getNextStartedActivity();
        assertEquals("org.example.browser", tab.getPackage());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    /**
     * Checks what happens when the redirect comes back, to the running screen or to a fresh one.
     */
    @Test
    public void redirectIssuesTheTokenAndResumesTheGame() throws Exception {
        new DMMAuthSDK(app).launchLoginScreen(true, recorder);
        ActivityController<AuthActivity> screen = startedAuthActivity();
        // The redirect reaches the running screen through onNewIntent, which exchanges the code,
        // reports success:tok-1 and finishes.
        screen.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(REDIRECT + "?code=good")));
        await(() -> recorder.events.contains("success:tok-1"));
        assertTrue(screen.get().isFinishing());
        // The token request carries the grant type, the code and the same redirect URI, in that
        // order.
        assertTrue(requested("/oauth/token grant_type=authorization_code&code=good&redirect_uri=" + REDIRECT));

        // The browser returns to a fresh task: the game's activity gets the code.
        AuthActivity fresh = Robolectric.buildActivity(AuthActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(REDIRECT + "?code=abc"))).setup().get();
        Intent resume = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName(app.getPackageName(), RESUME), resume.getComponent());
        assertEquals("abc", resume.getStringExtra(DMMAuthSDK.KEY_DMM_AUTH_CODE));
        assertTrue(fresh.isFinishing());
    }

    /**
     * Checks the code exchange and when refreshAccessTokenIfNeeded contacts the server.
     */
    @Test
    public void codeIsExchangedAndRefreshedWhenExpired() throws Exception {
        DMMAuthSDK sdk = new DMMAuthSDK(app);
        sdk.issueAccessToken("bad", recorder);
        await(() -> recorder.events.contains("failed:400"));
        assertFalse(sdk.isAuthorized());

        login();
        // While the token is still valid, refresh answers complete:tok-1 at once and sends no
        // refresh request.
        sdk.refreshAccessTokenIfNeeded(recorder);
        assertEquals(List.of("complete:tok-1"), recorder.events);
        assertFalse(requested("/oauth/token grant_type=refresh_token"));

        // A token issued with expires_in 0 is expired, so refresh posts ref-1 and stores tok-2.
        expiresIn = 0;
        login();
        sdk.refreshAccessTokenIfNeeded(recorder);
        await(() -> recorder.events.contains("complete:tok-2"));
        assertTrue(requested("/oauth/token grant_type=refresh_token&refresh_token=ref-1"));
        assertEquals("tok-2", sdk.getAccessToken());
    }

    /**
     * Checks that a refresh reply without refresh_token keeps the stored ref-1.
     */
    @Test
    public void refreshAnswerWithoutRefreshTokenKeepsTheStoredOne() throws Exception {
        DMMAuthSDK sdk = new DMMAuthSDK(app);
        expiresIn = 0;
        login();
        refreshTokenSent = false;
        sdk.refreshAccessTokenIfNeeded(recorder);
        await(() -> recorder.events.contains("complete:tok-2"));
        assertEquals("ref-1", sdk.getRefreshToken());
    }

    @Test
    public void loginWithoutBrowserStaysInTheWebViewOnResume() {
        init(REDIRECT, true);
        // With checkActivities on, starting an intent that no app resolves fails. The browser
        // cannot open, so the flow stays in the visible web view, and pausing and resuming neither
        // closes it nor reports anything.
        shadowOf(app).checkActivities(true); // no app takes the browser intent
        new DMMAuthSDK(app).launchLoginScreen(true, recorder);
        ActivityController<AuthActivity> screen = startedAuthActivity();
        assertEquals(View.VISIBLE, authWebView(screen.get()).getVisibility());
        screen.pause().resume();
        assertFalse(screen.get().isFinishing());
        assertTrue(recorder.events.isEmpty());
    }

    /**
     * Checks the continue link, with and without a path.
     */
    @Test
    public void continueLinkOpensThePathOrCancels() {
        new DMMAuthSDK(app).launchLoginScreen(true, recorder);
        ActivityController<AuthActivity> screen = startedAuthActivity();
        // A cookie on the sign-in host. After a continue link with a path on that host, the test
        // expects no cookie left there and the path loaded in the web view.
        CookieManager.getInstance().setCookie("https://accounts.authvendor.example", "auto=1");
        String login = "https://accounts.authvendor.example/app/service/login/password?skip_auto_login=true";
        screen.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("sskeus-auth://authsdk-continue?path=" + Uri.encode(login))));
        assertEquals(login, shadowOf(authWebView(screen.get())).getLastLoadedUrl());
        assertNull(CookieManager.getInstance().getCookie("https://accounts.authvendor.example"));

        // A continue link without a path cancels with NO_REDIRECT_PATH and finishes the screen.
        screen.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("sskeus-auth://authsdk-continue")));
        assertEquals(List.of("cancel:NO_REDIRECT_PATH"), recorder.events);
        assertTrue(screen.get().isFinishing());
    }

    /**
     * Checks that a continue link to another host is refused.
     */
    @Test
    public void continueLinkToAnotherSiteIsRefused() {
        new DMMAuthSDK(app).launchLoginScreen(true, recorder);
        ActivityController<AuthActivity> screen = startedAuthActivity();
        String other = "https://elsewhere.example/app/service/login/password";
        screen.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("sskeus-auth://authsdk-continue?path=" + Uri.encode(other))));
        // The path on another host is not loaded; the web view still shows the authorize page, and
        // the flow ends with cancel:UNKNOWN_HOST.
        assertTrue(shadowOf(authWebView(screen.get())).getLastLoadedUrl().startsWith(base + "/oauth/authorize"));
        assertEquals(List.of("cancel:UNKNOWN_HOST"), recorder.events);
        assertTrue(screen.get().isFinishing());
    }

    /**
     * Checks how a session id is issued and placed in the web view's cookies.
     */
    @Test
    public void sessionIdIsIssuedAndSetAsCookie() throws Exception {
        // With no signed-in user, the session request cancels at once with NO_USER_ID.
        new DMMAuthSDK(app).issueSessionID(recorder);
        assertEquals(List.of("cancelSession:NO_USER_ID"), recorder.events);
        recorder.events.clear();

        login();
        DMMWebView webView = new DMMWebView(app, null);
        // Requests a session for user u1 with bearer tok-1, stores it as the login_session_id
        // cookie on the accounts domain, and then loads the page.
        webView.loadUrlWithSession(INACTIVATE, recorder);
        await(() -> recorder.events.contains("session:s-1"));
        assertTrue(requested("/session/issue user_id=u1 Bearer tok-1"));
        assertTrue(CookieManager.getInstance().getCookie("https://accounts.galratix.com").contains("login_session_id=s-1"));
        assertEquals(INACTIVATE, shadowOf(webView).getLastLoadedUrl());
    }

    /**
     * Checks that logout clears the stored token and revokes it on the server.
     */
    @Test
    public void logoutRevokesAndWipesTheToken() throws Exception {
        DMMAuthSDK sdk = new DMMAuthSDK(app);
        login();
        // The stored token is cleared before logout returns, while the revoke request is only
        // awaited afterwards.
        sdk.logout();
        assertFalse(sdk.isAuthorized());
        assertNull(sdk.getRefreshToken());
        await(() -> requested("/oauth/revoke token=tok-1"));
    }

    /**
     * Checks the three endings of withdraw: cancel, success and failure.
     */
    @Test
    public void withdrawCompletesFailsOrCancels() throws Exception {
        DMMAuthSDK sdk = new DMMAuthSDK(app);
        // Without a user, the inactivate screen cancels with NO_USER_ID and finishes.
        sdk.withdraw(true, recorder);
        InactivateAccountActivity noUser = inactivateScreen();
        assertEquals(List.of("inactivateCancel:NO_USER_ID"), recorder.events);
        assertTrue(noUser.isFinishing());
        recorder.events.clear();

        login();
        sdk.withdraw(false, recorder);
        InactivateAccountActivity screen = inactivateScreen();
        WebView webView = screen.findViewById(R.id.web_view);
        await(() -> INACTIVATE.equals(shadowOf(webView).getLastLoadedUrl()));
        android.webkit.WebViewClient client = shadowOf(webView).getWebViewClient();
        // Links under the inactivate page stay in the web view; other links are handed to an
        // external ACTION_VIEW intent.
        assertFalse(client.shouldOverrideUrlLoading(webView, INACTIVATE + "reason"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.org/help"));
        assertEquals("https://example.org/help", shadowOf(app).getNextStartedActivity().getDataString());
        // Reaching INACTIVATE + "complete" in history counts as success: the screen finishes and
        // the user is signed out.
        client.doUpdateVisitedHistory(webView, INACTIVATE + "complete", false);
        assertEquals(List.of("inactivateSuccess"), recorder.events);
        assertTrue(screen.isFinishing());
        assertFalse(sdk.isAuthorized());
        recorder.events.clear();

        // A session the server refuses: failure, and the screen closes.
        new DMMAuthSDK(app).issueAccessToken("good", recorder);
        await(() -> recorder.events.contains("complete:tok-1"));
        // Replaces the stored access token with one the session endpoint refuses, so the next
        // withdraw ends with a 401 failure and closes the screen.
        app.getSharedPreferences("com.galratix.android.lib.auth.token", Context.MODE_PRIVATE)
                .edit().putString("access_token", "tok-x").commit();
        sdk.withdraw(true, recorder);
        InactivateAccountActivity refused = inactivateScreen();
        await(() -> recorder.events.contains("inactivateFailure:401"));
        assertTrue(refused.isFinishing());
    }

    /**
     * Checks that a failed subresource and a link no app can open do not end the withdraw flow.
     */
    @Test
    public void withdrawOutlivesFailedSubresourcesAndLinksNoAppOpens() throws Exception {
        login();
        // No app can resolve intents from here on; the market link is still reported as handled.
        shadowOf(app).checkActivities(true);
        new DMMAuthSDK(app).withdraw(false, recorder);
        WebView webView = inactivateScreen().findViewById(R.id.web_view);
        android.webkit.WebViewClient client = shadowOf(webView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(webView, "market://details?id=x"));
        // A proxy that answers false to every boolean method, so isForMainFrame is false. The test
        // expects an error on this request to leave the flow running until completion.
        WebResourceRequest image = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> false); // not the main frame
        client.onReceivedError(webView, image, new WebResourceError() {
            @Override public int getErrorCode() { return android.webkit.WebViewClient.ERROR_HOST_LOOKUP; }
            @Override public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        client.doUpdateVisitedHistory(webView, INACTIVATE + "complete", false);
        assertEquals(List.of("inactivateSuccess"), recorder.events);
    }

    /**
     * Takes the next started intent, requires it to target InactivateAccountActivity and sets the
     * activity up; unlike AuthActivity screens, these are not tracked for tearDown.
     */
    private InactivateAccountActivity inactivateScreen() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(InactivateAccountActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(InactivateAccountActivity.class, intent).setup().get();
    }


    /** Records every callback of the SDK's listeners. */
    private static final class Recorder implements AuthenticationListener, TokenEventListener, SessionEventListener,
            InactivateAccountListener {
        /**
         * One object implements all four listener interfaces, so this list keeps the order of
         * every callback across flows; the onStart callbacks record nothing.
         */
        final List<String> events = new ArrayList<>();

        @Override public void onSuccess(String accessToken) { events.add("success:" + accessToken); }
        @Override public void onFailure(HttpError error) { events.add("failure:" + error.getStatus()); }
        @Override public void onCancel(TokenEventCancelReason reason) { events.add("cancel:" + reason); }
        @Override public void onStartPublishToken() {}
        @Override public void onCompleteLogin(String accessToken) { events.add("complete:" + accessToken); }
        @Override public void onCancelLogin(TokenEventCancelReason reason) { events.add("cancelLogin:" + reason); }
        @Override public void onFailedLogin(HttpError error) { events.add("failed:" + error.getStatus()); }
        @Override public void onStartSession() {}
        @Override public void onCompleteSession(SessionID result) { events.add("session:" + result.getValue()); }
        @Override public void onFailedSession(HttpError error) { events.add("failedSession:" + error.getStatus()); }
        @Override public void onCancelSessions(SessionEventCancelReason reason) { events.add("cancelSession:" + reason); }
        @Override public void onSuccess() { events.add("inactivateSuccess"); }
        @Override public void onFailure(InactivateError error) {
            events.add("inactivateFailure:" + ((InactivateError.SessionError) error).getError().getStatus());
        }
        @Override public void onCancel(InactivateCancelReason reason) { events.add("inactivateCancel:" + reason); }
    }
}

/*
 * Robolectric tests that call SdkManager's pay, web page, support and account-centre openers, Play
 * Games achievements and saved games, input mapping, HTTP DNS and version getters, then check
 * started intents, URL query parameters and the strings callbacks add to one results list. Each
 * test begins with reset SDK singletons and a new local peer. initAndLogin answers the config
 * request, runs init, waits for the parsed config and plants an account with session id, key and
 * sequence 5. tearDown closes the peer and empties the static Play Games and input-mapping fields
 * so no test sees another's state.
 */
package com.elvano.sdk.gtarcade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.webkit.WebView;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.JsonUtils;
import com.elvano.sdk.gtarcade.callback.SnapshotLoadCallback;
import com.elvano.sdk.gtarcade.callback.SnapshotSaveCallback;
import com.elvano.sdk.gtarcade.common.util.PreferenceTools;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.config.GameConfig;
import com.elvano.sdk.gtarcade.config.PayConfig;
import com.elvano.sdk.gtarcade.config.SdkConfig;
import com.elvano.sdk.gtarcade.module.base.Account;
import com.elvano.sdk.gtarcade.module.base.response.ConfigResponse;
import com.elvano.sdk.gtarcade.module.exit.LogoutCallback;
import com.elvano.sdk.gtarcade.module.web.MyCenterModel;
import com.elvano.sdk.gtarcade.module.web.WebModel;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.libraries.play.games.inputmapping.Input;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The web pages, pay pages, Play Games, input map and HTTP DNS jobs of SdkManager, started as the
 * game starts them after init (config from the local peer) and a login.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkManagerWebTest {
    /**
     * The started activity passed to every SdkManager call; its package manager also receives the
     * browser entry from installBrowser.
     */
    private Activity activity;
    private SdkTestSupport peer;
    /**
     * Callbacks append here in call order, and assertions compare whole lists; it is synchronized
     * so appends from any thread and reads from the test thread share one lock.
     */
    private final List<String> results = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void setUp() throws Exception {
        // The SDK keeps process-wide singletons, so without this reset a config or account from an
        // earlier test would carry into this one.
        SdkTestSupport.resetSdk();
        // Created before any init call because its constructor sets sdk.server.base, the address
        // the SDK's requests go to.
        peer = new SdkTestSupport();
        // setup() drives the activity through create, start and resume so it can start other
        // activities.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // Stops the peer, clears sdk.server.base and resets the SDK singletons again.
        peer.close();
        // These static fields outlive the test; clearing the signed-in player, the recorded
        // achievement calls, the saved snapshots and the input-map provider keeps them out of the
        // next test.
        PlayGames.player = null;
        AchievementsClient.calls.clear();
        SnapshotsClient.saved.clear();
        Input.getInputMappingClient(activity).provider = null;
    }

    /** Init with a server config of a support page and the given entries, then a logged-in account with its session. */
    private GameConfig initAndLogin(String... entries) throws Exception {
        StringBuilder data = new StringBuilder("{\"key\":\"supportUrl\",\"value\":\"https://help.test.example/faq\"}");
        for (int i = 0; i < entries.length; i += 2) {
            data.append(",{\"key\":\"").append(entries[i]).append("\",\"value\":\"").append(entries[i + 1]).append("\"}");
        }
        // Registered before init, since init requests the config from this path.
        peer.answer("/sdk/v4/config", 200, "{\"status\":0,\"desc\":\"ok\",\"data\":[" + data + "]}");
        GameConfig config = new GameConfig().setAppId("1").setAppKey("k");
        SdkManager.getInstance().init(activity, config, () -> { });
        // The config arrives asynchronously; await turns the main looper until the support config
        // is parsed and returns false after about 10 s, which fails here.
        assertTrue(SdkTestSupport.await(() -> SdkConfig.getInstance().getSupportConfig() != null));
        // Login is planted directly: an account in SdkConfig and the session in preferences. With
        // sequence 5 stored, the first signed page a test opens carries sequence 6.
        SdkConfig.getInstance().setLoginAccount(new Account());
        PreferenceTools.saveString(activity, "sessionId", "sid");
        PreferenceTools.saveString(activity, "sessionKey", "skey");
        PreferenceTools.saveInt(activity, "sequence", 5);
        return config;
    }

    /**
     * Each call removes and returns the next intent started on the application, or null when none
     * is left, so calls must follow the order of the page openers.
     */
    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A browser that views http(s) pages, so that Tools.openUrlInBrowser finds one. */
    private void installBrowser() {
        // Registers an activity with a VIEW filter for http and https; without a matching activity
        // the browser openers have nothing to start and the tests would see no intent.
        ComponentName browser = new ComponentName("test.browser", "test.browser.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        filter.addDataScheme("http");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    /**
     * Pay before init reports -1 at once, with no page. After login the pay URL keeps the
     * webPayUrl base, but op_id 9 is replaced by 0, sequence is 6 and ticket is the MD5 of
     * "app_id=1&sequence=6&sessionId=sid" followed by the session key; the stored sequence ends at
     * 7. Result 1 arrives only when the WebActivity is destroyed.
     */
    @Test
    public void webPayOpensThePayPageWithTheSignedTicketAndReportsWhenItCloses() throws Exception {
        PayConfig pay = new PayConfig();
        pay.product_id = "p1";
        SdkManager.getInstance().webPay(activity, pay, (code, msg) -> results.add("finish:" + code));
        assertEquals(Arrays.asList("finish:-1"), results);

        initAndLogin("webPayUrl", "https://pay.test.example/index?op_id=9");
        results.clear();
        SdkManager.getInstance().webPay(activity, pay, (code, msg) -> results.add("finish:" + code));
        Intent page = nextStarted();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // Open type 3 marks the pay page; the support page below uses 2.
        assertEquals(3, page.getIntExtra("web_open_type", 0));
        Uri url = Uri.parse(page.getStringExtra("url"));
        // Clearing the query compares only scheme, host and path, so the order of the added
        // parameters does not matter.
        assertEquals("https://pay.test.example/index", url.buildUpon().clearQuery().build().toString());
        assertEquals("0", url.getQueryParameter("op_id"));
        assertEquals("6", url.getQueryParameter("sequence"));
        assertEquals("p1", url.getQueryParameter("product_id"));
        assertEquals(CryptUtils.getMD5("app_id=1&sequence=6&sessionId=sid" + "skey"), url.getQueryParameter("ticket"));
        assertEquals(7, PreferenceTools.getInt(activity, "sequence"));

        // The started intent is handed to a real WebActivity so the page's WebView can be checked
        // for the exact URL.
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, page).setup();
        WebModel model = (WebModel) controller.get().getModel();
        assertEquals(page.getStringExtra("url"), shadowOf(model.getWebView()).getLastLoadedUrl());
        assertTrue(results.isEmpty());
        // Destroying the activity is what delivers the result; while it was open the list stayed
        // empty.
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("finish:1"), results);
    }

    /**
     * With a browser installed, the feature page and the shop open as VIEW intents rather than in
     * WebActivity. The feature URL is on the webPayUrl host and carries the order id but not the
     * product id. The shop URL carries shop_app, a 32-character sign (the length of a hex MD5) and
     * sequence 8, so the stored counter kept advancing after the feature page took its value.
     * Neither page reports to the callback.
     */
    @Test
    public void featurePageAndShopOpenInTheBrowser() throws Exception {
        installBrowser();
        initAndLogin("webPayUrl", "https://pay.test.example/index");
        PayConfig pay = new PayConfig();
        pay.product_id = "p1";
        pay.orderId = "o1";
        SdkManager.getInstance().openFeaturePage(activity, pay, (code, msg) -> results.add("finish:" + code));
        Intent feature = nextStarted();
        assertEquals(Intent.ACTION_VIEW, feature.getAction());
        assertEquals("pay.test.example", feature.getData().getHost());
        assertNull(feature.getData().getQueryParameter("product_id"));
        assertEquals("o1", feature.getData().getQueryParameter("order_id"));

        SdkManager.getInstance().webShop(activity);
        Uri shop = nextStarted().getData();
        assertEquals("sdkandroid", shop.getQueryParameter("shop_app"));
        assertEquals(32, shop.getQueryParameter("sign").length());
        assertEquals("8", shop.getQueryParameter("sequence"));
        assertTrue(results.isEmpty());
    }

    /**
     * With the "ja" qualifier the centre URL's path uses "jp", the same code the privacy URL gets
     * below.
     */
    @Test
    public void myCenterOpensInTheLanguageAndALogoutThereReachesTheCallback() throws Exception {
        RuntimeEnvironment.setQualifiers("ja");
        initAndLogin();
        SdkManager.getInstance().myCenter(activity, new LogoutCallback() {
            @Override
            public void onSuccess() {
                results.add("logout");
            }

            @Override
            public void onFailed(int code, String msg) {
                results.add("failed:" + code);
            }
        });
        Intent page = nextStarted();
        assertEquals(MyCenterModel.class.getName(), page.getStringExtra("model"));
        Uri url = Uri.parse(page.getStringExtra("url"));
        assertEquals("/jp/sdk", url.getPath());
        assertEquals("6", url.getQueryParameter("sequence"));

        WebActivity centre = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        // The page's WebView exposes the model under the name "android"; calling its logout the
        // way page script would ends in the callback's onSuccess, a cleared account and a
        // finishing activity.
        WebView webView = ((MyCenterModel) centre.getModel()).getWebView();
        ((MyCenterModel) shadowOf(webView).getJavascriptInterface("android")).logout();
        // The return value is not asserted; if the wait timed out, the next assertion fails
        // instead.
        SdkTestSupport.await(() -> !results.isEmpty());
        assertEquals(Arrays.asList("logout"), results);
        assertNull(SdkConfig.getInstance().getAccount());
        assertTrue(centre.isFinishing());
    }

    /**
     * Support first opens WebModel with open type 2 and the support URL followed by sequence 6.
     * Parsing a second server config holding only useBrowser=1 switches support to a browser VIEW
     * intent, and the path /faq shows the earlier supportUrl survived that parse.
     */
    @Test
    public void supportOpensTheWebScreenOrTheBrowserAsTheServerSwitchSays() throws Exception {
        installBrowser();
        initAndLogin();
        SdkManager.getInstance().support(activity);
        Intent page = nextStarted();
        assertEquals(WebModel.class.getName(), page.getStringExtra("model"));
        assertEquals(2, page.getIntExtra("web_open_type", 0));
        assertTrue(page.getStringExtra("url").startsWith("https://help.test.example/faq?sequence=6&"));

        // Calls parse directly instead of a new init, so the switch changes without another config
        // request.
        SdkConfig.getInstance().parse(JsonUtils.parseObject(
                "{\"status\":0,\"data\":[{\"key\":\"useBrowser\",\"value\":\"1\"}]}", ConfigResponse.class));
        SdkManager.getInstance().support(activity);
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("/faq", browser.getData().getPath());
    }

    /**
     * The %s in the template takes the language code: "ja" becomes "jp" and "zh-rCN" becomes "zh".
     * No init or login is needed.
     */
    @Test
    public void bindPagePrivacyUrlTakesTheLanguageCode() {
        RuntimeEnvironment.setQualifiers("ja");
        assertEquals("https://x.example/jp/p", SdkManager.getInstance().getBindAccountPrivacyUrl("https://x.example/%s/p", activity));
        RuntimeEnvironment.setQualifiers("zh-rCN");
        assertEquals("https://x.example/zh/p", SdkManager.getInstance().getBindAccountPrivacyUrl("https://x.example/%s/p", activity));
    }

    /**
     * An unlock before init records nothing, as the calls list later holds only a1 and a2. With a
     * signed-in player, unlock and increment reach the achievements client in call order, and
     * showing achievements starts an activity for result with request code 9003.
     */
    @Test
    public void achievementsAreUnlockedIncrementedAndShown() throws Exception {
        SdkManager.getInstance().unLockAchievements(activity, "a0");
        initAndLogin();
        PlayGames.player = new Player("p", "n");
        SdkManager.getInstance().unLockAchievements(activity, "a1");
        SdkManager.getInstance().unLockIncrementAchievements(activity, "a2", 3);
        assertEquals(Arrays.asList("unlock:a1", "increment:a2:3"), AchievementsClient.calls);
        SdkManager.getInstance().showAchievements(activity);
        assertEquals(9003, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    private SnapshotSaveCallback save() {
        return new SnapshotSaveCallback() {
            @Override
            public void onSuccess(String data) {
                results.add("saved:" + data);
            }

            @Override
            public void onFailed(String data) {
                results.add("save failed:" + data);
            }
        };
    }

    private SnapshotLoadCallback load() {
        return new SnapshotLoadCallback() {
            @Override
            public void onSuccess(String data) {
                results.add("loaded:" + data);
            }

            @Override
            public void onFailed(String data) {
                results.add("load failed:" + data);
            }
        };
    }

    /**
     * Save before init fails with "SDK not initialized"; load after login but with no player fails
     * with "not signed in". Once a player is set, save reports the slot name and load returns the
     * saved text, whose "é" shows non-ASCII text comes back unchanged. The list is compared
     * without waiting, so each callback has run by the time its call returns. The saved-games
     * screen uses request code 9009.
     */
    @Test
    public void savedGameIsSavedLoadedBackAndListed() throws Exception {
        SdkManager.getInstance().saveSnapshot(activity, "slot", "x", null, "d", save());
        initAndLogin();
        SdkManager.getInstance().loadSnapshot(activity, "slot", load());
        PlayGames.player = new Player("p", "n");
        SdkManager.getInstance().saveSnapshot(activity, "slot", "h\u00e9llo", null, "d", save());
        SdkManager.getInstance().loadSnapshot(activity, "slot", load());
        assertEquals(Arrays.asList("save failed:SDK not initialized", "load failed:not signed in",
                "saved:slot", "loaded:h\u00e9llo"), results);
        SdkManager.getInstance().showSavedGamesUI(activity);
        assertEquals(9009, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    /**
     * Only entries whose value is an Integer become actions: "jump" with 62 is kept and "fire"
     * with a String is dropped. No init is needed.
     */
    @Test
    public void inputMapHoldsTheKeysOfTheGamesMap() {
        Map<String, Object> keys = new LinkedHashMap<>();
        keys.put("jump", 62);
        keys.put("fire", "x");
        SdkManager.getInstance().registerInput(activity, keys);
        assertEquals(Collections.singletonMap("jump", 62),
                Input.getInputMappingClient(activity).provider.onProvideInputMap().getActions());
    }

    /**
     * The answer holds a type 5 (CNAME) record, a type 1 (A) and a type 28 (AAAA); only the
     * addresses appear, split into ipv4 and ipv6. The peer sees two requests for the one lookup,
     * yet the callback gets a single JSON string. For Status 3 the arrays are empty, and the 100
     * ms sleep gives any second callback time to arrive so the one-element comparison would catch
     * it.
     */
    @Test
    public void httpDnsGivesOneResultWithTheAnswersAddresses() throws Exception {
        peer.answer("/resolve", 200, "{\"Status\":0,\"Answer\":[{\"type\":5,\"data\":\"alias.example.\"},"
                + "{\"type\":1,\"data\":\"10.0.0.7\"},{\"type\":28,\"data\":\"fd00::7\"}]}");
        SdkManager.getInstance().getHttpDNS("a.example", results::add);
        assertTrue(SdkTestSupport.await(() -> !results.isEmpty()));
        assertEquals("{\"host\":\"a.example\",\"ipv4\":[\"10.0.0.7\"],\"ipv6\":[\"fd00::7\"]}", results.get(0));
        assertEquals(2, peer.requests.size());

        peer.answer("/resolve", 200, "{\"Status\":3}");
        results.clear();
        SdkManager.getInstance().getHttpDNS("b.example", results::add);
        assertTrue(SdkTestSupport.await(() -> !results.isEmpty()));
        Thread.sleep(100);
        assertEquals(Arrays.asList("{\"host\":\"b.example\",\"ipv4\":[],\"ipv6\":[]}"), results);
    }

    /**
     * Version name and code must agree with Constants and with each other: "3.6.4" pairs with 364.
     */
    @Test
    public void versionFiguresAgree() {
        assertEquals("3.6.4", SdkManager.getVersion());
        assertEquals(364, SdkManager.getVersionCode());
        assertEquals(Constants.SDK_VERSION, SdkManager.getVersion());
        assertEquals(Constants.SDK_VERSION_CODE, SdkManager.getVersionCode());
    }
}

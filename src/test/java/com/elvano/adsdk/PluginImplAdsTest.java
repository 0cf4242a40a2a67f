/*
 * Drives the ad plug-in the way the platform core does, through direct calls and through
 * MelleRel's invoke, with fake network SDKs whose static fields record what reached them. setUp
 * nulls each network wrapper's singleton and clears every fake's state, so each test sees only its
 * own calls. Results handed back to the game are gathered as "name|code|msg|data" strings. Hosting
 * reports go to a TestServer whose base URL is passed in a system property. Delayed work is
 * released by idling the Robolectric main looper for a given time.
 */
package com.elvano.adsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.appsflyer.AFAdRevenueData;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import com.appsflyer.share.LinkGenerator;
import com.appsflyer.share.ShareInviteHelper;
import com.applovin.sdk.Axon;
import com.elvano.adsdk.appsflyer.AppsflyerImplAd;
import com.elvano.adsdk.axon.AxonImplAd;
import com.elvano.adsdk.facebook.FacebookImplAd;
import com.elvano.adsdk.firebase.FrieBaseImplAd;
import com.elvano.adsdk.tiktok.TikTokImplAd;
import com.elvano.bcore.module.ad.AdverCallback;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus;
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mellerel.framework.TestServer;
import com.mellerel.openapi.MelleRel;
import com.tencent.tmgp.sskeus.TalveRixPlayerActivity;
import com.tiktok.TikTokBusinessSdk;
import com.yz.unity.YzSDK;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.consentmanager.sdk.CmpManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The ad plug-in's jobs, called on PluginImplAds (or through MelleRel's invoke) as the platform core calls it. */
@RunWith(RobolectricTestRunner.class)
public class PluginImplAdsTest {
    private static final String AF = "{\"jar_name\":\"com.elvano.adsdkover.appsflyer.AppsflyerImplAd\",\"extr\":"
            + "{\"devkey\":\"K\",\"scheme\":\"sk\",\"oneLinkId\":\"OL\",\"getoaid\":\"0\",\"reportAfInit\":\"1\"}}";

    /**
     * Filled by the AdverCallback listener set in setUp; tests compare whole entries, so the
     * separator format matters.
     */
    private final List<String> results = new ArrayList<>();
    /**
     * The plug-in is a process-wide singleton, which is why setUp has to reset the network
     * wrappers it holds rather than build a new plug-in.
     */
    private final PluginImplAds plugin = PluginImplAds.getInstance();
    private Application app;
    private Activity act;
    /**
     * Receives the hosting reports; next() hands back each request in turn as text that the tests
     * search with contains.
     */
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        // Each pair names a network wrapper class and its static singleton field. Nulling the
        // field through reflection makes the next init build a fresh wrapper instead of reusing
        // one configured by an earlier test.
        for (Object[] f : new Object[][]{{AppsflyerImplAd.class, "appsflyerImplAd"}, {AxonImplAd.class, "mAxonImplAd"},
                {FacebookImplAd.class, "facebookImplAd"}, {FrieBaseImplAd.class, "frieBaseImplAd"}, {TikTokImplAd.class, "INSTANCE"}}) {
            java.lang.reflect.Field field = ((Class<?>) f[0]).getDeclaredField((String) f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // The fake SDKs keep their state in statics, so every list read with get(0) later must be
        // emptied here.
        AppsFlyerLib.reset();
        Axon.reset();
        FirebaseAnalytics.reset();
        FirebaseRemoteConfig.reset();
        AppEventsLogger.events.clear();
        AppEventsLogger.purchases.clear();
        ShareInviteHelper.generators.clear();
        ShareInviteHelper.invites.clear();
        TikTokBusinessSdk.events.clear();
        CmpManager.grantedPurposes.clear();
        CmpManager.grantedVendors.clear();
        FakeAd.calls.clear();
        // Each result becomes one string in results; tearDown removes the listener so that late
        // callbacks cannot write into a finished test.
        AdverCallback.setListener((name, code, msg, data) -> results.add(name + "|" + code + "|" + msg + "|" + data));
        server = new TestServer();
        // Set before any plug-in call so that the reports of this test reach this test's server.
        System.setProperty("sdk.server.base", server.base());
        app = RuntimeEnvironment.getApplication();
        // setup() takes the activity through create, start and resume, so it can be passed to init
        // as a running screen.
        act = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AdverCallback.setListener(null);
        System.clearProperty("sdk.server.base");
        server.close();
    }

    /**
     * Builds a mutable map from alternating keys and values: map("a","1","b","2") gives {a=1,
     * b=2}. An odd count throws at kv[i + 1]. Tests wrap the result in new HashMap<>(...) where a
     * Map<String, Object> is needed.
     */
    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    @Test
    public void loadsEachConfiguredNetworkByClassNameWithItsOwnElement() {
        // The second element names a class that does not exist; the test passes only if that does
        // not stop loading and the AppsFlyer element before it is still set up.
        String appLevel = "[" + AF + ",{\"jar_name\":\"no.such.Cls\"}]";
        plugin.attachBaseContext(app, app, appLevel);
        plugin.appOnCreate(app, appLevel);
        assertEquals("K", AppsFlyerLib.getInstance().devKey);

        // Activity-level init with two elements; each network is expected to read only its own
        // extr: TikTok's ids and debug flag, and Axon's key with the test device ids split at "|".
        plugin.init(act, "[{\"jar_name\":\"com.elvano.adsdkover.tiktok.TikTokImplAd\",\"extr\":{\"appid\":\"A\",\"ttappid\":\"T\",\"isdebug\":\"true\"}},"
                + "{\"jar_name\":\"com.elvano.adsdkover.axon.AxonImplAd\",\"extr\":{\"axon_key\":\"X\",\"axon_gaid\":\"g1|g2\"}}]");
        assertEquals("A", TikTokBusinessSdk.config.appId);
        assertEquals("T", TikTokBusinessSdk.config.ttAppId);
        assertTrue(TikTokBusinessSdk.config.debug && TikTokBusinessSdk.tracking);
        assertEquals("X", Axon.getInstance().configuration.key);
        assertEquals(Arrays.asList("g1", "g2"), Axon.getInstance().configuration.testDeviceAdvertisingIds);
    }

    @Test
    public void appsFlyerStartsAtAppAndActivityLevelAndSendsPendingInitReports() throws Exception {
        // Seeds the stored ids and the Firebase instance id that AppsFlyer's additional data is
        // expected to carry.
        app.getSharedPreferences("yzid_sp_name", Context.MODE_PRIVATE).edit().putString("elvano_id", "Y1").commit();
        app.getSharedPreferences("collect_sp_name", Context.MODE_PRIVATE).edit().putString("fingerprint_id", "F1").commit();
        FirebaseAnalytics.getInstance(app).appInstanceId = "FID";
        AppsFlyerLib af = AppsFlyerLib.getInstance();

        plugin.appOnCreate(app, "[" + AF + "]");
        assertEquals("K", af.devKey);
        assertTrue(af.collectOaid);
        assertNotNull(af.startedWith);
        // The single stored elvano_id Y1 is expected under both yzid and client_id, next to opid
        // "0" and the fingerprint.
        assertEquals(map("yzid", "Y1", "client_id", "Y1", "opid", "0", "fingerprint_id", "F1"), af.additionalData);

        plugin.init(act, "[" + AF + "]");
        // init is expected to store the AppsFlyer UID in the device-id preferences under
        // appsflyer_id.
        assertEquals(af.getAppsFlyerUID(act),
                act.getSharedPreferences("elvano_device_id_sp_name", Context.MODE_PRIVATE).getString("appsflyer_id", null));
        assertEquals("FID", af.additionalData.get("firebaseInstanceId"));
        // Nothing is sent during init; the init report only comes once the main looper has been
        // idled for 1000 ms.
        assertTrue(server.requests.isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Two requests are joined so the checks do not depend on their order.
        String report = server.next() + server.next();
        assertTrue(report, report.contains("event_id=AppsFlyerInit&") && report.contains("step=1"));

        // A conversion-data failure is expected to produce an AppsFlyerInitFail report, again as
        // two requests.
        af.conversionListener.onConversionDataFail("no network");
        report = server.next() + server.next();
        assertTrue(report, report.contains("event_id=AppsFlyerInitFail"));
    }

    @Test
    public void trackReachesEveryNetworkThatMapsTheEventWithTheHostingReport() throws Exception {
        // Facebook and Axon both map "login", while TikTok maps only "pay", so a login track
        // should reach two networks and skip TikTok.
        plugin.init(act, "[{\"jar_name\":\"com.elvano.adsdkover.facebook.FacebookImplAd\",\"event\":{\"login\":{\"event_name\":\"fb_login\",\"event_value\":\"uid\"}}},"
                + "{\"jar_name\":\"com.elvano.adsdkover.axon.AxonImplAd\",\"extr\":{\"axon_key\":\"X\"},\"event\":{\"login\":{\"event_name\":\"ax_login\",\"event_value\":\"uid\"}}},"
                + "{\"jar_name\":\"com.elvano.adsdkover.tiktok.TikTokImplAd\",\"event\":{\"pay\":{\"event_name\":\"Purchase_USD\",\"event_value\":\"amount\"}}}]");

        // Goes through MelleRel.invoke, with the event id passed as the eventId entry of the
        // parameter map.
        MelleRel.invoke("ad", "track", map("eventId", "login", "uid", "12345678901"));
        // Facebook is expected to get the uid Base64-encoded as event_value, while Axon gets the
        // raw value under "value".
        String b64 = Base64.getEncoder().encodeToString("12345678901".getBytes());
        assertEquals("fb_login", AppEventsLogger.events.get(0)[0]);
        assertEquals(b64, ((android.os.Bundle) AppEventsLogger.events.get(0)[1]).getString("event_value"));
        assertEquals(Arrays.asList("ax_login", map("value", "12345678901")), Arrays.asList(Axon.getInstance().getEventService().events.get(0)));
        assertTrue(TikTokBusinessSdk.events.isEmpty());
        // One hosting report is expected for each network that logged the event.
        String reports = server.next() + server.next();
        assertTrue(reports, reports.contains("sdk=Facebook") && reports.contains("event_name=fb_login") && reports.contains("sdk=Axon"));

        // "logout" is mapped by no element, so the event counts must stay at one.
        plugin.track("logout", map("uid", "1"));
        assertEquals(1, AppEventsLogger.events.size());
        assertEquals(1, Axon.getInstance().getEventService().events.size());
    }

    @Test
    public void gameMayTrackWithoutParams() {
        // A null parameter map must return null rather than throw.
        assertNull(MelleRel.invoke("ad", "track", null));
    }

    @Test
    public void purchaseEventNamesCarryTheirCurrencyAndLoginSetsTheUser() throws Exception {
        // Both purchase names end in a currency code; role_login's event_value names the roleId
        // parameter.
        String info = "[{\"jar_name\":\"com.elvano.adsdkover.appsflyer.AppsflyerImplAd\",\"extr\":{},\"event\":{\"ad_pay\":{\"event_name\":\"af_purchase_EUR\",\"event_value\":\"amount\"},"
                + "\"role_login\":{\"event_name\":\"af_role\",\"event_value\":\"roleId\"}}},"
                + "{\"jar_name\":\"com.elvano.adsdkover.tiktok.TikTokImplAd\",\"event\":{\"ad_pay\":{\"event_name\":\"Purchase_EUR\",\"event_value\":\"amount\"}}}]";
        plugin.appOnCreate(app, info);
        plugin.init(act, info);
        plugin.track("ad_pay", map("amount", "9.99"));
        plugin.track("role_login", map("roleId", "R7"));

        AppsFlyerLib af = AppsFlyerLib.getInstance();
        // AppsFlyer is expected to log the name with the "_EUR" suffix removed, and to add
        // af_revenue and af_currency from the amount and that suffix.
        assertEquals("af_purchase", af.events.get(0)[0]);
        assertEquals(new HashMap<>(map("event_value", "9.99", "af_revenue", "9.99", "af_currency", "EUR")), af.events.get(0)[1]);
        // The roleId of role_login is expected to become the AppsFlyer customer user id.
        assertEquals("R7", af.customerUserId);
        // TikTok's "Purchase_EUR" is expected to turn into a currency property plus a value
        // property, not a suffixed event name.
        assertEquals(new HashMap<>(map("currency", "EUR", "value", "9.99")), TikTokBusinessSdk.events.get(0).properties);
        // The two tracks reach networks three times (AppsFlyer twice, TikTok once), and a report
        // is awaited for each.
        for (int i = 0; i < 3; i++) {
            assertNotNull("hosting report " + i, server.next()); // sent to this test's server, not after it
        }
    }

    @Test
    public void lifecycleOfTheGameActivityReachesEveryNetwork() {
        // The game activity is only created here, so every later lifecycle step happens after
        // init.
        ActivityController<TalveRixPlayerActivity> game = Robolectric.buildActivity(TalveRixPlayerActivity.class).create();
        // Two FakeAd elements, told apart by sdk_id; FakeAd reads that id from the element text it
        // receives.
        plugin.init(game.get(), "[{\"jar_name\":\"com.elvano.adsdkover.FakeAd\",\"sdk_id\":\"a\"},{\"jar_name\":\"com.elvano.adsdkover.FakeAd\",\"sdk_id\":\"b\"}]");
        game.start().resume().pause().stop();
        // For each lifecycle step, a must come before b, matching the order of the elements in the
        // config.
        assertEquals(Arrays.asList("a:init", "b:init", "a:onStart", "b:onStart", "a:onResume", "b:onResume",
                "a:onPause", "b:onPause", "a:onStop", "b:onStop"), FakeAd.calls);
    }

    @Test
    public void inviteLinkCarriesTheRoleAndFailsWithoutIt() {
        plugin.appOnCreate(app, "[" + AF + "]");
        plugin.init(act, "[" + AF + "]");
        Map<String, Object> grade = new HashMap<>(map("roleId", "r", "serverId", "s", "inviteId", "i", "channel", "ch"));
        plugin.getRecommendLink(grade);
        LinkGenerator link = ShareInviteHelper.generators.get(0);
        assertEquals("ch", link.channel);
        assertNull("no brand domain is set", link.brandDomain);
        assertEquals(map("deep_link_sub1", "r", "deep_link_sub2", "s", "deep_link_sub3", "i", "af_force_deeplink", "true", "af_dp", "sk://OL"), link.parameters);
        // Nothing is answered until the link generator's listener responds.
        assertTrue(results.isEmpty());
        link.listener.onResponse("https://x");
        // Success carries code 1 and the generated URL as its data; the invite is then logged with
        // the same channel.
        assertEquals(Arrays.asList("getRecommendLink|1|getRecommendLink success|https://x"), results);
        assertEquals("ch", ShareInviteHelper.invites.get(0)[0]);

        grade.remove("roleId");
        plugin.getRecommendLink(grade);
        // Without roleId the answer has code -1, the message shown and empty data, and no link is
        // expected.
        assertEquals("getRecommendLink|-1|生成邀请链接失败,roleId is null|", results.get(1));
    }

    @Test
    public void inviteWithoutAChannelIsLoggedWithTheLinksDefaultChannel() {
        // Only init runs, without appOnCreate, and no channel is given.
        plugin.init(act, "[" + AF + "]");
        plugin.getRecommendLink(new HashMap<>(map("roleId", "r", "serverId", "s", "inviteId", "i")));
        ShareInviteHelper.generators.get(0).listener.onResponse("https://x");
        // The default channel "elvano" is expected both on the generator and on the logged invite.
        assertEquals("elvano", ShareInviteHelper.generators.get(0).channel);
        assertEquals("elvano", ShareInviteHelper.invites.get(0)[0]);
    }

    @Test
    public void inviteLinkResultsReachTheEngineBridgeFromTheGameActivity() {
        // Setting up the game activity is the only setup; results are then expected in
        // YzSDK.adResults, space-separated, instead of in results.
        Robolectric.buildActivity(TalveRixPlayerActivity.class).setup();
        YzSDK.adResults.clear();
        MelleRel.invoke("ad", "getRecommendLink", map("roleId", "r", "serverId", "s", "inviteId", "i"));
        ShareInviteHelper.generators.get(0).listener.onResponse("https://x");
        MelleRel.invoke("ad", "getRecommendLink", map("serverId", "s", "inviteId", "i"));
        assertEquals(Arrays.asList("getRecommendLink 1 getRecommendLink success https://x",
                "getRecommendLink -1 生成邀请链接失败,roleId is null "), YzSDK.adResults);
    }

    @Test
    public void inviteDeepLinkDataReachesTheGameDirectAndDeferredOnce() throws Exception {
        plugin.init(act, "[" + AF + "]");
        DeepLinkListener listener = AppsFlyerLib.getInstance().deepLinkListener;
        Map<String, String> values = map("deep_link_sub1", "r", "deep_link_sub2", "s", "deep_link_sub3", "i");
        // The boolean passed to DeepLink is false here, and the data is expected to reach the game
        // at once.
        listener.onDeepLinking(new DeepLinkResult(DeepLinkResult.Status.FOUND, new DeepLink(values, false), null));
        assertEquals(1, results.size());
        // Removes the result prefix so the rest parses as JSON.
        JSONObject data = new JSONObject(results.get(0).replaceAll("^deeplinkSpread\\|1\\|deeplink spread success\\|", ""));
        // thirdDeviceId is expected as "0" because the link carries no such value.
        assertEquals("r|s|i|0", data.getString("roleId") + "|" + data.getString("serverId") + "|" + data.getString("inviteId") + "|" + data.getString("thirdDeviceId"));

        // With true, no new result comes at once; the same data arrives after 2000 ms of idling
        // and the firstAppCallback flag is stored.
        listener.onDeepLinking(new DeepLinkResult(DeepLinkResult.Status.FOUND, new DeepLink(values, true), null));
        assertEquals(1, results.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(results.get(0), results.get(1));
        assertTrue(act.getSharedPreferences("OVERSEA_AD_DATA", Context.MODE_PRIVATE).getBoolean("firstAppCallback", false));

        // The stored flag keeps a second such link from producing a third result.
        listener.onDeepLinking(new DeepLinkResult(DeepLinkResult.Status.FOUND, new DeepLink(values, true), null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(2, results.size());
    }

    @Test
    public void campaignCodeIsAnsweredOnceWhenTheConversionDataArrives() {
        plugin.appOnCreate(app, "[" + AF + "]");
        // Asked before any conversion data exists, so no answer yet.
        plugin.getCampaign(null);
        assertTrue(results.isEmpty());
        // In this example the expected code A12 is the final hyphen-separated part of
        // "summer-sale-A12".
        AppsFlyerLib.getInstance().conversionListener.onConversionDataSuccess(new HashMap<>(map("campaign", "summer-sale-A12")));
        // A second conversion callback must not answer a second time.
        AppsFlyerLib.getInstance().conversionListener.onConversionDataSuccess(new HashMap<>(map("campaign", "summer-sale-A12")));
        assertEquals(Arrays.asList("getCampaign|1|getCampaign success|A12"), results);
        // Once the code is known, getCampaign answers at once.
        plugin.getCampaign(null);
        assertEquals("getCampaign|1|getCampaign success|A12", results.get(1));
    }

    @Test
    public void remoteConfigWillPayLogsTheConfiguredEvent() throws Exception {
        // Remote config fetch succeeds and the flag will_pay is true.
        FirebaseRemoteConfig.getInstance().fetchResult = Tasks.forResult(true);
        FirebaseRemoteConfig.getInstance().values.put("will_pay", true);
        // The config element maps will_pay to the Firebase event "wp", which is expected to be
        // logged during init along with a FireBase report.
        plugin.init(act, "[{\"jar_name\":\"com.elvano.adsdkover.firebase.FrieBaseImplAd\",\"config\":{\"will_pay\":{\"event_name\":\"wp\"}}}]");
        assertEquals("wp", FirebaseAnalytics.getInstance(act).events.get(0)[0]);
        String report = server.next();
        assertTrue(report, report.contains("sdk=FireBase") && report.contains("event_id=will_pay") && report.contains("event_value=wp"));
    }

    @Test
    public void consentLayerAppliesTheGrantedPurposesToAnalytics() {
        // The cmp element gives the id, domain and app name that the consent manager is expected
        // to be configured with.
        plugin.init(act, "[{\"jar_name\":\"com.elvano.adsdkover.firebase.FrieBaseImplAd\",\"cmp\":{\"cmpId\":\"1\",\"cmpDomain\":\"d\",\"cmpAppName\":\"n\"}}]");
        plugin.startCmp(new HashMap<>());
        CmpManager cmp = CmpManager.last;
        assertTrue(cmp.initialized);
        assertEquals("1|d|n", cmp.config.id + "|" + cmp.config.domain + "|" + cmp.config.appName);
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(act);
        // Consent stays unset until the consent layer is closed.
        assertEquals(null, analytics.consent);

        // For this set of granted purposes and vendor, closing the layer must turn collection on,
        // grant analytics storage and deny both ad types.
        CmpManager.grantedPurposes.addAll(Arrays.asList("c54", "c52"));
        CmpManager.grantedVendors.add("s26");
        cmp.onClose.onConsentLayerClosed();
        assertEquals(Boolean.TRUE, analytics.collectionEnabled);
        assertEquals(ConsentStatus.GRANTED, analytics.consent.get(ConsentType.ANALYTICS_STORAGE));
        assertEquals(ConsentStatus.DENIED, analytics.consent.get(ConsentType.AD_STORAGE));
        assertEquals(ConsentStatus.DENIED, analytics.consent.get(ConsentType.AD_PERSONALIZATION));
    }

    @Test
    public void adRevenuePurchaseAndDeepLinkIntentReachTheirNetworks() throws Exception {
        plugin.init(act, "[" + AF + ",{\"jar_name\":\"com.elvano.adsdkover.facebook.FacebookImplAd\"},"
                + "{\"jar_name\":\"com.elvano.adsdkover.axon.AxonImplAd\",\"extr\":{\"axon_key\":\"X\"}}]");

        // The mediation name "applovin_max" is expected to become the APPLOVIN_MAX enum, with
        // monetization network "unknown" and currency USD.
        Map<String, Object> revenue = new HashMap<>(map("revenue", "0.5", "mediation_network", "applovin_max", "country_code", "DE"));
        plugin.logAdRevenue(revenue);
        AFAdRevenueData data = (AFAdRevenueData) AppsFlyerLib.getInstance().adRevenues.get(0)[0];
        assertEquals("unknown|APPLOVIN_MAX|USD|0.5", data.monetizationNetwork + "|" + data.mediationNetwork + "|" + data.currencyIso4217Code + "|" + data.revenue);
        // country_code is expected to be passed on as "country".
        assertEquals(new HashMap<>(map("country", "DE")), AppsFlyerLib.getInstance().adRevenues.get(0)[1]);

        // The lower-case "usd" is expected to be turned into the USD Currency, with the value as a
        // BigDecimal and null parameters.
        plugin.logPurchase(new HashMap<>(map("value", "4.99", "currency", "usd")));
        assertArrayEquals(new Object[]{new BigDecimal("4.99"), java.util.Currency.getInstance("USD"), null}, AppEventsLogger.purchases.get(0));
        String report = server.next();
        assertTrue(report, report.contains("sdk=Facebook") && report.contains("event_id=ad_pay") && report.contains("event_value=4.99"));

        // Only the ACTION_VIEW intent is expected to reach Axon; the ACTION_MAIN one with the same
        // link is not.
        Uri link = Uri.parse("sk://invite?code=7");
        plugin.onNewIntent(new Intent(Intent.ACTION_VIEW, link));
        plugin.onNewIntent(new Intent(Intent.ACTION_MAIN, link));
        assertEquals(Arrays.asList(link), Axon.getInstance().deepLinks);
    }
}

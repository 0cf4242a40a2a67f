/*
 * Robolectric tests of SdkManager init, language selection and role reporting, run against the
 * test peer from SdkTestSupport, which returns set HTTP answers per path and records the requests.
 * Init reads the config from the server, then from the cached copy in preferences, then from the
 * bundled asset. The config is parsed before the completion callback runs. Each test starts from a
 * reset SDK and a cleared PlayGamesSdk flag, because SdkManager and the config holders are shared
 * singletons. Results of the asynchronous init are polled with SdkTestSupport.await.
 */
package com.elvano.sdk.gtarcade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elvano.sdk.gtarcade.common.util.LanguageReader;
import com.elvano.sdk.gtarcade.common.util.PreferenceTools;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.config.GameConfig;
import com.elvano.sdk.gtarcade.config.SdkConfig;
import com.elvano.sdk.gtarcade.module.init.InitManager;
import com.google.android.gms.games.PlayGamesSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {
    private static final String CONFIG = "/sdk/v4/config";
    /**
     * Config answer with a supportUrl and a guestVisibility of "1". Other tests reuse it as the
     * cached copy.
     */
    private static final String GOOD = "{\"status\":0,\"desc\":\"ok\",\"data\":[{\"key\":\"supportUrl\",\"value\":\"https://help.example/\"},"
            + "{\"key\":\"guestVisibility\",\"value\":\"1\"}]}";

    private Application app;
    private SdkTestSupport peer;
    private final AtomicInteger completed = new AtomicInteger();
    /**
     * Set from inside the completion callback. The field is volatile so the test thread sees what
     * the callback wrote.
     */
    private volatile boolean configParsedOnCompletion;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SdkTestSupport.resetSdk();
        // The good-config test expects this flag to turn true again, which shows that init started
        // the provider managers.
        PlayGamesSdk.initialized = false;
        peer = new SdkTestSupport();
    }

    @After
    public void tearDown() throws Exception {
        peer.close();
    }

    /**
     * The callback records whether init was done and the support config was parsed at the moment
     * it ran, and counts how many times it ran.
     */
    private GameConfig init() throws Exception {
        GameConfig config = new GameConfig().setAppId("1").setAppKey("k");
        config.setPlayGame(true);
        SdkManager.getInstance().init(app, config, () -> {
            configParsedOnCompletion = InitManager.getInstance().isInited() && SdkConfig.getInstance().getSupportConfig() != null;
            completed.incrementAndGet();
        });
        return config;
    }

    /**
     * Either field counts as loaded because the asset fallback has a LoginMethodOrder but no
     * supportUrl.
     */
    private boolean configLoaded() throws Exception {
        return SdkTestSupport.await(() -> SdkConfig.getInstance().getSupportConfig() != null
                || SdkConfig.getInstance().getLoginMethodOrder() != null);
    }

    @Test
    public void initFetchesSignedConfigCachesItAndSetsTheEuFlag() throws Exception {
        peer.answer(CONFIG, 200, GOOD);
        peer.answer("/sdk/v4/getCountry", 200, "{\"status\":0,\"data\":{\"is_show\":1,\"service_time\":5}}");
        GameConfig config = init();

        assertTrue(SdkTestSupport.await(() -> completed.get() == 1));
        assertTrue("the config is parsed before init completes", configParsedOnCompletion);
        assertTrue(configLoaded());
        assertTrue(SdkTestSupport.await(() -> SdkConfig.getInstance().getEuCountry() != null));

        Map<String, String> sent = peer.request(CONFIG);
        assertEquals("1", sent.get("app_id"));
        // The request carries a sign parameter 32 characters long.
        assertEquals(32, sent.get("sign").length());
        assertEquals("https://help.example/", SdkConfig.getInstance().getSupportConfig().getValue());
        // A guestVisibility of "1" from the server leaves guest login off in the game config.
        assertFalse(config.isEnableGuest());
        assertTrue(PreferenceTools.getString(app, "gtarcade_config").contains("https://help.example/"));
        assertEquals(1, SdkConfig.getInstance().getEuCountry().getIs_show());
        assertTrue(Tools.isJumpEU());
        assertTrue("provider managers start after a good config", PlayGamesSdk.initialized);
    }

    @Test
    public void failedFetchFallsBackToTheCachedConfigThenToTheAsset() throws Exception {
        // The server fails with status 500, so init must use the cached copy seeded on the next
        // line.
        peer.answer(CONFIG, 500, "");
        PreferenceTools.saveString(app, "gtarcade_config", GOOD.replace("help.example", "cached.example"));
        init();
        assertTrue(SdkTestSupport.await(() -> completed.get() == 1));
        assertTrue(configParsedOnCompletion);
        assertEquals("https://cached.example/", SdkConfig.getInstance().getSupportConfig().getValue());

        SdkTestSupport.resetSdk();
        // After the reset, an empty cache forces the last fallback to the bundled asset, and the
        // asset's config is then written into the cache.
        PreferenceTools.saveString(app, "gtarcade_config", "");
        init();
        assertTrue(configLoaded());
        assertNull(SdkConfig.getInstance().getSupportConfig());
        assertEquals("0_2_5", SdkConfig.getInstance().getLoginMethodOrder().getValue());
        assertTrue(PreferenceTools.getString(app, "gtarcade_config").contains("LoginMethodOrder"));
    }

    @Test
    public void initWithoutConfigOnlyToasts() throws Exception {
        // A null config stops init before any work. The callback never runs, nothing is inited and
        // no request is sent, and the user sees only the "uninitialized" toast.
        SdkManager.getInstance().init(app, null, completed::incrementAndGet);

        assertEquals(0, completed.get());
        assertFalse(InitManager.getInstance().isInited());
        assertNull(SdkManager.getInstance().getConfig());
        assertEquals(Tools.getString(app, "gta_uninitialized"), ShadowToast.getTextOfLatestToast());
        assertTrue(peer.requests.isEmpty());
    }

    @Test
    public void languageDirChoosesTheTextsOverTheEnglishOnes() {
        assertEquals("Cancel", Tools.getString(app, "gta_cancel"));

        // Stores the directory name under "language_dir". Later lookups through Tools read texts
        // from that directory.
        SdkManager.getInstance().setLanguageDir(app, "zh_cn");

        assertEquals("zh_cn", PreferenceTools.getString(app, "language_dir"));
        assertEquals("取消", Tools.getString(app, "gta_cancel"));
        assertEquals("开始游戏", Tools.getString(app, "start_game"));
        assertEquals("Link", LanguageReader.getInstance().getString(app, "gta_bind_ok"));
        // An unknown key yields an empty string, not null.
        assertEquals("", Tools.getString(app, "no_such_key"));
    }

    @Test
    public void roleInfoLandsInTheGameConfigOnlyAfterInit() throws Exception {
        // Before init there is no GameConfig, so this role report has nowhere to land.
        SdkManager.getInstance().enterGame("s1", "r1", 3, 1, "n", "srv");
        assertNull(SdkManager.getInstance().getConfig());

        peer.answer(CONFIG, 200, GOOD);
        GameConfig config = init();
        SdkManager.getInstance().enterGame("s1", "r1", 3, 1, "n", "srv");
        assertEquals("r1", config.getRoleId());
        // levelUp writes into the same GameConfig instance that init received. Its grade 4 and VIP
        // 2 replace the 3 and 1 from enterGame.
        SdkManager.getInstance().levelUp("s1", "r1", 4, 2, "n", "srv");

        assertEquals("s1", config.getServerId());
        assertEquals(4, config.getGrade());
        assertEquals(2, config.getVipGrade());
        assertEquals("n", config.getRoleName());
        assertEquals("srv", config.getServerName());
        // The config fetch still finishes and is recorded even though this test only checks role
        // fields.
        assertTrue(configLoaded());
        assertNotNull(peer.request(CONFIG));
    }
}

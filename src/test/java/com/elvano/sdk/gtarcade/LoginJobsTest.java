/*
 * Drives the SDK's login, agreement, compliance and logout flows end to end under Robolectric,
 * with the screens built as a user would see them. Each test first calls init, which scripts the
 * config reply on the local peer server and waits until the SDK has applied it. The test then
 * starts a flow through SdkManager or LoginManager and takes each started SdkActivity from the
 * application's queue with screen. It acts on that screen through click and type, scripts further
 * server replies with peer.answer, and checks the callback strings in results together with the
 * request fields the peer recorded. setUp and tearDown null the SDK singletons and the static
 * sign-in state of the third-party libraries, so no test sees another's session, manager or token.
 */
package com.elvano.sdk.gtarcade;

import static com.elvano.sdk.gtarcade.SdkTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvano.android.framework.CryptUtils;
import com.elvano.sdk.gtarcade.callback.AuthInfo;
import com.elvano.sdk.gtarcade.callback.EUSelectcallback;
import com.elvano.sdk.gtarcade.callback.LoginCallback;
import com.elvano.sdk.gtarcade.callback.UserAgreementCallback;
import com.elvano.sdk.gtarcade.common.util.DbHelper;
import com.elvano.sdk.gtarcade.common.util.PreferenceTools;
import com.elvano.sdk.gtarcade.common.util.SDCardUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.common.view.InputLayoutNew;
import com.elvano.sdk.gtarcade.config.GameConfig;
import com.elvano.sdk.gtarcade.config.SdkConfig;
import com.elvano.sdk.gtarcade.module.UiManager;
import com.elvano.sdk.gtarcade.module.base.Account;
import com.elvano.sdk.gtarcade.module.base.ContractCheckBoxInfo;
import com.elvano.sdk.gtarcade.module.base.User;
import com.elvano.sdk.gtarcade.module.exit.LogoutCallback;
import com.elvano.sdk.gtarcade.module.exit.LogoutManager;
import com.elvano.sdk.gtarcade.module.login.LoginManager;
import com.elvano.sdk.gtarcade.module.login.view.AccountInputLayoutNew;
import com.facebook.AccessToken;
import com.geetest.captcha.GTCaptcha4Client;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;
import com.navercorp.nid.NaverIdLoginSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The login jobs that the game starts through SdkManager, driven through their screens. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * Package prefix of the login screen classes; screen compares the started intent's "model"
     * extra against M plus the class's simple name.
     */
    private static final String M = "com.elvano.sdk.gtarcade.module.login.";
    /**
     * Successful login reply reused by most tests: session s1, key k1, token t1 and user name g9.
     * The sequence 3 is what a later resume builds on, and tests splice extra fields in before
     * "userName".
     */
    private static final String SESSION = "{\"status\":0,\"desc\":\"ok\",\"data\":{\"sessionId\":\"s1\",\"sessionKey\":\"k1\","
            + "\"token\":\"t1\",\"uuid\":\"u1\",\"loginTs\":\"9\",\"sequence\":3,\"userName\":\"g9\"}}";

    private Application app;
    private Activity act;
    private SdkTestSupport peer;
    /**
     * Receives one line per callback event from cb, such as "success 0 t1" or "failed 230", so a
     * whole flow can be checked with a single toString comparison.
     */
    private final List<String> results = new ArrayList<>();
    private final LoginCallback cb = callback(results);
    /**
     * JUnit builds a new test instance for each test, so every test starts from a fresh config.
     * Tests may add settings to it before calling init.
     */
    private final GameConfig config = new GameConfig().setAppId("1").setAppKey("k");

    /**
     * Maps each callback event to a line of text: onSuccess and onSwitchSuccess record the account
     * type and token, and onFailed records only the code. A separate list lets a test check which
     * callback a login reported to.
     */
    private static LoginCallback callback(List<String> into) {
        return new LoginCallback() {
            @Override
            public void onSuccess(AuthInfo info) {
                into.add("success " + info.getAccountType() + " " + info.getToken());
            }

            @Override
            public void onSwitchSuccess(AuthInfo info) {
                into.add("switch " + info.getAccountType() + " " + info.getToken());
            }

            @Override
            public void onFailed(int code, String msg) {
                into.add("failed " + code);
            }
        };
    }

    @Before
    public void setUp() throws Exception {
        // The steps below null the singletons' static fields so that the SDK, the managers, the
        // database helper and the stored device id are created again for each test.
        app = RuntimeEnvironment.getApplication();
        SdkTestSupport.resetSdk();
        reset(LoginManager.class, "sLoginManager");
        reset(LogoutManager.class, "sLogoutManager");
        reset(DbHelper.class, "mInstance");
        reset(DbHelper.class, "mDbUtils");
        reset(Tools.class, "mShuMeiId");
        // peer is created only after the SDK reset, so the server it serves is the one this test's
        // requests reach.
        peer = new SdkTestSupport();
        act = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // The lines below undo the static state that tests set on the sign-in libraries (player,
        // auth code, tokens, captcha answer, the Naver session), so a later test cannot log in
        // with it by accident.
        peer.close();
        PlayGames.player = null;
        PlayGames.serverAuthCode = null;
        com.vk.id.VKID.setToken(null);
        AccountAuthManager.account = null;
        GTCaptcha4Client.answer = null;
        AccessToken.setCurrentAccessToken(null);
        NaverIdLoginSDK.INSTANCE.logout();
        reset(Tools.class, "mShuMeiId");
    }

    /**
     * Works only on static fields: Field.set(null, ...) on an instance field throws
     * NullPointerException, and nulling a primitive field throws IllegalArgumentException.
     */
    private static void reset(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Initialises the SDK with the server config given as key, value pairs. */
    private GameConfig init(String... keyValues) throws Exception {
        // The default login order is always the first entry. Pairs from keyValues are appended
        // after it, so init("ShumeiIDLogin", "1") sends the default entry followed by
        // {"key":"ShumeiIDLogin","value":"1"}.
        StringBuilder data = new StringBuilder("{\"key\":\"LoginMethodOrder\",\"value\":\"0_5_10_4\"}");
        // keyValues must alternate key and value. An odd count reads past the end at keyValues[i +
        // 1] and throws, and because the pairs are spliced in unescaped they must not contain
        // quotes or backslashes.
        for (int i = 0; i < keyValues.length; i += 2) {
            data.append(",{\"key\":\"").append(keyValues[i]).append("\",\"value\":\"").append(keyValues[i + 1]).append("\"}");
        }
        peer.answer("/sdk/v4/config", 200, "{\"status\":0,\"data\":[" + data + "]}");
        // init runs asynchronously, so the await below blocks until the scripted config has
        // reached SdkConfig. Without it, a login could read the order before it is set.
        SdkManager.getInstance().init(act, config, () -> { });
        assertTrue(await(() -> SdkConfig.getInstance().getLoginMethodOrder() != null));
        // Returning the config lets a test change settings that are only read later in the flow,
        // such as the app links host or the EU compliance switch.
        return config;
    }

    /** The last view (in drawing order) showing text. */
    private static View find(View root, String text) {
        // A node matches only if it is a TextView whose text equals text exactly. A matching child
        // found later in the walk replaces an earlier match, so with two buttons both labelled
        // "OK" the one added last wins.
        View found = root instanceof TextView && text.equals(((TextView) root).getText().toString()) ? root : null;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View child = find(((ViewGroup) root).getChildAt(i), text);
                found = child == null ? found : child;
            }
        }
        return found;
    }

    /**
     * key is the name of a string resource, so the lookup matches the text in the screen's current
     * language rather than a literal string.
     */
    private static View view(Activity screen, String key) {
        return find(screen.getWindow().getDecorView(), Tools.getString(screen, key));
    }

    private static void click(Activity screen, String key) {
        View button = view(screen, key);
        assertNotNull(key, button);
        // The matched label often sits inside a clickable container, so the loop climbs parents
        // until it reaches one with a listener or the parent is no longer a View at the top of the
        // window.
        while (!button.hasOnClickListeners() && button.getParent() instanceof View) {
            button = (View) button.getParent();
        }
        button.performClick();
        // Idling the main looper runs the work posted by the click, such as starting the next
        // screen, before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity screen, String hintKey, String text) {
        View input = null;
        for (View v : all(screen.getWindow().getDecorView(), new ArrayList<>())) {
            // The last EditText whose hint equals the hint text is used. String.valueOf turns a
            // missing hint into the string "null", so such fields never match.
            if (v instanceof EditText && Tools.getString(screen, hintKey).equals(String.valueOf(((EditText) v).getHint()))) {
                input = v;
            }
        }
        assertNotNull(hintKey, input);
        ((EditText) input).setText(text);
    }

    /**
     * Walks the tree depth first with each parent before its children and appends every view to
     * into, which it returns. Callers pass a new list each time.
     */
    private static List<View> all(View root, List<View> into) {
        into.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all(((ViewGroup) root).getChildAt(i), into);
            }
        }
        return into;
    }

    /** The next screen started, which must show model; built as a user sees it. */
    private SdkActivity screen(String model) throws InterruptedException {
        // The result of await is ignored here. If no activity starts in time,
        // getNextStartedActivity returns null and the assertion below fails with the expected
        // model.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent from the queue, so successive calls to screen
        // take the started screens in the order they were started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen started, expected " + model, intent);
        assertEquals(model, intent.getStringExtra("model"));
        // setup drives the activity through create, start and resume, so its views exist before
        // the test looks for them.
        return Robolectric.buildActivity(SdkActivity.class, intent).setup().get();
    }

    /** The page that the screen's web view loaded: a file of the program's assets, with text. */
    private String assertLoadsAsset(Activity screen) throws Exception {
        // The last WebView in the tree is used, and its last loaded URL must point into the app's
        // assets.
        WebView web = null;
        for (View v : all(screen.getWindow().getDecorView(), new ArrayList<>())) {
            web = v instanceof WebView ? (WebView) v : web;
        }
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("file:///android_asset/"));
        // Opening the asset by its relative path proves that the page exists, and the byte count
        // proves it is not empty. The URL is returned so a caller can check that a later load
        // changed the page.
        try (InputStream page = app.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(page.readAllBytes().length > 0);
        }
        return url;
    }

    /**
     * Returns the latest recorded request to path, or null if there was none. Tests use it when
     * the same endpoint is called more than once.
     */
    private Map<String, String> last(String path) {
        Map<String, String> found = null;
        for (Map<String, String> r : peer.requests) {
            if (path.equals(r.get("path"))) found = r;
        }
        return found;
    }

    private void saveAccount(int type, String name, String sessionId, long loginTime) throws Exception {
        Account account = new Account();
        account.setType(type);
        account.setUsername(name);
        account.setUuid("u-" + name);
        account.setSessionId(sessionId);
        account.setSessionKey(sessionId == null ? null : "k-" + name);
        account.setLoginTime(loginTime);
        DbHelper.getInstance().getDbUtils(app).saveOrUpdate(account);
    }

    /**
     * The entry screen should show one button per login method in the server's order, except
     * methods the game has no keys for. Once an account is saved on the SD card, the history
     * screen opens instead. Neither screen reports to the callback until the user picks something.
     */
    @Test
    public void loginEndsOnTheEntryScreenWithOneButtonPerEnabledMethod() throws Exception {
        init("LoginMethodOrder", "0_2_3_5_4");
        SdkManager.getInstance().login(act, cb);
        SdkActivity menu = screen(M + "LoginModelNew");
        assertNotNull(view(menu, "gta_use_gta_login"));
        assertNotNull(view(menu, "gta_use_google_login"));
        assertNotNull(view(menu, "gta_use_facebook_login"));
        assertNotNull(view(menu, "gta_use_guest_login"));
        // Twitter is in the order but the game has no Twitter keys.
        assertNull(view(menu, "gta_use_twitter_login"));

        // An account kept on the SD card leads to the history screen instead.
        assertTrue(SDCardUtils.saveGtaAccount(app, "sd@b.c"));
        SdkManager.getInstance().login(act, cb);
        SdkActivity history = screen(M + "SecondaryLoginModel");
        assertNotNull(find(history.getWindow().getDecorView(), "sd@b.c"));
        assertTrue(results.isEmpty());
    }

    /**
     * Before init, oauthLogin returns false and reports -2 straight away, without a screen. After
     * init, method 3 still opens the oauth screen, which reports -1 once and then finishes.
     */
    @Test
    public void loginMenuAndMethodLoginWithoutUi() throws Exception {
        assertFalse(SdkManager.getInstance().oauthLogin(act, cb, 2, false));
        assertEquals("[failed -2]", results.toString());
        results.clear();

        init();
        SdkManager.getInstance().showLoginMenu(act, cb);
        screen(M + "LoginModelNew");

        // Twitter has no sign-in here: the chosen method fails the login once.
        assertFalse(SdkManager.getInstance().oauthLogin(act, cb, 3, false));
        SdkActivity oauth = screen(M + "LoginOauthModel");
        assertEquals("[failed -1]", results.toString());
        assertTrue(oauth.isFinishing());
    }

    /**
     * A guest login registers a user name and then logs in with that same name, and the returned
     * session s1 is stored in preferences. Method 5 then resumes that session without a screen: it
     * sends sessionId s1 and sequence 4, one more than the 3 in SESSION, and reports the new token
     * t2.
     */
    @Test
    public void guestLoginThenSilentResumeOfTheSavedSession() throws Exception {
        init();
        peer.answer("/sdk/v6/register", 200, "{\"status\":0}");
        peer.answer("/sdk/v6/tLogin", 200, SESSION);
        SdkManager.getInstance().oauthLogin(act, cb, 0, false);
        assertTrue(await(() -> !results.isEmpty()));
        assertEquals("[success 0 t1]", results.toString());
        Map<String, String> guest = peer.request("/sdk/v6/tLogin");
        assertEquals(peer.request("/sdk/v6/register").get("username"), guest.get("username"));
        assertEquals("s1", PreferenceTools.getString(app, "sessionId"));

        peer.answer("/sdk/v6/verify", 200, "{\"status\":0,\"data\":{\"token\":\"t2\",\"uuid\":\"u1\",\"loginTs\":\"10\"}}");
        assertTrue(SdkManager.getInstance().oauthLogin(act, cb, 5, false));
        assertTrue(await(() -> results.size() == 2));
        assertEquals("success 0 t2", results.get(1));
        assertEquals("s1", peer.request("/sdk/v6/verify").get("sessionId"));
        assertEquals("4", peer.request("/sdk/v6/verify").get("sequence"));
    }

    /**
     * The guest file on external storage must contain the user name but not the plain password
     * pw1. The later login must still send pw1, so the password is recovered from the stored file.
     */
    @Test
    public void aGuestKeptOnStorageIsSealedThereAndLogsInWithItsPassword() throws Exception {
        init();
        SDCardUtils.saveGuestUser(app, new User("g1", "pw1", "u1"));
        String kept = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(),
                "Android/.gtarcade/guest").toPath()), "UTF-8");
        assertTrue(kept.contains("g1"));
        assertFalse(kept.contains("pw1"));
        peer.answer("/sdk/v6/tLogin", 200, SESSION);
        SdkManager.getInstance().oauthLogin(act, cb, 0, false);
        assertTrue(await(() -> !results.isEmpty()));
        assertEquals("pw1", peer.request("/sdk/v6/tLogin").get("password"));
    }

    /**
     * accountLogin with nothing saved first asks for storage access. Refusing still goes on to a
     * guest registration and login, and the ask screen finishes. A second accountLogin resumes the
     * stored session through verify without showing a screen.
     */
    @Test
    public void accountLoginAsksForStorageBeforeAGuestThenResumesTheSession() throws Exception {
        init();
        peer.answer("/sdk/v6/register", 200, "{\"status\":0}");
        peer.answer("/sdk/v6/tLogin", 200, SESSION);
        LoginManager.getInstance().accountLogin(act, cb);
        SdkActivity ask = screen(M + "PerSDCardExtModel");
        click(ask, "refuse");
        assertTrue(await(() -> !results.isEmpty()));
        assertEquals("[success 0 t1]", results.toString());
        assertTrue(ask.isFinishing());

        peer.answer("/sdk/v6/verify", 200, "{\"status\":0,\"data\":{\"token\":\"t2\",\"uuid\":\"u1\",\"loginTs\":\"10\"}}");
        LoginManager.getInstance().accountLogin(act, cb);
        assertTrue(await(() -> results.size() == 2));
        assertEquals("success 0 t2", results.get(1));
    }

    /**
     * With ShumeiIDLogin set to 1 and a device id stored under the named preferences, a guest
     * login calls deviceLogin with that id and never calls register. The account's user name then
     * comes from the reply's userName, g9.
     */
    @Test
    public void guestLoginByDeviceIdReplacesRegistration() throws Exception {
        init("ShumeiIDLogin", "1");
        PreferenceTools.createSaveString(app, "elvano_device_id_sp_name", "shumei_id", "sm1");
        peer.answer("/sdk/v6/deviceLogin", 200, SESSION);
        SdkManager.getInstance().oauthLogin(act, cb, 0, false);
        assertTrue(await(() -> !results.isEmpty()));
        assertEquals("[success 0 t1]", results.toString());
        assertEquals("sm1", peer.request("/sdk/v6/deviceLogin").get("third_device_id"));
        assertNull(peer.request("/sdk/v6/register"));
        assertEquals("g9", SdkConfig.getInstance().getAccount().getUsername());
    }

    /**
     * Pressing login with an empty email only shows the input toast. Status 203 shows the server's
     * desc as a toast, reveals the incorrect-password hint and proves that the password is sent as
     * its MD5. Status 15 with captchaType GT runs the captcha client, validates its answer on the
     * server and retries the login with the returned verify_token.
     */
    @Test
    public void accountLoginChecksFieldsShowsServerErrorsAndTheCaptcha() throws Exception {
        init();
        SdkManager.getInstance().oauthLogin(act, cb, 1, false);
        SdkActivity form = screen(M + "GtarcadeLoginModelNew");

        click(form, "gta_use_gta_login");
        assertEquals(Tools.getString(app, "gta_input_email"), ShadowToast.getTextOfLatestToast());

        type(form, "gta_email", "a@b.c");
        type(form, "gta_password", "bad");
        peer.answer("/sdk/v7/login", 200, "{\"status\":203,\"desc\":\"wrong password\"}");
        click(form, "gta_use_gta_login");
        assertTrue(await(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, ((View) view(form, "password_entered_is_incorrect").getParent()).getVisibility());
        assertEquals(CryptUtils.getMD5("bad"), peer.request("/sdk/v7/login").get("password"));

        // Too many tries: the server asks for the captcha service's check first.
        GTCaptcha4Client.answer = "{\"lot\":\"1\"}";
        // The login reply stays at status 15 until the validation request has been seen, so the
        // first retry meets the captcha. Only after that is the reply switched to SESSION, which
        // lets the next attempt succeed.
        peer.answer("/sdk/v7/captchaValidate", 200, "{\"status\":0,\"data\":{\"verify_token\":\"vt\"}}");
        peer.answer("/sdk/v7/login", 200, "{\"status\":15,\"desc\":\"captcha\",\"data\":{\"captchaType\":\"GT\"}}");
        type(form, "gta_password", "right1");
        click(form, "gta_use_gta_login");
        assertTrue(await(() -> peer.request("/sdk/v7/captchaValidate") != null));
        peer.answer("/sdk/v7/login", 200, SESSION);
        assertTrue(await(() -> !results.isEmpty()));
        assertEquals("[success 1 t1]", results.toString());
        assertEquals("vt", last("/sdk/v7/login").get("verify_token"));
        assertEquals("a@b.c", SdkConfig.getInstance().getAccount().getUsername());
        assertTrue(form.isFinishing());
    }

    @Test
    public void theImageCaptchaIsShownRefreshedOnTapAndSentWithTheServersKey() throws Exception {
        // Base64 image sent in both captcha replies. The width check further down only confirms
        // that it was decoded into a bitmap on the screen.
        String png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
        init();
        SdkManager.getInstance().oauthLogin(act, cb, 1, false);
        SdkActivity form = screen(M + "GtarcadeLoginModelNew");
        type(form, "gta_email", "a@b.c");
        type(form, "gta_password", "pw");
        // Status 17 makes the form fetch an image captcha from showCaptcha with key c1. The
        // refresh reply changes the key to c2, and the final login must carry c2 with the typed
        // code.
        peer.answer("/sdk/v7/login", 200, "{\"status\":17,\"desc\":\"captcha\"}");
        peer.answer("/sdk/v4/showCaptcha", 200, "{\"status\":0,\"data\":{\"captcha_key\":\"c1\",\"image\":\"" + png + "\"}}");
        peer.answer("/sdk/v4/refreshCaptcha", 200, "{\"status\":0,\"data\":{\"captcha_key\":\"c2\",\"image\":\"" + png + "\"}}");
        click(form, "gta_use_gta_login");
        ImageView image = null;
        for (View v : all(form.getWindow().getDecorView(), new ArrayList<>())) {
            // The exact class check picks the image inside an InputLayoutNew and excludes
            // subclasses such as AccountInputLayoutNew, whose icon opens the saved accounts list.
            if (v instanceof ImageView && v.getParent().getClass() == InputLayoutNew.class) image = (ImageView) v;
        }
        ImageView captcha = image;
        assertTrue(await(() -> captcha.getDrawable() != null));
        assertEquals(1, ((BitmapDrawable) captcha.getDrawable()).getBitmap().getWidth());
        assertEquals(View.VISIBLE, ((View) captcha.getParent()).getVisibility());

        // A tap asks for another captcha in place of c1.
        captcha.setImageDrawable(null);
        captcha.performClick();
        assertTrue(await(() -> captcha.getDrawable() != null));
        assertEquals("c1", peer.request("/sdk/v4/refreshCaptcha").get("captcha_key"));
        ((EditText) ((ViewGroup) captcha.getParent()).getChildAt(0)).setText("x7");
        peer.answer("/sdk/v7/login", 200, SESSION);
        click(form, "gta_use_gta_login");
        assertTrue(await(() -> !results.isEmpty()));
        assertEquals("x7", last("/sdk/v7/login").get("captcha"));
        assertEquals("c2", last("/sdk/v7/login").get("captcha_key"));
    }

    @Test
    public void theEmailFormOffersTheSavedAccountsNewestFirst() throws Exception {
        init();
        saveAccount(1, "old@b.c", null, 1);
        saveAccount(1, "new@b.c", null, 2);
        saveAccount(0, "guest", null, 3);
        SdkManager.getInstance().oauthLogin(act, cb, 1, false);
        SdkActivity form = screen(M + "GtarcadeLoginModelNew");
        for (View v : all(form.getWindow().getDecorView(), new ArrayList<>())) {
            // The image inside the account input opens the popup of saved accounts when clicked.
            if (v instanceof ImageView && v.getParent() instanceof AccountInputLayoutNew) v.performClick();
        }
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = (ListView) popup.getContentView();
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertFalse(popup.isShowing());
        type(form, "gta_password", "pw");
        peer.answer("/sdk/v7/login", 200, SESSION);
        click(form, "gta_use_gta_login");
        assertTrue(await(() -> !results.isEmpty()));
        assertEquals("new@b.c", last("/sdk/v7/login").get("username"));
    }

    @Test
    public void aLoginWhoseActionAsksForTheBulletinShowsItUntilClosed() throws Exception {
        init();
        peer.answer("/sdk/v6/register", 200, "{\"status\":0}");
        // Adds an action object with bulletin set to 1 and the bulletin text before userName in
        // the reply, and leaves the rest of SESSION unchanged.
        peer.answer("/sdk/v6/tLogin", 200, SESSION.replace("\"userName\"",
                "\"action\":{\"bulletin\":1,\"bulletinContent\":\"Servers rest at 5\"},\"userName\""));
        SdkManager.getInstance().oauthLogin(act, cb, 0, false);
        SdkActivity bulletin = screen(M + "BulletinModel");
        assertNotNull(find(bulletin.getWindow().getDecorView(), "Servers rest at 5"));
        // The success is reported while the bulletin is still open, so closing it with the ✕ label
        // only finishes the screen.
        assertEquals("[success 0 t1]", results.toString());
        find(bulletin.getWindow().getDecorView(), "\u2715").performClick();
        assertTrue(bulletin.isFinishing());
    }

    /**
     * Opening the register screen from the entry menu sends the email with the MD5 of the
     * password, then logs in under the same name and reports a type 1 success.
     */
    @Test
    public void registerScreenRegistersThenLogsIn() throws Exception {
        init();
        SdkManager.getInstance().login(act, cb);
        screen(M + "LoginModelNew");
        UiManager.getInstance().register(act, M + "LoginModelNew");
        SdkActivity register = screen("com.elvano.sdk.gtarcade.module.register.RegisterModelNew");
        type(register, "gta_email", "new@b.com");
        type(register, "gta_password", "secret1");
        peer.answer("/sdk/v7/register", 200, "{\"status\":0}");
        peer.answer("/sdk/v7/login", 200, SESSION);
        click(register, "gta_register");
        assertTrue(await(() -> !results.isEmpty()));
        assertEquals("[success 1 t1]", results.toString());
        Map<String, String> sent = peer.request("/sdk/v7/register");
        assertEquals("new@b.com", sent.get("username"));
        assertEquals(CryptUtils.getMD5("secret1"), sent.get("password"));
        assertEquals("new@b.com", peer.request("/sdk/v7/login").get("username"));
    }

    /**
     * Each third-party method passes its library's sign-in result to otherAuth with its own
     * open_name, open_id and other_ext. Method 10 sends the account's id and code, method 8 first
     * checks the player on otherCheck and then sends the server auth code, and method 11 sends the
     * user id 42 and the token. The session reply's type then sets the account type.
     */
    @Test
    public void thirdPartyTokensGoToTheServerAndPlayGamesRunsItsProcess() throws Exception {
        init("LoginMethodOrder", "0_5_10_4_11");
        peer.answer("/sdk/v6/otherAuth", 200, SESSION);
        AccountAuthManager.account = new AuthAccount("Hu", "hw1", "un1", "code1");
        SdkManager.getInstance().oauthLogin(act, cb, 10, false);
        screen(M + "LoginOauthModel");
        assertTrue(await(() -> !results.isEmpty()));
        assertEquals("[success 10 t1]", results.toString());
        Map<String, String> huawei = peer.request("/sdk/v6/otherAuth");
        assertEquals("huaweilogin", huawei.get("open_name"));
        assertEquals("hw1", huawei.get("open_id"));
        assertEquals("{\"code\":\"code1\"}", huawei.get("other_ext"));
        assertEquals(10, SdkConfig.getInstance().getAccount().getType());

        PlayGames.player = new Player("p1", "Pat");
        PlayGames.serverAuthCode = "ac1";
        peer.answer("/sdk/v6/otherCheck", 200, "{\"status\":0,\"data\":{\"type\":1}}");
        SdkManager.getInstance().oauthLogin(act, cb, 8, false);
        // Method 8 is checked without taking a screen; it completes through the otherCheck and
        // otherAuth requests alone.
        assertTrue(await(() -> results.size() == 2));
        assertEquals("success 8 t1", results.get(1));
        assertEquals("p1", peer.request("/sdk/v6/otherCheck").get("open_id"));
        assertEquals("googleplay", last("/sdk/v6/otherAuth").get("open_name"));
        assertEquals("{\"code\":\"ac1\"}", last("/sdk/v6/otherAuth").get("other_ext"));

        com.vk.id.VKID.setToken(new com.vk.id.AccessToken("vk1", 42L, new com.vk.id.VKIDUser("Vee")));
        SdkManager.getInstance().oauthLogin(act, cb, 11, false);
        screen(M + "LoginOauthModel");
        assertTrue(await(() -> results.size() == 3));
        assertEquals("success 11 t1", results.get(2));
        assertEquals("vk", last("/sdk/v6/otherAuth").get("open_name"));
        assertEquals("42", last("/sdk/v6/otherAuth").get("open_id"));
        assertEquals("{\"token\":\"vk1\"}", last("/sdk/v6/otherAuth").get("other_ext"));
    }

    @Test
    public void historyScreenResumesAChosenAccountAndSwitchesToAnother() throws Exception {
        init();
        saveAccount(1, "a@b.c", "s0", 5);
        saveAccount(1, "old@b.c", null, 1);
        resumeSessionOfAbc();

        // An account without a session switches to its own login.
        SdkManager.getInstance().automaticLoginPage(act, cb);
        SdkActivity history = screen(M + "SecondaryLoginModel");
        find(history.getWindow().getDecorView(), "old@b.c").performClick();
        SdkActivity form = screen(M + "GtarcadeLoginModelNew");
        type(form, "gta_email", "old@b.c");
        type(form, "gta_password", "pw1234");
        peer.answer("/sdk/v7/login", 200, SESSION);
        click(form, "gta_use_gta_login");
        assertTrue(await(() -> results.size() == 2));
        assertEquals("switch 1 t1", results.get(1));
    }

    /** Picks the saved a@b.c on the history screen and checks that the resume sends its session s0. */
    private void resumeSessionOfAbc() throws Exception {
        peer.answer("/sdk/v6/verify", 200, "{\"status\":0,\"data\":{\"token\":\"t3\",\"uuid\":\"u-a@b.c\",\"loginTs\":\"1\"}}");
        SdkManager.getInstance().automaticLoginPage(act, cb);
        SdkActivity history = screen(M + "SecondaryLoginModel");
        find(history.getWindow().getDecorView(), "a@b.c").performClick();
        assertTrue(await(() -> !results.isEmpty()));
        assertEquals("[success 1 t3]", results.toString());
        assertEquals("s0", peer.request("/sdk/v6/verify").get("sessionId"));
    }

    /**
     * The Naver token is exchanged for a profile at /v1/nid/me on the same scripted server. The
     * profile id n42 becomes open_id, and the token goes into other_ext.
     */
    @Test
    public void naverLoginReadsTheProfileFromTheServer() throws Exception {
        config.setNaverClientId("nid");
        config.setNaverClientSecret("nsecret");
        config.setNaverClientName("game");
        init("LoginMethodOrder", "0_5_9");
        NaverIdLoginSDK.INSTANCE.accessToken = "nv1";
        peer.answer("/v1/nid/me", 200, "{\"response\":{\"id\":\"n42\",\"name\":\"Nae\"}}");
        peer.answer("/sdk/v6/otherAuth", 200, SESSION);
        SdkManager.getInstance().oauthLogin(act, cb, 9, false);
        screen(M + "LoginOauthModel");
        assertTrue(await(() -> !results.isEmpty()));
        assertEquals("[success 9 t1]", results.toString());
        assertEquals("naver", peer.request("/sdk/v6/otherAuth").get("open_name"));
        assertEquals("n42", peer.request("/sdk/v6/otherAuth").get("open_id"));
        assertEquals("{\"token\":\"nv1\"}", peer.request("/sdk/v6/otherAuth").get("other_ext"));
    }

    @Test
    public void naverLoginFailsWhenTheProfileServerIsUnreachable() throws Exception {
        config.setNaverClientId("nid");
        config.setNaverClientSecret("nsecret");
        config.setNaverClientName("game");
        init("LoginMethodOrder", "0_5_9");
        NaverIdLoginSDK.INSTANCE.accessToken = "nv1";
        // Binding port 0 takes a free port, and closing the socket leaves nothing listening there.
        // Every request to that base address then fails to connect, so the profile lookup fails
        // and the login reports -1.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("sdk.server.base", "http://127.0.0.1:" + closed.getLocalPort());
        }
        SdkManager.getInstance().oauthLogin(act, cb, 9, false);
        screen(M + "LoginOauthModel");
        assertTrue(await(() -> !results.isEmpty()));
        assertEquals("[failed -1]", results.toString());
    }

    @Test
    public void aSessionSavedInAnUpgradedStoreIsResumed() throws Exception {
        // Creates the store at version 1 with an Account table that has no session columns, before
        // init opens it. The resume below can send s0 only if the session saved after init
        // survives into the request despite that older table shape.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("yz_grarcade.db").getPath(), null);
        old.execSQL("CREATE TABLE Account (id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT, username TEXT, password TEXT,"
                + " type INTEGER, login_time INTEGER, authToken TEXT, authUser TEXT)");
        old.setVersion(1);
        old.close();
        init();
        saveAccount(1, "a@b.c", "s0", 5);
        resumeSessionOfAbc();
    }

    /**
     * With useActivationCode set to 1, a guest login whose checkActivation reply has ok set to
     * false opens the code screen and holds back the callback. Confirming with an empty field
     * sends no request, and a code accepted by the server completes the held-back success.
     */
    @Test
    public void activationCodeScreenFinishesTheLogin() throws Exception {
        init("useActivationCode", "1");
        peer.answer("/sdk/v6/register", 200, "{\"status\":0}");
        peer.answer("/sdk/v6/tLogin", 200, SESSION);
        peer.answer("/sdk/v6/checkActivation", 200, "{\"status\":0,\"data\":{\"ok\":false}}");
        SdkManager.getInstance().oauthLogin(act, cb, 0, false);
        assertTrue(await(() -> peer.request("/sdk/v6/checkActivation") != null));
        // The screen is started from work posted after the check reply, so the main looper must
        // idle before the started activity appears.
        shadowOf(Looper.getMainLooper()).idle();
        SdkActivity code = screen(M + "ActivationCodeModel");
        assertTrue(results.isEmpty());

        click(code, "gta_confirm");
        assertNull(peer.request("/sdk/v6/useActivationCode"));
        type(code, "gta_activation_code_hint", "X1");
        peer.answer("/sdk/v6/useActivationCode", 200, "{\"status\":0,\"data\":{\"ok\":true}}");
        click(code, "gta_confirm");
        assertTrue(await(() -> !results.isEmpty()));
        assertEquals("[success 0 t1]", results.toString());
        assertEquals("X1", peer.request("/sdk/v6/useActivationCode").get("code"));
        assertTrue(code.isFinishing());
    }

    /**
     * A login reply with is_delete set to 1 opens the cooling-off screen, whose text is the
     * account_delete_ing string, a space and the reply's endTime. The ? label opens an asset page
     * with details. Revoking sends restore_token and logs in with the session found under
     * login_data, s5.
     */
    @Test
    public void accountPendingDeletionShowsCoolingOffAndRestores() throws Exception {
        init();
        SdkManager.getInstance().oauthLogin(act, cb, 1, false);
        SdkActivity form = screen(M + "GtarcadeLoginModelNew");
        type(form, "gta_email", "gone@b.c");
        type(form, "gta_password", "pw1234");
        peer.answer("/sdk/v7/login", 200, "{\"status\":1,\"is_delete\":1,\"data\":{\"restoreToken\":\"rt\",\"endTime\":\"2030-01-01\"}}");
        click(form, "gta_use_gta_login");
        assertTrue(await(() -> peer.request("/sdk/v7/login") != null));
        shadowOf(Looper.getMainLooper()).idle();
        SdkActivity cooling = screen(M + "AccountDeleteModel");
        assertNotNull(find(cooling.getWindow().getDecorView(), Tools.getString(app, "account_delete_ing") + " 2030-01-01"));
        find(cooling.getWindow().getDecorView(), "?").performClick();
        assertLoadsAsset(screen(M + "AccountDeleteDetailsModel"));

        peer.answer("/sdk/v6/accountRestore", 200, "{\"status\":0,\"data\":{\"login_data\":{\"sessionId\":\"s5\","
                + "\"sessionKey\":\"k5\",\"token\":\"t5\",\"uuid\":\"u5\",\"loginTs\":\"1\"}}}");
        click(cooling, "account_delete_revoke");
        assertTrue(await(() -> !results.isEmpty()));
        assertEquals("[success 1 t5]", results.toString());
        assertEquals("rt", peer.request("/sdk/v6/accountRestore").get("restore_token"));
        assertEquals("s5", PreferenceTools.getString(app, "sessionId"));
    }

    @Test
    public void deepLinkOpensTheWebLoginConfirmation() throws Exception {
        // The app links host is set to the deep link's host, and the first saved account becomes
        // the logged-in one whose type and session the confirmation sends.
        init().setAppLinksValue("auth.example");
        saveAccount(1, "a@b.c", "s0", 5);
        SdkConfig.getInstance().setLoginAccount(DbHelper.getInstance().getDbUtils(app).findFirst(
                com.elvano.android.framework.db.sqlite.Selector.from(Account.class)));
        // The deep link's query parameters code and expire_at are the values the authorize request
        // must forward.
        SdkManager.getInstance().setDeepLink(act, new Intent(Intent.ACTION_VIEW, Uri.parse("https://auth.example/?code=c1&expire_at=99")));
        SdkActivity confirm = screen(M + "AuthorizationModel");
        peer.answer("/sdk/v7/webAuth", 200, "{\"status\":0}");
        click(confirm, "gta_authorize");
        // The flow clears the stored deep link code once the request is done, which is the signal
        // this await uses.
        assertTrue(await(() -> SdkConfig.getInstance().getDeepLinkCode() == null));
        Map<String, String> sent = peer.request("/sdk/v7/webAuth");
        assertEquals("c1", sent.get("code"));
        assertEquals("99", sent.get("expire_at"));
        assertEquals("1", sent.get("type"));
        assertEquals("s0", sent.get("sessionId"));
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void aRestoredWebLoginConfirmationSendsAndBearsAnEmptyReply() throws Exception {
        init();
        reset(LoginManager.class, "sLoginManager");
        SdkConfig.getInstance().setDeepLinkCode("c1");
        SdkActivity confirm = Robolectric.buildActivity(SdkActivity.class,
                new Intent(app, SdkActivity.class).putExtra("model", M + "AuthorizationModel")).setup().get();
        peer.answer("/sdk/v7/webAuth", 200, "");
        click(confirm, "gta_authorize");
        assertTrue(await(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("c1", peer.request("/sdk/v7/webAuth").get("code"));
        assertFalse(confirm.isFinishing());
    }

    /**
     * userAgreement with "EU" is refused with -1 at once. Any other region code opens the
     * agreement screen, whose privacy link opens the treaty page with the gdprUrlPrivacy address.
     * Agreeing reports 1 to the agreement callback only, never to the login callback.
     */
    @Test
    public void userAgreementRefusesEuTypesAndReportsTheChoice() throws Exception {
        init("gdprUrlPrivacy", "https://terms.example/privacy");
        List<String> answers = new ArrayList<>();
        UserAgreementCallback l = new UserAgreementCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                answers.add("agreed " + code);
            }

            @Override
            public void onFailed(int code, String msg) {
                answers.add("refused " + code);
            }
        };
        SdkManager.getInstance().userAgreement(act, "EU", l);
        assertEquals("[refused -1]", answers.toString());
        SdkManager.getInstance().userAgreement(act, "KO", l);
        SdkActivity page = screen(M + "UserAgreementModel");
        click(page, "gta_privacy_policy");
        Intent treaty = shadowOf(app).getNextStartedActivity();
        assertEquals(M + "TreatyDetailsModel", treaty.getStringExtra("model"));
        assertEquals("https://terms.example/privacy", ((ContractCheckBoxInfo) treaty.getSerializableExtra("contract_info")).getUrl());
        click(page, "agree");
        assertEquals("[refused -1, agreed 1]", answers.toString());
        assertTrue(results.isEmpty());
    }

    /**
     * With isOpenGdpr set to 1, login shows the agreement before the entry menu. Refusing fails
     * the login with 230. Agreeing stores the acceptance and the gdprVersion value "2" and then
     * opens the menu, with no second report to results.
     */
    @Test
    public void gtaAgreementComesFirstOnLogin() throws Exception {
        init("isOpenGdpr", "1", "gdprVersion", "2");
        SdkManager.getInstance().login(act, cb);
        click(screen(M + "UserAgreementModel"), "refuse");
        assertEquals("[failed 230]", results.toString());

        SdkManager.getInstance().login(act, cb);
        click(screen(M + "UserAgreementModel"), "agree");
        assertTrue(PreferenceTools.getBoolean(app, "gta_agreement_data", "agree_gta_agreement"));
        assertEquals("2", PreferenceTools.getSaveString(app, "gta_agreement_data", "gta_agreement_version_code"));
        screen(M + "LoginModelNew");
        assertEquals(1, results.size());
    }

    /**
     * Without the EU compliance switch the call fails at once with 230. With it, choosing the EU
     * region leads on to the birth date screen without reporting, while choosing another region
     * reports ok 0 and stores the country as OTHER.
     */
    @Test
    public void euComplianceSelectsTheRegion() throws Exception {
        GameConfig config = init();
        List<String> answers = new ArrayList<>();
        EUSelectcallback l = new EUSelectcallback() {
            @Override
            public void onSuccess(int code, String msg) {
                answers.add("ok " + code);
            }

            @Override
            public void onFailed(int code, String msg) {
                answers.add("failed " + code);
            }
        };
        SdkManager.getInstance().euCompliance(act, l);
        assertEquals("[failed 230]", answers.toString());

        config.setShowEUCompliance(true);
        SdkManager.getInstance().euCompliance(act, l);
        click(screen(M + "EuSelectRegionModel"), "gta_eu_region_eu");
        screen(M + "EuDateBirthModel");
        SdkManager.getInstance().euCompliance(act, l);
        click(screen(M + "EuSelectRegionModel"), "gta_eu_region_other");
        assertEquals("[failed 230, ok 0]", answers.toString());
        assertEquals("OTHER", LoginManager.getInstance().getCheckedCountry(app));

        // On login the EU flow comes first; data collection leads on to the EU agreement.
        SdkManager.getInstance().login(act, cb);
        screen(M + "EuSelectRegionModel");
        LoginManager.getInstance().dataCollectioon(act, M + "EuDateBirthModel");
        click(screen(M + "EuDataCollectionModel"), "agree");
        SdkActivity agreement = screen(M + "EuUserAgreementModel");
        String terms = assertLoadsAsset(agreement);
        click(agreement, "gta_all_agree");
        // Pressing all-agree must load a different asset page, which the two returned URLs
        // compare.
        assertFalse(terms.equals(assertLoadsAsset(agreement)));
    }

    /**
     * Cancelling the logout prompt reports stayed 0 and keeps the stored session. Confirming
     * clears the session to an empty string, keeps the language directory and drops the current
     * account and the Facebook token. It then reports out and finishes the page.
     */
    @Test
    public void logoutAsksThenClearsTheSessionAndSignsOut() throws Exception {
        init();
        List<String> answers = new ArrayList<>();
        LogoutCallback l = new LogoutCallback() {
            @Override
            public void onSuccess() {
                answers.add("out");
            }

            @Override
            public void onFailed(int code, String msg) {
                answers.add("stayed " + code);
            }
        };
        PreferenceTools.saveString(app, "sessionId", "s1");
        SdkManager.getInstance().setLanguageDir(app, "en");
        SdkConfig.getInstance().setLoginAccount(new Account());
        AccessToken.setCurrentAccessToken(new AccessToken("fb"));

        SdkManager.getInstance().logout(act, l);
        click(screen("com.elvano.sdk.gtarcade.module.exit.LogoutModel"), "gta_cancel");
        assertEquals("[stayed 0]", answers.toString());
        assertEquals("s1", PreferenceTools.getString(app, "sessionId"));

        SdkManager.getInstance().logout(act, l);
        SdkActivity page = screen("com.elvano.sdk.gtarcade.module.exit.LogoutModel");
        click(page, "gta_logout");
        assertEquals("[stayed 0, out]", answers.toString());
        assertEquals("", PreferenceTools.getString(app, "sessionId"));
        assertEquals("en", PreferenceTools.getString(app, "language_dir"));
        assertNull(SdkConfig.getInstance().getAccount());
        assertNull(AccessToken.getCurrentAccessToken());
        assertTrue(page.isFinishing());
    }

    /**
     * Closing the menu with ✕ fails the first login once with 230. A second login with its own
     * callback list then gets the guest success, and the first list must still hold only its
     * failure after the main looper has run everything posted.
     */
    @Test
    public void eachLoginReportsOnceToItsOwnCallback() throws Exception {
        init();
        SdkManager.getInstance().login(act, cb);
        SdkActivity menu = screen(M + "LoginModelNew");
        find(menu.getWindow().getDecorView(), "\u2715").performClick();
        assertEquals("[failed 230]", results.toString());
        assertTrue(menu.isFinishing());

        List<String> second = new ArrayList<>();
        peer.answer("/sdk/v6/register", 200, "{\"status\":0}");
        peer.answer("/sdk/v6/tLogin", 200, SESSION);
        SdkManager.getInstance().login(act, callback(second));
        menu = screen(M + "LoginModelNew");
        click(menu, "gta_use_guest_login");
        assertTrue(await(() -> !second.isEmpty()));
        assertTrue(menu.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[success 0 t1]", second.toString());
        assertEquals("[failed 230]", results.toString());
    }
}

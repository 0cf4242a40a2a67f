/*
 * Runs the account jobs end to end against a fake server, following the screens the SDK starts.
 * setUp resets the SDK, answers the config request and waits for SdkManager init. Each test fakes
 * a login, queues server answers by path, calls a SdkManager method, then uses next() to take each
 * started Intent. It opens that Intent in an SdkActivity and types or clicks by visible text.
 * Tests check which model each screen names, the form fields the fake server received, and the
 * strings that callbacks wrote into results.
 */
package com.elvano.sdk.gtarcade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elvano.android.framework.CryptUtils;
import com.elvano.bcore.module.xsdk.XSDKHandler;
import com.elvano.sdk.gtarcade.callback.AccountLinkCallback;
import com.elvano.sdk.gtarcade.callback.LinkStatusCallback;
import com.elvano.sdk.gtarcade.callback.LoginCallback;
import com.elvano.sdk.gtarcade.callback.UserNameCallback;
import com.elvano.sdk.gtarcade.common.util.ModelManager;
import com.elvano.sdk.gtarcade.common.util.PreferenceTools;
import com.elvano.sdk.gtarcade.common.util.SDCardUtils;
import com.elvano.sdk.gtarcade.config.GameConfig;
import com.elvano.sdk.gtarcade.config.SdkConfig;
import com.elvano.sdk.gtarcade.module.account.pay.ComplianceCallback;
import com.elvano.sdk.gtarcade.module.account.upgrade.UpgradeManager;
import com.elvano.sdk.gtarcade.module.base.Account;
import com.elvano.sdk.gtarcade.module.base.ActionType;
import com.elvano.sdk.gtarcade.module.base.LoginMethod;
import com.elvano.sdk.gtarcade.module.base.User;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.Player;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The account jobs that the game starts through SdkManager: upgrade, bind panel, link, link
 * status, email bind, Play Games bind suggestion, user name and the Japanese purchase limit.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountBindTest {
    /**
     * Prefix of the model class names that each started Intent carries in its "model" extra.
     */
    private static final String PKG = "com.elvano.sdk.gtarcade.module.account.";
    /**
     * Generic success reply with status 0.
     */
    private static final String OK = "{\"status\":0,\"desc\":\"ok\"}";

    private Application app;
    private Activity activity;
    /**
     * Fake server: answer(path, code, body) sets the reply for a path, and request(path) gives the
     * fields sent to it, or null if no request came.
     */
    private SdkTestSupport peer;
    private GameConfig config;
    /**
     * Written by Recorder, by the config's guest-upgrade callback and by some inline lambdas.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Resets the SDK, nulls the upgrade manager singleton and empties the model queue, so that
        // no state from another test leaks in.
        SdkTestSupport.resetSdk();
        Field upgrade = UpgradeManager.class.getDeclaredField("sGuestUpdataManager");
        upgrade.setAccessible(true);
        upgrade.set(null, null);
        ModelManager.getInstance().clearModelQueue(app);
        peer = new SdkTestSupport();
        // Config reply with a login method order and the bind and recharge-limit switches; the
        // upgrade and bind screens in these tests depend on it.
        peer.answer("/sdk/v4/config", 200, "{\"status\":0,\"data\":[{\"key\":\"LoginMethodOrder\",\"value\":\"0_2_8\"},"
                + "{\"key\":\"bindRegisteredAc\",\"value\":\"1\"},{\"key\":\"jpRechargeLimit\",\"value\":\"1\"}]}");
        config = new GameConfig().setAppId("1").setAppKey("k");
        config.setGuestUpgradeCallback(() -> results.add("upgrade completed"));
        SdkManager.getInstance().init(app, config, () -> { });
        // Config loads in the background; tests must not start until the login method order is
        // set.
        assertTrue(SdkTestSupport.await(() -> SdkConfig.getInstance().getLoginMethodOrder() != null));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // next() takes the first queued started Intent, so any screen started during setup must be
        // drained here.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what earlier steps started
        }
    }

    @After
    public void tearDown() throws Exception {
        peer.close();
        // The fake Facebook, Google and Play Games classes keep static state that later tests
        // read.
        XSDKHandler.queried.clear();
        XSDKHandler.answer = null;
        AccessToken.setCurrentAccessToken(null);
        PlayGames.player = null;
        PlayGames.serverAuthCode = null;
        Profile.setCurrentProfile(null);
        GoogleSignIn.account = null;
    }

    /**
     * Fakes a logged-in account with uuid u1 and username g1, and stores session id s1 and key k1,
     * which requests are expected to carry. Tests pass 0 for a guest and 1 otherwise; a GTA
     * upgrade is expected to change 0 to 1.
     */
    private Account login(int type) {
        Account account = new Account();
        account.setType(type);
        account.setUuid("u1");
        account.setUsername("g1");
        SdkConfig.getInstance().setLoginAccount(account);
        PreferenceTools.saveString(app, "sessionId", "s1");
        PreferenceTools.saveString(app, "sessionKey", "k1");
        return account;
    }

    /** The link status reply: gta as given, every other method "1". */
    private static String links(String gta) {
        // The result field is itself a JSON string, hence the doubled escaping: links("0") gives
        // {"gta":"0","facebook":"1",...} with every other method "1".
        return "{\"status\":0,\"data\":{\"result\":\"{\\\"gta\\\":\\\"" + gta + "\\\",\\\"facebook\\\":\\\"1\\\",\\\"google\\\":\\\"1\\\","
                + "\\\"twitter\\\":\\\"1\\\",\\\"dmm\\\":\\\"1\\\",\\\"pgs\\\":\\\"1\\\",\\\"naver\\\":\\\"1\\\",\\\"huawei\\\":\\\"1\\\",\\\"vk\\\":\\\"1\\\"}\"}}";
    }

    /** The next screen started, waiting for it. */
    private static Intent next() throws InterruptedException {
        // A one-slot array lets the lambda store the Intent. The left operand stops further
        // polling once an Intent is found, so a second Intent is not taken and lost.
        Intent[] started = new Intent[1];
        SdkTestSupport.await(() -> started[0] != null
                || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // await gives up after a time, so a missing screen fails here with a message.
        assertNotNull("no screen started", started[0]);
        return started[0];
    }

    private static String model(Intent intent) {
        return intent.getStringExtra("model");
    }

    private static ActivityController<SdkActivity> open(Intent intent) {
        // setup() creates, starts and resumes the screen, so its views exist before find runs.
        return Robolectric.buildActivity(SdkActivity.class, intent).setup();
    }

    /** The view showing text (or hint) under root. */
    private static TextView find(View root, String text) {
        // Depth-first search that matches either the text or the hint, and returns the first match
        // found.
        if (root instanceof TextView && (text.equals(((TextView) root).getText().toString())
                || text.equals(String.valueOf(((TextView) root).getHint())))) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view showing text, or the clickable view that holds it. */
    private static void click(Activity screen, String text) {
        click(screen.getWindow().getDecorView(), text);
    }

    private static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view " + text, view);
        // Taps the nearest ancestor with a click listener; some ancestor must have one, because
        // the loop has no other stop.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * The hint must belong to an EditText, or the cast fails.
     */
    private static void type(Activity screen, String hint, String text) {
        ((EditText) find(screen.getWindow().getDecorView(), hint)).setText(text);
    }

    /** Writes each result that the SDK hands back into results. */
    private class Recorder implements AccountLinkCallback, LinkStatusCallback, UserNameCallback, ComplianceCallback {
        /**
         * One class serves four callback types: a bare success writes "linked", a string result is
         * written as is, and code and message are written as "code msg".
         */
        @Override
        public void onSuccess() {
            results.add("linked");
        }

        @Override
        public void onSuccess(String result) {
            results.add(result);
        }

        @Override
        public void onSuccess(int code, String msg) {
            results.add(code + " " + msg);
        }

        @Override
        public void onFailed(int code, String msg) {
            results.add(code + " " + msg);
        }
    }

    /**
     * Shared by the link tests, so its entries mix with the upgrade callback's in results.
     */
    private final Recorder linkCallback = new Recorder();

    @Test
    public void guestUpgradeOffersTheUnlinkedMethodsAndUpgradesToAGtaAccount() throws Exception {
        Account account = login(0);
        // Only gta is "0", so the tip is expected to offer GTArcade alone.
        peer.answer("/sdk/v4/getAllUserType", 200, links("0"));
        peer.answer("/sdk/v5/changeAccount", 200, OK);

        SdkManager.getInstance().guestUpgrade(activity);
        Intent tip = next();
        assertEquals(PKG + "upgrade.UpgradeTipModel", model(tip));
        assertEquals("[gtarcade]", String.valueOf(tip.getSerializableExtra("linkStatusResult")));
        // The link status query is expected to send the stored session id.
        assertEquals("s1", peer.request("/sdk/v4/getAllUserType").get("session_id"));

        click(open(tip).get(), "GTArcade");
        Intent form = next();
        assertEquals(PKG + "upgrade.UpgradeAccountModelNew", model(form));
        SdkActivity formScreen = open(form).get();
        type(formScreen, "Email", "a@b.c");
        type(formScreen, "Password", "pw");
        click(formScreen, "Confirm");

        Intent success = next();
        assertEquals(PKG + "upgrade.GuestUpgradeSuccessModel", model(success));
        Map<String, String> sent = peer.request("/sdk/v5/changeAccount");
        // The password is expected to be sent as its MD5 hash, with type "2".
        assertEquals(CryptUtils.getMD5("pw"), sent.get("password"));
        assertEquals("2", sent.get("type"));
        // After the upgrade, the local account is expected to become type 1 with the email as its
        // username.
        assertEquals(1, account.getType());
        assertEquals("a@b.c", account.getUsername());
        // The config's guest-upgrade callback must fire exactly once.
        assertEquals("[upgrade completed]", results.toString());
    }

    @Test
    public void anUpgradeToAnExistingAccountBindsTheGuestToIt() throws Exception {
        Account account = login(0);
        // The final bind reply gives the uuid that the local account is expected to switch to.
        peer.answer("/sdk/v6/accountBind", 200, "{\"status\":0,\"data\":{\"uuid\":\"u9\",\"childrenAccount\":\"c\"}}");
        upgradeToExistingAccount();

        Intent confirm = next();
        assertEquals(PKG + "bind.GuestBindFirstConfirmModel", model(confirm));
        // The bindAccount and upgradeToken from the changeAccount reply are expected to be
        // forwarded to checkAccountBind.
        Map<String, String> check = peer.request("/sdk/v6/checkAccountBind");
        assertEquals("old", check.get("bindAccount"));
        assertEquals("ut", check.get("upgradeToken"));
        // A role query is expected for the existing account "old", keyed as shown.
        assertEquals("[YOUR_GAME_KEY_old]", XSDKHandler.queried.toString());

        // The bind goes through confirm, agreement and a second confirm before the accountBind
        // request is sent.
        click(open(confirm).get(), "Confirm");
        Intent agreement = next();
        click(open(agreement).get(), "Agree");
        SdkActivity again = open(next()).get();
        click(again, "Confirm");

        Intent result = next();
        assertEquals(PKG + "bind.GuestBindResultModel", model(result));
        assertTrue(result.getBooleanExtra("key_bind_result_flag", false));
        // The checkToken from checkAccountBind is expected to be sent with the bind.
        assertEquals("ct", peer.request("/sdk/v6/accountBind").get("checkToken"));
        assertEquals("u9", account.getUuid());
        // The link callback's "linked" arrives only when the result screen is destroyed.
        open(result).destroy();
        assertEquals("[linked]", results.toString());
    }

    /** Upgrades the guest to the email account "old", which the server says exists already. */
    private void upgradeToExistingAccount() throws InterruptedException {
        // Status 111 makes the server answer that the email exists, and gives the account and
        // token for the bind check.
        peer.answer("/sdk/v5/changeAccount", 200, "{\"status\":111,\"desc\":\"exists\",\"data\":{\"bindAccount\":\"old\",\"upgradeToken\":\"ut\"}}");
        peer.answer("/sdk/v6/checkAccountBind", 200, "{\"status\":0,\"data\":{\"checkToken\":\"ct\"}}");
        // Type 1 opens the email form directly, without the upgrade tip.
        SdkManager.getInstance().accountLink(activity, 1, linkCallback);
        SdkActivity form = open(next()).get();
        type(form, "Email", "old");
        type(form, "Password", "pw");
        click(form, "Confirm");
    }

    @Test
    public void aBindToAnAccountWithRolesOrWhoseRoleCheckFailsIsStopped() throws Exception {
        login(0);
        // One reply reports an account with roles; the other has no code. Both must stop the bind.
        for (String answer : new String[]{"{\"code\":1,\"msg\":\"roles\",\"size\":2}", "{\"msg\":\"busy\"}"}) {
            XSDKHandler.answer = answer;
            results.clear();
            upgradeToExistingAccount();

            Intent stop = next();
            assertEquals(PKG + "bind.GuestBindCheckFailModel", model(stop));
            ActivityController<SdkActivity> screen = open(stop);
            // The stop screen must show the content passed in its extra.
            assertNotNull(find(screen.get().getWindow().getDecorView(), stop.getStringExtra("key_bind_result_content")));
            screen.destroy();
            // No bind request may be sent after a stopped check.
            assertNull(peer.request("/sdk/v6/accountBind"));
            assertEquals(1, results.size());
            // The link callback gets one failure starting with -1.
            assertTrue(results.get(0).startsWith("-1 "));
        }
    }

    @Test
    public void bindPanelListsTheMethodsAndReportsTheBind() throws Exception {
        login(0);
        peer.answer("/sdk/v4/getAllUserType", 200, links("0"));
        peer.answer("/sdk/v5/changeAccount", 200, OK);
        List<String> bound = new ArrayList<>();
        SdkManager.getInstance().showBindAccountView(activity, (code, message, name) -> bound.add(code + " " + message + " " + name));

        Intent panel = next();
        assertEquals(PKG + "bind.BindAccountModel", model(panel));
        ArrayList<LoginMethod> methods = panel.getParcelableArrayListExtra("linkStatusResult");
        // Only GTArcade (unbound) and Google (bound) are expected in the panel, in that order.
        assertEquals(2, methods.size());
        assertEquals(LoginMethod.LoginType.GTARCADE, methods.get(0).getType());
        assertEquals(LoginMethod.Status.UNBOUND, methods.get(0).getStatus());
        assertEquals(LoginMethod.LoginType.GOOGLE, methods.get(1).getType());
        assertEquals(LoginMethod.Status.BOUND, methods.get(1).getStatus());
        SdkActivity panelScreen = open(panel).get();
        assertNotNull(find(panelScreen.getWindow().getDecorView(), "Google"));
        click(panelScreen, "Link");
        Intent form = next();
        // The form opened from the panel is marked as a bind, not an upgrade.
        assertEquals(ActionType.BIND_VIEW, form.getSerializableExtra("action_type"));
        SdkActivity formScreen = open(form).get();
        type(formScreen, "Email", "a@b.c");
        type(formScreen, "Password", "pw");
        click(formScreen, "Confirm");
        open(next()).destroy();
        // The panel's own callback reports code 1 and the method name; results stay empty because
        // neither Recorder nor the upgrade callback is called.
        assertEquals("[1 bind account success GTArcade]", bound.toString());
        assertEquals("[]", results.toString());

        // A failed status query is expected to reach the panel callback as -1 with the server's
        // desc and an empty name.
        peer.answer("/sdk/v4/getAllUserType", 200, "{\"status\":7,\"desc\":\"session expired\"}");
        SdkManager.getInstance().showBindAccountView(activity, (code, message, name) -> bound.add(code + " " + message + " " + name));
        assertTrue(SdkTestSupport.await(() -> bound.size() == 2));
        assertEquals("-1 session expired ", bound.get(1));
    }

    @Test
    public void accountLinkNeedsAnAccountAndRunsTheSignInOfOtherActivity() throws Exception {
        // Without a login, the link fails at once with a message and no screen.
        SdkManager.getInstance().accountLink(activity, 4, linkCallback);
        assertEquals("[-1 account is null,bind failure]", results.toString());

        login(0);
        PlayGames.player = new Player("p1", "Ann");
        PlayGames.serverAuthCode = "code";
        peer.answer("/sdk/v4/otherAccountUpgrade", 200, "{\"status\":9,\"desc\":\"linked to another account\"}");
        // Play Games link: the sign-in runs in OtherActivity, which gets the link type as a string
        // extra.
        SdkManager.getInstance().accountLink(activity, 8, linkCallback, true);
        Intent other = next();
        assertEquals(OtherActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("8", other.getStringExtra("linkType"));
        Activity signIn = Robolectric.buildActivity(OtherActivity.class, other).setup().get();
        // Server status 9 turns into a failure starting with -1, and OtherActivity is expected to
        // finish.
        assertTrue(SdkTestSupport.await(() -> results.size() == 2));
        assertTrue(results.get(1).startsWith("-1 "));
        assertEquals("p1", peer.request("/sdk/v4/otherAccountUpgrade").get("open_id"));
        assertTrue(signIn.isFinishing());

        // Google: the sign-in screen's answer goes to the server, and the game hears of the link.
        peer.answer("/sdk/v4/otherAccountUpgrade", 200, OK);
        SdkManager.getInstance().accountLink(activity, 4, linkCallback);
        Activity google = Robolectric.buildActivity(OtherActivity.class, next()).setup().get();
        // The fake Google account is set before the sign-in screen's result is delivered, so the
        // link reads it there.
        GoogleSignIn.account = new GoogleSignInAccount("g1", "Ann", "gcode");
        Intent googleScreen = next();
        shadowOf(google).receiveResult(googleScreen, Activity.RESULT_OK, new Intent());
        Intent success = next();
        assertEquals(PKG + "upgrade.GuestUpgradeSuccessModel", model(success));
        Map<String, String> sent = peer.requests.get(peer.requests.size() - 1);
        assertEquals("g1", sent.get("open_id"));
        // Google's server auth code is expected to be sent as other_ext JSON.
        assertEquals("{\"code\":\"gcode\"}", sent.get("other_ext"));
        open(success).destroy();
        // "linked" comes after the success screen is destroyed.
        assertEquals("linked", results.get(results.size() - 1));
    }

    @Test
    public void queryLinkStatusHandsOnTheLinkedMethodsOrTheServerError() throws Exception {
        login(1);
        peer.answer("/sdk/v4/getAllUserType", 200, links("1"));
        LinkStatusCallback callback = new Recorder();
        SdkManager.getInstance().queryLinkStatus(activity, callback);
        assertTrue(SdkTestSupport.await(() -> results.size() == 1));
        // A successful query hands back the raw result string.
        assertTrue(results.get(0).startsWith("{\"gta\":\"1\",\"facebook\":\"1\""));

        // An empty result string is expected to fail with code -2.
        peer.answer("/sdk/v4/getAllUserType", 200, "{\"status\":0,\"data\":{\"result\":\"\"}}");
        SdkManager.getInstance().queryLinkStatus(activity, callback);
        assertTrue(SdkTestSupport.await(() -> results.size() == 2));
        assertTrue(results.get(1).startsWith("-2 "));
    }

    @Test
    public void aGuestsLinkStatusQueryKeepsTheGuestSavedOnStorage() throws Exception {
        login(0);
        SDCardUtils.saveGuestUser(app, new User("g1", "pw", "u1"));
        peer.answer("/sdk/v4/getAllUserType", 200, links("0"));
        SdkManager.getInstance().queryLinkStatus(activity, new Recorder());
        assertTrue(SdkTestSupport.await(() -> results.size() == 1));
        // After the query, the guest saved on storage must still read back with its username.
        assertEquals("g1", SDCardUtils.getNewGuestAccount(app).getUsername());
    }

    @Test
    public void emailBindChecksSendsTheCodeAndBinds() throws Exception {
        List<String> checks = new ArrayList<>();
        SdkManager.getInstance().isBindEmail(activity, (bound, email) -> checks.add(bound + " " + email));
        SdkManager.getInstance().bindEmail(activity, (ok, email, reason) -> checks.add(ok + " " + email + " " + reason));
        // Without a login, both calls answer at once; bindEmail passes a null email.
        assertEquals("[false uninitialized or not login, false null uninitialized or not login]", checks.toString());

        login(1);
        // An empty email in bind_info is expected to report not bound, as "unbind".
        peer.answer("/sdk/v4/checkEmailBinds", 200, "{\"status\":0,\"bind_info\":{\"uuid\":\"u1\",\"type\":\"2\",\"email\":\"\"}}");
        SdkManager.getInstance().isBindEmail(activity, (bound, email) -> checks.add(bound + " " + email));
        assertTrue(SdkTestSupport.await(() -> checks.size() == 3));
        assertEquals("false unbind", checks.get(2));

        // chkBind refuses the email first (status 5), so no code is sent. send's 110 answer must
        // not stop the flow once chkBind accepts.
        peer.answer("/sdk/v5/chkBind", 200, "{\"status\":5,\"desc\":\"email in use\"}");
        peer.answer("/sdk/v4/send", 200, "{\"status\":110,\"desc\":\"sent before\"}");
        peer.answer("/sdk/v4/bind", 200, OK);
        SdkManager.getInstance().bindEmail(activity, (ok, email, reason) -> checks.add(ok + " " + email + " " + reason));
        Intent input = next();
        assertEquals(PKG + "bind.BindEmailModel", model(input));
        SdkActivity inputScreen = open(input).get();
        type(inputScreen, "Please enter your email", "a@b.c");
        click(inputScreen, "Confirm");
        assertTrue(SdkTestSupport.await(() -> peer.request("/sdk/v5/chkBind") != null));
        assertEquals("a@b.c", peer.request("/sdk/v5/chkBind").get("secure"));
        assertNull(peer.request("/sdk/v4/send"));

        peer.answer("/sdk/v5/chkBind", 200, OK);
        click(inputScreen, "Confirm");
        Intent code = next();
        assertEquals(PKG + "bind.BindCaptchaModel", model(code));
        // The email is expected to be sent as bind_info.
        assertEquals("a@b.c", peer.request("/sdk/v4/send").get("bind_info"));
        SdkActivity codeScreen = open(code).get();
        type(codeScreen, "Please enter the code from the email", "1234");
        click(codeScreen, "Link");

        Intent done = next();
        assertEquals(PKG + "bind.BindSuccessModel", model(done));
        assertEquals("1234", peer.request("/sdk/v4/bind").get("bind_code"));
        open(done);
        // The bind callback fires when the success screen opens: ok true, the email, and a null
        // reason.
        assertEquals("true a@b.c null", checks.get(3));
    }

    @Test
    public void aGuestWithNoLinkedMethodIsOfferedTheUpgradeBeforeTheEmail() throws Exception {
        login(0);
        // Every method is "0", so a bindEmail by a guest with nothing linked is expected to open
        // the upgrade tip first.
        peer.answer("/sdk/v4/getAllUserType", 200, "{\"status\":0,\"data\":{\"result\":\"{\\\"gta\\\":\\\"0\\\",\\\"facebook\\\":\\\"0\\\","
                + "\\\"google\\\":\\\"0\\\",\\\"twitter\\\":\\\"0\\\",\\\"dmm\\\":\\\"0\\\",\\\"naver\\\":\\\"0\\\",\\\"huawei\\\":\\\"0\\\",\\\"vk\\\":\\\"0\\\",\\\"pgs\\\":\\\"0\\\"}\"}}");
        SdkManager.getInstance().bindEmail(activity, (ok, email, reason) -> results.add(reason));
        Intent upgrade = next();
        assertEquals(PKG + "upgrade.UpgradeTipModel", model(upgrade));
        assertTrue(upgrade.getBooleanExtra("bind_type", false));
        // The tip is expected to offer these three methods, with bind_type set.
        assertEquals("[gtarcade, google, pgs]", String.valueOf(upgrade.getSerializableExtra("linkStatusResult")));
    }

    @Test
    public void aFirstPlayGamesLoginSuggestsBindingAndItsButtonsKeepTheLoginGoing() throws Exception {
        PlayGames.player = new Player("p1", "Ann");
        PlayGames.serverAuthCode = "code";
        // Reply type 0 is expected to lead to the bind suggestion on a first Play Games login.
        peer.answer("/sdk/v6/otherCheck", 200, "{\"status\":0,\"data\":{\"type\":0}}");
        List<String> logins = new ArrayList<>();
        SdkManager.getInstance().oauthLogin(activity, new LoginCallback() {
            @Override
            public void onSuccess(com.elvano.sdk.gtarcade.callback.AuthInfo info) {
                logins.add("success");
            }

            @Override
            public void onFailed(int code, String msg) {
                logins.add(code + " " + msg);
            }

            @Override
            public void onSwitchSuccess(com.elvano.sdk.gtarcade.callback.AuthInfo info) {
                logins.add("switch");
            }
        }, 8, false);

        Intent suggest = next();
        assertEquals(PKG + "bind.PGSBindSuggestModel", model(suggest));
        assertEquals("p1", peer.request("/sdk/v6/otherCheck").get("open_id"));
        ActivityController<SdkActivity> screen = open(suggest);
        // "Link" opens the GTArcade bind login, and destroying the suggest screen afterwards must
        // not end the login.
        click(screen.get(), "Link");
        assertEquals("com.elvano.sdk.gtarcade.module.login.GtarcadeLoginBindModel", model(next()));
        screen.destroy();
        assertEquals("[]", logins.toString());

        ActivityController<SdkActivity> closed = open(suggest);
        // Closing the suggest screen without a choice is expected to fail the login with this
        // message.
        closed.destroy();
        assertEquals("[-1 PGSBindSuggestModel closed,登录失败]", logins.toString());
    }

    @Test
    public void userNameComesFromTheServer() throws Exception {
        login(1);
        peer.answer("/sdk/v6/userName", 200, "{\"status\":0,\"data\":{\"username\":\"neo\"}}");
        UserNameCallback callback = new Recorder();
        SdkManager.getInstance().queryGTaUserName(activity, callback);
        assertTrue(SdkTestSupport.await(() -> results.size() == 1));
        assertEquals("neo", results.get(0));
        assertEquals("s1", peer.request("/sdk/v6/userName").get("sessionId"));

        // An HTTP 500 is expected to reach the callback with 500 as its code.
        peer.answer("/sdk/v6/userName", 500, "");
        SdkManager.getInstance().queryGTaUserName(activity, callback);
        assertTrue(SdkTestSupport.await(() -> results.size() == 2));
        assertTrue(results.get(1).startsWith("500 "));
    }

    @Test
    public void japanesePurchaseLimitAsksTheBirthdayOnceThenChecksTheAmount() throws Exception {
        login(1);
        peer.answer("/sdk/v5/setBirthday", 200, OK);
        peer.answer("/user/checkPayAmount", 200, "{\"status\":0,\"desc\":\"allowed\"}");
        ComplianceCallback callback = new Recorder();
        SdkManager.getInstance().jaPayCompliance(activity, callback, "1200");
        Intent birthday = next();
        assertEquals(PKG + "pay.JaDateBirthModel", model(birthday));
        ActivityController<SdkActivity> screen = open(birthday);
        // The date button starts at the placeholder shown; the picker's OK fills a date, then
        // Continue and the "設定する" dialog button confirm it.
        click(screen.get(), "1900—01—01");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        click(screen.get(), "Continue");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "設定する");

        assertTrue(SdkTestSupport.await(() -> results.size() == 1));
        screen.destroy();
        assertEquals("[0 allowed]", results.toString());
        // The date is expected as year-1-1, with no zero padding on month and day.
        assertTrue(peer.request("/sdk/v5/setBirthday").get("birthday").matches("\\d{4}-1-1"));
        assertEquals("1200", peer.request("/user/checkPayAmount").get("amount"));

        peer.answer("/user/checkPayAmount", 200, "{\"status\":3,\"desc\":\"over the limit\"}");
        // Once a birthday is set, no birthday screen opens again and the amount is checked at
        // once.
        SdkManager.getInstance().jaPayCompliance(activity, callback, "90000");
        assertTrue(SdkTestSupport.await(() -> results.size() == 2));
        assertEquals("3 over the limit", results.get(1));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void japaneseBirthdayCountsOnlyOnceTheServerAcceptedIt() throws Exception {
        login(1);
        // The server refuses the birthday.
        peer.answer("/sdk/v5/setBirthday", 200, "{\"status\":1,\"desc\":\"refused\"}");
        SdkManager.getInstance().jaPayCompliance(activity, new Recorder(), "1200");
        ActivityController<SdkActivity> screen = open(next());
        click(screen.get(), "1900—01—01");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        click(screen.get(), "Continue");
        // Cancelling the dialog sends nothing; the second Continue is the one that goes to the
        // server.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "キャンセル");
        click(screen.get(), "Continue");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "設定する");
        assertTrue(SdkTestSupport.await(() -> results.size() == 1));
        // A refused birthday is expected to fail the compliance check.
        assertEquals("[-1 birthday not set]", results.toString());
        screen.destroy();

        SdkManager.getInstance().jaPayCompliance(activity, new Recorder(), "1200");
        Intent again = next();
        assertEquals(PKG + "pay.JaDateBirthModel", model(again));
        // The year sent before is expected to be shown again, and the amount is never checked.
        String year = peer.request("/sdk/v5/setBirthday").get("birthday").split("-")[0];
        assertNotNull(find(open(again).get().getWindow().getDecorView(), year + "—01—01"));
        assertNull(peer.request("/user/checkPayAmount"));
    }

    @Test
    public void activityResultsReachTheRunningLink() throws Exception {
        login(0);
        peer.answer("/sdk/v4/otherAccountUpgrade", 200, OK);
        SdkManager.getInstance().accountLink(activity, 2, linkCallback);
        AccessToken.setCurrentAccessToken(new AccessToken("fbtoken"));
        // The request code and result are expected to be passed on to the running Facebook link.
        SdkManager.getInstance().onActivityResult(64206, Activity.RESULT_OK, null);
        // The link is expected to finish once the profile is set, sending its id and the token.
        Profile.setCurrentProfile(new Profile("fb1", "Ann"));

        Intent success = next();
        assertEquals(PKG + "upgrade.GuestUpgradeSuccessModel", model(success));
        Map<String, String> sent = peer.request("/sdk/v4/otherAccountUpgrade");
        assertEquals("fb1", sent.get("open_id"));
        assertEquals("{\"token\":\"fbtoken\"}", sent.get("other_ext"));
        open(success).destroy();
        // A guest's link is expected to fire the upgrade callback first and then the link
        // callback.
        assertEquals("[upgrade completed, linked]", results.toString());
    }
}

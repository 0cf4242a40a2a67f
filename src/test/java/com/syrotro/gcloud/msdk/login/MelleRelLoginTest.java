/*
 * Loads the login plug-in by reflection and plays the platform's side by hand. Each plug-in call
 * to the platform is logged in YzSDK.platformCalls, and reply() feeds a JSON answer back through
 * YzSDK's static itop listener. Each login sends a login call and then a getfbid call, and the
 * test answers both before the next step. Results reach GameReceived, whose keys() list one entry
 * per callback, in order, each ending in the seqID.
 */
package com.syrotro.gcloud.msdk.login;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.facebook.AccessToken;
import com.syrotro.gcloud.msdk.api.MSDKBaseParams;
import com.syrotro.gcloud.msdk.api.login.MSDKLoginParams;
import com.syrotro.gcloud.msdk.core.login.LoginInterface;
import com.tencent.gcloud.msdk.GameReceived;
import com.tencent.tmgp.sskeus.TalveRixPlayerActivity;
import com.yz.unity.YzSDK;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The login plug-in, created by class name as the core does; the platform's replies come from the test. */
@RunWith(RobolectricTestRunner.class)
public class MelleRelLoginTest {
    /**
     * Each test must build this, because tearDown drives it through pause, stop and destroy.
     */
    private ActivityController<TalveRixPlayerActivity> game;

    @After
    public void tearDown() {
        // Clears the static token and the call log so the next test starts empty.
        AccessToken.setCurrentAccessToken(null);
        YzSDK.platformCalls.clear();
        game.pause().stop().destroy();
    }

    private static void reply(String action, String json) {
        // The first argument is always "platform"; the action names which platform call the reply
        // answers.
        YzSDK.itopListener.onMellerelItop("platform", action, json);
    }

    @Test
    public void loginWithFacebookLinkCancelAndLogout() throws Exception {
        game = Robolectric.buildActivity(TalveRixPlayerActivity.class).setup();
        LoginInterface login = (LoginInterface) Class.forName("com.syrotro.gcloud.msdk.login.MelleRelLogin")
                .getConstructor(String.class).newInstance("sig");
        GameReceived received = new GameReceived();
        // A token set before login ends up in the plugin data as sub_channel_info.access_token.
        AccessToken.setCurrentAccessToken(new AccessToken("fbt"));

        MSDKLoginParams params = new MSDKLoginParams();
        params.methodID = 101;
        params.seqID = "l1";
        login.login(params);
        // The ticket is base64-encoded JSON, and its osdk_user_id becomes the username in the
        // plugin data.
        String ticket = Base64.encodeToString("{\"osdk_user_id\":\"x\"}".getBytes(), Base64.NO_WRAP);
        reply("login", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"platform_token\":\"tk\",\"userinfo\":{\"user_id\":\"u\"},\"osdk_ticket\":\"" + ticket + "\"}}");
        reply("getfbid", "{\"code\":1}");

        params.seqID = "l2";
        login.login(params);
        // A -10105 code with msg "cancel" produces the l2 entry, whose leading and third parts
        // differ from the successful l1 entry.
        reply("login", "{\"code\":-10105,\"msg\":\"cancel\"}");
        reply("getfbid", "{\"code\":0}");

        MSDKBaseParams out = new MSDKBaseParams();
        out.seqID = "o1";
        // Both logout replies below produce their own callback under the one seqID o1, yet only
        // one logout call reaches the platform.
        login.logout(out);
        reply("logout", "{\"code\":1}");
        reply("logout", "{\"code\":0,\"msg\":\"no\"}");

        // Five calls in all: login and getfbid for each of the two logins, then one logout.
        assertEquals(List.of("login {}", "getfbid {}", "login {}", "getfbid {}", "logout {}"), YzSDK.platformCalls);
        assertEquals(List.of("109/101/0/l1", "101/101/2/l2", "108/117/0/o1", "108/117/2/o1"), received.keys());
        JSONObject info = received.results().get(0);
        // The first result is the successful login: channel name, channel id 106, and the user_id
        // taken from userinfo.
        assertEquals("MelleRel", info.getString("channel"));
        assertEquals(106, info.getInt("channelID"));
        assertEquals("u", info.getString("channelOpenID"));
        // pluginData is a JSON string inside the result, so it is parsed a second time.
        JSONObject data = new JSONObject(info.getString("pluginData"));
        assertEquals("tk", data.getString("token"));
        assertEquals("x", data.getString("username"));
        assertEquals(4, data.getInt("sub_channelid"));
        assertEquals("fbt", data.getJSONObject("sub_channel_info").getString("access_token"));
    }

    @Test
    public void successReplyWithoutDataEndsTheLoginAsFailed() throws Exception {
        game = Robolectric.buildActivity(TalveRixPlayerActivity.class).setup();
        LoginInterface login = (LoginInterface) Class.forName("com.syrotro.gcloud.msdk.login.MelleRelLogin")
                .getConstructor(String.class).newInstance("sig");
        GameReceived received = new GameReceived();
        MSDKLoginParams params = new MSDKLoginParams();
        params.methodID = 101;
        params.seqID = "l3";
        login.login(params);
        // A code 1 reply with no data still ends the login, with a single l3 callback whose third
        // part is 9999.
        reply("login", "{\"code\":1,\"msg\":\"ok\"}");
        reply("getfbid", "{\"code\":0}");
        assertEquals(List.of("101/101/9999/l3"), received.keys());
    }
}

/*
 * Drives the friend plug-in's share, message, add-friend and query calls and checks each answer
 * the game receives, read as observer, method, return code and sequence id. A call that opens a
 * dialog is finished with answer, which gives the dialog a result through the running game
 * activity; last reads the content the dialog was asked to show. The current access token selects
 * the gaming path, so it is reset after each test.
 */
package com.tencent.gcloud.msdk.friend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.facebook.AccessToken;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.gamingservices.GamingImageUploader;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;
import com.tencent.gcloud.msdk.GameReceived;
import com.tencent.gcloud.msdk.api.friend.MSDKFriendReqInfo;
import com.tencent.gcloud.msdk.core.friend.IFriend;
import com.tencent.tmgp.sskeus.TalveRixPlayerActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The friend plug-in, created by class name as the core does; dialog answers come as the game activity's results. */
@RunWith(RobolectricTestRunner.class)
public class FacebookFriendTest {
    /**
     * Results carry this observer id, except friend queries, which answer under 202.
     */
    private static final int OBSERVER = 201;
    private ActivityController<TalveRixPlayerActivity> game;
    private IFriend friend;
    private GameReceived received;

    @Before
    public void setUp() throws Exception {
        game = Robolectric.buildActivity(TalveRixPlayerActivity.class).setup();
        friend = (IFriend) Class.forName("com.tencent.gcloud.msdk.friend.FacebookFriend").getConstructor(String.class).newInstance("f0");
        // Made after the activity and the plug-in, so only results from the test itself are read.
        received = new GameReceived();
    }

    @After
    public void tearDown() {
        AccessToken.setCurrentAccessToken(null);
        game.pause().stop().destroy();
    }

    private static MSDKFriendReqInfo req(int type) {
        MSDKFriendReqInfo r = new MSDKFriendReqInfo();
        r.type = type;
        return r;
    }

    /** The user finishes the dialog that the plug-in opened last. */
    private void answer(int resultCode, Intent data) {
        // If no dialog was started for a result since the last answer, this is null and the next
        // line fails.
        ShadowActivity.IntentForResult asked = shadowOf(game.get()).getNextStartedActivityForResult();
        // The started intent must be the dialog action, so answers go only to dialogs the plug-in
        // opened.
        assertEquals(FacebookDialogBase.ACTION, asked.intent.getAction());
        shadowOf(game.get()).receiveResult(asked.intent, resultCode, data);
    }

    @Test
    public void shareLinkPhotoAndVideoAnswerUnderMethod211() throws Exception {
        MSDKFriendReqInfo link = req(10001);
        link.link = "https://example.test/event";
        friend.share(link, "s1", OBSERVER);
        assertEquals("https://example.test/event", ((ShareLinkContent) last()).getContentUrl().toString());
        // A post id in a successful result gives return code 0.
        answer(Activity.RESULT_OK, new Intent().putExtra("postId", "p1"));

        File png = File.createTempFile("share", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MSDKFriendReqInfo photo = req(10002);
        photo.imagePath = png.getPath();
        // The friend ids in extraJson become the photo content's people ids.
        photo.extraJson = "{\"friends\":[\"10\"]}";
        friend.share(photo, "s2", OBSERVER);
        assertEquals(List.of("10"), ((SharePhotoContent) last()).getPeopleIds());
        answer(Activity.RESULT_CANCELED, null);

        MSDKFriendReqInfo video = req(10005);
        video.mediaPath = png.getPath();
        friend.share(video, "s3", OBSERVER);
        // A successful result that carries an error extra still answers 9999.
        answer(Activity.RESULT_OK, new Intent().putExtra("error", "network"));

        // A video request without a media path answers 11 and an unknown type 99 answers 7,
        // neither through a dialog.
        friend.share(req(10005), "s4", OBSERVER);
        friend.share(req(99), "s5", OBSERVER);
        assertEquals(List.of("201/211/0/s1", "201/211/2/s2", "201/211/9999/s3", "201/211/11/s4", "201/211/7/s5"), received.keys());
    }

    @Test
    public void gamingTokenUploadsMediaAndFindsFriends() throws Exception {
        // With this gaming token, video shares go through the uploader instead of a dialog.
        AccessToken.setCurrentAccessToken(new AccessToken("t", "gaming"));
        MSDKFriendReqInfo video = req(10005);
        video.mediaPath = "/no/such/video.mp4";
        // A missing file answers 3 before any upload.
        friend.share(video, "g1", OBSERVER);
        File mp4 = File.createTempFile("share", ".mp4");
        video.mediaPath = mp4.getPath();
        friend.share(video, "g2", OBSERVER);
        // The third element of the recorded upload is its callback; an error response answers 9999
        // and passes the error code 190 on as thirdCode.
        Object[] upload = GamingImageUploader.uploads.get(GamingImageUploader.uploads.size() - 1);
        ((GraphRequest.Callback) upload[2]).onCompleted(new GraphResponse(new FacebookRequestError(190, "expired")));

        friend.addFriend(req(0), "g3", OBSERVER);
        answer(Activity.RESULT_OK, new Intent());
        // Sending to the game center answers 7 even with a gaming token; after the token is
        // cleared, adding a friend also answers 7.
        friend.sendToGameCenter(req(0), "g4", OBSERVER);
        AccessToken.setCurrentAccessToken(null);
        friend.addFriend(req(0), "g5", OBSERVER);

        List<String> keys = received.keys();
        assertEquals(List.of("201/211/3/g1", "201/211/9999/g2", "201/214/0/g3", "201/215/7/g4", "201/214/7/g5"), keys);
        assertEquals(190, received.results().get(1).getInt("thirdCode"));
    }

    @Test
    public void messagesInvitesAndFriendQueries() throws Exception {
        MSDKFriendReqInfo link = req(10001);
        link.link = "https://example.test/";
        // Sending a link as a message answers 15.
        friend.sendMessage(link, "m1", OBSERVER);

        MSDKFriendReqInfo invite = req(10003);
        invite.title = "Join";
        invite.desc = "Play with me";
        // A batch invite sends its userList as the request's recipients.
        invite.extraJson = "{\"inviteType\":\"batch\",\"userList\":[\"1\",\"2\"]}";
        friend.sendMessage(invite, "m2", OBSERVER);
        assertEquals(List.of("1", "2"), ((GameRequestContent) last()).getRecipients());
        // The recipients returned under "to" come back in extraJson as RequestRecipients.
        answer(Activity.RESULT_OK, new Intent().putStringArrayListExtra("to", new ArrayList<>(List.of("1", "2"))));
        // An empty title makes the invite answer 11.
        invite.title = "";
        friend.sendMessage(invite, "m3", OBSERVER);
        // A friend query answers 7 under observer 202 and method 213.
        friend.queryFriends("open", 0, 7, true, "m4", "token");

        assertEquals(List.of("201/212/15/m1", "201/212/0/m2", "201/212/11/m3", "202/213/7/m4"), received.keys());
        JSONObject invited = new JSONObject(received.results().get(1).getString("extraJson"));
        assertEquals(2, invited.getJSONArray("RequestRecipients").length());
    }

    /**
     * Throws if no dialog content has been shown yet.
     */
    private static Object last() {
        return FacebookDialogBase.shown.get(FacebookDialogBase.shown.size() - 1);
    }
}

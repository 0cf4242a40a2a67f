/*
 * Wraps the Facebook SDK to carry out friend actions: sharing links, images and videos, sending
 * links as messages, sending game requests as invites, and opening a friend finder. Each public
 * entry point logs its arguments, then either replies at once through IT.onPluginRetCallback with
 * a fixed code or builds Facebook content and shows a dialog. The dialog's FacebookCallback later
 * reports the outcome to the caller's observerId. Every dialog registers on the one shared
 * mCallbackManager, and just before it is shown a handler is put under key 2 in
 * FacebookLifeCycleObserver.mActivityMessageQueue so the activity result reaches that manager.
 * When the access token's graph domain is "gaming", images and videos go to the gaming media
 * uploaders instead of a share dialog.
 */
package com.tencent.gcloud.msdk.friend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.GraphResponse;
import com.facebook.gamingservices.FriendFinderDialog;
import com.facebook.gamingservices.GamingImageUploader;
import com.facebook.gamingservices.GamingVideoUploader;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.tencent.gcloud.msdk.FacebookLifeCycleObserver;
import com.tencent.gcloud.msdk.api.MSDKPlatform;
import com.tencent.gcloud.msdk.api.MSDKRet;
import com.tencent.gcloud.msdk.api.friend.MSDKFriendReqInfo;
import com.tencent.gcloud.msdk.api.friend.MSDKFriendRet;
import com.tencent.gcloud.msdk.common.FacebookUtil;
import com.tencent.gcloud.msdk.core.MSDKInnerCallback;
import com.tencent.gcloud.msdk.core.friend.IFriend;
import com.tencent.gcloud.msdk.core.interfaces.IActivityEventHandler;
import com.tencent.gcloud.msdk.tools.IT;
import com.tencent.gcloud.msdk.tools.MSDKDeviceInfo;
import com.tencent.gcloud.msdk.tools.MSDKLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IFriend; the results of share, sendMessage and addFriend arrive later through
 * callbacks tied to the observerId given by the caller.
 */
public class FacebookFriend implements IFriend {
    /**
     * Type tag passed to IT.reportLog each time a game request, share or message dialog has been
     * shown.
     */
    private final String FACEBOOK_FRIEND_REPORT_TYPE = "FacebookFriend";
    private final String FB_PACKAGE_NAME  = "com.facebook.katana";
    /**
     * Package checked with MSDKDeviceInfo.isAppInstalled before a message dialog (methodID 212);
     * when it is not installed the request ends with code 15 and no dialog is shown.
     */
    private final String MESSENGER_PACKAGE_NAME = "com.facebook.orca";

    /**
     * Holds the application context rather than the activity; the shown code uses it only for the
     * install check.
     */
    private Context mCurCtx;
    /**
     * Shared by all dialogs of this instance; the queued activity handler hands onActivityResult
     * to it, and it routes the result to the callback that the shown dialog registered.
     */
    private CallbackManager mCallbackManager = null;

    /**
     * Key in extraJson whose value selects the invite mode; only the value in
     * FACEBOOK_INVITE_BATCH switches invite to explicit recipients.
     */
    private final String FACEBOOK_INVITE_TYPE = "inviteType";
    private final String FACEBOOK_INVITE_BATCH = "batch";
    /**
     * Key in extraJson holding the array of recipient ids for a batch invite.
     */
    private final String FACEBOOK_INVITE_USER_LIST = "userList";
    /**
     * Key under which a successful invite returns its recipient ids in the reply's extraJson.
     */
    private final String FACEBOOK_INVITE_RESULT_PEOPLE_JSON_NAME = "RequestRecipients";
    /**
     * Key in extraJson holding the ids that setShareTaggablePeople tags on shared content.
     */
    private final String FACEBOOK_TAGGABLE_PEOPLE_LIST = "friends";

    /**
     * Needs MSDKPlatform.getActivityCur() to return an activity here, because its application
     * context is read straight away; the Facebook SDK is initialized before the callback manager
     * is created.
     */
    public FacebookFriend(String seqID) {
        MSDKLog.d("[ " + seqID + " ] " + "FacebookFriend init");
        mCurCtx = MSDKPlatform.getActivityCur().getApplicationContext();
        FacebookUtil.initialize(seqID);
        if (mCallbackManager == null) {
            mCallbackManager = CallbackManager.Factory.create();
        }
    }

    @Override
    public void share(MSDKFriendReqInfo reqInfo, final String seqID, final int observerId) {
        MSDKLog.d("[ " + seqID + " ] " + "with args reqInfo : " + reqInfo.toString() + ", observerId : " + observerId);
        // Only the link (10001), image (10002) and video (10005) types are shared, all with
        // methodID 211; any other type gets code 7 at once and no dialog.
        if (reqInfo.type == 10001 || reqInfo.type == 10002 || reqInfo.type == 10005) {
            sendOrShareLinkOrIMG(211, reqInfo, seqID, observerId);
        } else {
            MSDKLog.e("[ " + seqID + " ] " + ",no support for facebook share type : " + reqInfo.type);
            IT.onPluginRetCallback(observerId, new MSDKRet(211, 7), seqID);
        }
    }


    /**
     * True only when a current access token exists and its graph domain equals "gaming"; a null
     * token or a null domain gives false, so a logged-out user never takes the gaming paths.
     */
    private boolean isGameMode() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (null != accessToken && null != accessToken.getGraphDomain() && accessToken.getGraphDomain().equals("gaming")) {
            return true;
        } else {
            return false;
        }
    }
    @Override
    public void sendMessage(MSDKFriendReqInfo reqInfo, final String seqID, final int observerId) {
        MSDKLog.d("[ " + seqID + " ] " + "with args reqInfo : " + reqInfo.toString() + " observerId : " + observerId);
        // Links (10001) go to the message dialog with methodID 212, and 10003 becomes a game
        // request invite; images and videos are not accepted on this path and get code 7.
        if (reqInfo.type == 10001) {
            sendOrShareLinkOrIMG(212, reqInfo, seqID, observerId);
        } else if (reqInfo.type == 10003){
            invite(reqInfo, seqID, observerId);
        } else  {
            MSDKLog.e("[ " + seqID + " ] " + "no support for facebook share type : " + reqInfo.type);
            IT.onPluginRetCallback(observerId, new MSDKRet(212, 7), seqID);
        }
    }

    @Override
    public void sendToGameCenter(MSDKFriendReqInfo reqInfo, final String seqID, final int observerId) {
        MSDKLog.d("[ " + seqID + " ] " + "with args reqInfo : " + reqInfo.toString() + ", observerId : " + observerId);
        // No dialog is attempted; every call is answered with code 7 under method 215.
        IT.onPluginRetCallback(observerId, new MSDKRet(215, 7), seqID);
    }

    @Override
    public boolean isBackendSupported(int methodID, int backendGeoID, String seqID) {
        // Returns false for every method and geo id, so no backend route is offered by this class.
        return false;
    }

    @Override
    public void addFriend(MSDKFriendReqInfo reqInfo, final String seqID, final int observerId) {

        // Three outcomes: a gaming token opens the friend finder; no gaming token but
        // FACEBOOK_LOGIN_MODE set to "Game" replies with code 10; anything else, including the
        // default "App", replies with code 7.
        if (isGameMode())
        {
            // The friend finder's callbacks all report under method 214: success 0, cancel 2, and
            // error 9999 with the SDK message.
            FriendFinderDialog dialog = new FriendFinderDialog(MSDKPlatform.getActivity());
            dialog.registerCallback(mCallbackManager,
                    new FacebookCallback<FriendFinderDialog.Result>() {
                        @Override
                        public void onSuccess(FriendFinderDialog.Result result) {
                            MSDKLog.d("[ " + seqID + " ] " + "facebook game player finder success called.");
                            MSDKRet ret = new MSDKRet(212, 0, 0, "facebook game player finder success");
                            IT.onPluginRetCallback(observerId, new MSDKRet(214, 0), seqID);
                        }
                        @Override
                        public void onCancel() {
                            MSDKLog.d("[ " + seqID + " ] " + "facebook game player finder cancelled.");
                            IT.onPluginRetCallback(observerId, new MSDKRet(214, 2), seqID);
                        }
                        @Override
                        public void onError(FacebookException error) {
                            MSDKLog.e("[ " + seqID + " ] " + "facebook game player finder error : " + error.getMessage());
                            IT.onPluginRetCallback(observerId, new MSDKRet(214, 9999, -1, error.getMessage()), seqID);

                        }
                    });
            // As for the other dialogs, the handler queued before show forwards the result.
            addFBFriendCallBackToMessageQueue(seqID);
            dialog.show();
        }
        else if (IT.getConfig("FACEBOOK_LOGIN_MODE", "App").equals("Game")){
            MSDKLog.d("[ " + seqID + " ] " + "with args reqInfo : " + reqInfo.toString() + ", observerId : " + observerId);
            IT.onPluginRetCallback(observerId, new MSDKRet(214, 10), seqID);
        }
        else {
            MSDKLog.d("[ " + seqID + " ] " + "with args reqInfo : " + reqInfo.toString() + ", observerId : " + observerId);
            IT.onPluginRetCallback(observerId, new MSDKRet(214, 7), seqID);
        }
            }


    @Override
    public void queryFriends(String thirdOpenID, int geoID, int daysForBack, boolean bRefresh, String seqID, String token) {
        MSDKLog.e("[ " + seqID + " ] " + "queryFriends is backend interface, it should not execute here");
        MSDKFriendRet ret = null;
        try {
            ret = new MSDKFriendRet(new JSONObject());
            ret.retCode = 7;
            ret.retMsg = IT.getRetMsg(ret.retCode);
            ret.methodNameID = 213;
        } catch (JSONException e) {
            MSDKLog.e("[ " + seqID + " ] " + "queryFriends json exception, message : " + e.getMessage());
        }
        IT.onPluginRetCallback(202, ret, seqID);
    }

    @Override
    public boolean needOpenid2Uid(int i, MSDKFriendReqInfo msdkFriendReqInfo, String s) {
        return false;
    }

    private void invite(MSDKFriendReqInfo reqInfo, final String seqID, final int observerId) {
        // Title and description are both required; if either is empty the reply is code 11 and no
        // dialog or builder is created.
        if (IT.isEmpty(reqInfo.title) || IT.isEmpty(reqInfo.desc) ) {
            MSDKLog.e("[ " + seqID + " ] " + "title or desc in reqInfo is empty");
            IT.onPluginRetCallback(observerId, new MSDKRet(212, 11, 11, " title or desc in reqInfo is empty"), seqID);
            return;
        }

        GameRequestDialog mDialog = new GameRequestDialog(MSDKPlatform.getActivity());
        GameRequestContent.Builder builder = new GameRequestContent.Builder();
        builder.setTitle(reqInfo.title);
        builder.setMessage(reqInfo.desc);


        // Batch mode needs a non-empty extraJson whose inviteType is "batch". For example
        // {"inviteType":"batch","userList":["11","22"]} sets recipients "11" and "22"; otherwise
        // the dialog is filtered to APP_NON_USERS instead of naming recipients.
        if (IT.isNonEmpty(reqInfo.extraJson) && FACEBOOK_INVITE_BATCH.equals(IT.getJsonString(reqInfo.extraJson, FACEBOOK_INVITE_TYPE))) {
            try {
                JSONObject extraJson = new JSONObject(reqInfo.extraJson);
                JSONArray jsonArray = extraJson.getJSONArray(FACEBOOK_INVITE_USER_LIST);
                List<String> ids = new ArrayList<>();
                for(int i=0; i<jsonArray.length(); i++) {
                    ids.add(jsonArray.getString(i));
                }
                builder.setRecipients(ids);
            } catch (JSONException e) {
                MSDKLog.e("[ " + seqID + " ] " + "invite userList json parse error, message : " + e.getMessage());
                IT.onPluginRetCallback(observerId, new MSDKRet(212, 11, 11, " invite userList json parse error, message : " + e.getMessage()), seqID);
                return;
            }
        } else {
            builder.setFilters(GameRequestContent.Filters.APP_NON_USERS);
        }

        GameRequestContent content = builder.build();
        // If the SDK refuses the content, the reply is 9999 and neither the callback nor the
        // activity handler is registered.
        if (mDialog.canShow(content)) {
            mDialog.registerCallback(mCallbackManager,
                    new FacebookCallback<GameRequestDialog.Result>() {
                        @Override
                        public void onSuccess(GameRequestDialog.Result result) {
                            MSDKLog.d("[ " + seqID + " ] " + "invite dialog success called.");
                            MSDKRet ret = new MSDKRet(212, 0, 0, "show invite dialog success");
                            // Recipient ids are copied into a JSON array, e.g. ["11","22"] becomes
                            // {"RequestRecipients":["11","22"]} in the reply; a null result or an
                            // empty list leaves extraJson unset and still reports success.
                            if (result !=null && result.getRequestRecipients() != null && result.getRequestRecipients().size() > 0) {
                                JSONObject extraInfoJson = new JSONObject();
                                try {
                                    JSONArray jsonArray = new JSONArray();
                                    String[] recipients =  result.getRequestRecipients().toArray(new String[0]);
                                    for (String id : recipients) {
                                        jsonArray.put(id);
                                    }
                                    extraInfoJson.put(FACEBOOK_INVITE_RESULT_PEOPLE_JSON_NAME, jsonArray);
                                } catch (JSONException e) {
                                    MSDKLog.e("[ " + seqID + " ] " + "invite request recipients json parse error, message : " + e.getMessage());
                                }
                                // Set even after a JSON failure, in which case it holds whatever
                                // was put before the exception.
                                ret.extraJson = extraInfoJson.toString();
                            } else {
                                MSDKLog.d("[ " + seqID + " ] " + "GameRequestDialog.Result is null");
                            }
                            IT.onPluginRetCallback(observerId, ret, seqID);
                        }

                        @Override
                        public void onCancel() {
                            MSDKLog.d("[ " + seqID + " ] " + "invite dialog cancelled.");
                            IT.onPluginRetCallback(observerId, new MSDKRet(212, 2), seqID);
                        }

                        @Override
                        public void onError(FacebookException error) {
                            MSDKLog.e("[ " + seqID + " ] " + "invite dialog error : " + error.getMessage());
                            IT.onPluginRetCallback(observerId, new MSDKRet(212, -1, -1, "invite dialog error : " + error.getMessage()), seqID);
                        }
                    });
            // Queued before show so that the activity result from the request dialog is forwarded
            // to mCallbackManager and reaches the callback above.
            addFBFriendCallBackToMessageQueue(seqID);
            mDialog.show(content);
            // The report is sent only after show has been called, not when the content is refused.
            IT.reportLog(FACEBOOK_FRIEND_REPORT_TYPE, seqID, "{\"method\":\"GameRequestDialog.show\"}");
        } else {
            MSDKLog.e("[ " + seqID + " ] " + "facebook invite dialog can not show now");
            IT.onPluginRetCallback(observerId, new MSDKRet(212, 9999, 9999, "invite dialog can not show now"), seqID);
        }

    }

    /**
     * Builds the content first, which may complete later because images load asynchronously, then
     * shows the dialog or upload chosen by methodID and game mode. Errors from content building
     * arrive through onResult and are forwarded unchanged.
     */
    private void sendOrShareLinkOrIMG(final int methodID, final MSDKFriendReqInfo reqInfo, final String seqID, final int observerId) {
        MSDKLog.d("[ " + seqID + " ] " + "with args methodID : " + methodID + ", reqInfo : " + reqInfo);
        createFacebookLinkOrImageContent(methodID, reqInfo, seqID, new MSDKInnerCallback<ShareContent>() {
            @Override
            public void onNotify(final ShareContent shareContent) {
                if (shareContent != null) {

                    // Game mode intercepts only images and videos; a link still falls through to
                    // the share or message dialog below.
                    if (isGameMode()) {
                        if (reqInfo.type == 10002) {
                            String title = reqInfo.title;
                            Activity activity = MSDKPlatform.getActivity();
                            GamingImageUploader gamingImageUploader = new GamingImageUploader(activity);
                            // The cast and get(0) hold because type 10002 content is built as a
                            // SharePhotoContent with exactly one photo.
                            Bitmap bitmap = ((SharePhotoContent) shareContent).getPhotos().get(0).getBitmap();
                            boolean booleanResult = true;
                            gamingImageUploader.uploadToMediaLibrary(title, bitmap, booleanResult,
                                    new MediaUploadCallback() {
                                        @Override
                                        public void onCompleted(GraphResponse response) {
                                            // A null response and a response carrying an error
                                            // both reply 9999, the latter with the SDK error code
                                            // as the third value; only an error-free response
                                            // counts as success.
                                            if (response != null) {
                                                FacebookRequestError error = response.getError();
                                                if (error != null) {
                                                    MSDKLog.e("Media Upload Failed: " + response.getError().toString());
                                                    IT.onPluginRetCallback(observerId, new MSDKRet(methodID, 9999, error.getErrorCode(), response.getError().toString()), seqID);
                                                    return;
                                                }
                                                MSDKLog.d("[ " + seqID + " ] " + "sendOrShareLinkOrIMG methodID : " + methodID + " , onSuccess called, result :  " + shareContent.toString());
                                                MSDKRet ret = new MSDKRet(methodID, 0, 0, "Facebook game share image success");
                                                IT.onPluginRetCallback(observerId, ret, seqID);
                                            } else {
                                                MSDKLog.e("Media Upload Failed: facebook callback is null");
                                                IT.onPluginRetCallback(observerId, new MSDKRet(methodID, 9999, -1, "facebook callback is null"), seqID);
                                            }
                                            return;
                                        }
                                    });
                            // Returns so that the dialog path below is not also run for an
                            // uploaded image.
                            return;
                        } else if (reqInfo.type == 10005) {
                            String title = reqInfo.title;
                            Activity activity = MSDKPlatform.getActivity();
                            GamingVideoUploader gamingVideoUploader = new GamingVideoUploader(activity);
                            final ProgressBar progressBar;
                            ProgressBar FBProgressbar = null;
                            try {
                                // The layout and id are looked up by name, and getIdentifier gives
                                // 0 when a resource is absent, so a missing resource just skips
                                // the progress bar; any exception here only logs and the upload
                                // still goes ahead.
                                int FBProgressbarID = MSDKPlatform.getActivity().getResources().getIdentifier("msdk_facerbook_progressbar_layout", "layout", MSDKPlatform.getActivity().getPackageName());
                                if (FBProgressbarID != 0) {
                                    View inflatedLayout = LayoutInflater.from(MSDKPlatform.getActivity()).inflate(FBProgressbarID, null);
                                    int FBProgress = MSDKPlatform.getActivity().getResources().getIdentifier("msdk_facebook_progressbar", "id", MSDKPlatform.getActivity().getPackageName());
                                    if (FBProgress != 0) {
                                        FBProgressbar = inflatedLayout.findViewById(FBProgress);
                                        FrameLayout rootView = MSDKPlatform.getActivity().findViewById(android.R.id.content);
                                        ((ViewGroup) FBProgressbar.getParent()).removeView(FBProgressbar);
                                        rootView.addView(FBProgressbar);
                                        FBProgressbar.setVisibility(ProgressBar.VISIBLE);
                                    }
                                }
                            } catch (Exception e) {
                                MSDKLog.e("can not find the resource of the facebook progress bar");
                            }
                            // Copied into a final local so the anonymous upload callback can
                            // capture it, whether or not a bar was found.
                            progressBar = FBProgressbar;
                            try {
                                // The video's local URL is the file URI built from mediaPath; a
                                // missing file makes this call throw FileNotFoundException,
                                // handled below.
                                gamingVideoUploader.uploadToMediaLibrary(title, ((ShareVideoContent) shareContent).getVideo().getLocalUrl(), new MediaUploadCallback() {
                                    @Override
                                    public void onCompleted(GraphResponse response) {
                                        FacebookRequestError error = response.getError();
                                        if (error != null) {
                                            MSDKLog.e("Media Upload Failed: " + response.getError().toString());
                                            IT.onPluginRetCallback(observerId, new MSDKRet(methodID, 9999, error.getErrorCode(), response.getError().toString()), seqID);
                                        } else {
                                            MSDKLog.d("[ " + seqID + " ] " + "sendOrShareLinkOrIMG methodID : " + methodID + " , onSuccess called, result :  " + shareContent.toString());
                                            MSDKRet ret = new MSDKRet(methodID, 0, 0, "Facebook game share video success");
                                            IT.onPluginRetCallback(observerId, ret, seqID);
                                        }
                                        // The bar is hidden and detached after either outcome, so
                                        // it never stays on screen once the upload has answered.
                                        if (progressBar != null) {
                                            progressBar.setVisibility(ProgressBar.GONE);
                                            ((ViewGroup) progressBar.getParent()).removeView(progressBar);
                                        }
                                    }
                                });
                            } catch (FileNotFoundException e) {
                                MSDKLog.d("Not found the sharing video");
                                // A missing file replies with code 3, and the bar is removed only
                                // if it was attached, which the parent null check guards.
                                IT.onPluginRetCallback(observerId, new MSDKRet(methodID, 3, 3, "the video uri 's real file is not found, please check!"), seqID);
                                if (progressBar != null) {
                                    progressBar.setVisibility(ProgressBar.GONE);
                                    ViewGroup progressParent = (ViewGroup) progressBar.getParent();
                                    if (progressParent != null) {
                                        progressParent.removeView(progressBar);
                                    }
                                }
                            }
                            return;
                        }
                    }

                    FacebookDialogBase mDialog;
                    // The share path (211) uses ShareDialog and the message path (212) uses
                    // MessageDialog, both built on the current activity; any other methodID
                    // replies 7.
                    if (methodID == 212) {
                        Activity activity = MSDKPlatform.getActivityCur();
                        mDialog = new MessageDialog(activity);
                    } else if (methodID == 211) {
                        Activity activity = MSDKPlatform.getActivityCur();
                        mDialog = new ShareDialog(activity);
                    } else {
                        MSDKLog.e("[ " + seqID + " ] " + "sendOrShareLinkOrIMG not support methodID : " + methodID);
                        IT.onPluginRetCallback(observerId, new MSDKRet(methodID, 7, 7, "sendOrShareLinkOrIMG not support methodID: " + methodID), seqID);
                        return;
                    }
                    // The install check runs before the callback is registered, so a missing
                    // package ends the request without queuing the activity handler.
                    if (methodID == 212 && !MSDKDeviceInfo.isAppInstalled(mCurCtx, MESSENGER_PACKAGE_NAME)) {
                    MSDKLog.e("[ " + seqID + " ] " + "need Messenger installed or login!");
                    IT.onPluginRetCallback(observerId, new MSDKRet(methodID, 15, -1, "need Messenger installed or login!"), seqID);
                    return;
                }

                    // Registered before show, with the success message chosen by methodID; cancel
                    // replies 2 and error replies 9999 with the SDK message.
                    mDialog.registerCallback(mCallbackManager,
                            new FacebookCallback<Sharer.Result>() {
                                @Override
                                public void onSuccess(Sharer.Result result) {
                                    MSDKLog.d("[ " + seqID + " ] " + "sendOrShareLinkOrIMG methodID : " + methodID + " , onSuccess called, result :  " + result.toString());
                                    String msg = "";
                                    if (methodID == 212) {
                                        msg = "show Messenger dialog success";
                                    } else if (methodID == 211) {
                                        msg = "show facebook share success";
                                    }
                                    IT.onPluginRetCallback(observerId, new MSDKRet(methodID, 0, 0, msg), seqID);
                                }

                                @Override
                                public void onCancel() {
                                    MSDKLog.d("[ " + seqID + " ] " + "sendOrShareLinkOrIMG methodID : " + methodID + " , onCancel called");
                                    IT.onPluginRetCallback(observerId, new MSDKRet(methodID, 2), seqID);
                                }

                                @Override
                                public void onError(FacebookException error) {
                                    MSDKLog.d("[ " + seqID + " ] " + "sendOrShareLinkOrIMG methodID : " + methodID + " , onError called, error : " + error.toString());
                                    IT.onPluginRetCallback(observerId, new MSDKRet(methodID, 9999, -1, error.getMessage()), seqID);
                                }
                            });

                    // Only when the dialog accepts the content are the handler queued and the
                    // dialog shown; otherwise the reply is 9999 with no handler left in the queue.
                    if (mDialog.canShow(shareContent)) {
                        addFBFriendCallBackToMessageQueue(seqID);
                        mDialog.show(shareContent);
                        // The report body is like
                        // {"method":"messageDeliverDialog.show","methodID":211}; if building it
                        // throws, a null string is reported.
                        JSONObject extraInfoJson = new JSONObject();
                        String extraInfoJsonStr = null;
                        try {
                            extraInfoJson.put("method", "messageDeliverDialog.show");
                            extraInfoJson.put("methodID", methodID);
                            extraInfoJsonStr = extraInfoJson.toString();
                        } catch (JSONException e) {
                            MSDKLog.d("reportLog json parse error, message : " + e.getMessage());
                        }
                        IT.reportLog(FACEBOOK_FRIEND_REPORT_TYPE, seqID, extraInfoJsonStr);

                    } else {
                        MSDKLog.e("[ " + seqID + " ] " + "facebook share or send dialog can not show now");
                        IT.onPluginRetCallback(observerId, new MSDKRet(methodID, 9999, 9999, "share or send dialog can not show now"), seqID);
                    }
                } else {
                    // Null content replies with code 3.
                    MSDKLog.e("[ " + seqID + " ] " + "the shareContent is null, please check !");
                    IT.onPluginRetCallback(observerId, new MSDKRet(methodID, 3, 3, "the shareContent is null, please check !"), seqID);
                }
            }

            @Override
            public void onResult(MSDKRet ret) {
                // Failures from content building, such as an empty link or path, are passed on to
                // the observer as they came.
                MSDKLog.e("[ " + seqID + " ] " + "MSDKInnerCallback onResult : " + ret);
                IT.onPluginRetCallback(observerId, ret, seqID);
            }
        });


        }


    /**
     * Chooses the content kind by reqInfo.type and answers once through the callback: onNotify
     * with built content, or onResult with an error code. Links and videos answer before
     * returning, while images answer when IT.queryBitmap calls back.
     */
    private void createFacebookLinkOrImageContent(final int methodID, final MSDKFriendReqInfo reqInfo, final String seqID, final MSDKInnerCallback<ShareContent> callback) {
        MSDKLog.d("[ " + seqID + " ] " + "with args methodID : " + methodID + ", reqInfo : " + reqInfo);
        if (reqInfo.type == 10001) {
            if (IT.isNonEmpty(reqInfo.link)) {
                ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
                builder.setContentUrl(Uri.parse(reqInfo.link));
                // People tags are added only on the share path (211); content for a message is
                // built without them.
                if (methodID == 211) {
                    setShareTaggablePeople(builder, reqInfo, seqID);
                }
                callback.onNotify(builder.build());
            } else {
                MSDKLog.e("[ " + seqID + " ] " + "the link is null when share/send link, please check!");
                callback.onResult(new MSDKRet(methodID, 11, 11, "the link is null when share/send link, please check!"));
            }
        } else if (reqInfo.type == 10002){
            if (IT.isNonEmpty(reqInfo.imagePath)) {
                final SharePhotoContent.Builder builder = new SharePhotoContent.Builder();
                final SharePhoto.Builder photoBuilder = new SharePhoto.Builder();
                IT.queryBitmap(new MSDKInnerCallback<HashMap<String, Bitmap>>() {
                    @Override
                    public void onNotify(HashMap<String, Bitmap> stringBitmapHashMap) {
                        // The loaded map must hold a non-recycled bitmap keyed by the exact
                        // imagePath string; otherwise the reply is code 3 and no content is built.
                        if (!IT.isEmpty(stringBitmapHashMap) && null != stringBitmapHashMap.get(reqInfo.imagePath) && !stringBitmapHashMap.get(reqInfo.imagePath).isRecycled()) {
                            photoBuilder.setBitmap(stringBitmapHashMap.get(reqInfo.imagePath));
                            // The photo is marked as user generated before it is added as the
                            // single photo of the content.
                            photoBuilder.setUserGenerated(true);
                            builder.addPhoto(photoBuilder.build());
                            if (methodID == 211) {
                                setShareTaggablePeople(builder, reqInfo, seqID);
                            }
                            callback.onNotify(builder.build());
                        } else {
                            MSDKLog.e("[ " + seqID + " ] " + "query bitmap onNotify: can't find imagePath: " + reqInfo.imagePath );
                            callback.onResult(new MSDKRet(methodID, 3, -1, "query bitmap onNotify, can't find imagePath : " + reqInfo.imagePath));
                        }
                    }

                    @Override
                    public void onResult(MSDKRet ret) {
                        MSDKLog.e("[ " + seqID + " ] " + "query bitmap onResult, imagePath : " + reqInfo.imagePath + ", message : " + ret.thirdMsg);
                        // methodNameID is overwritten so the forwarded error carries the share or
                        // send method id of this request.
                        ret.methodNameID = methodID;
                        callback.onResult(ret);
                    }
                }, reqInfo.imagePath);

            } else {
                MSDKLog.e("[ " + seqID + " ] " + "the imagePath is null when share/send image, please check!");
                callback.onResult(new MSDKRet(methodID, 11, 11, "the imagePath is null when share/send image, please check!"));
            }
        } else if (reqInfo.type == 10005) {
            if(IT.isNonEmpty(reqInfo.mediaPath)) {
                // No existence check is made here; in game mode a missing file shows up as the
                // FileNotFoundException caught around the uploader call.
                File videoFileToShare = new File(reqInfo.mediaPath);
                ShareVideo video = new ShareVideo.Builder()
                        .setLocalUrl(Uri.fromFile(videoFileToShare))
                        .build();
                ShareVideoContent.Builder builder = new ShareVideoContent.Builder()
                        .setVideo(video);
                if (methodID == 211) {
                    setShareTaggablePeople(builder, reqInfo, seqID);
                }
                callback.onNotify(builder.build());
            } else {
                MSDKLog.e("[ " + seqID + " ] " + "the mediaPath is null when share/send video, please check!");
                callback.onResult(new MSDKRet(methodID, 11, 11, "the mediaPath is null when share/send video, please check!"));
            }
        } else  {
            // Types other than 10001, 10002 and 10005 reply with code 7.
            MSDKLog.e("[ " + seqID + " ] " + "not support type : " + reqInfo.type);
            callback.onResult(new MSDKRet(methodID, 7, 7, "not support type : " + reqInfo.type));
        }
    }

    /**
     * Reads an array of ids under "friends" in extraJson. For example {"friends":["10","20"]} sets
     * people ids "10" and "20". An empty extraJson is skipped; a missing key, or extraJson that does
     * not parse as a JSON object, only logs. Either way the builder is left untouched and the share
     * goes ahead.
     */
    private void setShareTaggablePeople(ShareContent.Builder builder, MSDKFriendReqInfo reqInfo, String seqID) {
        if (IT.isEmpty(reqInfo.extraJson)) {
            return;
        }
        try {
            JSONObject extraInfoJson = new JSONObject(reqInfo.extraJson);
            if (extraInfoJson.has(FACEBOOK_TAGGABLE_PEOPLE_LIST)) {
                // A "friends" value that is not an array also throws here and is caught below, so
                // the builder keeps no people ids.
                JSONArray jsonArray = extraInfoJson.getJSONArray(FACEBOOK_TAGGABLE_PEOPLE_LIST);
                List<String> ids = new ArrayList<>();
                for(int i=0; i<jsonArray.length(); i++) {
                    ids.add(jsonArray.getString(i));
                }
                builder.setPeopleIds(ids);
            } else {
                MSDKLog.d("[ " + seqID + " ] " + "friends is null, not set taggable people");
            }
        } catch (JSONException e) {
            MSDKLog.e("[ " + seqID + " ] " + "set share taggable people error for json exception, message : " + e.getMessage());
            return;
        }
    }

    /**
     * All dialogs of this class use slot 2 of the queue; the handler holds seqID only for logging
     * and acts on the shared mCallbackManager.
     */
    private void addFBFriendCallBackToMessageQueue(final String seqID) {
        FacebookLifeCycleObserver.mActivityMessageQueue.put(2, new IActivityEventHandler() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                MSDKLog.d("[ " + seqID + " ] " + "onActivityResult, requestCode : " + requestCode + ", resultCode : " + resultCode);
                // The manager matches the request code to the dialog that registered on it and
                // calls that dialog's success, cancel or error callback.
                mCallbackManager.onActivityResult(requestCode, resultCode, data);
                // Removed after the first result so that later unrelated activity results are not
                // forwarded through this handler.
                FacebookLifeCycleObserver.mActivityMessageQueue.delete(2);
            }

            @Override
            public void onDestroy() {
                MSDKLog.d("[ " + seqID + " ] " + "onDestroy");
                // Also removed when the activity is destroyed, so no handler is left queued
                // without a dialog to answer.
                FacebookLifeCycleObserver.mActivityMessageQueue.delete(2);
            }
        });
    }
}

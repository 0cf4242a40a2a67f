/*
 * Adapts the MelleRel platform SDK to the MSDK login plugin interface. login() starts the platform
 * login and remembers the request, and replies come back through one listener that the constructor
 * registers with YzSDK and that routes by action. A "login" reply is kept in loginResult and a
 * "getfbid" query is sent; the "getfbid" reply then runs SSCallLogin, which combines both replies
 * into the plugin result. logout() remembers its request, and the "logout" reply runs
 * SSCallLogOut. Results go back through IT.onPluginRetCallback tagged with the seqID of the stored
 * request, so a reply with no stored request is logged and dropped.
 */
package com.syrotro.gcloud.msdk.login;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.syrotro.gcloud.msdk.api.MSDKBaseParams;
import com.syrotro.gcloud.msdk.api.MSDKRet;
import com.syrotro.gcloud.msdk.api.login.MSDKLoginParams;
import com.syrotro.gcloud.msdk.api.login.MSDKLoginPluginInfo;
import com.syrotro.gcloud.msdk.api.login.MSDKLoginRet;
import com.syrotro.gcloud.msdk.common.FbBean;
import com.syrotro.gcloud.msdk.common.LoginTicketBean;
import com.syrotro.gcloud.msdk.common.PlatformModule;
import com.syrotro.gcloud.msdk.common.loginBean;
import com.syrotro.gcloud.msdk.core.login.LoginInterface;
import com.syrotro.gcloud.msdk.pixui.core.MSDKPlatform;
import com.syrotro.gcloud.msdk.pixui.core.log.MSDKPIXLogger;
import com.syrotro.gcloud.msdk.pixui.core.tools.IT;
import com.mellerel.forgta.PluginBase;
import com.mellerel.openapi.MelleRel;
import com.elvano.android.framework.JsonUtils;
import com.elvano.android.framework.json.JSONObject;
import com.elvano.bcore.utils.EncryptUtils;
import com.yz.unity.OnMelleRelItopListener;
import com.yz.unity.YzSDK;

import java.util.HashMap;

/**
 * Bridges MelleRel platform callbacks into MSDK plugin results. Login finishes in two steps: the
 * "login" reply is stored, then the "getfbid" reply triggers the result.
 */
public class MelleRelLogin implements LoginInterface {
    /**
     * Request from the latest login() call; SSCallLogin reads its methodID and seqID when the
     * replies arrive, and returns early while it is still null.
     */
    private MSDKLoginParams loginParams;
    /**
     * Request from the latest logout() call; its seqID tags whichever logout result SSCallLogOut
     * sends.
     */
    private MSDKBaseParams  msdkBaseParams;
    /**
     * Raw JSON of the last "login" reply, kept until the "getfbid" reply arrives and SSCallLogin
     * parses it; starts empty.
     */
    private String loginResult = "";

    /**
     * Routes platform replies by method and action; any other method or action is ignored.
     */
    OnMelleRelItopListener onMelleRelItopListener = new OnMelleRelItopListener() {
        @Override
        public void onMellerelItop(String methord,String action,String response) {
            if("platform".equals(methord) && "login".equals(action)){
                CheckFbInfo();
                loginResult = response;
            }else if("platform".equals(methord) && "logout".equals(action)){
                SSCallLogOut(response);
            }else if("platform".equals(methord) && "getfbid".equals(action)){
                SSCallLogin(response);
            }
        }
    };

    public MelleRelLogin(String signature) {
            MSDKPIXLogger.d("[ "+signature+"]  Login initialize start ");
            // Registers the listener with the activity cached by
            // MSDKPlatform.registerMSDKLifeCycle; until that has run, getActivity() returns null
            // here.
            YzSDK.initItop(MSDKPlatform.getActivity(),onMelleRelItopListener);
            Log.d("mellerel", "**********************************************");
            Log.d("mellerel", "*  MelleRelForUnity:"+YzSDK.MELLEREL_UNITY_VERSION);
            Log.d("mellerel", "*  MelleRel-MSDK:1.0.1");
            Log.d("mellerel", "**********************************************");
    }

    /**
     *  执行登录函数
     */
    @Override
    public void login(final MSDKLoginParams params) {
        // The params are stored for SSCallLogin, which answers only once the listener has received
        // both the login and the getfbid replies.
        PlatformModule.getInstance().login();
        this.loginParams = params;
    }

    /**
     *  退出登录方法
     */
    @Override
    public void logout(MSDKBaseParams params) {
        this.msdkBaseParams = params;
        // When hasLogout() is false the platform has nothing to log out, so success is reported
        // directly for this request.
        if(PlatformModule.getInstance().hasLogout()){
            PlatformModule.getInstance().logout();
        }else{
            IT.onPluginRetCallback(108,
                    new MSDKRet(117, 0), params.seqID);
        }
    }

    private void CheckFbInfo(){
        // Sends the getfbid query with no arguments; its reply arrives with action "getfbid" and
        // completes the login.
        MelleRel.invoke("platform", "getfbid", new HashMap<>());
    }

    /**
     *  执行登录回调
     */
    private void SSCallLogin(String CheckFbResult){
        // Without a stored request there is no seqID to answer, so the reply is dropped.
        if(loginParams == null){
            MSDKPIXLogger.e("[login fuction] NullPointException :loginParams is empty");
            return;
        }
        Gson gson = new Gson();
        // The login outcome comes from the stored login reply; CheckFbResult only decides whether
        // the Facebook sub-channel fields are added.
        loginBean bean = gson.fromJson(loginResult, loginBean.class);

        int code = bean.getCode();
        // Code 1 is success; -10105 is reported as a cancel and any other code as a failure.
        if(1 == code){
            String channel_openid = "";
            String username = "";
            if (bean.getData() != null) {
                // The username comes from the optional osdk_ticket, which is Base64-decoded,
                // parsed as JSON, and read for osdk_user_id. Without a ticket the username stays
                // empty.
                if(!TextUtils.isEmpty(bean.getData().getOsdk_ticket())){
                    String deBase64fromString = EncryptUtils.deBase64fromString(bean.getData().getOsdk_ticket());
                    LoginTicketBean loginTicketBean = gson.fromJson(deBase64fromString, LoginTicketBean.class);
                    username = loginTicketBean.getOsdk_user_id();
                }

            }

            Log.e("mellerelItop", "登录成功");
            // A missing data or userinfo object throws NullPointerException here. It is logged
            // and reported as a failed login.
            try {
                MSDKLoginPluginInfo loginPluginInfo = new MSDKLoginPluginInfo(loginParams.methodID);
                loginPluginInfo.channel = "MelleRel";
                loginPluginInfo.channelID = 106;

                // channel_openid is never changed from empty, so a null user_id gives an empty
                // channel open ID.
                loginPluginInfo.channelOpenID = bean.getData().getUserinfo().getUser_id() != null ? bean
                    .getData().getUserinfo().getUser_id() : channel_openid;
                JSONObject jo = new JSONObject();
                jo.put("token", bean.getData().getPlatform_token());
                jo.put("uid", bean.getData().getUserinfo().getUser_id());
                jo.put("username", username);

                FbBean fbBean = gson.fromJson(CheckFbResult, FbBean.class);
                // Facebook details are added only when the getfbid reply parsed with code 1 and
                // PluginBase holds a non-empty token; then sub_channelid 4 and a sub_channel_info
                // object carrying access_token are put into jo.
                if (fbBean != null && fbBean.getCode() == 1 && !TextUtils.isEmpty(PluginBase.getFacebookToken())){
                    JSONObject sub_jo = new JSONObject();
                    jo.put("sub_channel_info",sub_jo);
                    jo.put("sub_channelid",Integer.valueOf(4));
                    sub_jo.put("access_token",PluginBase.getFacebookToken());
                }

                loginPluginInfo.pluginData = jo.toString();
                MSDKPIXLogger.e("[ "+loginParams.seqID+" ] login plugin data ready");
                IT.onPluginRetCallback(109, loginPluginInfo, loginParams.seqID);

            } catch (NullPointerException e) {
                MSDKPIXLogger.e("[ "+loginParams.seqID+" ] catch exception : " + e.getMessage());
                IT.onPluginRetCallback(101,
                        new MSDKLoginRet(
                                loginParams.methodID,
                                9999, "login get exception : "+e.getMessage(), code,
                                e.getMessage()), loginParams.seqID);
            }

        }else{
            String errMsg = bean.getMsg();
            // Code -10105 maps to result 2 and any other failure to 9999; both pass the platform
            // message and code through.
            if(-10105 == code){
                MSDKPIXLogger.e("[ "+loginParams.seqID+" ] login cancel : " + errMsg);
                IT.onPluginRetCallback(101,
                        new MSDKLoginRet(
                                loginParams.methodID,
                                2, errMsg, code,
                                errMsg), loginParams.seqID);
            }else{
                MSDKPIXLogger.e("[ "+loginParams.seqID+" ] login failed : " + errMsg);
                IT.onPluginRetCallback(101,
                        new MSDKLoginRet(
                                loginParams.methodID,
                                9999, "login get exception : "+errMsg, code,
                                errMsg), loginParams.seqID);
            }
        }
    }

    /**
     *  退出登录回调
     */
    private void SSCallLogOut(String logOutResult){

        // Same guard as in SSCallLogin: without a stored request there is nothing to answer.
        if(msdkBaseParams == null){
            MSDKPIXLogger.e("[logout fuction] NullPointException :msdkBaseParams is empty");
            return;
        }
        MSDKPIXLogger.d("[ "+msdkBaseParams.seqID+" ] logout success");
        JSONObject jsonObject = JsonUtils.parseObject(logOutResult);
        int code = jsonObject.getIntValue("code");
        // Code 1 answers with status 0, the same result logout() sends when there is nothing to
        // log out; any other code answers with status 2.
        if (code == 1) {
            IT.onPluginRetCallback(108,
                    new MSDKRet(117, 0), msdkBaseParams.seqID);
            MSDKPIXLogger.d("[ "+msdkBaseParams.seqID+" ] 注销成功，游戏重新返回登录页面");
        } else {
            String msg = jsonObject.getString("msg");
            MSDKPIXLogger.d("[ "+msdkBaseParams.seqID+" ] 取消注销");
            IT.onPluginRetCallback(108,
                    new MSDKRet(117, 2), msdkBaseParams.seqID);
        }
    }

}

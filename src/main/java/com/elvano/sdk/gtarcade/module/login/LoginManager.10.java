package com.elvano.sdk.gtarcade.module.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.callback.AuthInfo;
import com.elvano.sdk.gtarcade.callback.LoginCallback;
import com.elvano.sdk.gtarcade.callback.ProgressRequestCallback;
import com.elvano.sdk.gtarcade.callback.RetryProgressRequestCallback;
import com.elvano.sdk.gtarcade.common.util.GtaAnalysisUtils;
import com.elvano.sdk.gtarcade.common.util.GtaMonitorUtils;
import com.elvano.sdk.gtarcade.common.util.GtarcadeHttp;
import com.elvano.sdk.gtarcade.common.util.PreferenceTools;
import com.elvano.sdk.gtarcade.common.util.ToastUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.config.SdkConfig;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.module.base.Account;
import com.elvano.sdk.gtarcade.module.base.GtaLog;
import com.elvano.sdk.gtarcade.module.base.User;
import com.elvano.sdk.gtarcade.module.base.response.BaseResponse;
import com.elvano.sdk.gtarcade.module.base.response.Session;
import com.elvano.sdk.gtarcade.module.base.response.SessionResponse;
import com.elvano.sdk.gtarcade.module.exit.LogoutManager;

/**
 * Each screen is opened as SdkActivity, with a "model" extra naming the class that drives it.
 */
public final class LoginManager {
   

    private LoginCallback mCallback;
    private DbUtils mDbUtils;
    private GtarcadeHttp mHttpUtils;
    /**
     * This is read only by deviceIdLogin, to decide whether the login request shows a loading
     * view.
     */
    private boolean isOauthGuestLogin = false;


    private void verifyUi(Context context, Account account) {
        verifyUi(context, account, null);
    }

    /**
     * googleRefundOrder is null when this is reached through the two-argument overload.
     */
    private void verifyUi(Context context, Account account, String googleRefundOrder) {
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("googleRefundOrder", googleRefundOrder);
        // The intent is not started here. It is handed to LoginSuccessTips.show.
        LoginSuccessTips.getInstance().show(context, intent);
    }


    public void activationCode(Context context, AuthInfo oauthInfo) {
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.ActivationCodeModel");
        intent.putExtra("authInfo", oauthInfo);
        // With FLAG_ACTIVITY_CLEAR_TOP, if an SdkActivity is already in the task, the activities
        // above it are closed before this intent is delivered.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);

    }


    /**
     * 数据采集说明界面
     */
    public void dataCollectioon(Context context, String goToPage) {
        // init runs before the screen opens, as in the other launchers that take a goToPage.
        init(context);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.EuDataCollectionModel");
        intent.putExtra("go_to_page", goToPage);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 拒绝提示界面
     */
    public void refuesHint(Context context, String goToPage) {
        init(context);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.EuRefuseHintModel");
        intent.putExtra("go_to_page", goToPage);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 用户协议
     */
    public void euUserAgreement(Context context) {
        init(context);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.EuUserAgreementModel");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 打开登录界面
     */
    public void loginGtarcade(Context context, boolean showClose) {
        loginGtarcadeImpl(context, showClose, false, "");
    }

    public void loginGtarcade(Context context, boolean showClose, String goToPage) {
        loginGtarcadeImpl(context, showClose, false, goToPage);
    }

    /**
     * 用户主动登录
     *
     * @param context
     *            上下文
     * @param showClose
     *            是否可以关闭
     */
    public void loginGtarcadeSelf(Context context, boolean showClose) {
        loginGtarcadeImpl(context, showClose, true, "");
    }

    /**
     * All public login entry points build their intent here. The loginGtarcade overload without
     * goToPage passes "", and loginGtarcadeSelf passes isSelfLogin as true.
     */
    private void loginGtarcadeImpl(Context context, boolean showClose, boolean isSelfLogin, String goToPage) {
        init(context);

        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.GtarcadeLoginModelNew");
        intent.putExtra("go_to_page", goToPage);
        intent.putExtra("show_close", showClose);
        intent.putExtra("is_self_single_login", isSelfLogin);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Binds the stored guest account to the shumei id. It returns without a request if the id is
     * empty, the device is already marked as bound, both switches are off, or no type 0 account
     * exists.
     */
    private void guestAccountBindDeviceId(Context context) {
        GtaLog.d("绑定设备id");
        final String shumeiId = Tools.getShumeiId(context);
        if (TextUtils.isEmpty(shumeiId)) {
            GtaLog.d("数美id为空");
            return;
        }


        // This flag is kept in the "gta_account" preferences. Once it is true, this device never
        // sends the binding request again until deviceIdLogin resets it.
        boolean hasBindGuestAccount = PreferenceTools.getBoolean(context, "gta_account", "guest_account_bind_deviceid");

        if (hasBindGuestAccount){
            GtaLog.d("该设备已绑定过游客账号:"+ hasBindGuestAccount);
            return;
        }

        // 设备id登录和游客账号绑定设备id都未开启时不请求接口
        boolean _ifOpenDevIdLogin = Tools.isOpenDeviceIdLogin();

        boolean _ifOpenGuestBindDeviceId = Tools.isOpenGuestBindDeviceId();

        // The request is sent only if at least one of the two switches is on.
        if (!_ifOpenDevIdLogin && !_ifOpenGuestBindDeviceId) {
            GtaLog.d("未开启设备id(数美id)登录: " + _ifOpenDevIdLogin + " ,且未开启游客账号绑定设备id(数美id): " + _ifOpenGuestBindDeviceId);
            return;
        }

        try {
            // The first Account row with type 0 is the one bound. With no such row, nothing is
            // sent and the flag stays false.
            final Account guestAccount = mDbUtils.findFirst(Selector.from(Account.class)
                    .where("type", "=", 0));
            GtaLog.d("应用内存中的guestAccount:" + guestAccount);
            if (guestAccount == null) {
                GtaLog.d("未查询到guestAccount");
                return;
            }

            String userName = guestAccount.getUsername();

            init(context);
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("username",
                    guestAccount.getUsername());
            requestParams.addBodyParameter("password",
                    guestAccount.getPassword());
            requestParams.addBodyParameter("third_device_id",
                    shumeiId);
            requestParams.addBodyParameter("device_id",
                    Tools.getDeviceId(context));


            String elvanoId = PreferenceTools.getSaveString(context, "yzid_sp_name", "elvano_id");

            requestParams.addBodyParameter("elvano_id", elvanoId);
            requestParams.addBodyParameter("os",
                    Tools.getAndroidVerion());



            //添加公共参数
            Tools.completeRequest(requestParams);

            GtaAnalysisUtils.getInstance()
                    .reportSecond("DeviceBind", "设备绑定", "10.8");
            GtaAnalysisUtils.getInstance()
                    .reportThird("DeviceGuest", "请求设备绑定接口", "10.8.1");

            // The callback gets the same method, URL and params as the request itself.
            mHttpUtils.sendRequest(HttpRequest.HttpMethod.POST, "https://sdk.service.example/sdk/v6/deviceGuest", requestParams, new RetryProgressRequestCallback<BaseResponse>(context, false, HttpRequest.HttpMethod.POST, "https://sdk.service.example/sdk/v6/deviceGuest", requestParams) {

                @Override
                public void onSuccess(BaseResponse response) {
                    super.onSuccess(response);
                    if (response != null) {
                        GtaLog.i("guestAccountBindDeviceId onSuccess:" + response.getStatus() + "|" + response.getDesc());
                        // Status 11 is handled the same as success. Either one stores the flag
                        // that makes line 146 skip every later call.
                        if (response.isSuccess() || response.getStatus() == 11) {
                            GtaLog.i("游客账号绑定设备成功 userName: " + userName + " ,shumeiId: " + shumeiId);

                            //设置游客账号已经绑定过设备id
                            PreferenceTools.createSaveBoolean(context, "gta_account", "guest_account_bind_deviceid", true);
                            GtaAnalysisUtils.getInstance().reportThird("DeviceGuestSuccess", "设备绑定成功", "10.8.2");
                        } else {
                            GtaAnalysisUtils.getInstance().reportThird("DeviceGuestFailture", "设备绑定失败", "10.8.3");
                            GtaMonitorUtils.getInstance().reportMonitor("guestBindDeviceIdFailed", "游客设备关联设备id(数美id)失败", response.getStatus(), response.getDesc());
                        }
                    } else {
                        GtaAnalysisUtils.getInstance().reportThird("DeviceGuestFailture", "设备绑定失败", "10.8.3");
                        GtaMonitorUtils.getInstance().reportMonitor("guestBindDeviceIdFailed", "游客设备关联设备id(数美id)失败", -1, "游客设备关联设备id(数美id)失败,服务端返回的response为空");
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    GtaLog.i("guestAccountBindDeviceId onFailure error:" + error.getMessage());
                    super.onFailure(error, msg);
                }

                @Override
                public void onFailure2(HttpException error, String msg) {
                    GtaLog.i("guestAccountBindDeviceId onFailure2 error:" + error.getMessage());
                    super.onFailure2(error, msg);
                    GtaMonitorUtils.getInstance().reportMonitor("guestBindDeviceIdFailed", "游客设备关联设备id(数美id)失败", error.getExceptionCode(), msg);
                }
            });

        } catch (Exception e) {
            GtaLog.d("游客账号绑定设备id(数美id)异常");
        }
    }


    /**
     * 通过设备id进行登录
     */
    public void deviceIdLogin(Context context) {
        GtaLog.d("设备id登录");
        final String shumeiId = Tools.getShumeiId(context);
        if (TextUtils.isEmpty(shumeiId)) {
            // With no shumei id, no request is made and guest registration starts at once.
            GtaLog.d("数美id为空");
            guestRegister(context);
            return;
        }


        try {
            this.init(context);
            // This is the local guest account as it was before the request. The success handler
            // compares it with the account the server returns.
            final Account guestAccount = mDbUtils.findFirst(Selector.from(Account.class)
                    .where("type", "=", 0));
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("third_device_id", shumeiId);
            requestParams.addBodyParameter("device_id", Tools.getDeviceId(context));
            requestParams.addBodyParameter("device_info", Tools.getDeviceInfo(context));

            String elvanoId = PreferenceTools.getSaveString(context, "yzid_sp_name", "elvano_id");
            requestParams.addBodyParameter("elvano_id", elvanoId);
            requestParams.addBodyParameter("os",
                    Tools.getAndroidVerion());
            //添加公共参数
            Tools.completeRequest(requestParams);

            GtaAnalysisUtils.getInstance()
                    .reportThird("DeviceLogin", "游戏调用设备登录接口", "2.3.12");
            // Whether a loading view is shown depends on isOauthGuestLogin through
            // Tools.isGuestLoginShowLoading.
            mHttpUtils.sendRequest(HttpRequest.HttpMethod.POST, "https://sdk.service.example/sdk/v6/deviceLogin", requestParams, new RetryProgressRequestCallback<SessionResponse>(context, Tools.getString(context, "gta_logging"), Tools.isGuestLoginShowLoading(isOauthGuestLogin), HttpRequest.HttpMethod.POST, "https://sdk.service.example/sdk/v6/deviceLogin", requestParams) {

                @Override
                public void onSuccess(SessionResponse response) {
                    super.onSuccess(response);
                    // This branch returns early only on success with a non-null session and a set
                    // mCallback. Every other outcome falls through to guestRegister below,
                    // including a success with no session or no callback.
                    if (response != null && response.isSuccess()) {
                        GtaAnalysisUtils.getInstance().reportThird("DeviceSuccess", "服务端返回设备登录成功", "3.3.10");


                        LogoutManager.getInstance().logoutOAthAccount();


                        GtaLog.d("设备id登录: " + response.getStatus() + "|" + response.getDesc() + " ,通过设备id登录成功,登录的shumeiId: " + shumeiId);

                        Session session = response.getSession();
                        if (session != null) {
                            try {
                                // 本地游客账号和服务端返回的游客账号不一致
                                if (guestAccount != null
                                        && !guestAccount.getUsername()
                                        .equals(session.getUserName())) {
                                    GtaLog.d("本地有游客账号: " + guestAccount.getUsername() + " ,但是和数美id登录返回的不一样: " + session.getUserName()
                                            + " ,删除本地游客的账号");
                                    /**
                                     * 删除本地游客的账号
                                     */
                                    mDbUtils.delete(guestAccount);
                                    Tools.deleteGuest(context, guestAccount.getUsername());
                                }
                                saveAccount(session, new User(session.getUserName(), ""), 0);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }

                            saveSession(context, session);
                            AuthInfo authInfo = new AuthInfo(session.getToken(), session.getUuid(), session.getLoginTs());
                            // Type 0 matches the type used in saveAccount and in the guest account
                            // query.
                            authInfo.setAccountType(0);
                            authInfo.setChildrenAccount(session.getChildrenAccount());

                            // Both exit flags are set to 1 before the SdkActivity that started
                            // this login is finished.
                            if (context instanceof SdkActivity) {
                                Constants.LOGIN_MODEL_EXIT = 1;

                                Constants.SECONDARY_LOGIN_MODEL_EXIT = 1;
                                ((SdkActivity) context).finish();
                            }


                            GtaLog.i("设备id登录返回 loginTs : "
                                    + session.getLoginTs() + " ,userName: " + session.getUserName()
                                    + " ,uuid: " + session.getUuid()
                                    + " ,sessionId: " + session.getSessionId());

                            // The session action runs before mCallback.onSuccess is called.
                            excuteAction(context, session.getAction(), true);

                            if (mCallback != null) {
                                mCallback.onSuccess(authInfo);
                                return;
                            }
                        }
                    } else {
                        // A non-null failure is reported only through reportMonitor. A null
                        // response is also passed to reportMonitorError.
                        if (response != null) {
                            GtaMonitorUtils.getInstance()
                                    .reportMonitor("DeviceIdLoginFailed", "设备ID(数美id)登录失败失败", response.getStatus(), response.getDesc());

                            int status = response.getStatus();
                            // These statuses reset the stored binding flag to false, so a later
                            // guestAccountBindDeviceId call sends the binding request again. Any
                            // other failure status leaves the flag unchanged.
                            boolean modifyLocalHasBindStatusFlag = (201 == status || 203 == status || 210 == status || 298 == status);
                            if (modifyLocalHasBindStatusFlag) {
                                /**
                                 * 设备id登录失败时，重置游客绑定设备id的标志
                                 */
                                PreferenceTools.createSaveBoolean(context, "gta_account", "guest_account_bind_deviceid", false);
                            }
                        } else {
                            GtaMonitorUtils.getInstance().reportMonitor("DeviceIdLoginFailed", "设备ID(数美id)登录失败失败", -1, "设备ID(数美id)登录失败失败,服务端返回的response为空");
                            reportMonitorError(0, 1, -1, "设备ID(数美id)登录失败失败,服务端返回的response为空");
                        }
                    }
                    // 游客登录
                    guestRegister(context);
                }

                // This handler reports the failure but does not call guestRegister. Only
                // onFailure2 and onCancelled fall back to guest registration.
                @Override
                public void onFailure(HttpException error, String msg) {
                    GtaLog.i("设备id登录 onFailure error:" + error.getMessage());
                    reportMonitorError(0, 0, error.getExceptionCode(), "设备登请求失败," + msg
                            + error.getMessage());
                    GtaAnalysisUtils.getInstance().reportFirst("LoginFailed", "登录失败", "4");
                    GtaAnalysisUtils.getInstance().reportSecond("NormalLoginFailed", "普通登录失败", "4.3", error.getMessage());
                    GtaAnalysisUtils.getInstance().reportThird("DeviceLoginFailed", "设备登录失败", "4.3.13", error.getMessage());
                    super.onFailure(error, msg);
                }

                // Unlike onFailure, this handler both reports the error and falls back to guest
                // registration.
                @Override
                public void onFailure2(HttpException error, String msg) {
                    GtaLog.i("设备id登录 onFailure2 error:" + error.getMessage());
                    super.onFailure2(error, msg);
                    GtaMonitorUtils.getInstance().reportMonitor("DeviceIdLoginFailed", "设备ID(数美id)登录失败失败", error.getExceptionCode(), msg);
                    reportMonitorError(0, 0, error.getExceptionCode(), "设备登请求失败," + msg + error.getMessage());
                    GtaAnalysisUtils.getInstance().reportFirst("LoginFailed", "登录失败", "4");
                    GtaAnalysisUtils.getInstance().reportSecond("NormalLoginFailed", "普通登录失败", "4.3", error.getMessage());
                    GtaAnalysisUtils.getInstance().reportThird("DeviceLoginFailed", "设备登录失败", "4.3.13", error.getMessage());

                    // 游客登录
                    guestRegister(context);
                }

                @Override

                public void onCancelled() {
                    super.onCancelled();
                    // 游客登录
                    guestRegister(context);
                }
            });
        } catch (Exception e) {
            guestRegister(context);
            GtaLog.d("通过设备id进行登录(数美id)异常");
            e.printStackTrace();
        }
    }

    /**
     * web授权
     */
    public void accountAuthorize(final Context context, final String type, String code, String expireAt) {
        RequestParams requestParams = new RequestParams();
        String sessionKey = "";
        String sessionId = "";

        // The session is taken from the in-memory account first.
        if (SdkConfig.getInstance().getAccount() != null) {
            sessionId = SdkConfig.getInstance().getAccount().getSessionId();
            sessionKey = SdkConfig.getInstance().getAccount().getSessionKey();
        }
        // If either value is empty, both are read from preferences, so sessionId and sessionKey
        // always come from the same source.
        if (TextUtils.isEmpty(sessionKey) || TextUtils.isEmpty(sessionId)) {
            sessionKey = PreferenceTools.getString(context, "sessionKey");
            sessionId = PreferenceTools.getString(context, "sessionId");
        }

        requestParams.addBodyParameter("device_info", Tools.getDeviceInfo(context));
        requestParams.addBodyParameter("code", code);
        requestParams.addBodyParameter("sessionId", sessionId);
        requestParams.addBodyParameter("type", type);
        requestParams.addBodyParameter("expire_at", expireAt);

        // 操作系统参数
        requestParams.addBodyParameter("os", Tools.getAndroidVerion());
        // This runs after every body parameter is added, using the sessionKey chosen above.
        Tools.completeRequest(requestParams, sessionKey);

        mHttpUtils.sendRequest(HttpRequest.HttpMethod.POST, "https://sdk.service.example/sdk/v7/webAuth", requestParams, new ProgressRequestCallback<BaseResponse>(context, true) {
            @Override
            public void onSuccess(BaseResponse response) {
                super.onSuccess(response);
                GtaLog.d("response：" + response);
                if (response.isSuccess()) {
                    // The deep link code and expiry are cleared only on success. A rejected
                    // authorization leaves them set.
                    SdkConfig.getInstance().setDeepLinkCode(null);
                    SdkConfig.getInstance().setDeepLinkExpireAt(null);

                    // The confirmation toast is shown only for type "1".
                    if ("1".equals(type)) {
                        ToastUtils.show(context, Tools.getString(context, "gta_success_back_web_check"));
                    }

                    // The same exit flags are set as after a device login, before the SdkActivity
                    // is closed.
                    if (context instanceof SdkActivity) {
                        Constants.LOGIN_MODEL_EXIT = 1;

                        Constants.SECONDARY_LOGIN_MODEL_EXIT = 1;
                        ((SdkActivity) context).finish();
                    }
                } else {
                    ToastUtils.show(context, response.getDesc());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                GtaLog.d("");
                ToastUtils.show(context, msg);
            }

        });
    }


}

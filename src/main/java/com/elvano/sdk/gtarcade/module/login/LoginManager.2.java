package com.elvano.sdk.gtarcade.module.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.gtarcade.OtherActivity;
import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.SdkManager;
import com.elvano.sdk.gtarcade.callback.AuthInfo;
import com.elvano.sdk.gtarcade.callback.LoginCallback;
import com.elvano.sdk.gtarcade.callback.ProgressRequestCallback;
import com.elvano.sdk.gtarcade.callback.RetryProgressRequestCallback;
import com.elvano.sdk.gtarcade.common.monitor.MonitorData;
import com.elvano.sdk.gtarcade.common.monitor.MonitorUtils;
import com.elvano.sdk.gtarcade.common.oauth.LoginThirdCallback;
import com.elvano.sdk.gtarcade.common.oauth.OAuthUser;
import com.elvano.sdk.gtarcade.common.oauth.pgs.PGSManager;
import com.elvano.sdk.gtarcade.common.util.GtaAnalysisUtils;
import com.elvano.sdk.gtarcade.common.util.GtaMonitorUtils;
import com.elvano.sdk.gtarcade.common.util.GtarcadeHttp;
import com.elvano.sdk.gtarcade.common.util.PermissionUtils;
import com.elvano.sdk.gtarcade.common.util.PreferenceTools;
import com.elvano.sdk.gtarcade.common.util.SDCardUtils;
import com.elvano.sdk.gtarcade.common.util.ToastUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.module.UiManager;
import com.elvano.sdk.gtarcade.module.account.bind.BindManager;
import com.elvano.sdk.gtarcade.module.account.upgrade.UpgradeManager;
import com.elvano.sdk.gtarcade.module.base.Account;
import com.elvano.sdk.gtarcade.module.base.GtaLog;
import com.elvano.sdk.gtarcade.module.base.OnRequestListener;
import com.elvano.sdk.gtarcade.module.base.User;
import com.elvano.sdk.gtarcade.module.base.response.AccountUpgradeResponse;
import com.elvano.sdk.gtarcade.module.base.response.CheckOtherAccountResponse;
import com.elvano.sdk.gtarcade.module.base.response.Session;
import com.elvano.sdk.gtarcade.module.base.response.SessionResponse;
import com.elvano.sdk.gtarcade.module.exit.LogoutManager;

public final class LoginManager {

    private GtarcadeHttp mHttpUtils;

    private LoginCallback mCallback;

    private boolean isOauthGuestLogin = false;

    private DbUtils mDbUtils;

    private boolean hasCheck = true;

    public void guestRegister(final Context context) {

        try {
            //查询数据库游客账号
            Selector selector = Selector.from(Account.class).where("type", "=", 0);
            Account guestAccount = mDbUtils.findFirst(selector);

            GtaLog.d("guestAccount:" + guestAccount);

            if (guestAccount == null) {
                //查询SD卡游客账号
                guestAccount = Tools.getSDGuestAccount(context);
            }

            GtaLog.d("guestAccount:" + guestAccount);

            if (guestAccount == null) {

                UiManager.getInstance().guestRegister(context, isOauthGuestLogin, new OnRequestListener<User>() {

                    @Override
                    public void onFailed(int code) {
                        super.onFailed(code);
                        if (isOauthGuestLogin && mCallback != null) {
                            mCallback.onFailed(code, "GtaSDK游客账号注册失败");
                            MonitorData monitorData = new MonitorData.Builder("register", "server", "developer").excCode("100112").
                                    excThirdCode(String.valueOf(code)).excTitle("游客登录接口返回失败").excDesc("游客登录接口返回失败").
                                    excDetail("失败详情：游客账号注册失败,code=" + code).build();
                            MonitorUtils.getInstance().report(monitorData);
                        }
                    }

                    @Override
                    public void onSuccess(User user) {
                        if (!hasCheck) {
                            checkPermission(context, user);
                        } else {
                            Tools.setGuestAccountToSD(context, user);
                            guestLoginRequest(context, user, mCallback);
                        }
                    }
                });
            } else {
                if (TextUtils.isEmpty(guestAccount.getPassword())) {
                    GtaLog.d("本地有游客账号: " + guestAccount.getUsername() + " ,密码为空无法进行游客登录,删除本地游客的账号");
                    try {
                        mDbUtils.delete(guestAccount);
                        Tools.deleteGuest(context, guestAccount.getUsername());
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    //重新走游客账号生成逻辑
                    guestRegister(context);
                } else {
                    if (!hasCheck) {
                        checkPermission(context, new User(guestAccount.getUsername(), guestAccount.getPassword()));
                    } else {
                        Tools.setGuestAccountToSD(context, new User(guestAccount.getUsername(), guestAccount.getPassword()));
                        guestLoginRequest(context, new User(guestAccount.getUsername(), guestAccount.getPassword()), mCallback);
                    }
                }
            }
        } catch (DbException e) {
            if (isOauthGuestLogin && mCallback != null) {
                mCallback.onFailed(-2, "GtaSDK游客账号注册失败");
                MonitorData monitorData = new MonitorData.Builder("register", "client", "developer").excCode("100110").
                        excTitle("游客登录接口调用失败").excDesc("游客登录接口调用失败").
                        excDetail("失败详情：GtaSDK游客账号注册失败,DbException:" + e.getMessage()).build();
                MonitorUtils.getInstance().report(monitorData);
            }
            e.printStackTrace();
        }
    }

    private void checkPermission(Context context, User user) {
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Tools.setGuestAccountToSD(context, user);
            guestLoginRequest(context, user, mCallback);
        } else {
            if (context instanceof SdkActivity) {
                SdkActivity sdkAct = (SdkActivity) context;
                if (!PermissionUtils.checkShow(sdkAct, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    guestLoginRequest(context, user, mCallback);
                } else {
                    sdkAct.finish();
                    showPerSDCardExtTip(context, user);
                }
            } else {
                showPerSDCardExtTip(context, user);
            }
        }
    }

    public void checkPermissionEnd(Context context, User user, boolean isChecked) {
        if (isChecked) {
            Tools.setGuestAccountToSD(context, user);
        }
        guestLoginRequest(context, user, mCallback);
    }

    public void playGameLogin(final Activity mActivity) {
        PGSManager.getInstance().login(mActivity, new LoginThirdCallback() {

            @Override
            public void onSuccess(OAuthUser oAuthUser) {
                checkOtherAccount(mActivity, oAuthUser);
            }

            @Override
            public void onFilure(String msg) {
                loginFailed(msg);
            }
        });

    }

    public void checkOtherAccount(final Activity activity, OAuthUser oAuthUser) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("open_id", oAuthUser.getUserId());
        params.addBodyParameter("open_name", oAuthUser.getOAuthTypeName());
        params.addBodyParameter("other_ext", oAuthUser.getToken());
        params.addBodyParameter("device_id", Tools.getDeviceId(activity));
        if (SdkManager.getInstance().getConfig() != null && !TextUtils.isEmpty(SdkManager.getInstance().getConfig().getChannel())) {
            params.addBodyParameter("channel_id", SdkManager.getInstance().getConfig().getChannel());
        }
        Tools.completeRequest(params, SdkManager.getInstance().getConfig().getAppKey());

        GtaLog.d("request H.CHECK_OTHER_ACCOUNT");
        if (mHttpUtils == null) {
            mHttpUtils = new GtarcadeHttp();
        }
        mHttpUtils.sendRequest(HttpRequest.HttpMethod.POST, "https://sdk.gameportal.example/sdk/v6/otherCheck", params, new ProgressRequestCallback<CheckOtherAccountResponse>(activity) {
            @Override
            public void onSuccess(CheckOtherAccountResponse response) {
                super.onSuccess(response);
                if (response == null) {
                    loginFailed("CHECK_OTHER_ACCOUNT: response is null");
                    ToastUtils.show(activity, Tools.getString(activity, "gta_data_exception"));
                    return;
                }

                GtaLog.d("H.CHECK_OTHER_ACCOUNT response:  status：" + response.getStatus() + "    " + response.getDesc());
                if (response.getStatus() == 0) {
                    int type = response.getData().getType();
                    if (type == 0) {
                        boolean everLogin = PreferenceTools.getBoolean(activity, "gta_play_game_data", "ever_login_pgs");
                        GtaLog.i("everLogin" + everLogin);
                        if (!everLogin) {
                            BindManager.getInstance().PGSBindSuggestUi(activity);
                        } else {
                            loginUi(activity);
                        }
                    } else if (1 == type) {
                        PGSManager.getInstance().login(activity, new LoginThirdCallback() {

                            @Override
                            public void onSuccess(OAuthUser oAuthUser) {
                                LoginManager.getInstance().oauthRequest(activity, oAuthUser);
                            }

                            @Override
                            public void onFilure(String msg) {
                                loginFailed("request pgs token failed");
                            }
                        });
                    }
                } else {
                    loginFailed("CHECK_OTHER_ACCOUNT: " + response.getStatus());
                    ToastUtils.show(activity, response.getDesc());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                GtaLog.i("onFailure" + msg);
            }
        });

    }

    public void loginRequest(final Context context, String username, String password, String code, String captchaKey, boolean isAutoLogin, onLoginErrorListener listener) {
        loginRequest(context, username, password, code, captchaKey, null, isAutoLogin, listener);
    }

    public void loginBindRequest(final Context context, String username, String password, String code, String captchaKey, onLoginErrorListener listener) {
        loginBindRequest(context, username, password, code, captchaKey, null, listener);
    }

    public void loginBindRequest(final Context context, final String username, final String password, String code, String captchaKey, String verifyToken, final onLoginErrorListener listener) {

        init(context);

        RequestParams params = new RequestParams();

        params.addBodyParameter("username", username);
        params.addBodyParameter("password", CryptUtils.getMD5(password));// MD5密码
        params.addBodyParameter("device_id", Tools.getDeviceId(context));
        params.addBodyParameter("os", Tools.getAndroidVerion());
        if (SdkManager.getInstance().getConfig() != null && !TextUtils.isEmpty(SdkManager.getInstance().getConfig().getChannel())) {
            params.addBodyParameter("channel_id", SdkManager.getInstance().getConfig().getChannel());
        }
        if (!TextUtils.isEmpty(code)) {
            params.addBodyParameter("captcha", code);
        }
        if (!TextUtils.isEmpty(captchaKey)) {
            params.addBodyParameter("captcha_key", captchaKey);
        }
        if (!TextUtils.isEmpty(verifyToken)) {
            params.addBodyParameter("verify_token", verifyToken);
        }
        params.addBodyParameter("device_info", Tools.getDeviceInfo(context));

        Tools.completeQueue(params);
        Tools.completeRequest(params);

        mHttpUtils.sendRequest(HttpRequest.HttpMethod.POST, "https://sdk.gameportal.example/sdk/v7/login", params, new RetryProgressRequestCallback<SessionResponse>(context, Tools.getString(context, "gta_logging"), HttpRequest.HttpMethod.POST, "https://sdk.gameportal.example/sdk/v7/login", params) {

            @Override
            public void onSuccess(SessionResponse response) {
                super.onSuccess(response);

                if (response != null && response.isSuccess()) {
                    final Session session = response.getSession();
                    PGSManager.getInstance().login((Activity) context, new LoginThirdCallback() {

                        @Override
                        public void onSuccess(OAuthUser oAuthUser) {

                            int sequence = PreferenceTools.getInt(context, "sequence") + 1;

                            RequestParams params = new RequestParams();
                            params.addBodyParameter("uuid", session.getUuid());
                            params.addBodyParameter("open_id", oAuthUser.getUserId());
                            params.addBodyParameter("open_name", oAuthUser.getOAuthTypeName());
                            params.addBodyParameter("type", "4");
                            params.addBodyParameter("other_ext", oAuthUser.getToken());
                            params.addBodyParameter("sessionId", session.getSessionId());
                            params.addBodyParameter("sequence", String.valueOf(sequence));
                            // 加入签名
                            Tools.completeRequest(params, session.getSessionKey());

                            if (mHttpUtils == null) {
                                mHttpUtils = new GtarcadeHttp();
                            }
                            mHttpUtils.sendRequest(HttpRequest.HttpMethod.POST, "https://sdk.gameportal.example/sdk/v4/otherAccountUpgrade", params,
                                    new ProgressRequestCallback<AccountUpgradeResponse>(context, Tools.getString(context, "gta_linking")) {
                                        @Override
                                        public void onSuccess(AccountUpgradeResponse response) {
                                            super.onSuccess(response);
                                            if (response == null) {
                                                ToastUtils.show(context, Tools.getString(context, "gta_data_exception"));
                                                loginFailed("H.OAUTH_UPGRADE：response is null");
                                                if (context instanceof OtherActivity) {
                                                    ((Activity) context).finish();
                                                }
                                                return;
                                            }
                                            GtaLog.d("pgs process:H.OAUTH_UPGRADE  status：" + response.getStatus() + "    " + response.getDesc());
                                            if (response.isSuccess()) {
                                                if (oAuthUser.getOAuthTypeName().equals("googleplay")) {
                                                    PreferenceTools.createSaveBoolean(context, "gta_play_game_data", "ever_login_pgs", true);
                                                }
                                                try {
                                                    //保存账号
                                                    if (Tools.checkPermission(context)) {
                                                        SDCardUtils.saveGtaAccount(context, username);
                                                        Account sdAccount = Tools.getSDGuestAccount(context);
                                                        if (sdAccount != null && session.getUuid().equals(sdAccount.getUuid())) {
                                                            Tools.setUpdateSDGuestAccount(context, new User(sdAccount.getUsername(), CryptUtils.getMD5(password), sdAccount.getUuid()));
                                                        }
                                                    }

                                                    LogoutManager.getInstance().logoutOAthAccount();//退出第三方账号

                                                    saveAccount(session, new User(username), 1);
                                                    saveSession(context, session);

                                                    //登录回调用户信息
                                                    AuthInfo info = new AuthInfo(1, session.getToken(), session.getUuid(), session.getLoginTs());
                                                    info.setChildrenAccount(session.getChildrenAccount());

                                                    excuteAction(context, session.getAction(), false);
                                                    UpgradeManager.getInstance().updateOAuthAccount(context, oAuthUser, sequence);

                                                    loginSuccess(info);

                                                } catch (Exception e) {
                                                    loginFailed(-1, "GtaSDK使用Gta账号登录失败,数据存储异常");

                                                    GtaAnalysisUtils.getInstance().reportFirst("LoginFailed", "登录失败", "4", response.getDesc());
                                                    GtaAnalysisUtils.getInstance().reportSecond("NormalLoginFailed", "普通登录失败", "4.3", response.getDesc());
                                                    GtaAnalysisUtils.getInstance().reportThird("GtaLoginFailed", "服务端返回gta登录失败", "4.3.2", response.getDesc());
                                                    GtaMonitorUtils.getInstance().reportMonitor("AccountLoginFailed", "服务端返回gta登录失败", -1, "GtaSDK使用Gta账号登录失败,数据存储异常");
                                                }
                                                if (context instanceof SdkActivity) {
                                                    ((Activity) context).finish();
                                                }
                                            } else {
                                                String msg = response.getDesc();
                                                ToastUtils.show(context, msg);
                                                if (217 != response.getStatus()) {
                                                    mCallback.onFailed(-1, msg);
                                                    if (context instanceof OtherActivity) {
                                                        ((Activity) context).finish();
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void onCancelled() {
                                            super.onCancelled();
                                            mCallback.onFailed(-1, "bind onCancelled");
                                            if (context instanceof OtherActivity) {
                                                ((Activity) context).finish();
                                            }
                                        }

                                        @Override
                                        public void onFailure(HttpException error, String msg) {
                                            super.onFailure(error, msg);
                                            GtaLog.d("第三方账号升级失败,msg:" + msg);
                                            mCallback.onFailed(-1, "bind onFailure");
                                            if (context instanceof OtherActivity) {
                                                ((Activity) context).finish();
                                            }
                                        }
                                    });

                        }

                        @Override
                        public void onFilure(String msg) {
                            GtaLog.e("requestToken failed");
                            mCallback.onFailed(-1, "requestToken failed");
                        }
                    });
                } else {
                    if (response != null) {
                        ToastUtils.show(context, response.getDesc());
                    } else {
                        GtaLog.e("gta login,response is null");
                    }
                    if (listener != null && response != null) {
                        listener.onError(response, response.getStatus(), captchaKey, username, password);
                    } else {
                        loginFailed("listener is null or response is null");
                    }
                }
            }
        });
    }
}

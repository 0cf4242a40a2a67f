package com.elvano.sdk.gtarcade.module.login;
import android.content.Context;
import android.text.TextUtils;
import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.db.sqlite.WhereBuilder;
import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.SdkManager;
import com.elvano.sdk.gtarcade.callback.AccountRestoreCallback;
import com.elvano.sdk.gtarcade.callback.AuthInfo;
import com.elvano.sdk.gtarcade.callback.LoginCallback;
import com.elvano.sdk.gtarcade.callback.RetryProgressRequestCallback;
import com.elvano.sdk.gtarcade.common.util.DbHelper;
import com.elvano.sdk.gtarcade.common.util.GtaAnalysisUtils;
import com.elvano.sdk.gtarcade.common.util.GtaMonitorUtils;
import com.elvano.sdk.gtarcade.common.util.GtarcadeHttp;
import com.elvano.sdk.gtarcade.common.util.ToastUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.config.GameConfig;
import com.elvano.sdk.gtarcade.config.SdkConfig;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.constant.Errors;
import com.elvano.sdk.gtarcade.module.base.Account;
import com.elvano.sdk.gtarcade.module.base.GtaLog;
import com.elvano.sdk.gtarcade.module.base.OnCommonListener;
import com.elvano.sdk.gtarcade.module.base.User;
import com.elvano.sdk.gtarcade.module.base.response.InitConfig;
import com.elvano.sdk.gtarcade.module.base.response.Session;
import com.elvano.sdk.gtarcade.module.base.response.SessionResponse;
import com.elvano.sdk.gtarcade.module.exit.LogoutManager;

/**
 * 登录接口
 */
public final class LoginManager {

    /**
     * Passed to Tools.isGuestLoginShowLoading to decide whether the loading dialog appears during
     * guest login.
     */
    private boolean isOauthGuestLogin = false;

    private DbUtils mDbUtils;

    private GtarcadeHttp mHttpUtils;

    /**
     * Replaced only when a non-null callback is passed in.
     */
    private LoginCallback mCallback;

    /**
     * 游客登陆请求
     */
    private void guestLoginRequest(final Context context, final User user, final Account account, final LoginCallback callback) {
        init(context);
        // A null callback keeps the previously stored mCallback.
        if (callback != null) {
            this.mCallback = callback;
        }
        final RequestParams requestParams = new RequestParams();
        // Credentials from account take precedence. user is read only when account is null, so at
        // least one of them must be non-null.
        if (account != null) {
            requestParams.addBodyParameter("username", account.getUsername());
            requestParams.addBodyParameter("password", account.getPassword());
            GtaLog.debugLog("guestLogin = " + account.getUsername());
        } else {
            requestParams.addBodyParameter("username", user.getUsername());
            requestParams.addBodyParameter("password", user.getPassword());
            GtaLog.debugLog("guestLogin = " + user.getUsername());
        }
        requestParams.addBodyParameter("os", Tools.getAndroidVerion());
        //增加渠道id
        GameConfig config = SdkManager.getInstance().getConfig();
        String channelID = null;
        if (config != null) {
            channelID = config.getChannel();
        }
        GtaLog.d("config = " + config + " ,channelID = " + channelID);
        // channel_id is added only when the game config exists and has a non-empty channel.
        if (!TextUtils.isEmpty(channelID)) {
            requestParams.addBodyParameter("channel_id", channelID);

        }
        String deviceInfo = Tools.getDeviceInfo(context);
        requestParams.addBodyParameter("device_info", deviceInfo);
        // Both calls come after every body parameter has been added.
        Tools.completeQueue(requestParams);
        Tools.completeRequest(requestParams);
        // The retry callback receives the same method, URL and parameters as the request itself.
        // The loading text is "gta_logging", and whether it is shown depends on isOauthGuestLogin.
        mHttpUtils.sendRequest(HttpRequest.HttpMethod.POST, "https://sdk.games-portal.example/sdk/v6/tLogin", requestParams, new RetryProgressRequestCallback<SessionResponse>(context, Tools.getString(context, "gta_logging"), Tools.isGuestLoginShowLoading(isOauthGuestLogin), HttpRequest.HttpMethod.POST, "https://sdk.games-portal.example/sdk/v6/tLogin", requestParams) {
            // This handler only reports to the monitor and defers to the base class. The caller's
            // callback is notified in onFailure2, not here.
            @Override
            public void onFailure(HttpException error, String msg) {
                GtaLog.d("guestLoginFailed:" + error.getMessage() + "   msg:" + msg);
                reportMonitorError(0, 0, error.getExceptionCode(), msg);
                super.onFailure(error, msg);
            }

            @Override
            public void onFailure2(HttpException error, String msg) {
                GtaLog.e("guestLogin onFailure2 error:" + error.getMessage());
                super.onFailure2(error, msg);
                if (callback != null) {
                    callback.onFailed(Errors.DATA, msg);
                }
                // A server-side guest login failure is reported at three analytics levels: 4, 4.3
                // and 4.3.1.
                GtaAnalysisUtils.getInstance().reportFirst("LoginFailed", "登录失败", "4", msg);
                GtaAnalysisUtils.getInstance().reportSecond("NormalLoginFailed", "普通登录失败", "4.3", msg);
                GtaAnalysisUtils.getInstance().reportThird("GuestLoginFailed", "服务端返回游客登录失败", "4.3.1", msg);
                GtaMonitorUtils.getInstance().reportMonitor("GuestLoginFailed", "服务端返回游客登录失败", error.getExceptionCode(), msg);
                reportMonitorError(0, 0, error.getExceptionCode(), msg + error.getMessage());

            }

            @Override
            public void onSuccess(final SessionResponse sessionResponse) {
                super.onSuccess(sessionResponse);
                if (sessionResponse != null && sessionResponse.isSuccess()) {
                    //退出Oauth账号
                    LogoutManager.getInstance().logoutOAthAccount();
                    GtaLog.d("guestLoginSuccess:" + sessionResponse.getStatus() + "|" + sessionResponse.getDesc());
                    final Session session = sessionResponse.getSession();
                    try {
                        final AuthInfo mAuthInfo;
                        //游客账号保存到数据库中
                        saveAccount(session, user, 0);
                        //保存session
                        saveSession(context, session);
                        GtaLog.debugLog("guestUuid:" + session.getUuid());
                        GtaLog.debugLog("guestUsername:" + user.getUsername());
                        Account tempAccount = Tools.getSDGuestAccount(context);
                        // Updates the shared guest account only when none is stored yet or it
                        // already belongs to this username. A different stored guest is never
                        // overwritten here.
                        if (tempAccount == null || user.getUsername().equals(tempAccount.getUsername())) {
                            User user1 = new User(user.getUsername(), user.getPassword(), session.getUuid());
                            Tools.setUpdateSDGuestAccount(context, user1);
                        }
                        GtaLog.i("游客登录返回 loginTs : " + session.getLoginTs());
                        mAuthInfo = new AuthInfo(session.getToken(), session.getUuid(), session.getLoginTs());
                        mAuthInfo.setAccountType(0);
                        mAuthInfo.setChildrenAccount(session.getChildrenAccount());
                        // When the login was started from SdkActivity, the exit flags are set to 1
                        // and the activity is closed before the login result is delivered.
                        if (context instanceof SdkActivity) {
                            Constants.LOGIN_MODEL_EXIT = 1;
                            Constants.SECONDARY_LOGIN_MODEL_EXIT = 1;
                            SdkActivity sdkActivity = (SdkActivity) context;
                            sdkActivity.finish();
                        }
                        guestAccountBindDeviceId(context);
                        InitConfig initConfig = SdkConfig.getInstance().getIsOpenActivationCode();
                        // Activation-code checking applies only when the config value is exactly
                        // "1". Otherwise the session action runs and success is reported at once.
                        if (initConfig != null && initConfig.getValue().equals("1")) {
                            LoginManager.this.ifActivationRequest(context, session, new OnCommonListener() {
                                @Override
                                public void onFailed(int status, String msg) {
                                    super.onFailed(status, msg);
                                    //登录失败的回调
                                    if (callback != null) {
                                        callback.onFailed(status, msg);
                                    }
                                    reportMonitorError(0, 1, status, msg);
                                }

                                @Override
                                public void onSuccess(int status, String msg) {
                                    // Status 0 means already activated and login succeeds. Any
                                    // other status opens the activation-code flow with the
                                    // prepared AuthInfo, and the callback is not called here.
                                    if (status == 0) {
                                        //已经激活
                                        GtaLog.d("请求判断是否激活接口成功,已激活:" + status + "|" + msg);
                                        //返回 登录成功
                                        if (callback != null) {
                                            callback.onSuccess(mAuthInfo);
                                        }
                                    } else {
                                        LoginManager.this.activationCode(context, mAuthInfo);
                                        GtaLog.d("请求判断是否激活接口成功,未激活:" + status + "|" + msg);
                                    }
                                }
                            });
                        } else {
                            //没有开启激活码验证
                            excuteAction(context, session.getAction(), true);
                            //返回 登录成功
                            if (callback != null) {
                                callback.onSuccess(mAuthInfo);
                                GtaAnalysisUtils.getInstance().reportFirst("LoginSuccess", "登录成功", "3");
                                GtaAnalysisUtils.getInstance().reportSecond("NormalLoginSuccess", "普通登录成功", "3.3");
                                GtaAnalysisUtils.getInstance().reportThird("GuestSuccess", "服务端返回游客登录成功", "3.3.1", sessionResponse.getDesc());
                            }
                        }
                    } catch (DbException e) {
                        if (callback != null) {
                            callback.onFailed(-1, "GtaSDK游客登录失败,数据存储异常");
                        }
                        GtaAnalysisUtils.getInstance().reportThird("GuestLoginFailed", "服务端返回游客登录失败", "4.3.1", sessionResponse.getDesc());
                        GtaMonitorUtils.getInstance().reportMonitor("GuestLoginFailed", "游客登录失败，参数解析异常", sessionResponse.getStatus(), sessionResponse.getDesc());
                        GtaAnalysisUtils.getInstance().reportFirst("LoginFailed", "登录失败", "4", sessionResponse.getDesc());
                        GtaAnalysisUtils.getInstance().reportSecond("NormalLoginFailed", "普通登录失败", "4.3", sessionResponse.getDesc());
                        reportMonitorError(0, 1, -1, "DbException:" + e.getMessage());
                    }
                } else if (sessionResponse != null && sessionResponse.isAccountDelete()) {
                    //游客账户被注销，允许恢复账号
                    String restoreToken = sessionResponse.getSession().getRestoreToken();
                    String endTime = sessionResponse.getSession().getEndTime();
                    GtaLog.d("login->verify:restoreToken:" + restoreToken);
                    GtaLog.d("login->verify:EndTime:" + endTime);
                    accountDelete(context, restoreToken, endTime, new AccountRestoreCallback() {
                        @Override
                        public void onSuccess(Session session) {
                            //游客账户恢复成功后的回调
                            final Session anotherSession = session;
                            //退出Oauth账号
                            LogoutManager.getInstance().logoutOAthAccount();
                            try {
                                //游客账号保存到数据库中
                                AuthInfo    mAuthInfo;
                                LoginManager.this.saveAccount(anotherSession, user, 0);
                                //保存session
                                LoginManager.this.saveSession(context, session);
                                GtaLog.debugLog("guestUuid:" + session.getUuid());
                                GtaLog.debugLog("guestUsername:" + user.getUsername());
                                Account tempAccount = Tools.getSDGuestAccount(context);
                                if (tempAccount == null || user.getUsername().equals(tempAccount.getUsername())) {
                                    User user1 = new User(user.getUsername(), user.getPassword(), session.getUuid());
                                    Tools.setUpdateSDGuestAccount(context, user1);
                                }
                                GtaLog.i("游客登录返回 loginTs : " + session.getLoginTs());
                                mAuthInfo = new AuthInfo(anotherSession.getToken(), anotherSession.getUuid(), session.getLoginTs());
                                mAuthInfo.setAccountType(0);
                                mAuthInfo.setChildrenAccount(session.getChildrenAccount());
                                if (context instanceof SdkActivity) {
                                    Constants.LOGIN_MODEL_EXIT = 1;
                                    Constants.SECONDARY_LOGIN_MODEL_EXIT = 1;
                                    SdkActivity sdkActivity = (SdkActivity) context;
                                    sdkActivity.finish();
                                }
                                InitConfig initConfig = SdkConfig.getInstance().getIsOpenActivationCode();
                                if (initConfig != null && initConfig.getValue().equals("1")) {
                                    LoginManager.this.ifActivationRequest(context, session, new OnCommonListener() {
                                        @Override
                                        public void onFailed(int status, String msg) {
                                            super.onFailed(status, msg);
                                            //登录失败的回调
                                            if (callback != null) {
                                                callback.onFailed(status, msg);
                                            }
                                            reportMonitorError(0, 1, status, "请求判断是否激活接口返回失败" + msg);
                                        }

                                        @Override
                                        public void onSuccess(int status, String msg) {
                                            if (status == 0) {
                                                //已经激活
                                                GtaLog.d("请求判断是否激活接口成功,已激活:" + status + "|" + msg);
                                                //返回 登录成功
                                                if (callback != null) {
                                                    callback.onSuccess(mAuthInfo);
                                                }
                                            } else {
                                                LoginManager.this.activationCode(context, mAuthInfo);
                                                GtaLog.d("请求判断是否激活接口成功,未激活:" + status + "|" + msg);
                                            }
                                        }
                                    });
                                } else {
                                    //没有开启激活码验证
                                    LoginManager.this.excuteAction(context, session.getAction(), true);
                                    //返回 登录成功
                                    if (callback != null) {
                                        callback.onSuccess(mAuthInfo);
                                        GtaAnalysisUtils.getInstance().reportFirst("LoginSuccess", "登录成功", "3");
                                        GtaAnalysisUtils.getInstance().reportSecond("NormalLoginSuccess", "普通登录成功", "3.3");
                                        GtaAnalysisUtils.getInstance().reportThird("GuestSuccess", "服务端返回游客登录成功", "3.3.1", "");
                                    }
                                }
                            } catch (DbException e) {
                                if (callback != null) {
                                    callback.onFailed(-1, "GtaSDK游客登录失败,数据存储异常");
                                }
                                GtaAnalysisUtils.getInstance().reportThird("GuestLoginFailed", "服务端返回游客登录失败", "4.3.1", "");
                                GtaAnalysisUtils.getInstance().reportFirst("LoginFailed", "登录失败", "4", "");
                                GtaAnalysisUtils.getInstance().reportSecond("NormalLoginFailed", "普通登录失败", "4.3", "");
                                reportMonitorError(0, 1, -1, "DbException:" + e.getMessage());
                            }
                        }
                    });
                } else if (sessionResponse != null && sessionResponse.getStatus() == 298) {
                    //游客登录返回状态码为298时，删除该游客账号
                    try {
                        mDbUtils.delete(account);
                        SdkConfig.getInstance().setLoginAccount(null);
                        ToastUtils.show(context, sessionResponse.getDesc());
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    if (callback != null) {
                        callback.onFailed(Errors.DATA, sessionResponse.getDesc());
                    }
                    reportMonitorError(0, 1, sessionResponse.getStatus(), sessionResponse.getDesc());
                } else {
                    // The callback's onFailed is suppressed only when a re-register was started.
                    // The analytics and monitor reports below are still sent in both cases.
                    boolean isAccountExits = reRegisterIfAccountExist(context, callback, sessionResponse, user.getUsername());
                    if (callback != null && !isAccountExits) {
                        callback.onFailed(Errors.DATA, sessionResponse == null ? "GtaSDK游客登录失败,服务端返回结果为空" : sessionResponse.getDesc());
                        if (sessionResponse != null) {
                            ToastUtils.show(context, sessionResponse.getDesc());
                        }
                    }
                    String tempMess = "游客登录失败页,返回数据为空";
                    if (sessionResponse != null) {
                        GtaAnalysisUtils.getInstance().reportThird("GuestLoginFailed", "服务端返回游客登录失败", "4.3.1", sessionResponse.getDesc());
                    } else {
                        GtaAnalysisUtils.getInstance().reportThird("GuestLoginFailed", "服务端返回游客登录失败", "4.3.1", "游客登录失败页,返回数据为空");
                    }
                    // These fallbacks, -1 and the "empty response" text, are reported when
                    // sessionResponse is null.
                    int tempInt = -1;
                    if (sessionResponse != null) {
                        tempInt = sessionResponse.getStatus();
                        tempMess = sessionResponse.getDesc();
                    }
                    GtaMonitorUtils.getInstance().reportMonitor("GuestLoginFailed", "服务端返回游客登录失败", tempInt, tempMess);
                    GtaAnalysisUtils.getInstance().reportFirst("LoginFailed", "登录失败", "4");
                    GtaAnalysisUtils.getInstance().reportSecond("NormalLoginFailed", "普通登录失败", "4.3");
                    reportMonitorError(0, 1, tempInt, tempMess);
                }
            }
        });
    }

    /**
     * Creates the database and HTTP helpers only on first use, so every public or request method
     * calls this before touching mDbUtils or mHttpUtils. The application context keeps the
     * database helper from being tied to the lifetime of the calling activity.
     */
    private void init(Context context) {
        if (mDbUtils == null) {
            mDbUtils = DbHelper.getInstance().getDbUtils(context.getApplicationContext());
        }
        if (mHttpUtils == null) {
            mHttpUtils = new GtarcadeHttp();
        }
    }

    /**
     * 本地数据库中是否存在登录过的账号
     */
    public boolean isLoginAccount(Context context) {
        init(context);
        try {
            // Returns true if any account row exists. The newest login_time ordering does not
            // affect the result. Query errors are logged and treated as no account.
            Account account = mDbUtils.findFirst(Selector.from(Account.class).orderBy("login_time", true));
            if (account != null) {
                return true;
            }

        } catch (Exception e) {
            GtaLog.i("oldLogin,查询数据出错:" + e);
        }

        return false;
    }

    /**
     * 根据uuid从数据库读取账号并设为当前登录账号
     */
    private Account loadLoginAccount(Session session) {
        try {
            // The login account is set to whatever the query returns, including null when no row
            // has this uuid. On DbException SdkConfig is left unchanged and null is returned.
            Account account = mDbUtils.findFirst(Selector.from(Account.class).where("uuid", "=", session.getUuid()));
            SdkConfig.getInstance().setLoginAccount(account);
            return account;

        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 重新注册游客
     */
    private boolean reRegisterIfAccountExist(Context context, LoginCallback callback, SessionResponse sessionResponse, String username) {
        // Only statuses 201 and 203 trigger a re-register. A null response never does, and the
        // method then returns false.
        if (sessionResponse != null && (sessionResponse.getStatus() == 201 || sessionResponse.getStatus() == 203)) {
            //sessionResponse 为 null 则不执行
            try {
                // Removes every row of type 0, which is the type guest logins are saved with, not
                // just the row for this username.
                mDbUtils.delete(Account.class, WhereBuilder.b("type", "=", 0));
                // 删除id，重新注册
                Tools.deleteGuest(context, username);
                // Starts a fresh guest login with the same callback and returns true, so the
                // caller skips its own onFailed and only the new attempt reports the result.
                guestLogin(context, true, callback);
                return true;

            } catch (DbException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * 保存该账号到数据库中
     */
    private void saveAccount(Session session, User user, int type) throws DbException {
        // A null session makes this a no-op: nothing is written and the current login account in
        // SdkConfig is left unchanged.
        if (session == null) {
            return;
        }
        Account account = new Account();
        account.setType(type);
        account.setUsername(user.getUsername());
        account.setPassword(user.getPassword());
        account.setUuid(session.getUuid());
        account.setChildrenAccount(session.getChildrenAccount());
        account.setSessionId(session.getSessionId());
        account.setSessionKey(session.getSessionKey());
        account.setLoginTime(System.currentTimeMillis());

        // Reuses the id of an existing row with the same uuid, so saveOrUpdate updates that row
        // instead of inserting a second one for the same account.
        Account oldAccount = mDbUtils.findFirst(Selector.from(Account.class).where("uuid", "=", session.getUuid()));
        if (oldAccount != null) {
            account.setId(oldAccount.getId());
        }
        // The in-memory login account is set before the database write. If saveOrUpdate throws,
        // SdkConfig already holds the new account.
        SdkConfig.getInstance().setLoginAccount(account);
        mDbUtils.saveOrUpdate(account);
    }

    /**
     * 保存该账号到数据库的方法,返回是否保存成功
     */
    private boolean saveAccountToDb(Session session) {
        try {
            // loadLoginAccount already sets the login account. It is set again after the login
            // time is refreshed so SdkConfig holds the updated row.
            Account account = loadLoginAccount(session);
            if (account != null) {
                account.setLoginTime(System.currentTimeMillis());
                mDbUtils.saveOrUpdate(account);
                SdkConfig.getInstance().setLoginAccount(account);
                // true only when a row for the session uuid exists and its update succeeded.
                // Database errors yield false.
                return true;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

}

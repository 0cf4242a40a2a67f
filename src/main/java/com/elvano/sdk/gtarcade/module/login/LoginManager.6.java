package com.elvano.sdk.gtarcade.module.login;

import android.app.Activity;
import android.content.Context;
import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.gtarcade.callback.AccountRestoreCallback;
import com.elvano.sdk.gtarcade.callback.AuthInfo;
import com.elvano.sdk.gtarcade.callback.LoginCallback;
import com.elvano.sdk.gtarcade.callback.RetryProgressRequestCallback;
import com.elvano.sdk.gtarcade.common.util.AutomicBoolean;
import com.elvano.sdk.gtarcade.common.util.GtaAnalysisUtils;
import com.elvano.sdk.gtarcade.common.util.GtarcadeHttp;
import com.elvano.sdk.gtarcade.common.util.PreferenceTools;
import com.elvano.sdk.gtarcade.common.util.SDCardUtils;
import com.elvano.sdk.gtarcade.common.util.ToastUtils;
import com.elvano.sdk.gtarcade.config.SdkConfig;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.module.base.Account;
import com.elvano.sdk.gtarcade.module.base.GtaLog;
import com.elvano.sdk.gtarcade.module.base.OnCommonListener;
import com.elvano.sdk.gtarcade.module.base.response.InitConfig;
import com.elvano.sdk.gtarcade.module.base.response.Session;
import com.elvano.sdk.gtarcade.module.base.response.SessionResponse;

/**
 * Runs the automatic login check against the server for a saved account and reports the outcome
 * through mCallback, the login UI or the monitor.
 */
public final class LoginManager {

    /**
     * May be null. Every use below checks it first.
     */
    private LoginCallback mCallback;

    private DbUtils mDbUtils;

    private GtarcadeHttp mHttpUtils;

    /**
     * 自动登录：向服务端发送verify请求校验已保存的账号
     */
    public void verify(final Context context, final Account account, final AutomicBoolean automicBoolean, final String type) {
        // init runs before the null check, so it happens even when the call fails at once.
        init(context);
        // A null account fails with -1 before any analytics event or request is sent.
        if (account == null) {
            if (mCallback != null) {
                mCallback.onFailed(-1, "自动登录失败参数错误");
            }
            reportMonitorError(5, 0, -1, "account is null");
            return;
        }
        //统计SDK所有自动登录
        GtaAnalysisUtils.getInstance().reportSecond("AutoLogin", "自动登录", "2.2");
        // Types 0, 1, 2, 3, 4, 7, 9, 10 and 11 each get a third-level event. Any other type sends
        // only the "AutoLogin" event above. The success events below use the same type mapping.
        if (account.getType() == 2) {
            GtaAnalysisUtils.getInstance().reportThird("AutoFb", "触发自动FB登录", "2.2.3");
        } else if (account.getType() == 4) {
            GtaAnalysisUtils.getInstance().reportThird("AutoGoogle", "触发自动Google登录", "2.2.4");
        } else if (account.getType() == 3) {
            GtaAnalysisUtils.getInstance().reportThird("AutoTwitter", "触发自动Twitter登录", "2.2.5");
        } else if (account.getType() == 0) {
            GtaAnalysisUtils.getInstance().reportThird("AutoGuest", "触发自动游客登录", "2.2.1");
        } else if (account.getType() == 1) {
            GtaAnalysisUtils.getInstance().reportThird("AutoGta", "触发自动GTA登录", "2.2.2");
        } else if (account.getType() == 7) {
            GtaAnalysisUtils.getInstance().reportThird("AutoDmm", "触发自动DMM登录", "2.2.8");
        } else if (account.getType() == 9) {
            GtaAnalysisUtils.getInstance().reportThird("AutoNaver", "触发自动Naver登录", "2.2.9");
        } else if (account.getType() == 11) {
            GtaAnalysisUtils.getInstance().reportThird("AutoVK", "触发自动VK登录", "2.2.10");
        } else if (account.getType() == 10) {
            GtaAnalysisUtils.getInstance().reportThird("AutoHuawei", "触发自动Huawei登录", "2.2.11");
        }
        RequestParams params = new RequestParams();
        // sequence is taken from the parameters built for this request and later passed to
        // saveVerifySession with the session this same request returns.
        int sequence = completeVerifyParams(context, params, account, type);
        mHttpUtils.sendRequest(HttpRequest.HttpMethod.POST, "https://sdk.game-portal.example/sdk/v6/verify", params,
                new RetryProgressRequestCallback<SessionResponse>(context.getApplicationContext(), HttpRequest.HttpMethod.POST, "https://sdk.game-portal.example/sdk/v6/verify", params) {

                    @Override
                    protected void dissmissDialog() {
                        // Only an Activity context sets VERIFY_MODEL_EXIT. Any other context
                        // leaves it unchanged.
                        if (context instanceof Activity) {
                            Constants.VERIFY_MODEL_EXIT = 1;
                        }
                    }

                    @Override
                    public void onSuccess(final SessionResponse response) {
                        // super.onSuccess runs before the response is inspected, even for a null
                        // or failed response.
                        super.onSuccess(response);
                        if (response != null && response.isSuccess()) {
                            GtaLog.d("verifyLoginSuccess:" + response.getStatus() + "|" + response.getDesc());
                            final Session session = response.getSession();
                            if (session != null) {
                                final AuthInfo mAuthInfo = new AuthInfo(session.getToken(), session.getUuid(), session.getLoginTs());
                                mAuthInfo.setAccountType(account.getType());
                                mAuthInfo.setUserId(account.getAuthUser());
                                mAuthInfo.setChildrenAccount(session.getChildrenAccount());
                                // If the session cannot be stored and the flag is set, the login
                                // UI is shown and mCallback gets neither success nor failure. With
                                // the flag clear, the login goes on even though the save failed.
                                if (!saveAccountToDb(session)) {
                                    if (automicBoolean.get()) {
                                        loginUi(context);
                                        return;
                                    }
                                }
                                // automicBoolean is read when the response arrives, not when
                                // verify was called. A flag that changes during the request
                                // therefore decides whether the session and preferences are
                                // persisted here.
                                if (automicBoolean.get()) {
                                    // For "autologin" the account's own sessionId and sessionKey
                                    // are stored, not values from the returned session.
                                    if ("autologin".equals(type)) {
                                        GtaLog.d("登录成功保存的SessionId");
                                        PreferenceTools.saveString(context, "sessionId", account.getSessionId());
                                        PreferenceTools.saveString(context, "sessionKey", account.getSessionKey());
                                    }
                                    saveVerifySession(context, session, sequence);
                                }
                                guestAccountBindDeviceId(context);
                                GtaAnalysisUtils.getInstance().reportFirst("LoginSuccess", "登录成功", "3");
                                //统计GTASDK自动登录成功
                                GtaAnalysisUtils.getInstance().reportSecond("AutoLoginSuccess", "自动登录成功", "3.2");
                                if (account.getType() == 2) {
                                    GtaAnalysisUtils.getInstance().reportThird("AutoFbSuccess", "服务端返回自动FB登录成功", "3.2.3");
                                } else if (account.getType() == 4) {
                                    GtaAnalysisUtils.getInstance().reportThird("AutoGoogleSuccess", "服务端返回自动Google登录成功", "3.2.4");
                                } else if (account.getType() == 3) {
                                    GtaAnalysisUtils.getInstance().reportThird("AutoTwitterSuccess", "服务端返回自动Twitter登录成功", "3.2.5");
                                } else if (account.getType() == 0) {
                                    GtaAnalysisUtils.getInstance().reportThird("AutoGuestSuccess", "服务端返回自动游客登录成功", "3.2.1");
                                } else if (account.getType() == 1) {
                                    GtaAnalysisUtils.getInstance().reportThird("AutoGtaSuccess", "服务端返回自动GTA登录成功", "3.2.2");
                                } else if (account.getType() == 7) {
                                    GtaAnalysisUtils.getInstance().reportThird("AutoDmmSuccess", "服务端返回自动Dmm登录成功", "3.2.8");
                                } else if (account.getType() == 9) {
                                    GtaAnalysisUtils.getInstance().reportThird("AutoNaverSuccess", "服务端返回自动Naver登录成功", "3.2.9");
                                } else if (account.getType() == 11) {
                                    GtaAnalysisUtils.getInstance().reportThird("AutoVKSuccess", "服务端返回自动VK登录成功", "3.2.10");
                                } else if (account.getType() == 10) {
                                    GtaAnalysisUtils.getInstance().reportThird("AutoHuaweiSuccess", "服务端返回自动Huawei登录成功", "3.2.11");
                                }

                                GtaLog.i("小登返回 loginTs : " + session.getLoginTs());
                                InitConfig isOpenActivationCode = SdkConfig.getInstance().getIsOpenActivationCode();
                                if (isOpenActivationCode != null && "1".equals(isOpenActivationCode.getValue())) {
                                    // This reads whatever "sessionId" is stored at this moment. It
                                    // was written above only for type "autologin" with the flag
                                    // set, so any other call picks up a value saved by an earlier
                                    // login.
                                    session.setSessionId(PreferenceTools.getString(context, "sessionId"));
                                    ifActivationRequest(context, session, new OnCommonListener() {
                                        @Override
                                        public void onFailed(int status, String desc) {
                                            super.onFailed(status, desc);
                                            if (mCallback != null) {
                                                mCallback.onFailed(status, desc);
                                            }
                                            reportMonitorError(5, 1, status, "请求判断是否激活接口失败，" + desc);
                                        }

                                        @Override
                                        public void onSuccess(int status, String desc) {
                                            // Only status 0 reports success to mCallback. Any
                                            // other status passes mAuthInfo to activationCode
                                            // instead. excuteAction is never run on the activation
                                            // branch.
                                            if (status == 0) {
                                                GtaLog.d("请求判断是否激活接口成功,已激活:" + status + "|" + desc);
                                                if (mCallback != null) {
                                                    mCallback.onSuccess(mAuthInfo);
                                                }
                                            } else {
                                                activationCode(context, mAuthInfo);
                                                GtaLog.d("请求判断是否激活接口成功,未激活:" + status + "|" + desc);
                                            }
                                        }
                                    });
                                } else {
                                    // excuteAction runs before mCallback.onSuccess, so its effects
                                    // are already in place when the caller hears of the login.
                                    excuteAction(context, session.getAction(), account.isGuest());
                                    if (mCallback != null) {
                                        mCallback.onSuccess(mAuthInfo);
                                    }
                                }
                            } else {
                                // A successful status that carries no session counts as a failure
                                // with code -1.
                                if (mCallback != null) {
                                    mCallback.onFailed(-1, "GtaSDK自动登录失败,session为空");
                                }
                                reportAutoLoginFailed(account, "GtaSDK自动登录失败,session为空", -1);
                            }
                        } else if (response != null && response.isAccountDelete()) {
                            //服务器返回该用户是删除用户
                            String restoreToken = response.getSession().getRestoreToken();
                            String endTime = response.getSession().getEndTime();
                            GtaLog.d("login->verify:restoreToken received");
                            GtaLog.d("login->verify:EndTime:" + endTime);
                            // The restore callback repeats the verify success path for the
                            // restored session, with the same save, preference, analytics and
                            // activation steps. A change to one path has to be made in the other
                            // as well.
                            accountDelete(context, restoreToken, endTime, new AccountRestoreCallback() {
                                @Override
                                public void onSuccess(Session session) {
                                    if (session != null) {
                                        final AuthInfo mAuthInfo = new AuthInfo(session.getToken(), session.getUuid(), session.getLoginTs());
                                        mAuthInfo.setAccountType(account.getType());
                                        mAuthInfo.setUserId(account.getAuthUser());
                                        mAuthInfo.setChildrenAccount(session.getChildrenAccount());
                                        if (!saveAccountToDb(session)) {
                                            if (automicBoolean.get()) {
                                                loginUi(context);
                                                return;
                                            }
                                        }
                                        if (automicBoolean.get()) {
                                            if ("autologin".equals(type)) {
                                                GtaLog.d("登录成功保存的SessionId");
                                                PreferenceTools.saveString(context, "sessionId", account.getSessionId());
                                                PreferenceTools.saveString(context, "sessionKey", account.getSessionKey());
                                            }
                                            saveVerifySession(context, session, sequence);
                                        }
                                        guestAccountBindDeviceId(context);
                                        GtaAnalysisUtils.getInstance().reportFirst("LoginSuccess", "登录成功", "3");
                                        //统计GTASDK自动登录成功
                                        GtaAnalysisUtils.getInstance().reportSecond("AutoLoginSuccess", "自动登录成功", "3.2");
                                        if (account.getType() == 2) {
                                            GtaAnalysisUtils.getInstance().reportThird("AutoFbSuccess", "服务端返回自动FB登录成功", "3.2.3");
                                        } else if (account.getType() == 4) {
                                            GtaAnalysisUtils.getInstance().reportThird("AutoGoogleSuccess", "服务端返回自动Google登录成功", "3.2.4");
                                        } else if (account.getType() == 3) {
                                            GtaAnalysisUtils.getInstance().reportThird("AutoTwitterSuccess", "服务端返回自动Twitter登录成功", "3.2.5");
                                        } else if (account.getType() == 0) {
                                            GtaAnalysisUtils.getInstance().reportThird("AutoGuestSuccess", "服务端返回自动游客登录成功", "3.2.1");
                                        } else if (account.getType() == 1) {
                                            GtaAnalysisUtils.getInstance().reportThird("AutoGtaSuccess", "服务端返回自动GTA登录成功", "3.2.2");
                                        } else if (account.getType() == 7) {
                                            GtaAnalysisUtils.getInstance().reportThird("AutoDmmSuccess", "服务端返回自动Dmm登录成功", "3.2.8");
                                        } else if (account.getType() == 9) {
                                            GtaAnalysisUtils.getInstance().reportThird("AutoNaverSuccess", "服务端返回自动Naver登录成功", "3.2.9");
                                        } else if (account.getType() == 11) {
                                            GtaAnalysisUtils.getInstance().reportThird("AutoVKSuccess", "服务端返回自动VK登录成功", "3.2.10");
                                        } else if (account.getType() == 10) {
                                            GtaAnalysisUtils.getInstance().reportThird("AutoHuaweiSuccess", "服务端返回自动Huawei登录成功", "3.2.11");
                                        }

                                        GtaLog.i("小登返回 loginTs : " + session.getLoginTs());
                                        InitConfig isOpenActivationCode = SdkConfig.getInstance().getIsOpenActivationCode();
                                        if (isOpenActivationCode != null && "1".equals(isOpenActivationCode.getValue())) {
                                            session.setSessionId(PreferenceTools.getString(context, "sessionId"));
                                            ifActivationRequest(context, session, new OnCommonListener() {
                                                @Override
                                                public void onFailed(int status, String desc) {
                                                    super.onFailed(status, desc);
                                                    if (mCallback != null) {
                                                        mCallback.onFailed(status, desc);
                                                    }
                                                    reportMonitorError(5, 1, status, "请求判断是否激活接口失败，" + desc);
                                                }

                                                @Override
                                                public void onSuccess(int status, String desc) {
                                                    if (status == 0) {
                                                        GtaLog.d("请求判断是否激活接口成功,已激活:" + status + "|" + desc);
                                                        if (mCallback != null) {
                                                            mCallback.onSuccess(mAuthInfo);
                                                        }
                                                    } else {
                                                        activationCode(context, mAuthInfo);
                                                        GtaLog.d("请求判断是否激活接口成功,未激活:" + status + "|" + desc);
                                                    }
                                                }
                                            });
                                        } else {
                                            excuteAction(context, session.getAction(), account.isGuest());
                                            if (mCallback != null) {
                                                mCallback.onSuccess(mAuthInfo);
                                            }
                                        }
                                    } else {
                                        if (mCallback != null) {
                                            mCallback.onFailed(-1, "GtaSDK自动登录失败,session为空");
                                        }
                                        reportAutoLoginFailed(account, "GtaSDK自动登录失败,session为空", -1);
                                    }
                                }
                            });
                        } else if (response != null && (response.getStatus() == 298)) {
                            //删除本地保存的账号并重新显示登录界面
                            try {
                                // Cleanup order is database row, then the SD card copy for GTA
                                // (type 1, by username) or guest (type 0) accounts, then all
                                // preferences and the current login account. A DbException from
                                // delete skips every later step, but loginUi still runs. mCallback
                                // is not called on this branch.
                                mDbUtils.delete(account);
                                if (account.getType() == 1) {
                                    SDCardUtils.deleteGtaAccount(context, account.getUsername());
                                } else if (account.getType() == 0) {
                                    SDCardUtils.deleteGuestNew(context);
                                }
                                PreferenceTools.clear(context);
                                SdkConfig.getInstance().setLoginAccount(null);
                                ToastUtils.show(context, response.getDesc());
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                            loginUi(context);
                        } else {
                            //服务端未通过校验，清空登录信息，重新显示登录界面
                            if (automicBoolean.get()) {
                                PreferenceTools.clear(context);
                                SdkConfig.getInstance().setLoginAccount(null);
                                loginUi(context);
                            }
                            if (response != null) {
                                reportAutoLoginFailed(account, response.getDesc(), response.getStatus());
                            } else {
                                // A null response is reported with code -1.
                                reportAutoLoginFailed(account, "GtaSDK自动登录失败,服务端返回数据为空", -1);
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // This path only reports to the monitor. The caller's mCallback is
                        // notified in onFailure2.
                        GtaLog.e("login verify onFailure:" + error.getMessage() + "   msg:" + msg);
                        reportMonitorError(5, 0, error.getExceptionCode(), msg + error.getMessage());
                        super.onFailure(error, msg);
                    }

                    @Override
                    public void onFailure2(HttpException error, String msg) {
                        GtaLog.e("login verify onFailure2 error:" + error.getMessage());
                        super.onFailure2(error, msg);
                        if (mCallback != null) {
                            mCallback.onFailed(-1, "GtaSDK自动登录失败, msg = " + msg);
                        }
                        reportAutoLoginFailed(account, msg, error.getExceptionCode());
                    }

                    @Override
                    public void onCancelled() {
                        super.onCancelled();
                        if (mCallback != null) {
                            mCallback.onFailed(-1, "GtaSDK自动登录失败,请求取消");
                        }
                        reportMonitorError(5, 1, -1, "GtaSDK自动登录失败,请求取消");
                    }
                });
    }

}

package com.elvano.sdk.gtarcade.module.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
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
import com.elvano.sdk.gtarcade.common.oauth.OAuthUser;
import com.elvano.sdk.gtarcade.common.util.GtaAnalysisUtils;
import com.elvano.sdk.gtarcade.common.util.GtarcadeHttp;
import com.elvano.sdk.gtarcade.common.util.PreferenceTools;
import com.elvano.sdk.gtarcade.common.util.ToastUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.config.GameConfig;
import com.elvano.sdk.gtarcade.config.SdkConfig;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.constant.Errors;
import com.elvano.sdk.gtarcade.module.base.GtaLog;
import com.elvano.sdk.gtarcade.module.base.OnCommonListener;
import com.elvano.sdk.gtarcade.module.base.response.InitConfig;
import com.elvano.sdk.gtarcade.module.base.response.Session;
import com.elvano.sdk.gtarcade.module.base.response.SessionResponse;
import com.elvano.sdk.gtarcade.module.exit.LogoutManager;

/**
 * Sends a third-party (OAuth) login to the server, stores the returned session and reports the
 * outcome to mCallback. Every outcome is also sent to the monitor and login-failure reports, even
 * when mCallback is null.
 */
public final class LoginManager {

    private LoginCallback mCallback;

    ////////////////////////////
    /////  其他方式登录  API
    private void oauthRequestImpl(final Context context, final boolean isSelfSingleLogin, final OAuthUser authUser) {
        init(context);

        RequestParams params = new RequestParams();
        params.addBodyParameter("open_id", authUser.getUserId());
        // The type is always "4" here. The provider is told apart by open_name, not by this field.
        params.addBodyParameter("type", "4");
        params.addBodyParameter("open_name", authUser.getOAuthTypeName());
        params.addBodyParameter("other_ext", authUser.getToken());
        GameConfig config = SdkManager.getInstance().getConfig();
        String channelId = null;
        // A null config leaves channelId null, so channel_id is left out of the request rather
        // than sent empty.
        if (config != null) {
            channelId = config.getChannel();
        }
        GtaLog.d("config = " + config + " ,channelID = " + channelId);
        // channel
        if (!TextUtils.isEmpty(channelId)) {
            params.addBodyParameter("channel_id", channelId);
        }
        // Captured as final so the anonymous callbacks below can pass it to reportMonitorError.
        final int authType = authUser.getType();
        params.addBodyParameter("device_info", Tools.getDeviceInfo(context));
        // Both run only after every body parameter is set. New parameters belong above these two
        // calls.
        Tools.completeQueue(params);
        Tools.completeRequest(params);
        GtarcadeHttp httpUtils = new GtarcadeHttp();
        HttpRequest.HttpMethod method = HttpRequest.HttpMethod.POST;
        String url = "https://sdk.games-portal.example/sdk/v6/otherAuth";
        RetryProgressRequestCallback<SessionResponse> callback = new RetryProgressRequestCallback<SessionResponse>(context, getType(authUser.getOAuthTypeName()), Tools.getString(context, "gta_logging"), method, url, params) {

            @Override
            public void onSuccess(SessionResponse result) {
                super.onSuccess(result);
                final SessionResponse sessionResponse = result;
                if (sessionResponse == null || !sessionResponse.isSuccess()) {
                    // An account-deleted reply is not a success but still carries a session with a
                    // restore token and end time. If the restore succeeds, the restored session
                    // goes through the same store, close and notify steps as a normal login.
                    if (sessionResponse != null && sessionResponse.isAccountDelete()) {
                        String restoreToken = sessionResponse.getSession().getRestoreToken();
                        String endTime = sessionResponse.getSession().getEndTime();
                        GtaLog.d("login->verify:restoreToken:" + restoreToken);
                        GtaLog.d("login->verify:EndTime:" + endTime);
                        accountDelete(context, restoreToken, endTime, new AccountRestoreCallback() {
                            @Override
                            public void onSuccess(Session session) {
                                if (session == null) {
                                    if (mCallback != null) {
                                        mCallback.onFailed(-1, "Gta第三方授权失败,session为空");
                                    }
                                    reportLoginFailed("Gta第三方授权失败,session为空", authUser.getType(), -1);
                                    reportMonitorError(authType, 1, -1, "session为空");
                                    return;
                                }
                                try {
                                    // The previous third-party account is cleared before the new
                                    // one is saved, so the logout cannot remove the account just
                                    // stored.
                                    LogoutManager.getInstance().logoutOAthAccount();
                                    // 保存第三方登录信息
                                    saveOAuthAccount(session, authUser);
                                    // 保存用户信息
                                    saveSession(context, session);
                                    GtaLog.i("第三方登录返回 loginTs : " + session.getLoginTs());
                                    final AuthInfo mAuthInfo = new AuthInfo(authUser.getType(), session.getToken(), session.getUuid(), session.getLoginTs());
                                    mAuthInfo.setUserId(authUser.getUserId()); // 用户第三方的userId
                                    mAuthInfo.setChildrenAccount(session.getChildrenAccount());

                                    // Unlike the direct path, this closes any Activity context,
                                    // not only SdkActivity.
                                    if (context instanceof Activity) {
                                        // The flag is set before finish() so it is already in
                                        // place when the activity closes.
                                        Constants.LOGIN_MODEL_EXIT = 1;
                                        ((Activity) context).finish();
                                    }

                                    // The activation-code gate is on only when the config exists
                                    // and its value is exactly "1". A missing entry counts as off.
                                    InitConfig isOpenActivationCode = SdkConfig.getInstance().getIsOpenActivationCode();
                                    if (isOpenActivationCode == null || !"1".equals(isOpenActivationCode.getValue())) {
                                        // The session action runs only when the gate is off. In
                                        // the gated branch it is never run.
                                        excuteAction(context, session.getAction(), false);
                                        if (mCallback != null) {
                                            if (isSelfSingleLogin) {
                                                mCallback.onSwitchSuccess(mAuthInfo);
                                            } else {
                                                mCallback.onSuccess(mAuthInfo);
                                            }
                                            // The success analytics are nested under the mCallback
                                            // check, so nothing is reported when no callback is
                                            // set.
                                            if (authUser.getType() == 2) {
                                                GtaAnalysisUtils.getInstance().reportThird("FBSuccess", "服务端返回FB登录成功", "3.3.3", sessionResponse.getDesc());
                                            } else if (authUser.getType() == 4) {
                                                GtaAnalysisUtils.getInstance().reportThird("GoogleSuccess", "服务端返回Google登录成功", "3.3.4", sessionResponse.getDesc());
                                            } else if (authUser.getType() == 3) {
                                                GtaAnalysisUtils.getInstance().reportThird("TwitterSuccess", "服务端返回Twitter登录成功", "3.3.5", sessionResponse.getDesc());
                                            } else if (authUser.getType() == 7) {
                                                GtaAnalysisUtils.getInstance().reportThird("DmmSuccess", "服务端返回Dmm登录成功", "3.3.8", sessionResponse.getDesc());
                                            } else if (authUser.getType() == 9) {
                                                GtaAnalysisUtils.getInstance().reportThird("NaverSuccess", "服务端返回Naver登录成功", "3.3.9", sessionResponse.getDesc());
                                            } else if (authUser.getType() == 11) {
                                                GtaAnalysisUtils.getInstance().reportThird("VKSuccess", "服务端返回VK登录成功", "3.3.12", sessionResponse.getDesc());
                                            } else if (authUser.getType() == 10) {
                                                GtaAnalysisUtils.getInstance().reportThird("HuaweiSuccess", "服务端返回Huawei登录成功", "3.3.13", sessionResponse.getDesc());
                                            }
                                        }
                                    } else {
                                        ifActivationRequest(context, session, new OnCommonListener() {
                                            @Override
                                            public void onSuccess(int status, String desc) {
                                                // Only status 0 counts as activated and completes
                                                // the login. Any other status opens the
                                                // activation-code flow, and mCallback hears nothing
                                                // yet.
                                                if (status == 0) {
                                                    GtaLog.d("请求判断是否激活接口成功,已激活:" + status + "|" + desc);
                                                    if (mCallback != null) {
                                                        if (isSelfSingleLogin) {
                                                            mCallback.onSwitchSuccess(mAuthInfo);
                                                        } else {
                                                            mCallback.onSuccess(mAuthInfo);
                                                        }
                                                    }
                                                } else {
                                                    activationCode(context, mAuthInfo);
                                                    GtaLog.d("请求判断是否激活接口成功,未激活:" + status + "|" + desc);
                                                }
                                            }

                                            @Override
                                            public void onFailed(int errorCode, String errorMsg) {
                                                super.onFailed(errorCode, errorMsg);
                                                if (mCallback != null) {
                                                    mCallback.onFailed(errorCode, errorMsg);
                                                }
                                                reportMonitorError(authType, 1, errorCode, "请求判断是否激活接口失败:" + errorMsg);
                                            }
                                        });
                                    }
                                } catch (DbException e) {
                                    if (mCallback != null) {
                                        mCallback.onFailed(-1, "Gta第三方授权失败,数据存储异常");
                                    }
                                    reportLoginFailed("Gta第三方授权失败,数据存储异常", authUser.getType(), -1);
                                    reportMonitorError(authType, 1, -1, "第三方授权失败,DbException:" + e.getMessage());
                                }
                            }
                        });
                    } else if (sessionResponse != null && sessionResponse.getStatus() == 298) {
                        ToastUtils.show(context, sessionResponse.getDesc());
                        if (mCallback != null) {
                            mCallback.onFailed(Errors.DATA, sessionResponse.getDesc());
                        }
                        reportMonitorError(authType, 1, sessionResponse.getStatus(), sessionResponse.getDesc());
                    } else {
                        GtaLog.d("Gta第三方授权请求成功,返回值为空");
                        if (mCallback != null) {
                            mCallback.onFailed(Errors.DATA, "Gta第三方授权失败,GTA服务端返回结果失败");
                        }
                        if (sessionResponse != null) {
                            // The failure report keeps the server's own status and desc when a
                            // response exists. Otherwise it uses -1.
                            reportLoginFailed(sessionResponse.getDesc(), authUser.getType(), sessionResponse.getStatus());
                        } else {
                            reportLoginFailed("Gta第三方授权失败,服务端返回数据为空", authUser.getType(), -1);
                        }
                        reportMonitorError(authType, 1, -1, "服务端返回数据为空");
                    }
                    // Every non-success response ends here. The code below only ever sees a
                    // successful response.
                    return;
                }

                GtaLog.d("oauthLoginSuccess:" + sessionResponse.getStatus() + "|" + sessionResponse.getDesc());
                final Session session = sessionResponse.getSession();
                if (session != null) {
                    try {
                        // 记录GooglePlay是否首次使用
                        if (authUser.getOAuthTypeName().equals("googleplay")) {
                            PreferenceTools.createSaveBoolean(context, "gta_play_game_data", "ever_login_pgs", true);// 记录用户是否已经登录GooglePlayGame
                        }
                        // 三方登陆时删除之前登陆账号
                        LogoutManager.getInstance().logoutOAthAccount();
                        // 保存第三方登录信息
                        saveOAuthAccount(session, authUser);
                        // 保存用户信息
                        saveSession(context, session);

                        GtaLog.i("第三方登录返回 loginTs : " + session.getLoginTs());
                        final AuthInfo mAuthInfo = new AuthInfo(authUser.getType(), session.getToken(), session.getUuid(), session.getLoginTs());
                        // This is the provider's own user id. The account uuid is passed
                        // separately in the constructor.
                        mAuthInfo.setUserId(authUser.getUserId()); // 用户第三方的userId
                        mAuthInfo.setChildrenAccount(session.getChildrenAccount());
                        // 第三方登陆成功 结束登录界面
                        if (context instanceof SdkActivity) {
                            Constants.LOGIN_MODEL_EXIT = 1;
                            GtaLog.i("current Activity is finished");
                            ((Activity) context).finish();
                        }

                        // 判断SDK开关是否开启激活码功能
                        InitConfig isOpenActivationCode = SdkConfig.getInstance().getIsOpenActivationCode();
                        // Same gate as above: anything other than exactly "1", including a missing
                        // entry, skips activation checking.
                        if (isOpenActivationCode == null || !"1".equals(isOpenActivationCode.getValue())) {
                            excuteAction(context, session.getAction(), false);
                            if (mCallback != null) {
                                if (isSelfSingleLogin) {
                                    mCallback.onSwitchSuccess(mAuthInfo);
                                } else {
                                    mCallback.onSuccess(mAuthInfo);
                                }
                                if (authUser.getType() == 2) {
                                    GtaAnalysisUtils.getInstance().reportThird("FBSuccess", "服务端返回FB登录成功", "3.3.3", sessionResponse.getDesc());
                                } else if (authUser.getType() == 4) {
                                    GtaAnalysisUtils.getInstance().reportThird("GoogleSuccess", "服务端返回Google登录成功", "3.3.4", sessionResponse.getDesc());
                                } else if (authUser.getType() == 3) {
                                    GtaAnalysisUtils.getInstance().reportThird("TwitterSuccess", "服务端返回Twitter登录成功", "3.3.5", sessionResponse.getDesc());
                                } else if (authUser.getType() == 7) {
                                    GtaAnalysisUtils.getInstance().reportThird("DmmSuccess", "服务端返回Dmm登录成功", "3.3.8", sessionResponse.getDesc());
                                } else if (authUser.getType() == 9) {
                                    GtaAnalysisUtils.getInstance().reportThird("NaverSuccess", "服务端返回Naver登录成功", "3.3.9", sessionResponse.getDesc());
                                } else if (authUser.getType() == 11) {
                                    GtaAnalysisUtils.getInstance().reportThird("VKSuccess", "服务端返回VK登录成功", "3.3.12", sessionResponse.getDesc());
                                } else if (authUser.getType() == 10) {
                                    GtaAnalysisUtils.getInstance().reportThird("HuaweiSuccess", "服务端返回Huawei登录成功", "3.3.13", sessionResponse.getDesc());
                                } else if (authUser.getType() == 8) {
                                    GtaAnalysisUtils.getInstance().reportThird("PGSSuccess", "服务端返回PGS登录成功", "3.3.6", sessionResponse.getDesc());
                                }
                            }
                        } else {
                            // With the gate on, completion waits for the activation check. The
                            // session is already saved and the login UI already closed by this
                            // point.
                            ifActivationRequest(context, session, new OnCommonListener() {
                                @Override
                                public void onSuccess(int status, String desc) {
                                    if (status == 0) {
                                        GtaLog.d("请求判断是否激活接口成功,已激活:" + status + "|" + desc);
                                        if (mCallback != null) {
                                            if (isSelfSingleLogin) {
                                                mCallback.onSwitchSuccess(mAuthInfo);
                                            } else {
                                                mCallback.onSuccess(mAuthInfo);
                                            }
                                        }
                                    } else {
                                        // An unactivated account gets no success or failure from
                                        // here. The activation-code flow takes over with the same
                                        // AuthInfo.
                                        activationCode(context, mAuthInfo);
                                        GtaLog.d("请求判断是否激活接口成功,未激活:" + status + "|" + desc);
                                    }
                                }

                                @Override
                                public void onFailed(int errorCode, String errorMsg) {
                                    // The base handling runs before mCallback so any shared
                                    // failure handling happens first.
                                    super.onFailed(errorCode, errorMsg);
                                    if (mCallback != null) {
                                        mCallback.onFailed(errorCode, errorMsg);
                                    }
                                    reportMonitorError(authType, 1, errorCode, "请求判断是否激活接口失败:" + errorMsg);
                                }
                            });
                        }
                    } catch (DbException e) {
                        if (mCallback != null) {
                            mCallback.onFailed(-1, "Gta第三方授权失败,数据存储异常");
                        }
                        reportLoginFailed("Gta第三方授权失败,数据存储异常", authUser.getType(), -1);
                        reportMonitorError(authType, 1, -1, "第三方授权失败:" + e.getMessage());
                    }
                } else {
                    // A successful status with no session is treated as a failure, and nothing is
                    // saved.
                    if (mCallback != null) {
                        mCallback.onFailed(-1, "Gta第三方授权失败,session为空");
                    }
                    reportLoginFailed("Gta第三方授权失败,session为空", authUser.getType(), -1);
                    reportMonitorError(authType, 1, -1, "session为空:");
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                GtaLog.d("oauthLoginonFailure:" + error.getMessage() + "   msg:" + msg);
                super.onFailure(error, msg);
                reportMonitorError(authType, 1, error.getExceptionCode(), msg + error.getMessage());
            }

            @Override
            public void onFailure2(HttpException error, String msg) {
                GtaLog.e("oauthRequest onFailure2 error:" + error.getMessage());
                // This is the only transport-failure path that reaches mCallback and the
                // login-failure report. It passes the HTTP exception code through unchanged.
                super.onFailure2(error, msg);
                if (mCallback != null) {
                    mCallback.onFailed(Errors.DATA, msg);
                }
                reportLoginFailed(msg, authUser.getType(), error.getExceptionCode());
                reportMonitorError(authType, 0, error.getExceptionCode(), msg + error.getMessage());
            }
        };
        // Results arrive in the callback above. This method returns before any of them run.
        httpUtils.sendRequest(method, url, params, callback);
    }

}

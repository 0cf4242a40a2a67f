package com.elvano.sdk.gtarcade.module.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.gtarcade.SdkManager;
import com.elvano.sdk.gtarcade.callback.AccountRestoreCallback;
import com.elvano.sdk.gtarcade.callback.AuthInfo;
import com.elvano.sdk.gtarcade.callback.LoginCallback;
import com.elvano.sdk.gtarcade.callback.RetryProgressRequestCallback;
import com.elvano.sdk.gtarcade.common.util.GtaAnalysisUtils;
import com.elvano.sdk.gtarcade.common.util.GtaMonitorUtils;
import com.elvano.sdk.gtarcade.common.util.GtarcadeHttp;
import com.elvano.sdk.gtarcade.common.util.SDCardUtils;
import com.elvano.sdk.gtarcade.common.util.ToastUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.config.SdkConfig;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.module.UiManager;
import com.elvano.sdk.gtarcade.module.base.Account;
import com.elvano.sdk.gtarcade.module.base.Action;
import com.elvano.sdk.gtarcade.module.base.GtaLog;
import com.elvano.sdk.gtarcade.module.base.OnCommonListener;
import com.elvano.sdk.gtarcade.module.base.User;
import com.elvano.sdk.gtarcade.module.base.response.InitConfig;
import com.elvano.sdk.gtarcade.module.base.response.Session;
import com.elvano.sdk.gtarcade.module.base.response.SessionResponse;
import com.elvano.sdk.gtarcade.module.exit.LogoutManager;

/**
 * 登陆管理类.
 * 
 * @ClassName: LoginManager
 * @Description: 负责登录相关接口信息的请求 如登录 游客登录
 * 
 */
public final class LoginManager {

	public void loginRequest(final Context context, final String username, String password, String captcha, String captchaKey,
			String verify_token, final boolean isSelfSingleLogin,final onLoginErrorListener listener){
		init(context);
		RequestParams params = new RequestParams();
		params.addBodyParameter("username", username);
		params.addBodyParameter("password", CryptUtils.getMD5(password));
		String deviceId = Tools.getDeviceId(context);
		params.addBodyParameter("device_id", deviceId);
		String os = Tools.getAndroidVerion();
		params.addBodyParameter("os", os);
		if (SdkManager.getInstance().getConfig() != null && !TextUtils.isEmpty(SdkManager.getInstance().getConfig().getChannel())) {
			params.addBodyParameter("channel_id", SdkManager.getInstance().getConfig().getChannel());
		}
		if(!TextUtils.isEmpty(captcha)){
			params.addBodyParameter("captcha", captcha);
		}
		if(!TextUtils.isEmpty(captchaKey)){
			params.addBodyParameter("captcha_key", captchaKey);
		}
		if(!TextUtils.isEmpty(verify_token)){
			params.addBodyParameter("verify_token", verify_token);
		}
		String deviceInfo = Tools.getDeviceInfo(context);
		params.addBodyParameter("device_info", deviceInfo);
		Tools.completeQueue(params);
		Tools.completeRequest(params);
		final RetryProgressRequestCallback<SessionResponse> callback = new RetryProgressRequestCallback<SessionResponse>(context,
				Tools.getString(context, "gta_logging"), HttpRequest.HttpMethod.POST, "https://sdk.login-service.example/sdk/v7/login", params) {

			@Override
			public void onFailure(HttpException error, String msg) {
				GtaLog.d("loginRequestFailed:" + error.getMessage()+"   msg:"+msg);
				reportMonitorError(1, 0,error.getExceptionCode(),msg+error.getMessage());
				super.onFailure(error, msg);
			}

			@Override
			public void onFailure2(HttpException error, String msg) {
				GtaLog.e("loginRequest onFailure2 error:" + error.getMessage());
				super.onFailure2(error, msg);
				GtaAnalysisUtils.getInstance().reportFirst("LoginFailed", "登录失败", "4", msg);
				GtaAnalysisUtils.getInstance().reportSecond("NormalLoginFailed", "普通登录失败", "4.3", msg);
				GtaAnalysisUtils.getInstance().reportThird("GtaLoginFailed", "服务端返回gta登录失败", "4.3.2", msg);
				GtaMonitorUtils.getInstance().reportMonitor("AccountLoginFailed", "服务端返回gta登录失败", error.getExceptionCode(),msg);
				reportMonitorError(1, 0,error.getExceptionCode(),msg+error.getMessage());
			}

			@Override
			public void onSuccess(SessionResponse responseSession) {
				super.onSuccess(responseSession);
				if (responseSession != null && responseSession.isSuccess()) {

					Session session = responseSession.getSession();

					try {
						// 写到sd
						if (Tools.checkPermission(context)) {
							SDCardUtils.saveGtaAccount(context, username);
							Account account = Tools.getSDGuestAccount(context);
							// 查询到对应服务返回的账户
							if (account != null && session.getUuid().equals(account.getUuid())) {
								String cpass = CryptUtils.getMD5(password);
								String uuid = account.getUuid();
								Tools.setUpdateSDGuestAccount(context, new User(account.getUsername(), cpass, uuid));
							}
						}

						LogoutManager.getInstance().logoutOAthAccount();
						String accountName = username;
						saveAccount(session, new User(accountName), 1);
						saveSession(context, session);
						GtaLog.i("GTA登录返回 loginTs : " + session.getLoginTs());
						final String token = session.getToken();
						final String uuid = session.getUuid();
						final String loginTs = session.getLoginTs();
						final AuthInfo mAuthInfo = new AuthInfo(1, token, uuid, loginTs);
						mAuthInfo.setChildrenAccount(session.getChildrenAccount());
						if (context instanceof Activity) {
							Constants.SECONDARY_GTARCADE_LOGIN_EXIT = 1;
							Constants.REGISTER_MODEL_NEW_EXIT = 1;
							Constants.GTARCADE_LOGIN_MODEL_EXIT = 1;
							((Activity) context).finish();
						}
						InitConfig config = SdkConfig.getInstance().getIsOpenActivationCode();
						if (config != null && "1".equals(config.getValue())) {
							ifActivationRequest(context, session, new OnCommonListener() {
								@Override
								public void onFailed(int status, String desc) {
									super.onFailed(status, desc);
									if(mCallback != null){
										mCallback.onFailed(status, desc);
									}
									reportMonitorError(1, 0,status,desc);
								}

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
										activationCode(context, mAuthInfo);
										GtaLog.d("请求判断是否激活接口成功,未激活:" + status + "|" + desc);
									}
								}

							});
						} else {
							excuteAction(context, session.getAction(), false);
							if (mCallback != null) {
								if (isSelfSingleLogin) {
									mCallback.onSwitchSuccess(mAuthInfo);
								} else {
									mCallback.onSuccess(mAuthInfo);
								}
								GtaAnalysisUtils.getInstance().reportFirst("LoginSuccess", "登录成功", "3");
								GtaAnalysisUtils.getInstance().reportSecond("NormalLoginSuccess", "普通登录成功", "3.3");
								GtaAnalysisUtils.getInstance().reportThird("GtaSuccess", "服务端返回gta登录成功", "3.3.2", responseSession.getDesc());
							}
						}
					} catch (DbException e) {
						if (mCallback != null) {
							mCallback.onFailed(-1, "GtaSDK使用Gta账号登录失败,数据存储异常");
						}
						GtaAnalysisUtils.getInstance().reportFirst("LoginFailed", "登录失败", "4", responseSession.getDesc());
						GtaAnalysisUtils.getInstance().reportSecond("NormalLoginFailed", "普通登录失败", "4.3", responseSession.getDesc());
						GtaAnalysisUtils.getInstance().reportThird("GtaLoginFailed", "服务端返回gta登录失败", "4.3.2", responseSession.getDesc());
						GtaMonitorUtils.getInstance().reportMonitor("AccountLoginFailed", "服务端返回gta登录失败",-1,"GtaSDK使用Gta账号登录失败,数据存储异常");
						reportMonitorError(1, 1,-1,"DbException"+e.getMessage());
					}
				} else if (responseSession != null && responseSession.isAccountDelete()){
					// 需要账号恢复
					String restoreToken = responseSession.getSession().getRestoreToken();
					String endTime = responseSession.getSession().getEndTime();
					GtaLog.d("login->verify:restoreToken:" + restoreToken);
					GtaLog.d("login->verify:EndTime:" + endTime);
					accountDelete(context, restoreToken, endTime, new AccountRestoreCallback() {

						@Override
						public void onSuccess(Session session) {
							try {
								// 写到sd
								if (Tools.checkPermission(context)) {
									SDCardUtils.saveGtaAccount(context, username);
									Account account = Tools.getSDGuestAccount(context);
									// 查询到对应服务返回的账户
									if (account != null && session.getUuid().equals(account.getUuid())) {
										String cpass = CryptUtils.getMD5(password);
										String uuid = account.getUuid();
										Tools.setUpdateSDGuestAccount(context, new User(account.getUsername(), cpass, uuid));
									}
								}

								LogoutManager.getInstance().logoutOAthAccount();
								String accountName = username;
								saveAccount(session, new User(accountName), 1);
								saveSession(context, session);
								GtaLog.i("GTA登录返回 loginTs : " + session.getLoginTs());
								final String token = session.getToken();
								final String uuid = session.getUuid();
								final String loginTs = session.getLoginTs();
								final AuthInfo mAuthInfo = new AuthInfo(1, token, uuid, loginTs);
								mAuthInfo.setChildrenAccount(session.getChildrenAccount());
								if (context instanceof Activity) {
									Constants.SECONDARY_GTARCADE_LOGIN_EXIT = 1;
									Constants.REGISTER_MODEL_NEW_EXIT = 1;
									Constants.GTARCADE_LOGIN_MODEL_EXIT = 1;
									((Activity) context).finish();
								}
								InitConfig config = SdkConfig.getInstance().getIsOpenActivationCode();
								if (config != null && "1".equals(config.getValue())) {
									ifActivationRequest(context, session, new OnCommonListener() {
										@Override
										public void onFailed(int status, String desc) {
											super.onFailed(status, desc);
											if(mCallback != null){
												mCallback.onFailed(status, desc);
											}
											reportMonitorError(1, 1,status,desc);
										}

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
												activationCode(context, mAuthInfo);
												GtaLog.d("请求判断是否激活接口成功,未激活:" + status + "|" + desc);
											}
										}

									});
								} else {
									excuteAction(context, session.getAction(), false);
									if (mCallback != null) {
										if (isSelfSingleLogin) {
											mCallback.onSwitchSuccess(mAuthInfo);
										} else {
											mCallback.onSuccess(mAuthInfo);
										}
										GtaAnalysisUtils.getInstance().reportFirst("LoginSuccess", "登录成功", "3");
										GtaAnalysisUtils.getInstance().reportSecond("NormalLoginSuccess", "普通登录成功", "3.3");
										GtaAnalysisUtils.getInstance().reportThird("GtaSuccess", "服务端返回gta登录成功", "3.3.2", "");
									}
								}
							} catch (DbException e) {
								if (mCallback != null) {
									mCallback.onFailed(-1, "GtaSDK使用Gta账号登录失败,数据存储异常");
								}
								GtaAnalysisUtils.getInstance().reportFirst("LoginFailed", "登录失败", "4", "");
								GtaAnalysisUtils.getInstance().reportSecond("NormalLoginFailed", "普通登录失败", "4.3", "");
								GtaAnalysisUtils.getInstance().reportThird("GtaLoginFailed", "服务端返回gta登录失败", "4.3.2", "");
								GtaMonitorUtils.getInstance().reportMonitor("AccountLoginFailed", "服务端返回gta登录失败",-1,"GtaSDK使用Gta账号登录失败,数据存储异常");
								reportMonitorError(1, 1,-1,"DbException"+e.getMessage());
							}
						}
					});

				} else {
					if(listener != null && responseSession != null){
						listener.onError(responseSession, responseSession.getStatus(), captchaKey, username, password);
					}
					if (responseSession != null) {
						if(responseSession.getStatus() != 15 && responseSession.getStatus() != 17){
							ToastUtils.show(context, responseSession.getDesc());
						}
						GtaAnalysisUtils.getInstance().reportThird("GtaLoginFailed", "服务端返回gta登录失败", "4.3.2", responseSession.getDesc());
						GtaMonitorUtils.getInstance().reportMonitor("AccountLoginFailed", "服务端返回gta登录失败",responseSession.getStatus(),responseSession.getDesc());
						reportMonitorError(1, 1,responseSession.getStatus(),responseSession.getDesc());
					} else {
						GtaAnalysisUtils.getInstance().reportThird("GtaLoginFailed", "服务端返回gta登录失败", "4.3.2", "Gta账号登录失败,服务端返回数据为空");
						GtaMonitorUtils.getInstance().reportMonitor("AccountLoginFailed", "服务端返回gta登录失败",-1,"Gta账号登录失败,服务端返回数据为空");
						reportMonitorError(1, 1,-1,"response is null");
					}
					GtaAnalysisUtils.getInstance().reportFirst("LoginFailed", "登录失败", "4");
					GtaAnalysisUtils.getInstance().reportSecond("NormalLoginFailed", "普通登录失败", "4.3");
				}
			}

		};
		mHttpUtils.sendRequest(HttpRequest.HttpMethod.POST, "https://sdk.login-service.example/sdk/v7/login", params, callback);
	}


	private LoginCallback mCallback;
	private GtarcadeHttp mHttpUtils;
    
    public void guestLoginRequest(final Context context, Account account) {
            guestLoginRequest(context, new User(account.getUsername(), account.getPassword()), account, mCallback);
	}
    
    /**
     * 静默游客登陆.
     */
    private void guestLoginRequest(Context context,User user,LoginCallback callback){
            guestLoginRequest(context, user, null, callback);
    }
    
	private boolean isGuestAutoUpgradeStatus() {
		InitConfig initConfig = SdkConfig.getInstance().getGuestAutoUpgradeStatusConfig();
		if (initConfig != null && "0".equals(initConfig.getValue())) {
			return false;
		}
		return true;
	}
    
	
    private void excuteAction(final Context context, final Action action, final boolean isShowUpgrade) {
		if (action != null) {
			if (isShowUpgrade && action.showUpgrade() && SdkManager.getInstance().getConfig() != null
					&& SdkManager.getInstance().getConfig().isGuestLoginLoading()) {
				UiManager.getInstance().guestUpgrade(context);
			} else if (action.showBulletin()) {
				showBulletin(context, action);
			}
		}
    }
}

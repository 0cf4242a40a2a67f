package com.elvano.sdk.gtarcade.module.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.android.framework.json.JSONObject;
import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.callback.AccountRestoreCallback;
import com.elvano.sdk.gtarcade.callback.AuthInfo;
import com.elvano.sdk.gtarcade.callback.EUSelectcallback;
import com.elvano.sdk.gtarcade.callback.LoginCallback;
import com.elvano.sdk.gtarcade.callback.RetryProgressRequestCallback;
import com.elvano.sdk.gtarcade.common.monitor.MonitorData;
import com.elvano.sdk.gtarcade.common.monitor.MonitorUtils;
import com.elvano.sdk.gtarcade.common.util.GtaAnalysisUtils;
import com.elvano.sdk.gtarcade.common.util.GtarcadeHttp;
import com.elvano.sdk.gtarcade.common.util.PreferenceTools;
import com.elvano.sdk.gtarcade.common.util.ToastUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.constant.Errors;
import com.elvano.sdk.gtarcade.module.base.Account;
import com.elvano.sdk.gtarcade.module.base.Action;
import com.elvano.sdk.gtarcade.module.base.GtaLog;
import com.elvano.sdk.gtarcade.module.base.OnCommonListener;
import com.elvano.sdk.gtarcade.module.base.User;
import com.elvano.sdk.gtarcade.module.base.response.ActivationCodeResponse;
import com.elvano.sdk.gtarcade.module.base.response.Session;
import java.util.Locale;

/**
 * Opens the SDK login screens through SdkActivity and holds the callbacks that those screens
 * report back to.
 */
public final class LoginManager {
    /**
     * The result methods below check this for null and drop the outcome when it is unset.
     */
    private LoginCallback mCallback;
    private EUSelectcallback mEUCallback;
    private DbUtils mDbUtils;
    private GtarcadeHttp mHttpUtils;

    private AccountRestoreCallback mAccountRestoreCallback;

    /**
     * 上报接口报错信息
     *
     * @param authType  auth类型
     * @param errorType 错误码类型
     * @param errorCode 返回错误码
     * @param errorMsg  返回错误信息
     */
    private void reportMonitorError(int authType, int errorType, int errorCode, String errorMsg) {
        GtaLog.i("authType:" + authType + ",errorType:" + errorType + ",errorCode:" + errorCode + ",errorMsg:" + errorMsg);
        String excCode = "";
        String action = "";
        String type = "";
        String key = "";
        // authType picks the monitor key and label, and errorType 0 means the request failed while
        // 1 means the response failed. Any other value leaves those fields as empty strings, and
        // the report is still sent.
        if (authType == 2) {
            key = "fb";
            type = "Facebook";
            if (errorType == 0) {
                action = "请求";
                excCode = "100117";
            } else if (errorType == 1) {
                action = "返回";
                excCode = "100118";
            }
        } else if (authType == 4) {
            key = "google";
            type = "Google";
            if (errorType == 0) {
                action = "请求";
                excCode = "100120";
            } else if (errorType == 1) {
                action = "返回";
                excCode = "100121";
            }
        } else if (authType == 7) {
            key = "dmm";
            type = "DMM";
            if (errorType == 0) {
                action = "请求";
                excCode = "100123";
            } else if (errorType == 1) {
                action = "返回";
                excCode = "100124";
            }
        } else if (authType == 0) {
            key = "guest";
            type = "游客";
            if (errorType == 0) {
                action = "请求";
                excCode = "100111";
            } else if (errorType == 1) {
                action = "返回";
                excCode = "100112";
            }
        } else if (authType == 1) {
            key = "gta";
            type = "Gta";
            if (errorType == 0) {
                action = "请求";
                excCode = "100114";
            } else if (errorType == 1) {
                action = "返回";
                excCode = "100115";
            }
        } else if(authType == 5){
            key = "fast_login";
            type = "小登";
            if(errorType == 0){
                action = "请求";
                excCode = "100126";
            }else if(errorType == 1){
                action = "返回";
                excCode = "100127";
            }
        }
        MonitorData data = new MonitorData.Builder(key, "server", "developer")
                .excCode(excCode)
                .excThirdCode(String.valueOf(errorCode))
                .excTitle(type + "登录接口" + action + "失败")
                .excDesc(type + "登录接口" + action + "失败,code=" + errorCode)
                .excDetail("失败详情：" + ",msg=" + errorMsg)
                .build();
        MonitorUtils.getInstance().report(data);
    }

    /**
     * 判断是否激活
     *
     * @param session  session
     * @param listener 回调
     */
    private void ifActivationRequest(Context context, Session session, final OnCommonListener listener) {
        // init runs before mHttpUtils is used below.
        init(context);
        RequestParams params = new RequestParams();
        params.addBodyParameter("sessionId", session.getSessionId());

        // completeRequest runs after every body parameter is added and gets the stored sessionKey.
        // New parameters belong above this call.
        Tools.completeRequest(params, PreferenceTools.getString(context, "sessionKey"));

        mHttpUtils.sendRequest(HttpRequest.HttpMethod.POST, "https://sdk.platform.example/sdk/v6/checkActivation", params, new RequestCallBack<ActivationCodeResponse>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                GtaLog.d("请求判断是否激活接口失败,Failed error:" + error.getMessage() + ", msg:" + msg);
                listener.onFailed(Errors.DATA, "请求判断是否激活接口失败,Failed error:" + error.getMessage() + ", msg:" + msg);
            }

            @Override
            public void onSuccess(ActivationCodeResponse response) {
                super.onSuccess(response);
                if (response != null) {
                    GtaLog.d("请求判断是否激活接口成功,返回code:" + response.getStatus() + "|" + response.getDesc());
                    // Results for the listener are as follows. Status 0 with data ok gives
                    // onSuccess(0). Status 0 with data null or not ok gives onSuccess(-1), so "not
                    // activated" still counts as success. Any other status gives onFailed with the
                    // server status. A null response gives onFailed(Errors.DATA).
                    if (response.getStatus() == 0) {
                        if (response.getData() != null && response.getData().isOk()) {
                            GtaLog.d("请求判断是否激活接口成功,是否已激活:" + response.getData().isOk());
                            listener.onSuccess(0, response.getDesc());
                        } else {
                            GtaLog.d("请求判断是否激活接口成功,data数据返回为:" + response.getData());
                            listener.onSuccess(-1, response.getDesc());
                        }
                    } else {
                        listener.onFailed(response.getStatus(), "请求判断是否激活接口成功,返回code:" + response.getStatus() + "|" + response.getDesc());
                    }
                } else {
                    GtaLog.d("请求判断是否激活接口成功,服务端返回结果为空");
                    listener.onFailed(Errors.DATA, "请求判断是否激活接口成功,服务端返回结果为空");
                }
            }
        });
    }

    /**
     * 确认激活码激活
     *
     * @param code 激活码
     */
    public void activationCodeRequest(final Context context, final AuthInfo authInfo, String code) {
        init(context);
        RequestParams params = new RequestParams();
        // The session id comes from stored preferences, unlike the activation check, which takes
        // it from the Session passed in.
        params.addBodyParameter("sessionId", PreferenceTools.getString(context, "sessionId"));
        params.addBodyParameter("code", code);

        Tools.completeRequest(params, PreferenceTools.getString(context, "sessionKey"));

        mHttpUtils.sendRequest(HttpRequest.HttpMethod.POST, "https://sdk.platform.example/sdk/v6/useActivationCode", params, new RequestCallBack<ActivationCodeResponse>() {

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                if (mCallback != null) {
                    mCallback.onFailed(Errors.DATA, msg);
                }
            }

            @Override
            public void onSuccess(ActivationCodeResponse response) {
                super.onSuccess(response);
                if (response != null) {
                    GtaLog.d("activationCodeRequest Success:" + response.getStatus() + "|" + response.getDesc());
                    if (response.getStatus() == 0) {
                        if (response.getData() != null && response.getData().isOk()) {
                            // The exit flag is set to 1 before finish, and only when the context
                            // is the SDK activity. Other contexts keep the flag unchanged.
                            if (context instanceof SdkActivity) {
                                Constants.ACTIVATION_CODE_MODEL_EXIT = 1;
                                ((SdkActivity) context).finish();
                            }
                            // The success toast is tied to the callback being present. With no
                            // callback, the activation succeeds silently apart from the log.
                            if (mCallback != null) {
                                mCallback.onSuccess(authInfo);
                                ToastUtils.show(context, Tools.getString(context, "activation_success"));
                            } else {
                                GtaLog.d("登录失败, LoginCallback is null");
                            }
                        } else {
                            // A rejected code only shows a toast. No callback fires, so the caller
                            // hears nothing until a later request succeeds or fails.
                            GtaLog.d("确认激活码接口返回结果,激活状态:" + (response.getData() == null ? "null" : response.getData().isOk()));
                            ToastUtils.show(context, Tools.getString(context, "activation_code_error"));
                        }
                    } else {
                        // The server status goes only into the message text. The code passed to
                        // the callback is always Errors.DATA.
                        if (mCallback != null) {
                            mCallback.onFailed(Errors.DATA, "登录失败,确认激活码接口返回结果为,code = " + response.getStatus() + "|" + response.getDesc());
                        }
                        ToastUtils.show(context, response.getDesc());
                    }
                } else {
                    GtaLog.d("登录失败,确认激活码接口返回结果为空");
                    if (mCallback != null) {
                        mCallback.onFailed(Errors.DATA, "登录失败,确认激活码接口返回结果为空");
                    } else {
                        GtaLog.d("登录失败, LoginCallback is null");
                    }
                }
            }
        });
    }

    /**
     * 根据uuid查询账号，若为游客则删除游客信息
     *
     * @param uuid 账号uuid
     */
    private void queryGuestByUuid(Context context, String uuid) {
        try {
            // Only the first row with this uuid is checked, and a guest is deleted by username. A
            // database error is passed to the login callback with code -1.
            Account account = mDbUtils.findFirst(Selector.from(Account.class).where("uuid", "=", uuid));
            if (account != null && account.isGuest()) {
                Tools.deleteGuest(context, account.getUsername());
            }
        } catch (DbException e) {
            mCallback.onFailed(-1, "DbException");
            e.printStackTrace();
        }
    }

    /**
     * Matching is exact and case-sensitive. "googlenew" maps to GOOGLE while "googleplay" maps to
     * PGS. An unknown or null type returns null, which callers must handle.
     */
    private RetryProgressRequestCallback.OtherLoginType getType(String type){
        if ("facebook".equals(type)) {
            return RetryProgressRequestCallback.OtherLoginType.FACEBOOK;
        } else if ("googlenew".equals(type)) {
            return RetryProgressRequestCallback.OtherLoginType.GOOGLE;
        }  else if ("twitter".equals(type)) {
            return RetryProgressRequestCallback.OtherLoginType.TWITTER;
        } else if ("dmm".equals(type)) {
            return RetryProgressRequestCallback.OtherLoginType.DMM;
        } else if ("googleplay".equals(type)) {
            return RetryProgressRequestCallback.OtherLoginType.PGS;
        } else if ("naver".equals(type)) {
            return RetryProgressRequestCallback.OtherLoginType.NAVER;
        } else if ("huaweilogin".equals(type)) {
            return RetryProgressRequestCallback.OtherLoginType.HUAWEI;
        } else if ("vk".equals(type)) {
            return RetryProgressRequestCallback.OtherLoginType.VK;
        } else {
            return null;
        }
    }

    /**
     * 给腾讯提供固定参数
     *
     * @return json string
     */
    public String getDataForTX(Context context) {
        JSONObject json = new JSONObject();
        Account account = null;
        try {
            // The descending flag is set on login_time, so the first row is the most recent login.
            // Any exception is only logged, and account stays null.
            account = mDbUtils.findFirst(Selector.from(Account.class).orderBy("login_time", true));
        } catch (Exception e) {
            GtaLog.debugLog("getDataForTX,查询本地数据出错:" + e);
        }
        // Every id key is first set to an empty string, so the JSON always has all five keys even
        // with no stored account.
        json.put("fbId", "");
        json.put("nickName", "");
        json.put("twitterId", "");
        json.put("googleCode", "");
        json.put("gtaId", "");
        if (account != null) {
            // 上次登陆的类型
            if (account.getType() == 2) {
                json.put("fbId", account.getAuthUser());
                json.put("nickName", account.getUsername());
            } else if (account.getType() == 3) {
                json.put("twitterId", account.getAuthUser());
            } else if (account.getType() == 4) {
                json.put("googleCode", account.getAuthUser());
            }
            json.put("gtaId", account.getUuid());
        }
        // Country and language come from the default Locale at call time, not from any saved
        // setting.
        json.put("countryCode", Locale.getDefault().getCountry());
        json.put("languageCode", Locale.getDefault().getLanguage());
        // The advertising_id key carries the value of the android_id setting read through
        // Settings.System.
        json.put("advertising_id", Settings.System.getString(context.getContentResolver(), "android_id"));
        GtaLog.debugLog("getDataForTX,腾讯需要数据 = " + json.toString());
        return json.toString();
    }

    /** 已保存的国家/地区模式 */
    public String getCheckedCountry(Context context){
        // The key name is spelled as stored; reading with a corrected spelling would find nothing.
        return PreferenceTools.getSaveString(context, "gta_eu_data",
                "gta_eu_saved_countay_mode");
    }

    public void loginCancel(String msg) {
        // Cancel defaults to code 230. The message gets a cancel suffix, and nothing is sent when
        // no login callback is set.
        loginCancel(230, msg);
    }

    public void loginCancel(int code, String msg) {
        if (mCallback != null) {
            mCallback.onFailed(code, msg + ",取消登录");
        }
    }

    public void loginFailed(String msg) {
        // Failure defaults to code -1 with a failure suffix appended, and it is dropped when no
        // login callback is set.
        loginFailed(-1, msg);
    }

    public void loginFailed(int code, String msg) {
        if (mCallback != null) {
            mCallback.onFailed(code, msg + ",登录失败");
        }
    }

    public void loginSuccess(AuthInfo authInfo) {
        if (mCallback != null) {
            mCallback.onSuccess(authInfo);
        }
    }

    public void euSelectSuccess() {
        if (mEUCallback != null) {
            mEUCallback.onSuccess(0, "同意欧盟用户协议");
        }
    }

    /**
     * 显示公告页面
     */
    private void showBulletin(Context context, Action action) {
        Intent intent = new Intent(context, SdkActivity.class);
        // The model extra names the screen class as a string, so renaming that class means
        // changing this string too.
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.BulletinModel");
        intent.putExtra("login_action", action);
        // CLEAR_TOP means an existing SdkActivity in the task has the activities above it removed
        // instead of another copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 登录绑定
     */
    public void showLoginBindUI(Context context, boolean showTip, String go_to_page) {
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.GtarcadeLoginBindModel");
        intent.putExtra("show_back", showTip);
        intent.putExtra("go_to_page", go_to_page);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    // 游戏动态权限
    public void showPerSDCardTip(Activity context, int requestCode) {
        // Defaults gtarcadePermission to 0.
        showPerSDCardTip(context, requestCode, 0);
    }

    // 游戏动态权限
    public void showPerSDCardTip(Activity context, int requestCode, int gtarcadePermission) {
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.PerSDCardModel");
        intent.putExtra("gtarcade_permission", gtarcadePermission);
        // This screen is opened for a result without CLEAR_TOP, so the result returns to the
        // calling Activity under requestCode.
        context.startActivityForResult(intent, requestCode);
    }

    // SD提示界面显示
    public void showSDConfirmTip(Activity context, int requestCode, int gtarcadePermission) {
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.PermissionsSDConfirmModel");
        intent.putExtra("gtarcade_permission", gtarcadePermission);
        // SINGLE_TOP means an SdkActivity already on top receives this intent instead of a new
        // instance being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivityForResult(intent, requestCode);
    }

    // 游戏动态权限
    public void showPerSDCardExtTip(Context context, User account) {
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.PerSDCardExtModel");
        intent.putExtra("account", account);
        context.startActivity(intent);
    }

    // 游戏动态权限引导页
    public void showPerAccountGuide(Activity context) {
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.PerAccountGuideModel");
        context.startActivity(intent);
    }

    // 游戏动态权限
    public void showPerAccountTip(Activity context) {
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.PerAccountModel");
        context.startActivity(intent);
    }

    public void loginUi(Context context) {
        init(context);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.LoginModelNew");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 打开授权页面
     */
    public void openAuthorizationUi(Context context) {
        init(context);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.AuthorizationModel");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public void secondaryLoginUi(Context context) {
        init(context);
        // Analytics are reported before the screen starts, with page codes "10" and "10.5".
        GtaAnalysisUtils.getInstance().reportFirst("Basic", "基础功能",
                "10");
        GtaAnalysisUtils.getInstance().reportSecond("HistoryAccountPage", "历史账号页",
                "10.5");
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.SecondaryLoginModel");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /** 选择欧盟跳转 */
    public void selectRegion(Context context) {
        selectRegion(context, false, null);
    }

    /** 选择欧盟跳转 */
    public void selectRegion(Context context, boolean showTips, EUSelectcallback callback) {
        init(context);
        // This replaces the stored callback on every call, including with null from the
        // one-argument overload. After that, euSelectSuccess has nothing to notify.
        this.mEUCallback = callback;
        // showTips is written under is_game_called before the screen starts, so it is already
        // stored when the screen opens.
        PreferenceTools.createSaveBoolean(context, "gta_eu_data", "is_game_called", showTips);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.EuSelectRegionModel");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /** 欧盟出生日期页面 */
    public void dateBirth(Context context) {
        init(context);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.EuDateBirthModel");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 账号删除
     * @param restore_token  恢复令牌
     * @param end_time  结束时间
     * @param mCallback  回调
     */
    public void accountDelete(Context context,String restore_token,String end_time,AccountRestoreCallback mCallback) {
        init(context);
        // Only the first non-null callback is kept; later calls leave the stored one in place. The
        // parameter named mCallback shadows nothing here, because the field it sets is
        // mAccountRestoreCallback, and the login callback field is untouched.
        if(mAccountRestoreCallback == null){
            mAccountRestoreCallback = mCallback;
        }
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.AccountDeleteModel");
        intent.putExtra("restore_token",restore_token);
        intent.putExtra("end_time",end_time);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 账号删除详情
     * @param restore_token  恢复令牌
     * @param end_time  结束时间
     */
    public void accountDeleteDetails(Context context,String restore_token,String end_time) {
        init(context);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.AccountDeleteDetailsModel");
        intent.putExtra("restore_token",restore_token);
        intent.putExtra("end_time",end_time);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 监护人游戏权限
     */
    public void guardianPermission(Context context) {
        init(context);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.EuWhetherPermissionModel");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /** 无法提供服务 */
    public void cannotService(Context context) {
        init(context);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.EuCannotServiceModel");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}

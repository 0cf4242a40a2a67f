/*
 * Runs the email-bind flow for the signed-in account and sends its outcome back to one caller
 * callback. bindEmail stores that callback. For a guest it first asks which third-party logins are
 * linked: with none shown as linked it opens the upgrade page, and otherwise it checks the server
 * for a bound email. It then opens the success page or the email entry page. Each page is opened
 * as SdkActivity with a "model" extra that names the page class. The success and failure methods
 * deliver the result to the stored callback at most once and then clear it.
 */
package com.elvano.sdk.gtarcade.module.account.bind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.callback.BindCheckEmailCallback;
import com.elvano.sdk.gtarcade.callback.BindEmailCallback;
import com.elvano.sdk.gtarcade.callback.LinkStatusCallback;
import com.elvano.sdk.gtarcade.callback.ProgressRequestCallback;
import com.elvano.sdk.gtarcade.common.util.GtaAnalysisUtils;
import com.elvano.sdk.gtarcade.common.util.GtaMonitorUtils;
import com.elvano.sdk.gtarcade.common.util.GtarcadeHttp;
import com.elvano.sdk.gtarcade.common.util.PreferenceTools;
import com.elvano.sdk.gtarcade.common.util.ToastUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.config.SdkConfig;
import com.elvano.sdk.gtarcade.module.account.upgrade.UpgradeManager;
import com.elvano.sdk.gtarcade.module.base.Account;
import com.elvano.sdk.gtarcade.module.base.GtaLog;
import com.elvano.sdk.gtarcade.module.base.OnCloseListener;
import com.elvano.sdk.gtarcade.module.base.OnRequestListener;
import com.elvano.sdk.gtarcade.module.base.response.BaseResponse;
import com.elvano.sdk.gtarcade.module.base.response.BindInfo;
import com.elvano.sdk.gtarcade.module.base.response.BindResponse;

import org.json.JSONObject;

public class BindManager {

    /**
     * The pending callback from the latest bindEmail call; only one is held, so a second bindEmail
     * replaces the first without notifying it. It is set to null after delivery, so later success
     * or failure calls do nothing.
     */
    private BindEmailCallback bindEmailCallback;

    /**
     * 绑定邮箱成功后的回调,将结果回调给使用方
     *
     * @param bindEmail
     */
    public void bindSuccessCallbacl(String bindEmail) {
        // The null check makes this a no-op when no bind is pending or a result was already
        // delivered.
        if (bindEmailCallback != null) {
            bindEmailCallback.onBindEmail(true, bindEmail, null);
            // Clearing here means a later bindFailureCallback, such as closing the page through
            // cancelOnClose, cannot report a second, conflicting result.
            bindEmailCallback = null;
        }
    }

    /**
     * 绑定邮箱失败后的回调，返回给使用方失败原因
     *
     * @param failReason
     */
    public void bindFailureCallback(String failReason) {
        // Same once-only rule as success; failReason is passed through unchanged, for example
        // "cancel" from cancelOnClose.
        if (bindEmailCallback != null) {
            bindEmailCallback.onBindEmail(false, null, failReason);
            bindEmailCallback = null;
        }
    }

    /**
     * Closing an email-bind page ends the bind as failed.
     */
    public OnCloseListener cancelOnClose(final Activity activity) {
        // Reports "cancel" before finishing the activity; if a result was already delivered, the
        // call only finishes the activity.
        return new OnCloseListener() {
            @Override
            public void onClose() {
                bindFailureCallback("cancel");
                activity.finish();
            }
        };
    }

    /**
     * Starts the flow and returns at once, because every branch continues in network callbacks.
     * The callback is stored first so that whichever later step ends the flow can reach it through
     * the success or failure methods.
     */
    public void bindEmail(final Context context, BindEmailCallback bindEmailCallback) {
        this.bindEmailCallback = bindEmailCallback;
        // Only guest accounts run the link-status query; a non-guest goes straight to the email
        // check below.
        if (SdkConfig.getInstance().getAccount().isGuest()) {
            GtaLog.debugLog("账号升级不删除外部存储游客账号的情况下,游客账号需要先查询该游客账号是否绑定了其他第三方账号");
            // 游客账号先查询第三方账号关联状态
            UpgradeManager.getInstance().queryLinkStatus(context, new LinkStatusCallback() {
                @Override
                public void onSuccess(String result) {
                    GtaLog.debugLog("账号绑定状态查询成功,result: " + result);
                    // The flags start false. If parsing throws partway, flags already set keep
                    // their values and the rest count as unlinked, which shapes the upgrade button
                    // list built after the catch.
                    boolean isGtaLinked = false;
                    boolean isFacebookLinked = false;
                    boolean isGoogleLinked = false;
                    boolean isTwitterLinked = false;
                    boolean isDmmLinked = false;
                    boolean isNaverLinked = false;
                    boolean isHuaweiLinked = false;
                    boolean isVKLinked = false;
                    boolean isPgsLinked = false;

                    try {
                        JSONObject jsonObject = new JSONObject(result);

                        // A provider counts as linked only if the server value is exactly "1" and
                        // that provider's login is shown. getString throws when a key is absent,
                        // which skips the remaining flags. Example: gta "0" and facebook "1" with
                        // facebook login shown gives isFacebookLinked true, so the email check
                        // runs.
                        isGtaLinked = guestIsLink(jsonObject.getString("gta")) && Tools.isShowGtaLogin();
                        isFacebookLinked = guestIsLink(jsonObject.getString("facebook")) && Tools.isShowFacebookLogin(context);
                        isGoogleLinked = guestIsLink(jsonObject.getString("google")) && Tools.isShowGoogleLogin(context);
                        isTwitterLinked = guestIsLink(jsonObject.getString("twitter")) && Tools.isShowTwitterLogin(context);
                        isDmmLinked = guestIsLink(jsonObject.getString("dmm")) && Tools.isShowDmmLogin();
                        isNaverLinked = guestIsLink(jsonObject.getString("naver")) && Tools.isShowNaverLogin();
                        isHuaweiLinked = guestIsLink(jsonObject.getString("huawei")) && Tools.isShowHuaweiLogin();
                        isVKLinked = guestIsLink(jsonObject.getString("vk")) && Tools.isShowVKLogin(context);
                        isPgsLinked = guestIsLink(jsonObject.getString("pgs")) && Tools.isShowPGSLogin();

                        // 已关联可显示的第三方账号时继续检查邮箱绑定，否则进入账号升级界面
                        if (isGtaLinked || isFacebookLinked || isGoogleLinked || isTwitterLinked || isDmmLinked || isNaverLinked || isHuaweiLinked || isVKLinked || isPgsLinked) {
                            // 允许绑定邮箱
                            checkBindEmail(context);
                            // The return keeps a linked guest from also reaching the upgrade page
                            // call below.
                            return;
                        }

                    } catch (Exception e) {
                        // A parse failure is only logged; control falls through to the upgrade
                        // page with whatever flags were set before the exception.
                        GtaLog.debugLog("账号绑定状态查询结果解析失败");
                        e.printStackTrace();
                    }

                    // Reached when no shown link is found or parsing failed. The upgrade page offers
                    // the providers that are not linked.
                    UpgradeManager.getInstance().guestBindUpgrade(context, Tools.getShowUpgradeBtnList(!isFacebookLinked, !isGoogleLinked,
                            !isGtaLinked, !isTwitterLinked, !isDmmLinked, !isNaverLinked, !isHuaweiLinked, !isVKLinked, !isPgsLinked));
                }

                @Override
                public void onFailed(int status, String msg) {
                    GtaLog.debugLog("账号绑定状态查询失败,status: " + status + " ,msg: " + msg);
                    // When the query itself fails, the upgrade page is opened with null instead of
                    // a computed button list.
                    UpgradeManager.getInstance().guestBindUpgrade(context, null);
                }
            });
            // The return stops guests from also running the non-guest email check below.
            return;
        }
        // Non-guest accounts skip the link query and check the email bind status directly.
        checkBindEmail(context);
    }

    /**
     * Only the exact string "1" counts as linked; null, "", "0" or "true" all give false.
     */
    private boolean guestIsLink(String link) {
        return !TextUtils.isEmpty(link) && "1".equals(link);
    }

    /**
     * 检查是否绑定了邮箱
     */
    private void checkBindEmail(Context context) {
        // 检查是否绑定了邮箱
        requestCheckBindEmailLoading(context, new BindCheckEmailCallback() {
            @Override
            public void onBindCheck(boolean isBindCheck, String email) {
                // true means the server returned complete bind info, so the success page opens
                // with that email. Every false case, whether unbound, a server error or a network
                // failure, records the two analytics events and opens the email entry page.
                if (isBindCheck) {
                    BindManager.getInstance().bindSuccessUI(context, email);
                } else {
                    GtaAnalysisUtils.getInstance().reportFirst("Basic", "基础功能", "10");
                    GtaAnalysisUtils.getInstance().reportSecond("BindEmail", "BindEmail", "10.4");
                    BindManager.getInstance().bindEmailUI(context);
                }
            }
        });
    }

    /**
     * 绑定邮箱输入框
     *
     * @param context
     */
    public void bindEmailUI(Context context) {
        // The NEW_TASK flag lets this start from a Context that is not an Activity, as Android
        // requires in that case. SdkActivity reads the "model" extra to pick which page to show.
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.account.bind.BindEmailModel");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 绑定验证码输入框
     *
     * @param context
     */
    public void bindCaptchaUI(Context context, String bindEmail) {
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.account.bind.BindCaptchaModel");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Passes the address being bound to the captcha page, which needs it alongside the entered
        // code.
        intent.putExtra("email", bindEmail);
        context.startActivity(intent);
    }

    /**
     * 绑定成功页面
     */
    public void bindSuccessUI(Context context, String bindEmail) {
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.account.bind.BindSuccessModel");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The success page receives the bound address, which comes from the check result in
        // checkBindEmail.
        intent.putExtra("email", bindEmail);
        context.startActivity(intent);
    }

    /**
     * 账号升级结果页面
     */
    public void guestBindResultUI(Context context, boolean result, String tip) {
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.account.bind.GuestBindResultModel");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The result page reads the tip text and the success flag under these two keys.
        intent.putExtra("key_bind_result_content", tip);
        intent.putExtra("key_bind_result_flag", result);
        context.startActivity(intent);
    }

    /**
     * 游客账号绑定检查失败页面
     */
    public void guestBindCheckFailUI(Context context, String tip) {
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.account.bind.GuestBindCheckFailModel");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Uses the same content key as guestBindResultUI, so both pages read their tip the same
        // way.
        intent.putExtra("key_bind_result_content", tip);
        context.startActivity(intent);
        // The new page is started before the current SdkActivity finishes, so the back stack keeps
        // the new page and drops the old one; other contexts are left open.
        if (context instanceof SdkActivity) {
            ((Activity) context).finish();
        }
    }

    /**
     * PGS登录建议升级页面
     */
    public void PGSBindSuggestUi(Context context) {
        GtaLog.d("PGSBindSuggestUi");
        // A null context returns without opening anything and without logging anything beyond the
        // line above.
        if (context == null) return;
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.account.bind.PGSBindSuggestModel");
        // FLAG_ACTIVITY_CLEAR_TOP reuses an SdkActivity already in the task and clears the
        // activities above it, instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Private so that the getInstance singleton is the only instance, and so its pending callback
     * is shared by every caller.
     */
    private BindManager() {

    }

    /**
     * Holder-class idiom: the JVM creates mInstance lazily and thread-safely when getInstance
     * first touches this class.
     */
    private static class InstanceImpl {
        private static final BindManager mInstance = new BindManager();
    }

    public static BindManager getInstance() {
        return InstanceImpl.mInstance;
    }

    /**
     * The shared helper is used only by checkBind; the other request methods each create a fresh
     * GtarcadeHttp per call.
     */
    private GtarcadeHttp mHttpUtils = new GtarcadeHttp();

    /**
     * Recreates the shared helper only if the field is null; called at the start of the request
     * methods before they build parameters.
     */
    private void init() {
        if (mHttpUtils == null) {
            mHttpUtils = new GtarcadeHttp();
        }
    }

    /**
     * 检查邮箱绑定状态
     *
     * @param accountInfo
     * @param listener
     */
    public void checkBind(final Context context, String accountInfo,
                          final OnRequestListener<BaseResponse> listener) {
        // Asks the server about accountInfo under type "email". Params are completed without a
        // session key, unlike the other requests here. Server success reaches listener.onSuccess,
        // a server error reaches onFailed with its status and desc, and a transport error reaches
        // onFailed with -2.
        RequestParams params = new RequestParams();
        params.addBodyParameter("type", "email");
        params.addBodyParameter("secure", accountInfo);
        Tools.completeRequest(params);
        mHttpUtils.sendRequest(HttpRequest.HttpMethod.POST, "https://api.game-sdk.example/sdk/v5/chkBind", params,
                new ProgressRequestCallback<BaseResponse>(context, Tools.getString(context, "gta_detecting")) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        super.onSuccess(response);
                        // A null response and a null listener both end in the data-exception
                        // toast, so the server result is ignored when no listener is given.
                        if (response != null && listener != null) {
                            GtaLog.debugLog("status: " + response.getStatus() + " ,desc:" + response.getDesc() + " ,desc:" + response.getDesc());
                            if (response.isSuccess()) {
                                listener.onSuccess(response);
                            } else {
                                listener.onFailed(response.getStatus(), response.getDesc());
                            }
                        } else {
                            ToastUtils.show(context, Tools.getString(context, "gta_data_exception"));
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        super.onFailure(error, msg);
                        GtaLog.debugLog("status: -2 ,msg:" + msg);
                        if (listener != null) {
                            // -2 marks a transport failure, distinct from any status the server
                            // returns; the toast is shown only when there is no listener to tell.
                            listener.onFailed(-2, msg);
                        } else {
                            ToastUtils.show(context, Tools.getString(context, "gta_data_exception"));
                        }
                    }
                });
    }


    /**
     * 获取绑定验证码
     *
     * @param context
     * @param bindInfo 待绑定账号
     */
    public void requestSendCode(final Context context, String bindInfo, final BindRequestListener listener) {
        // Asks the server to send a bind code to bindInfo. listener.onSuccess is called only on
        // success; failures only toast and report a monitor event.
        init();

        Account account = SdkConfig.getInstance().getAccount();
        // With no account, nothing is sent, no toast is shown and the listener is never called.
        if (account == null) {
            return;
        }
        String uuid = account.getUuid();

        RequestParams params = new RequestParams();
        params.addBodyParameter("uuid", uuid);
        params.addBodyParameter("sessionId", PreferenceTools.getString(context, "sessionId"));
        // Uses the same "2" type value as the other email requests in this class.
        params.addBodyParameter("bind_type", "2");
        params.addBodyParameter("bind_info", bindInfo);
        String sessionKey = PreferenceTools.getString(context, "sessionKey");
        // Signs the request with the sessionKey stored in preferences, alongside the stored
        // sessionId added above.
        Tools.completeRequest(params, sessionKey);

        GtarcadeHttp utils = new GtarcadeHttp();
        utils.sendRequest(HttpRequest.HttpMethod.POST, "https://api.game-sdk.example/sdk/v4/send", params,
                new ProgressRequestCallback<BindResponse>(context, Tools.getString(context, "gta_forgot_sending")) {
                    @Override
                    public void onSuccess(BindResponse response) {
                        super.onSuccess(response);
                        // Status 110 counts as success too, but its desc is toasted first.
                        // Example: status 110 shows the desc, then listener.onSuccess runs.
                        if (response != null
                                && (response.isSuccess() || response.getStatus() == 110)) {
                            if (response.getStatus() == 110) {
                                ToastUtils.show(context, response.getDesc());
                            }
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        } else {
                            // On failure the listener is not called; the user sees the server desc
                            // and a monitor event records the status, or -1 when the response is
                            // null.
                            if (response != null) {
                                ToastUtils.show(context, response.getDesc());
                                GtaMonitorUtils.getInstance().reportMonitor("sendEmailFailed", "服务端返回邮箱发送验证码失败", response.getStatus(), response.getDesc());
                            } else {
                                GtaMonitorUtils.getInstance().reportMonitor("sendEmailFailed", "服务端返回邮箱发送验证码失败", -1, "给邮箱发送验证码失败,服务端返回的response为空");
                            }
                        }
                    }
                });
    }

    /**
     * 绑定邮箱
     *
     * @param context
     */
    public void requestBindEmail(final Context context, String bindInfo, String bindCode, final BindRequestListener listener) {
        // Submits bindInfo with the entered bindCode. Unlike requestSendCode, a missing account
        // shows the data-exception toast before returning.
        init();
        if (SdkConfig.getInstance().getAccount() == null) {
            GtaLog.d("本地 Account 信息为空");
            ToastUtils.show(context, Tools.getString(context, "gta_data_exception"));
            return;
        }
        String uuid = SdkConfig.getInstance().getAccount().getUuid();
        RequestParams params = new RequestParams();
        params.addBodyParameter("uuid", uuid);
        params.addBodyParameter("sessionId", PreferenceTools.getString(context, "sessionId"));
        params.addBodyParameter("bind_type", "2");
        params.addBodyParameter("bind_info", bindInfo);
        params.addBodyParameter("bind_code", bindCode);
        String sessionKey = PreferenceTools.getString(context, "sessionKey");
        Tools.completeRequest(params, sessionKey);

        // No onFailure override here, so transport errors get only ProgressRequestCallback's own
        // handling and the listener is not called.
        GtarcadeHttp utils = new GtarcadeHttp();
        utils.sendRequest(HttpRequest.HttpMethod.POST, "https://api.game-sdk.example/sdk/v4/bind", params,
                new ProgressRequestCallback<BindResponse>(context, Tools.getString(context, "gta_loading")) {
                    @Override
                    public void onSuccess(BindResponse response) {
                        super.onSuccess(response);
                        if (response != null && response.isSuccess()) {
                            // The success analytics event is reported only when a listener is
                            // present; with a null listener a successful bind is silent.
                            if (listener != null) {
                                GtaAnalysisUtils.getInstance().reportThird("BindEmailSuccess", "服务端返回绑定邮箱成功结果", "10.4.3");
                                listener.onSuccess();
                            }
                        } else {
                            // The same failure event covers a server rejection and a null
                            // response; the listener is not told of either.
                            GtaAnalysisUtils.getInstance().reportThird("BindEmailfailed", "服务端返回绑定邮箱失败结果/用户主动取消", "10.4.4");
                            if (response != null) {
                                ToastUtils.show(context, response.getDesc());
                                GtaMonitorUtils.getInstance().reportMonitor("bindEmailFailed", "服务端返回绑定邮箱失败", response.getStatus(), response.getDesc());
                            } else {
                                GtaMonitorUtils.getInstance().reportMonitor("bindEmailFailed", "服务端返回绑定邮箱失败", -1, "服务端返回绑定邮箱失败,服务端返回的response为空");
                            }
                        }
                    }
                });
    }

    /**
     * Silent check with no progress dialog. It gives the same result mapping as
     * requestCheckBindEmailLoading, minus the extra monitor event for incomplete bind info. A null
     * listener returns before any request, and with no account an empty uuid is still sent.
     */
    public void requestCheckBindEmail(final Context context, final BindCheckEmailCallback listener) {
        if (listener == null) {
            return;
        }
        init();
        String uuid = "";
        if (SdkConfig.getInstance().getAccount() != null) {
            uuid = SdkConfig.getInstance().getAccount().getUuid();
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("uuid", uuid);
        params.addBodyParameter("sessionId", PreferenceTools.getString(context, "sessionId"));
        params.addBodyParameter("type", "2");
        String sessionKey = PreferenceTools.getString(context, "sessionKey");
        Tools.completeRequest(params, sessionKey);

        GtarcadeHttp utils = new GtarcadeHttp();
        utils.sendRequest(HttpRequest.HttpMethod.POST, "https://api.game-sdk.example/sdk/v4/checkEmailBinds", params,
                new RequestCallBack<BindResponse>() {
                    @Override
                    public void onSuccess(BindResponse response) {
                        super.onSuccess(response);
                        if (response != null && response.isSuccess()) {
                            BindInfo bindInfo = response.getBindInfo();
                            GtaLog.d("requestCheckBindEmail绑定结果： " + bindInfo);
                            // Counts as bound only when uuid, type and email are all non-empty.
                            // Example: email present but type empty gives onBindCheck(false,
                            // "unbind").
                            if (bindInfo != null && !TextUtils.isEmpty(bindInfo.getUuid()) && !TextUtils.isEmpty(bindInfo.getType()) && !TextUtils.isEmpty(bindInfo.getEmail())) {
                                GtaLog.d(bindInfo.getUuid() + ", " + bindInfo.getType() + ", " + bindInfo.getEmail());
                                listener.onBindCheck(true, bindInfo.getEmail());
                            } else {
                                // On false paths the second argument carries reason text, not an
                                // address: "unbind", "status, desc" such as "500, x", "bind server
                                // back failure" or the transport msg.
                                listener.onBindCheck(false, "unbind");
                            }
                        } else {
                            if (response != null) {
                                listener.onBindCheck(false, response.getStatus() + ", " + response.getDesc());
                                GtaMonitorUtils.getInstance().reportMonitor("checkEmailBindsFailed", "检查当前账号是否绑定邮箱失败", response.getStatus(), response.getDesc());
                            } else {
                                listener.onBindCheck(false, "bind server back failure");
                                GtaMonitorUtils.getInstance().reportMonitor("checkEmailBindsFailed", "检查当前账号是否绑定邮箱失败", -1, "检查当前账号是否绑定邮箱失败,服务端返回的response为空");
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        super.onFailure(error, msg);
                        // A transport failure passes msg to the listener and reports
                        // error.getExceptionCode() as the monitor status.
                        listener.onBindCheck(false, msg);
                        GtaMonitorUtils.getInstance().reportMonitor("checkEmailBindsFailed", "检查当前账号是否绑定邮箱失败", error.getExceptionCode(), msg);
                    }
                });
    }

    /**
     * Same request and result mapping as requestCheckBindEmail, but it shows a progress dialog
     * while waiting; checkBindEmail uses this variant.
     */
    public void requestCheckBindEmailLoading(final Context context, final BindCheckEmailCallback listener) {
        if (listener == null) {
            return;
        }
        init();
        String uuid = "";
        if (SdkConfig.getInstance().getAccount() != null) {
            uuid = SdkConfig.getInstance().getAccount().getUuid();
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("uuid", uuid);
        params.addBodyParameter("sessionId", PreferenceTools.getString(context, "sessionId"));
        params.addBodyParameter("type", "2");
        String sessionKey = PreferenceTools.getString(context, "sessionKey");
        Tools.completeRequest(params, sessionKey);

        GtarcadeHttp utils = new GtarcadeHttp();
        utils.sendRequest(HttpRequest.HttpMethod.POST, "https://api.game-sdk.example/sdk/v4/checkEmailBinds", params,
                new ProgressRequestCallback<BindResponse>(context, Tools.getString(context, "gta_loading")) {
                    @Override
                    public void onSuccess(BindResponse response) {
                        super.onSuccess(response);
                        if (response != null && response.isSuccess()) {
                            BindInfo bindInfo = response.getBindInfo();
                            GtaLog.d("requestCheckBindEmailLoading绑定结果： " + bindInfo);
                            if (bindInfo != null && !TextUtils.isEmpty(bindInfo.getUuid()) && !TextUtils.isEmpty(bindInfo.getType()) && !TextUtils.isEmpty(bindInfo.getEmail())) {
                                GtaLog.d(bindInfo.getUuid() + ", " + bindInfo.getType() + ", " + bindInfo.getEmail());
                                listener.onBindCheck(true, bindInfo.getEmail());
                            } else {
                                listener.onBindCheck(false, "unbind");
                                // A successful response without complete bind info also raises a
                                // monitor event here, which the silent variant does not.
                                GtaMonitorUtils.getInstance().reportMonitor("checkEmailBindsFailed", "检查当前账号是否绑定邮箱失败", response.getStatus(), "返回用户信息异常");
                            }
                        } else {
                            if (response != null) {
                                listener.onBindCheck(false, response.getStatus() + ", " + response.getDesc());
                                GtaMonitorUtils.getInstance().reportMonitor("checkEmailBindsFailed", "检查当前账号是否绑定邮箱失败", response.getStatus(), response.getDesc());
                            } else {
                                listener.onBindCheck(false, "bind server back failure");
                                GtaMonitorUtils.getInstance().reportMonitor("checkEmailBindsFailed", "检查当前账号是否绑定邮箱失败", -1, "检查当前账号是否绑定邮箱失败,服务端返回的response为空");
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        super.onFailure(error, msg);
                        // The listener hears the transport message, so checkBindEmail treats a
                        // network failure like an unbound account.
                        listener.onBindCheck(false, msg);
                        GtaMonitorUtils.getInstance().reportMonitor("checkEmailBindsFailed", "检查当前账号是否绑定邮箱失败", error.getExceptionCode(), msg);
                    }
                });
    }
}

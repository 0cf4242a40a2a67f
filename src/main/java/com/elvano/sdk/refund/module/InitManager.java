/*
 * Lazily created singleton that initializes the refund SDK by fetching its server config. init
 * checks that the config has a game id and an op id, stores the caller's callback and calls
 * getConfig. getConfig posts game_id, op_id and the SDK language, completed with the sign key, to
 * the init URL. On a successful response it writes the channel switches and three hint texts into
 * the SdkConfig singleton, falling back to localized strings for empty hints. Every outcome ends
 * in onSuccess or onFailed on the stored callback, with -1 as the code when no server code is
 * available.
 */
package com.elvano.sdk.refund.module;

import android.content.Context;
import android.text.TextUtils;

import com.elvano.android.framework.JsonUtils;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.refund.base.ConfigResponse;
import com.elvano.sdk.refund.callback.ProgressRequestCallback;
import com.elvano.sdk.refund.callback.RefundInitCallback;
import com.elvano.sdk.refund.common.RefundLog;
import com.elvano.sdk.refund.common.util.BaseUrls;
import com.elvano.sdk.refund.common.util.LanguageReader;
import com.elvano.sdk.refund.common.util.RefundHttp;
import com.elvano.sdk.refund.common.util.Tools;
import com.elvano.sdk.refund.config.RefundConfig;
import com.elvano.sdk.refund.config.SdkConfig;
import com.elvano.sdk.refund.constant.Constants;
import com.elvano.sdk.refund.constant.IntL;

public final class InitManager {

    private static InitManager sInitManager;

    private InitManager() {
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized InitManager getInstance() {
        if (sInitManager == null) {
            sInitManager = new InitManager();
        }
        return sInitManager;
    }

    /**
     * Shared between init and the asynchronous response handlers, which read it when the response
     * arrives. A later init replaces it, so replies to an earlier request go to the newest
     * callback.
     */
    private RefundInitCallback mRefundInitCallback = null;
    /**
     * A single client is reused for every config request.
     */
    private RefundHttp mHttpUtils = new RefundHttp();

    /**
     * 初始化
     */
    public void init(Context context, RefundConfig refundConfig, RefundInitCallback refundInitCallback) {

        // Stored before validation so that the failure below reaches the caller.
        mRefundInitCallback = refundInitCallback;

        // A null config, or an empty game id or op id, fails at once with -1 and sends no request.
        if (refundConfig == null || TextUtils.isEmpty(refundConfig.getGameId()) || TextUtils.isEmpty(refundConfig.getOpId())) {
            if (mRefundInitCallback != null)
                mRefundInitCallback.onFailed(-1, "初始化失败,初始化需要的值为空");
            return;
        }

        String gameId = refundConfig.getGameId();
        String opId = refundConfig.getOpId();

        getConfig(context, gameId, opId);
    }

    /**
     * 请求配置文件
     */
    public void getConfig(final Context context, String gameId, String opId) {

        RequestParams formData = new RequestParams();
        formData.addBodyParameter("game_id", gameId);
        formData.addBodyParameter("op_id", opId);
        formData.addBodyParameter("lang", LanguageReader.getInstance().getSdkLanguage(context));
        // Called after the three body parameters are added, so it receives them together with the
        // sign key.
        Tools.completeRequest(context, formData, Constants.SIGN_KEY);

        String url = BaseUrls.getInstance().getInitUrl();
        RefundLog.debugLog("url = " + url + formData);
        mHttpUtils.send(HttpRequest.HttpMethod.POST, url, formData, new ProgressRequestCallback<ConfigResponse>(context) {

            @Override
            public void onSuccess(ConfigResponse response) {
                super.onSuccess(response);
                try {
                    // A null response or a non-success response both take the failure branch, and
                    // nothing is written to SdkConfig.
                    if (response != null && response.isSuccess()) {
                        SdkConfig sdkConfig = SdkConfig.getInstance();

                        // The channel switch is written first, so it is already set if a later
                        // line in this block throws.
                        sdkConfig.setRequestRefundOrder(response.isData());//本渠道开关
                        sdkConfig.setAllOpen(response.isAllOpen());//全渠道开关

                        // If getRefund1() is empty or null, the hint becomes the localized
                        // google_refund_marked_words text; getRefund2 and getRefund3 on the next
                        // lines follow the same rule with their own fallbacks.
                        sdkConfig.setChannelHint(TextUtils.isEmpty(response.getClientMessage().getRefund1()) ? Tools.getString(context, IntL.google_refund_marked_words) : response.getClientMessage().getRefund1()); //展示补单页面的渠道提示
                        sdkConfig.setOtherChannelHint(TextUtils.isEmpty(response.getClientMessage().getRefund2()) ? Tools.getString(context, IntL.guide_refund_filling_hint) : response.getClientMessage().getRefund2());//引导补单,第二个页面渠道提示
                        sdkConfig.setGuideHint(TextUtils.isEmpty(response.getClientMessage().getRefund3()) ? Tools.getString(context, IntL.guide_refund_yz_hint) : response.getClientMessage().getRefund3());//退款说明提示
                        sdkConfig.setElvaNo(response.isIs_yz());//是否提交游族联运渠道

                        // Reported only after every SdkConfig field has been written.
                        if (mRefundInitCallback != null)
                            mRefundInitCallback.onSuccess(response.getCode(), response.getMessage());
                    } else {
                        if (mRefundInitCallback != null)
                            mRefundInitCallback.onFailed(response == null ? -1 : response.getCode(), response == null ? "退款SDK初始化异常" : response.getMessage());
                    }
                    // Logged on both success and failure, with the whole response serialized to
                    // JSON.
                    RefundLog.debugLog("退款sdk,init->loadConfig(all_open(是否全渠道打开拦截):true打开,false不打开;data(本渠道是否开启拦截):true请求,false不请求)," + "返回json: " + JsonUtils.toJSONString(response));
                } catch (Exception e) {
                    // Also reached when the callback's own onSuccess throws, so onFailed then
                    // follows onSuccess.
                    if (mRefundInitCallback != null)
                        mRefundInitCallback.onFailed(response != null ? response.getCode() : -1, response != null ? response.getMessage() : "退款SDK初始化异常");
                    RefundLog.debugLog("退款sdk,init->loadConfig报错: " + e.toString());
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                // Network failures use -1 and pass the library's message through.
                if (mRefundInitCallback != null) mRefundInitCallback.onFailed(-1, msg);
                RefundLog.debugLog("init->loadConfig失败:" + msg);
            }

            @Override
            public void onCancelled() {
                super.onCancelled();
                // A cancelled request is also reported as a failure with code -1.
                if (mRefundInitCallback != null) mRefundInitCallback.onFailed(-1, "init请求取消");
                RefundLog.debugLog("init->loadConfig失败,请求取消");
            }
        });
    }
}

/*
 * Loading-dialog request callback that also resends the same request once when it fails with an
 * SSL peer-verification error. The constructors capture the method, URL and params so that
 * onFailure can pass them, together with this same callback, back to GtarcadeHttp.sendRequest.
 * retrySum counts the resends and allows only one. The dialog is dismissed before any retry. A
 * failure that is not retried calls the onFailure2 hook, reports timeouts for third-party logins
 * and shows a toast that tells rate limiting apart from other network errors.
 */
package com.elvano.sdk.gtarcade.callback;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.android.framework.http.client.HttpRequest.HttpMethod;
import com.elvano.sdk.gtarcade.common.LoadingDialog;
import com.elvano.sdk.gtarcade.common.util.GtaAnalysisUtils;
import com.elvano.sdk.gtarcade.common.util.GtarcadeHttp;
import com.elvano.sdk.gtarcade.common.util.ToastUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.module.base.GtaLog;
import com.elvano.sdk.gtarcade.module.base.response.BaseResponse;

public class RetryProgressRequestCallback<T extends BaseResponse> extends RequestCallBack<T> {

    /**
     * Third-party login kinds; the constructor maps each one to the type string sent with timeout
     * reports, for example PGS becomes "googleplay".
     */
    public enum OtherLoginType {
        FACEBOOK,
        GOOGLE,
        TWITTER,
        DMM,
        NAVER,
        HUAWEI,
        VK,
        PGS
    }

    private LoadingDialog        mDialog;
    private String               mLoaddingText;              // dialog提示语
    private Context              mContext;
    private String               mType;
    /**
     * Also decides whether the failure toast is shown in onFailure.
     */
    private boolean              isShowLoading = true;       // 是否展示loading
    private HttpMethod           mMethod;                    // 请求方式
    private RequestParams        mParams;                    // 请求参数
    private String               mUrl;                       // 请求url
    /**
     * Kept on this callback instance, which is reused for the resend, so a second failure sees 1
     * and stops retrying.
     */
    private int                  retrySum = 0;               // 重试次数

    /**
     * Base constructor that the chaining constructors build on; it stores only the context and the
     * dialog text.
     */
    public RetryProgressRequestCallback(Context context, String loadingText) {
        mContext = context;
        mLoaddingText = loadingText;
    }

    public RetryProgressRequestCallback(Context context, String loadingText, HttpMethod method, String url, RequestParams params) {
        mContext = context;
        mLoaddingText = loadingText;
        mMethod = method;
        mUrl = url;
        mParams = params;
        retrySum = 0;
    }

    public RetryProgressRequestCallback(Context context, OtherLoginType loginType, String loadingText, HttpMethod method, String url, RequestParams params) {
        this(context, loadingText);

        mMethod = method;
        mUrl = url;
        mParams = params;
        retrySum = 0;

        // The default branch only logs and leaves mType null, which turns off timeout reporting.
        switch (loginType) {
            case FACEBOOK:
                mType = "facebook";
                break;
            case GOOGLE:
                mType = "googlenew";
                break;
            case TWITTER:
                mType = "twitter";
                break;
            case DMM:
                mType = "dmm";
                break;
            case NAVER:
                mType = "naver";
                break;
            case HUAWEI:
                mType = "huaweilogin";
                break;
            case VK:
                mType = "vk";
                break;
            case PGS:
                mType = "googleplay";
                break;
            default:
                GtaLog.d("第三登录的type无匹配值");
                break;
        }
    }

    /**
     * Like the method, URL and params constructor, but lets the caller hide both the dialog and
     * the failure toast.
     */
    public RetryProgressRequestCallback(Context context, String loadingText, boolean isshow, HttpMethod method, String url, RequestParams params) {
        mContext = context;
        mLoaddingText = loadingText;
        isShowLoading = isshow;
        mMethod = method;
        mUrl = url;
        mParams = params;
        retrySum = 0;
    }

    public RetryProgressRequestCallback(Context context, boolean isshow, HttpMethod method, String url, RequestParams params) {
        this(context, Tools.getString(context, "gta_loading"));
        isShowLoading = isshow;
        mMethod = method;
        mUrl = url;
        mParams = params;
        retrySum = 0;
    }

    public RetryProgressRequestCallback(Context context, HttpMethod method, String url, RequestParams params) {
        this(context, Tools.getString(context, "gta_loading"));
        mMethod = method;
        mUrl = url;
        mParams = params;
        retrySum = 0;
    }

    @Override
    public void onStart() {
        if (isShowLoading) {
            showDialog();
        }
    }

    @Override
    public void onCancelled() {
        dissmissDialog();
    }

    @Override
    public void onFailure(HttpException error, String msg) {

      // Sent on every failure, including ones that are then retried.
      GtaAnalysisUtils.getInstance().reportThird("NetworkError", "网络失败", "11.0.0");

        String error_message = error.getMessage();
        int error_code = error.getExceptionCode();
        GtaLog.d("send onFailure error:" + error_message);
        // Dismissed before the retry check, so the dialog closes whether or not a resend follows.
        dissmissDialog();

        // 重试一次
        try{
            // Trace: on the first SSL peer-verification failure, retrySum goes from 0 to 1, the
            // request is resent and the method returns with no toast. If that resend fails the
            // same way, retrySum is 1, so the else branch logs and the normal failure path runs.
            // Any other error goes straight to the normal path.
            if(!TextUtils.isEmpty(error_message) && error_message.contains("javax.net.ssl.SSLPeerUnverifiedException")) {
                // 只回调 onFailure 一次
                if (retrySum <= 0) {
                    retrySum++;
                    // Passes this instance as the callback, so the resend's result comes back here
                    // and retrySum keeps its count.
                    new GtarcadeHttp().sendRequest(mMethod, mUrl, mParams, this); // retry
                    return;
                } else {
                    GtaLog.d("失败回调 onFailure2");
                }
            }
        } catch (Exception e) {
            // If building or sending the retry throws, execution falls through to the normal
            // failure handling below.
            GtaLog.i("重试请求异常 error:" + e.getLocalizedMessage());
        }

        // Reached only when no resend was issued.
        onFailure2(error, msg);

        error.printStackTrace();
        // A timeout is detected from the message text and reported only when a login type set
        // mType.
        if(!TextUtils.isEmpty(error_message) && error_message.contains("java.net.SocketTimeoutException")) {
            if(!TextUtils.isEmpty(mType)) {
                Tools.sendTimeout(mContext, mType);
            }
        }

        GtaLog.e("http error:" + error.getMessage());

        if(mContext != null && isShowLoading) {
            String msgTp = "";
            // HTTP 429, or a message containing its reason phrase, selects the please-wait text;
            // for example, code 429 with an empty message still matches by code.
            if ((!TextUtils.isEmpty(error_message) && error_message.contains("Too Many Requests")) || error_code == 429) {
                msgTp =  Tools.getString(mContext,"gta_please_wait");
            } else {
                msgTp =  Tools.getString(mContext,"gta_network_error");
            }
            ToastUtils.show(mContext, msgTp);
        }
    }

    /**
     * Hook called once per final failure, before the timeout report and the toast; by default it
     * only logs.
     */
    public void onFailure2(HttpException error, String msg) {
        GtaLog.e("http onFailure2 error:" + error.getMessage());
    }

    /**
     * A null response is tolerated: it is not logged, but the dialog still closes.
     */
    @Override
    public void onSuccess(T info) {
        if (info != null) {
            GtaLog.d(info.toString());
        }

        dissmissDialog();
    }

    /**
     * Reuses a dialog that is still showing, otherwise builds a new non-cancelable one;
     * non-Activity contexts get none.
     */
    private void showDialog() {
        if (mContext instanceof Activity) {
            if (!((Activity) mContext).isFinishing()) {
                if (mDialog == null || !mDialog.isShowing()) {
                    mDialog = new LoadingDialog((Activity) mContext);
                    mDialog.setCancelable(false);
                    mDialog.setText(mLoaddingText);
                }
            }

            if (!((Activity) mContext).isFinishing()) {
                mDialog.show();
            }
        }
    }

    /**
     * Checks isDestroyed rather than isFinishing, so a finishing Activity's dialog still closes;
     * it is protected for subclasses.
     */
    protected void dissmissDialog() {
        if (mContext instanceof Activity) {
            if (!((Activity) mContext).isDestroyed()) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        }
    }
}

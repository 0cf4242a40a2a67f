/*
 * Wraps an HTTP request callback so that a non-cancelable loading dialog appears when the request
 * starts and closes on success, failure or cancellation. The type parameter limits responses to
 * BaseResponse. The dialog only appears when the context is an Activity and the show flag is on.
 * On failure it sends a network-error event to the analytics helper and logs the error. It also
 * reports timeouts for third-party logins and shows a generic network-error toast.
 */
package com.elvano.sdk.gtarcade.callback;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.sdk.gtarcade.common.LoadingDialog;
import com.elvano.sdk.gtarcade.common.util.GtaAnalysisUtils;
import com.elvano.sdk.gtarcade.common.util.ToastUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.module.base.GtaLog;
import com.elvano.sdk.gtarcade.module.base.response.BaseResponse;

public class ProgressRequestCallback<T extends BaseResponse> extends RequestCallBack<T> {

    /**
     * Third-party login kinds; the constructor maps each one to the type string passed to
     * Tools.sendTimeout when a request times out.
     */
    public enum OtherLoginType {
        FACEBOOK,
        GOOGLE,
        TWITTER
    }

    private LoadingDialog       mDialog;
    private String              mLoaddingText;
    private Context             mContext;
    /**
     * Stays null unless a login-type constructor set it; while it is null, timeouts are not
     * reported.
     */
    private String              mType;
    /**
     * When false, onStart skips the dialog and onFailure skips the error toast, so the request
     * runs silently.
     */
    private boolean             flag = true;

    public ProgressRequestCallback(Context context, String loadingText){
        mContext = context;
        mLoaddingText = loadingText;
    }

    public ProgressRequestCallback(Context context,String loadingText, Boolean isshow){
        mContext = context;
        mLoaddingText = loadingText;
        flag = isshow;
    }

    public ProgressRequestCallback(Context context, OtherLoginType loginType) {
        this(context, loginType, Tools.getString(context, "gta_loading"));
    }

    /**
     * Chains to the text constructor first, so the context and dialog text are set before the
     * login type is mapped.
     */
    public ProgressRequestCallback(Context context, OtherLoginType loginType, String loadingText) {
        this(context, loadingText);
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
        }
    }

    public ProgressRequestCallback(Context context, boolean isshow) {
        this(context, Tools.getString(context, "gta_loading"));
        flag = isshow;
    }

    public ProgressRequestCallback(Context context) {
        this(context, Tools.getString(context,"gta_loading"));
    }

    @Override
    public void onStart() {
        if (flag) {
            showDialog();
        }
    }

    @Override
    public void onCancelled() {
        dissmissDialog();
    }

    @Override
    public void onFailure(HttpException error, String msg) {

        GtaAnalysisUtils.getInstance().reportThird("NetworkError", "网络失败", "11.0.0");

        error.printStackTrace();
        // A timeout is detected only by the exception class name appearing in the message text,
        // and it is reported only when a login type was given.
        if(!TextUtils.isEmpty(error.getMessage()) && error.getMessage().contains("java.net.SocketTimeoutException")) {
            if(mType != null) {
                Tools.sendTimeout(mContext, mType);
            }
        }

        GtaLog.e("http error:" + error.getMessage());
        // A null context also skips the toast, since the string lookup and the toast both need it.
        if(mContext != null && flag) {
            ToastUtils.show(mContext, Tools.getString(mContext, "gta_network_error"));
        }
        
        dissmissDialog();

    }

    /**
     * Only logs the response and closes the dialog; a null response is tolerated and just not
     * logged.
     */
    @Override
    public void onSuccess(T info) {
        if(info != null) {
            GtaLog.d(info.toString());
        }
        
        dissmissDialog();
    }

    /**
     * Keeps the existing dialog while it is still showing; otherwise it builds a new
     * non-cancelable one with the loading text. Non-Activity contexts get no dialog, because
     * LoadingDialog is built from an Activity.
     */
    private void showDialog() {
        if(mContext instanceof Activity) {
            if(!((Activity) mContext).isFinishing()) {
                if(mDialog == null || !mDialog.isShowing()) {
                    mDialog = new LoadingDialog((Activity) mContext);
                    mDialog.setCancelable(false);
                    mDialog.setText(mLoaddingText);
                }
            }

            if(!((Activity) mContext).isFinishing()) {
                mDialog.show();
            }
            
        }
    }

    /**
     * Checks isDestroyed rather than isFinishing, so a dialog on an Activity that is finishing but
     * not yet destroyed is still dismissed. It is protected, so subclasses can call it.
     */
    protected void dissmissDialog() {
        if(mContext instanceof Activity) {
            if(!((Activity) mContext).isDestroyed()) {
                if(mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        }
    }
}

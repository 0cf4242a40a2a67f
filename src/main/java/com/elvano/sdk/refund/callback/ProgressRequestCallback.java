/*
 * Base callback for refund HTTP requests whose lifecycle hooks manage a blocking dialog. onStart
 * shows it, and onSuccess, onFailure and onCancelled each close it through dismissDialog. A
 * subclass that overrides these hooks must call super to keep the dialog closing.
 */
package com.elvano.sdk.refund.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.sdk.refund.common.RefundLog;
import com.elvano.sdk.refund.common.util.Tools;
import com.elvano.sdk.refund.constant.IntL;

/**
 * Request callback that shows a loading dialog while the request runs (only when the context is
 * an Activity) and a toast when the network fails.
 */
public class ProgressRequestCallback<T> extends RequestCallBack<T> {

    private final Context mContext;
    private ProgressDialog mDialog;

    public ProgressRequestCallback(Context context) {
        mContext = context;
    }

    @Override
    public void onStart() {
        // No dialog is made for a non-Activity context or a finishing activity, so mDialog can
        // stay null.
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            mDialog = new ProgressDialog(mContext);
            // Not cancelable, so it closes only through dismissDialog.
            mDialog.setCancelable(false);
            mDialog.setMessage(Tools.getString(mContext, IntL.loading));
            mDialog.show();
        }
    }

    @Override
    public void onSuccess(T result) {
        dismissDialog();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        RefundLog.debugLog("http error: " + msg);
        if (mContext != null) {
            Toast.makeText(mContext, Tools.getString(mContext, IntL.network_error), Toast.LENGTH_SHORT).show();
        }
        dismissDialog();
    }

    @Override
    public void onCancelled() {
        dismissDialog();
    }

    private void dismissDialog() {
        // The Activity cast is reached only when mDialog exists, and onStart creates one only for
        // an Activity context. The destroyed check avoids dismissing on a window that is gone.
        if (mDialog != null && mDialog.isShowing() && !((Activity) mContext).isDestroyed()) {
            mDialog.dismiss();
        }
    }
}

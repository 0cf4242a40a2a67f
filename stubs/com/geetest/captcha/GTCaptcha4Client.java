// Stand-in for the Geetest captcha SDK (an outside captcha service that is not available here):
// records the captcha id; a verification fails unless a test set `answer`.
package com.geetest.captcha;

import android.content.Context;

public class GTCaptcha4Client {
    /** What a verification answers with; null = the service is not reachable. */
    public static String answer;
    public static String captchaId;

    private OnSuccessListener successListener;
    private OnFailureListener failureListener;

    public interface OnSuccessListener {
        void onSuccess(boolean status, String response);
    }

    public interface OnFailureListener {
        void onFailure(String error);
    }

    public interface OnWebViewShowListener {
        void onWebViewShow();
    }

    public static GTCaptcha4Client getClient(Context context) {
        return new GTCaptcha4Client();
    }

    public GTCaptcha4Client init(String id) {
        captchaId = id;
        return this;
    }

    public GTCaptcha4Client addOnSuccessListener(OnSuccessListener listener) {
        successListener = listener;
        return this;
    }

    public GTCaptcha4Client addOnFailureListener(OnFailureListener listener) {
        failureListener = listener;
        return this;
    }

    public GTCaptcha4Client addOnWebViewShowListener(OnWebViewShowListener listener) {
        return this;
    }

    public GTCaptcha4Client verifyWithCaptcha() {
        if (answer != null && successListener != null) successListener.onSuccess(true, answer);
        else if (failureListener != null) failureListener.onFailure("captcha service not available");
        return this;
    }

    public void cancel() {
    }

    public void destroy() {
        successListener = null;
        failureListener = null;
    }
}

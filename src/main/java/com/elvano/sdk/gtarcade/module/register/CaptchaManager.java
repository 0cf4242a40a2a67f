package com.elvano.sdk.gtarcade.module.register;

import android.content.Context;
import android.text.TextUtils;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.gtarcade.callback.ProgressRequestCallback;
import com.elvano.sdk.gtarcade.common.util.GtaMonitorUtils;
import com.elvano.sdk.gtarcade.common.util.GtarcadeHttp;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.constant.ApiUrls;
import com.elvano.sdk.gtarcade.constant.analysis.OtherConst;
import com.elvano.sdk.gtarcade.module.base.OnRequestListener;

/**
 * Checks a captcha answer with the SDK server (captchaValidate) and hands back the verify token;
 * fetches the image captcha (showCaptcha, refreshCaptcha) and hands back its key and image.
 */
public class CaptchaManager {
    private static CaptchaManager sInstance;

    public static synchronized CaptchaManager getInstance() {
        if (sInstance == null) {
            sInstance = new CaptchaManager();
        }
        return sInstance;
    }

    public void captchaVerify(Context context, String captchaResponse, final OnRequestListener<CaptchaResponse> listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("captcha_data", captchaResponse);
        send(context, ApiUrls.CAPTCHA, params, null, listener);
    }

    /**
     * Asks for a captcha image: a new one (showCaptcha), or one in place of the captcha of
     * captchaKey (refreshCaptcha). A failure is reported to the monitor.
     */
    public void loadCaptcha(Context context, boolean refresh, String captchaKey, OnRequestListener<CaptchaResponse> listener) {
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(captchaKey)) {
            params.addBodyParameter("captcha_key", captchaKey);
        }
        send(context, refresh ? ApiUrls.REFRESH_CAPTCHA : ApiUrls.SHOW_CAPTCHA, params,
                refresh ? OtherConst.KEY_REFRESH_CAPTCHA_FAILED : OtherConst.KEY_SHOW_CAPTCHA_FAILED, listener);
    }

    /**
     * Signs and sends params to url; a reply without data is a failure, reported to the monitor
     * under failedEvent when there is one.
     */
    private void send(Context context, String url, RequestParams params, final String failedEvent,
                      final OnRequestListener<CaptchaResponse> listener) {
        Tools.completeRequest(params);
        new GtarcadeHttp().sendRequest(HttpRequest.HttpMethod.POST, url, params,
                new ProgressRequestCallback<CaptchaResponse>(context) {
                    @Override
                    public void onSuccess(CaptchaResponse response) {
                        super.onSuccess(response);
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            listener.onSuccess(response);
                        } else {
                            failed(response == null ? -1 : response.getStatus(), response == null ? null : response.getDesc());
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        super.onFailure(error, msg);
                        failed(error.getExceptionCode(), msg);
                    }

                    private void failed(int status, String desc) {
                        if (failedEvent != null) {
                            GtaMonitorUtils.getInstance().reportMonitor(failedEvent, "获取图形验证码失败", status, desc);
                        }
                        listener.onFailed(status, desc);
                    }
                });
    }
}

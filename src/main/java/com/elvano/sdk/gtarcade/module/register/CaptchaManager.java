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
        Tools.completeRequest(params);
        new GtarcadeHttp().sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.CAPTCHA, params,
                new ProgressRequestCallback<CaptchaResponse>(context) {
                    @Override
                    public void onSuccess(CaptchaResponse response) {
                        super.onSuccess(response);
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            listener.onSuccess(response);
                        } else {
                            listener.onFailed(response == null ? -1 : response.getStatus(), response == null ? null : response.getDesc());
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        super.onFailure(error, msg);
                        listener.onFailed(error.getExceptionCode(), msg);
                    }
                });
    }

    /**
     * Asks for a captcha image: a new one (showCaptcha), or one in place of the captcha of
     * captchaKey (refreshCaptcha). A failure is reported to the monitor.
     */
    public void loadCaptcha(Context context, final boolean refresh, String captchaKey, final OnRequestListener<CaptchaResponse> listener) {
        final String event = refresh ? OtherConst.KEY_REFRESH_CAPTCHA_FAILED : OtherConst.KEY_SHOW_CAPTCHA_FAILED;
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(captchaKey)) {
            params.addBodyParameter("captcha_key", captchaKey);
        }
        Tools.completeRequest(params);
        new GtarcadeHttp().sendRequest(HttpRequest.HttpMethod.POST, refresh ? ApiUrls.REFRESH_CAPTCHA : ApiUrls.SHOW_CAPTCHA, params,
                new ProgressRequestCallback<CaptchaResponse>(context) {
                    @Override
                    public void onSuccess(CaptchaResponse response) {
                        super.onSuccess(response);
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            listener.onSuccess(response);
                        } else {
                            int status = response == null ? -1 : response.getStatus();
                            String desc = response == null ? null : response.getDesc();
                            GtaMonitorUtils.getInstance().reportMonitor(event, "获取图形验证码失败", status, desc);
                            listener.onFailed(status, desc);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        super.onFailure(error, msg);
                        GtaMonitorUtils.getInstance().reportMonitor(event, "获取图形验证码失败", error.getExceptionCode(), msg);
                        listener.onFailed(error.getExceptionCode(), msg);
                    }
                });
    }
}

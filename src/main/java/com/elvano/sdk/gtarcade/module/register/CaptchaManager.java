package com.elvano.sdk.gtarcade.module.register;

import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.gtarcade.callback.ProgressRequestCallback;
import com.elvano.sdk.gtarcade.common.util.GtarcadeHttp;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.constant.ApiUrls;
import com.elvano.sdk.gtarcade.module.base.OnRequestListener;

/**
 * Checks a captcha answer with the SDK server (captchaValidate) and hands back the verify token.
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
}

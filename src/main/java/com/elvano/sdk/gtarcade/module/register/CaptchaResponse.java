package com.elvano.sdk.gtarcade.module.register;

import com.elvano.sdk.gtarcade.module.base.response.BaseResponse;

/**
 * Reply of the captcha check: the token that stands for a passed captcha.
 */
public class CaptchaResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String verify_token;

        public String getVerifyToken() {
            return verify_token;
        }
    }
}

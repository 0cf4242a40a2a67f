package com.elvano.sdk.gtarcade.module.register;

import com.elvano.sdk.gtarcade.module.base.response.BaseResponse;

/**
 * Reply of the captcha check (the token that stands for a passed captcha) and of the image
 * captcha (its key and its Base64 image).
 */
public class CaptchaResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String verify_token;
        private String captcha_key;
        private String image;

        public String getVerifyToken() {
            return verify_token;
        }

        public String getCaptchaKey() {
            return captcha_key;
        }

        public String getImage() {
            return image;
        }
    }
}

package com.elvano.sdk.gtarcade.module.login;

import com.elvano.sdk.gtarcade.module.base.response.SessionResponse;

/**
 * Told when a gtarcade login fails (msg carries the captcha key when a captcha is asked).
 */
public interface onLoginErrorListener {
    void onError(SessionResponse data, int code, String msg, String account, String password);
}

/*
 * Callback contract receiving a bind result code, user id and token.
 */
package com.elvano.sdk.gtarcade.callback;

public interface BindAccountCallback {
    /**
     * 开始绑定帐号的回调
     */
    public void onBindAccount(int bindCode, String userId, String token);
}

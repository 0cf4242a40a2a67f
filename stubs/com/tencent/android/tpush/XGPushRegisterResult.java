// Stand-in for the push SDK (a push service, not part of this build): a registration result.
package com.tencent.android.tpush;

public class XGPushRegisterResult {
    private final String token;

    public XGPushRegisterResult(String token) {
        this.token = token;
    }

    public String toJson() {
        return "{\"token\":\"" + token + "\"}";
    }
}

// Stand-in for a signed-in Huawei account (see AccountAuthManager).
package com.huawei.hms.support.account.result;

/**
 * Holds only four strings supplied by the caller; the Huawei account also carries email, avatar
 * and tokens.
 */
public class AuthAccount {
    private final String displayName;
    private final String openId;
    private final String unionId;
    private final String authorizationCode;

    public AuthAccount(String displayName, String openId, String unionId, String authorizationCode) {
        this.displayName = displayName;
        this.openId = openId;
        this.unionId = unionId;
        this.authorizationCode = authorizationCode;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }
}

// Stand-in for the Huawei account sign-in parameter builder (see AccountAuthManager).
package com.huawei.hms.support.account.request;

/**
 * Keeps only the authorization-code flag; the Huawei builder's other sign-in options are absent
 * here.
 */
public class AccountAuthParamsHelper {
    private boolean authorizationCode;

    public AccountAuthParamsHelper(AccountAuthParams params) {
        authorizationCode = params.authorizationCode;
    }

    public AccountAuthParamsHelper setAuthorizationCode() {
        authorizationCode = true;
        return this;
    }

    public AccountAuthParams createParams() {
        return new AccountAuthParams(authorizationCode);
    }
}

// Stand-in for the Huawei account service (see AccountAuthManager): signed in only when a test
// set AccountAuthManager.account; sign-outs are counted.
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;

public class AccountAuthService {
    public static int signOuts;

    public Task<AuthAccount> silentSignIn() {
        AuthAccount account = AccountAuthManager.account;
        return new Task<>(account, account == null ? new ApiException(2002) : null);
    }

    public Intent getSignInIntent() {
        return new Intent("com.huawei.hms.account.SIGN_IN");
    }

    public Task<Void> signOut() {
        signOuts++;
        return new Task<>(null, null);
    }

    public Task<Void> cancelAuthorization() {
        signOuts++;
        return new Task<>(null, null);
    }
}

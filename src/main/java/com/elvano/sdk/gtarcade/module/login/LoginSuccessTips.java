/*
 * A lazily created singleton that reads a serialized Account from an intent, toasts a welcome with
 * its username and starts LoginManager.verify for it. It keeps no state besides the instance, so
 * each show call toasts and verifies again.
 */
package com.elvano.sdk.gtarcade.module.login;

import android.content.Context;
import android.content.Intent;

import com.elvano.sdk.gtarcade.common.util.ToastUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.module.base.Account;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The "welcome back" of an auto-login: greets the account of the intent's extra "account" and
 * verifies it (LoginManager.verify, type "autologin").
 */
public class LoginSuccessTips {
    private static LoginSuccessTips sInstance;

    /**
     * synchronized so two threads calling at once cannot create two instances.
     */
    public static synchronized LoginSuccessTips getInstance() {
        if (sInstance == null) {
            sInstance = new LoginSuccessTips();
        }
        return sInstance;
    }

    public void show(Context context, Intent intent) {
        Account account = (Account) intent.getSerializableExtra("account");
        // An intent without the extra does nothing: no toast and no verify.
        if (account == null) {
            return;
        }
        ToastUtils.show(context, Tools.getString(context, "gta_welcome") + " " + account.getUsername());
        LoginManager.getInstance().verify(context, account, new AtomicBoolean(true), "autologin");
    }
}

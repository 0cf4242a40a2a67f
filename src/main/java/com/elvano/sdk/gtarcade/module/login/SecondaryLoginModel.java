/*
 * Builds the saved-account list once, in the constructor, from two sources: the Account table read
 * through DbHelper, and the GTA accounts from SDCardUtils that are not already listed by username.
 * Each account becomes a row whose click runs choose. choose picks the login route by testing the
 * guest flag, then the session id, then the type. The bottom buttons cancel or open
 * LoginManager.loginUi. The list is not rebuilt while the page stays open.
 */
package com.elvano.sdk.gtarcade.module.login;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.util.DbHelper;
import com.elvano.sdk.gtarcade.common.util.SDCardUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.base.Account;
import com.elvano.sdk.gtarcade.module.base.GtaLog;
import com.elvano.sdk.gtarcade.module.login.view.TipLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved-account history: one row per stored account, newest login first, then the GTA
 * accounts kept on the SD card. A guest logs in again, an account with a session resumes it
 * (verify); any other account switches to its login (oauthLoginForSelf). "Other login methods"
 * opens the main login screen; close and back cancel the login.
 */
public class SecondaryLoginModel extends BaseModel {

    public SecondaryLoginModel(final SdkActivity sdkActivity, Intent intent) {
        this.mSdkActivity = sdkActivity;
        TipLayout layout = new TipLayout(sdkActivity, Tools.getString(sdkActivity, "gta_history_account"));
        List<Account> accounts = new ArrayList<Account>();
        List<String> names = new ArrayList<String>();
        // A database error is only logged; the page still opens, with just the SD card accounts or
        // no rows at all.
        try {
            List<Account> saved = DbHelper.getInstance().getDbUtils(sdkActivity.getApplicationContext())
                    .findAll(Selector.from(Account.class).orderBy("login_time", true));
            if (saved != null) {
                accounts.addAll(saved);
            }
        } catch (Exception e) {
            GtaLog.i("SecondaryLoginModel: " + e);
        }
        for (Account account : accounts) {
            names.add(account.getUsername());
        }
        List<Account> sdAccounts = SDCardUtils.getGtaAccount(sdkActivity);
        if (sdAccounts != null) {
            for (Account account : sdAccounts) {
                // Duplicates are matched by username only. For example, stored "user1" plus card
                // accounts "user1" and "user2" adds only "user2".
                if (!names.contains(account.getUsername())) {
                    // Card accounts are set to type 1 before listing, so choose treats them as
                    // type 1 unless the guest or session branch applies first.
                    account.setType(1);
                    accounts.add(account);
                }
            }
        }
        for (final Account account : accounts) {
            TextView row = layout.addRow(account.getUsername());
            row.setOnClickListener(v -> choose(account));
        }
        layout.setOnCloseListener(this::cancel);
        layout.setButtons(Tools.getString(sdkActivity, "gta_cancel"), v -> cancel(),
                Tools.getString(sdkActivity, "gta_other_login_type"), v -> LoginManager.getInstance().loginUi(mSdkActivity));
        sdkActivity.setContentView(layout);
    }

    private void choose(Account account) {
        LoginManager manager = LoginManager.getInstance();
        if (account.isGuest()) {
            manager.guestLoginRequest(mSdkActivity, account);
        } else if (!TextUtils.isEmpty(account.getSessionId())) {
            // Only this branch finishes the activity here; the other routes leave the page open.
            manager.verifyLogin(mSdkActivity, account, null);
            mSdkActivity.finish();
        } else if (account.getType() >= 1 && account.getType() <= 4) {
            manager.oauthLoginForSelf(mSdkActivity, account.getType());
        } else {
            manager.loginUi(mSdkActivity);
        }
    }

    private void cancel() {
        LoginManager.getInstance().loginCancel("SecondaryLoginModel");
        mSdkActivity.finish();
    }

    @Override
    public boolean onBackPressed() {
        cancel();
        return true;
    }
}

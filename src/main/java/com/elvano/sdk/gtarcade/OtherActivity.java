/*
 * onCreate picks a provider manager from the linkType extra and passes it this activity and one
 * shared callback. Activity results go to the Google and DMM managers so that their sign-in flows
 * can finish. On success the user goes to UpgradeManager together with this activity. On failure
 * UpgradeManager is told and the activity closes itself.
 */
package com.elvano.sdk.gtarcade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elvano.sdk.gtarcade.common.oauth.LoginThirdCallback;
import com.elvano.sdk.gtarcade.common.oauth.OAuthUser;
import com.elvano.sdk.gtarcade.common.oauth.dmm.DmmManager;
import com.elvano.sdk.gtarcade.common.oauth.google.GooglePlusManager;
import com.elvano.sdk.gtarcade.common.oauth.pgs.PGSManager;
import com.elvano.sdk.gtarcade.module.account.upgrade.UpgradeManager;

/**
 * A transparent activity that runs a provider sign-in needing an activity for an account link
 * (extra linkType: "4" Google, "7" DMM, "8" Play Games) and hands the user to UpgradeManager,
 * which finishes it.
 */
public class OtherActivity extends Activity {

    /**
     * This one callback serves all three providers. On success the activity is not finished here;
     * it is handed to UpgradeManager along with the user.
     */
    private final LoginThirdCallback mCallback = new LoginThirdCallback() {
        @Override
        public void onSuccess(OAuthUser user) {
            UpgradeManager.getInstance().oAuthUpgrade(OtherActivity.this, user);
        }

        @Override
        public void onFilure(String msg) {
            UpgradeManager.getInstance().notifyLinkFailure(OtherActivity.this);
            // On failure the activity must close itself, or it would stay open with nothing to
            // show.
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String linkType = getIntent().getStringExtra("linkType");
        if ("4".equals(linkType)) {
            GooglePlusManager.getInstance().login(this, mCallback);
        } else if ("7".equals(linkType)) {
            DmmManager.getInstance().login(this, mCallback);
        } else if ("8".equals(linkType)) {
            PGSManager.getInstance().login(this, mCallback);
        } else {
            // A missing or unknown linkType closes the activity at once, with no callback and no
            // call to UpgradeManager.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to both managers whatever the request code. DmmManager's handler is empty
        // because DMM reports through its listener.
        GooglePlusManager.getInstance().onActivityResult(requestCode, resultCode, data);
        DmmManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}

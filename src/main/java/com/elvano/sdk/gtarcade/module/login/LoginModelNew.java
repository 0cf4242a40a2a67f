package com.elvano.sdk.gtarcade.module.login;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.login.view.LoginLayoutNew;

/**
 * The main login screen: one button per login method that the server order and the game's
 * settings enable. GTA opens the account form, guest logs in at once, PGS runs the Play Games
 * process and every other provider signs in through LoginOauthModel. Close and back cancel the
 * login.
 */
public class LoginModelNew extends BaseModel {

    public LoginModelNew(final SdkActivity sdkActivity, Intent intent) {
        this.mSdkActivity = sdkActivity;
        Constants.LOGIN_MODEL_EXIT = 0;
        LoginLayoutNew layout = new LoginLayoutNew(sdkActivity, Tools.getShowLoginBtnList(sdkActivity), "login");
        layout.setContentText(Tools.getString(sdkActivity, "gta_other_login_type"));
        layout.setOnCloseListener(this::cancel);
        layout.setGtarcadeClickListener(v -> LoginManager.getInstance().loginGtarcade(sdkActivity, true, LoginModelNew.class.getName()));
        layout.setGuestClickListener(v -> LoginManager.getInstance().guestLogin(sdkActivity, true, null, true));
        layout.setPgsClickListener(v -> LoginManager.getInstance().playGameLogin(sdkActivity));
        layout.setFacebookClickListener(oauth(2));
        layout.setTwitterClickListener(oauth(3));
        layout.setGoogleClickListener(oauth(4));
        layout.setDmmClickListener(oauth(7));
        layout.setNaverClickListener(oauth(9));
        layout.setHuaweiClickListener(oauth(10));
        layout.setVKClickListener(oauth(11));
        sdkActivity.setContentView(layout);
    }

    /**
     * Signs in with the provider of the account type; a failed sign-in comes back here.
     */
    private View.OnClickListener oauth(final int type) {
        return v -> {
            Intent intent = new Intent(mSdkActivity, SdkActivity.class);
            intent.putExtra("model", LoginOauthModel.class.getName());
            intent.putExtra("link_type", type);
            intent.putExtra("go_to_page", LoginModelNew.class.getName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mSdkActivity.startActivity(intent);
        };
    }

    private void cancel() {
        LoginManager.getInstance().loginCancel("LoginModelNew");
        mSdkActivity.finish();
    }

    @Override
    public boolean onBackPressed() {
        cancel();
        return true;
    }
}

package com.elvano.sdk.gtarcade.module.login;

import android.content.Intent;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.base.Action;
import com.elvano.sdk.gtarcade.module.login.view.TipLayout;

/**
 * 公告页面: the bulletin that the login reply's action (extra login_action) carries. Its button,
 * the close button and back return to the game.
 */
public class BulletinModel extends BaseModel {

    public BulletinModel(SdkActivity sdkActivity, Intent intent) {
        this.mSdkActivity = sdkActivity;
        Action action = (Action) intent.getSerializableExtra("login_action");
        TipLayout layout = new TipLayout(sdkActivity, action.getBulletinContent());
        layout.setButtons(null, null, Tools.getString(sdkActivity, "gta_confirm"), v -> sdkActivity.finish());
        sdkActivity.setContentView(layout);
    }
}

/*
 * Shows the bound email under the success text with one confirm button, and reports the email
 * through BindManager as soon as the page is built.
 */
package com.elvano.sdk.gtarcade.module.account.bind;

import android.content.Intent;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.account.bind.view.BindTipLayout;

/**
 * 绑定成功页面 (extra email): shows the bound email and reports it to the game.
 */
public class BindSuccessModel extends BaseModel {

    public BindSuccessModel(final SdkActivity activity, Intent intent) {
        mSdkActivity = activity;
        String email = intent.getStringExtra("email");
        // A null hint leaves out the input field, and the button keeps its default of finishing
        // the activity.
        BindTipLayout layout = new BindTipLayout(activity, Tools.getString(activity, "gta_success") + "\n" + email,
                null, Tools.getString(activity, "gta_confirm"));
        activity.setContentView(layout);
        BindManager.getInstance().bindSuccessCallbacl(email);
    }
}

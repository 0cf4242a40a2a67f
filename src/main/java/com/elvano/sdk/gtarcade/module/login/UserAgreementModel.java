package com.elvano.sdk.gtarcade.module.login;

import android.content.Intent;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.util.PreferenceTools;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.config.SdkConfig;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.UiManager;
import com.elvano.sdk.gtarcade.module.base.ContractCheckBoxInfo;
import com.elvano.sdk.gtarcade.module.base.response.InitConfig;
import com.elvano.sdk.gtarcade.module.login.view.TipLayout;

import java.util.ArrayList;

/**
 * The GTA user agreement: links to its treaties (terms and privacy, opened in TreatyDetailsModel)
 * and refuse / agree. Agreeing stores the agreement and its version, tells the game's
 * UserAgreementCallback, and goes on with the login step named by go_to_method ("secondaryLoginUi",
 * "verifyUi"), or with the login when the login flow opened the page. Refusing (also close and
 * back) tells the callback, and cancels a login that opened the page.
 */
public class UserAgreementModel extends BaseModel {
    /** The intent that opened the page, kept for the return from a treaty. */
    private static Intent sIntent;
    private final boolean showBack;
    private final String goToMethod;

    public UserAgreementModel(final SdkActivity sdkActivity, Intent intent) {
        this.mSdkActivity = sdkActivity;
        if (intent.hasExtra("show_back") || sIntent == null) {
            sIntent = intent;
        }
        showBack = sIntent.getBooleanExtra("show_back", false);
        goToMethod = sIntent.getStringExtra("go_to_method");
        Constants.USER_AGREEMENT_MODEL_EXIT = 0;
        TipLayout layout = new TipLayout(sdkActivity, Tools.getString(sdkActivity, "gta_user_services_agreement"));
        final ArrayList<ContractCheckBoxInfo> treaties = new ArrayList<ContractCheckBoxInfo>();
        treaties.add(new ContractCheckBoxInfo(Tools.getString(sdkActivity, "gta_user_services_agreement"), url(SdkConfig.getInstance().getGdprUrlTerms())));
        treaties.add(new ContractCheckBoxInfo(Tools.getString(sdkActivity, "gta_privacy_policy"), url(SdkConfig.getInstance().getGdprUrlPrivacy())));
        for (final ContractCheckBoxInfo treaty : treaties) {
            layout.addRow(treaty.getName()).setOnClickListener(v ->
                    UiManager.getInstance().treatyDetailsUi(mSdkActivity, UserAgreementModel.class.getName(), treaty, treaties));
        }
        layout.setOnCloseListener(this::refuse);
        layout.setButtons(Tools.getString(sdkActivity, "refuse"), v -> refuse(), Tools.getString(sdkActivity, "agree"), v -> agree());
        sdkActivity.setContentView(layout);
    }

    private static String url(InitConfig config) {
        return config == null ? "about:blank" : config.getValue();
    }

    private void agree() {
        PreferenceTools.createSaveBoolean(mSdkActivity, "gta_agreement_data", "agree_gta_agreement", true);
        InitConfig version = SdkConfig.getInstance().getGdprVersion();
        if (version != null) {
            PreferenceTools.createSaveString(mSdkActivity, "gta_agreement_data", "gta_agreement_version_code", version.getValue());
        }
        Constants.USER_AGREEMENT_MODEL_EXIT = 1;
        sIntent = null;
        mSdkActivity.finish();
        UiManager.getInstance().agreeUserAgreement();
        if ("secondaryLoginUi".equals(goToMethod)) {
            LoginManager.getInstance().secondaryLoginUi(mSdkActivity);
        } else if ("verifyUi".equals(goToMethod)) {
            LoginManager.getInstance().verifyLogin(mSdkActivity);
        } else if (!showBack) {
            LoginManager.getInstance().oldLogin(mSdkActivity);
        }
    }

    private void refuse() {
        Constants.USER_AGREEMENT_MODEL_EXIT = 1;
        sIntent = null;
        UiManager.getInstance().noAgreeUserAgreement();
        if (!showBack) {
            LoginManager.getInstance().loginCancel("UserAgreementModel");
        }
        mSdkActivity.finish();
    }

    @Override
    public boolean onBackPressed() {
        refuse();
        return true;
    }
}

/*
 * Displays one treaty's URL in a WebView that fills a BaseLayout, leaving a 40 dp strip at the
 * top. Back and close both lead to the activity's onBackPressed, and getBackModel returns the
 * go_to_page extra as the page to go back to.
 */
package com.elvano.sdk.gtarcade.module.login;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.common.view.BaseLayout;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.base.ContractCheckBoxInfo;

/**
 * The text of one treaty (extra contract_info) in a web view; back returns to go_to_page.
 */
public class TreatyDetailsModel extends BaseModel {
    private final String goToPage;

    public TreatyDetailsModel(SdkActivity sdkActivity, Intent intent) {
        this.mSdkActivity = sdkActivity;
        goToPage = intent.getStringExtra("go_to_page");
        ContractCheckBoxInfo treaty = (ContractCheckBoxInfo) intent.getSerializableExtra("contract_info");
        BaseLayout layout = new BaseLayout(sdkActivity);
        layout.setEnableBack(true);
        // Close is routed through the activity's back handling, so both exits take the same path.
        layout.setOnCloseListener(sdkActivity::onBackPressed);
        WebView web = new WebView(sdkActivity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.topMargin = LayoutUtils.dpToPx(sdkActivity, 40);
        layout.addView(web, params);
        // A missing contract_info loads an empty page instead of dereferencing null.
        web.loadUrl(treaty == null ? "about:blank" : treaty.getUrl());
        sdkActivity.setContentView(layout);
    }

    @Override
    protected String getBackModel() {
        return goToPage;
    }
}

/*
 * Builds a centred card with a web view of fixed 240dp height above a two-button bar of the same
 * width. Only the first AgreementInfo's URL is loaded here; callers get the web view from
 * getWebView to load any other page.
 */
package com.elvano.sdk.gtarcade.module.login.view;

import android.content.Context;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.common.view.UserAgreementBottomBotton;
import com.elvano.sdk.gtarcade.module.base.AgreementInfo;

import java.util.List;

/**
 * The EU agreement pages: a web view (opened on the first page) over "agree to all" / "start"
 * buttons.
 */
public class EuUserAgreementLayout extends RelativeLayout {
    private final WebView mWebView;
    private final UserAgreementBottomBotton mButtons;

    public EuUserAgreementLayout(Context context, List<AgreementInfo> list) {
        super(context);
        int width = LayoutUtils.getLayoutWidth(context);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        mWebView = new WebView(context);
        card.addView(mWebView, new LinearLayout.LayoutParams(width, LayoutUtils.dpToPx(context, 240)));
        mButtons = new UserAgreementBottomBotton(context, width);
        mButtons.setLeftText(Tools.getString(context, "gta_all_agree"));
        mButtons.setRightText(Tools.getString(context, "start_game"));
        card.addView(mButtons);
        LayoutParams params = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(card, params);
        // A null or empty list leaves the web view blank, and entries after the first are not
        // loaded.
        if (list != null && !list.isEmpty()) {
            mWebView.loadUrl(list.get(0).getUrl());
        }
    }

    /**
     * The left button, labelled with gta_all_agree.
     */
    public void setOnLeftButtonListener(OnClickListener listener) {
        mButtons.setLeftButtonListener(listener);
    }

    /**
     * The right button, labelled with start_game.
     */
    public void setOnRightButtonListener(OnClickListener listener) {
        mButtons.setRightButtonListener(listener);
    }

    public WebView getWebView() {
        return mWebView;
    }
}

/*
 * Builds a centred vertical list: a content text, then one LoginButtonCommon per entry of
 * providers, in that order, each 8dp below the previous one. The buttons are kept in a map keyed
 * by provider name. Every listener setter and setSelectCurrentType look a name up there, so a call
 * for a provider that is not in the list does nothing. NAMES and TYPES together translate a
 * numeric login type into a provider name.
 */
package com.elvano.sdk.gtarcade.module.login.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.common.view.BaseLayout;
import com.elvano.sdk.gtarcade.common.view.CustomTextView;
import com.elvano.sdk.gtarcade.common.view.LoginButtonCommon;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The provider buttons ("gtarcade", "google", "facebook", "twitter", "dmm", "pgs", "naver",
 * "huawei", "vk"), one LoginButtonCommon each in the given order, under a content text. The
 * button of the provider being signed in carries the selection mark.
 */
public class LoginLayoutNew extends BaseLayout {
    /**
     * NAMES and TYPES are parallel: the type at index i belongs to the name at index i, so both
     * arrays must be edited together and kept in the same order.
     */
    private static final String[] NAMES = {"google", "facebook", "twitter", "gtarcade", "dmm", "pgs", "naver", "huawei", "vk"};
    private static final int[] TYPES = {0, 1, 2, 4, 7, 8, 9, 10, 11};

    private final TextView mContent;
    private final Map<String, LoginButtonCommon> mButtons = new HashMap<String, LoginButtonCommon>();

    /**
     * providers must not be null. A name given twice builds two buttons, but only the last one is
     * kept in mButtons and reachable by the setters.
     */
    public LoginLayoutNew(Context context, List<String> providers, String mode) {
        super(context);
        setEnableClose(true);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        mContent = new CustomTextView(context);
        list.addView(mContent);
        for (String name : providers) {
            LoginButtonCommon button = new LoginButtonCommon(context, false);
            // The icon resource is yz_ic_login_ plus the provider name, for example
            // yz_ic_login_google.
            button.setLoginButtonIcon("yz_ic_login_" + name);
            // The text key is gta_use_<name>_login, except that gtarcade maps to gta. For example,
            // facebook gives gta_use_facebook_login and gtarcade gives gta_use_gta_login.
            button.setLoginButtonText(Tools.getString(context, "gta_use_" + ("gtarcade".equals(name) ? "gta" : name) + "_login"));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = LayoutUtils.dpToPx(context, 8);
            list.addView(button, params);
            mButtons.put(name, button);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(list, params);
    }

    public void setContentText(String text) {
        mContent.setText(text);
    }

    /**
     * Marks the button of the provider type (0 google, 1 facebook, 2 twitter, 4 gtarcade, 7 dmm,
     * 8 pgs, 9 naver, 10 huawei, 11 vk).
     */
    public void setSelectCurrentType(int type) {
        // Walks the nine known names. For example, type 4 matches index 3, gtarcade: its mark
        // becomes visible and every other built button's mark is hidden. A type not in TYPES hides
        // every mark, and buttons for names outside NAMES are never touched.
        for (int i = 0; i < NAMES.length; i++) {
            LoginButtonCommon button = mButtons.get(NAMES[i]);
            if (button != null) {
                button.setSelectCurrentView(TYPES[i] == type ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Names that were not in providers are skipped silently, so a listener can be set for every
     * provider whichever buttons exist.
     */
    private void setClickListener(String name, OnClickListener listener) {
        LoginButtonCommon button = mButtons.get(name);
        if (button != null) {
            button.setOnClickListener(listener);
        }
    }

    public void setGtarcadeClickListener(OnClickListener listener) {
        setClickListener("gtarcade", listener);
    }

    public void setFacebookClickListener(OnClickListener listener) {
        setClickListener("facebook", listener);
    }

    public void setTwitterClickListener(OnClickListener listener) {
        setClickListener("twitter", listener);
    }

    public void setGoogleClickListener(OnClickListener listener) {
        setClickListener("google", listener);
    }

    public void setDmmClickListener(OnClickListener listener) {
        setClickListener("dmm", listener);
    }

    public void setNaverClickListener(OnClickListener listener) {
        setClickListener("naver", listener);
    }

    public void setHuaweiClickListener(OnClickListener listener) {
        setClickListener("huawei", listener);
    }

    public void setVKClickListener(OnClickListener listener) {
        setClickListener("vk", listener);
    }

    public void setPgsClickListener(OnClickListener listener) {
        setClickListener("pgs", listener);
    }

    /**
     * guest is not in NAMES, so a guest button, when providers includes one, is never marked by
     * setSelectCurrentType.
     */
    public void setGuestClickListener(OnClickListener listener) {
        setClickListener("guest", listener);
    }
}

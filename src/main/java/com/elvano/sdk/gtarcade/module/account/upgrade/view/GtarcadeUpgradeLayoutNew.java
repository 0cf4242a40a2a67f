/*
 * Builds a closable screen whose column holds the logo, a CenterScrollViewLayout form with email,
 * password and confirm texts and its bottom hidden, and the agreement text. The column is centred
 * at the layout width. The listener setters only forward to these children and can be called any
 * time after construction.
 */
package com.elvano.sdk.gtarcade.module.account.upgrade.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.common.view.BaseLayout;
import com.elvano.sdk.gtarcade.common.view.CenterScrollViewLayout;
import com.elvano.sdk.gtarcade.common.view.CustomTextView;
import com.elvano.sdk.gtarcade.module.base.OnLoseFocusListener;

/**
 * The gtarcade account form of an upgrade: email, password, the agreement link and the confirm
 * button, which hands name and password to the onUpdataListener.
 */
public class GtarcadeUpgradeLayoutNew extends BaseLayout {
    private final CenterScrollViewLayout mForm;
    private final TextView mProtocal;

    public interface onUpdataListener {
        void onClick(String inputName, String inputPassword);
    }

    public GtarcadeUpgradeLayoutNew(Context context) {
        super(context);
        setEnableClose(true);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(createLogoView(context, 10));
        mForm = new CenterScrollViewLayout(context);
        mForm.setAccountHint(Tools.getString(context, "gta_email"));
        mForm.setPasswordHint(Tools.getString(context, "gta_password"));
        mForm.setButtonText(Tools.getString(context, "gta_confirm"));
        mForm.setBottomVisible(false);
        content.addView(mForm);
        mProtocal = new CustomTextView(context);
        mProtocal.setText(Tools.getString(context, "gta_user_services_agreement"));
        content.addView(mProtocal);
        // Width comes from LayoutUtils and height wraps the content; CENTER_IN_PARENT centres the
        // whole column in this layout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutUtils.getLayoutWidth(context), LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(content, params);
    }

    public void setOnProtocalListener(OnClickListener listener) {
        mProtocal.setOnClickListener(listener);
    }

    /**
     * Each call replaces the form's login listener; the given listener must be non-null, or a
     * confirm click throws NullPointerException.
     */
    public void setonUpdataListener(final onUpdataListener listener) {
        mForm.setOnLoginListener(new CenterScrollViewLayout.onLoginListener() {
            @Override
            public void onClick(String account, String password, String code, String captchaKey) {
                // Only account and password are passed on; the form's code and captchaKey are
                // dropped.
                listener.onClick(account, password);
            }
        });
    }

    public void setOnLoseFocus(OnLoseFocusListener listener) {
        mForm.setOnLoseFocus(listener);
    }
}

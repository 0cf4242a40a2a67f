/*
 * Builds a rounded card holding a padded hint text above a two-button bar. Callers set the texts,
 * the right button's colour and both click listeners through setters that forward to the bar.
 */
package com.elvano.sdk.gtarcade.module.account.pay.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.gtarcade.common.bg.RoundCorner;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.common.view.CustomTextView;
import com.elvano.sdk.gtarcade.common.view.UserAgreementBottomBotton;

/**
 * A confirmation: a hint and two buttons.
 */
public class JaDateBirthComfirmLayout extends LinearLayout {
    private final TextView mHint;
    private final UserAgreementBottomBotton mButtons;

    public JaDateBirthComfirmLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackground(new RoundCorner(context, 8));
        // 16 dp of padding on all four sides of the hint, converted to pixels for this screen.
        int padding = LayoutUtils.dpToPx(context, 16);
        mHint = new CustomTextView(context);
        mHint.setPadding(padding, padding, padding, padding);
        addView(mHint);
        // The bar is sized to the width given by LayoutUtils.getLayoutWidth.
        mButtons = new UserAgreementBottomBotton(context, LayoutUtils.getLayoutWidth(context));
        addView(mButtons);
    }

    public void setHintText(String text) {
        mHint.setText(text);
    }

    public void setButtonText(String left, String right) {
        mButtons.setLeftText(left);
        mButtons.setRightText(right);
    }

    /**
     * Colours the bar's second child after a cast to TextView, so it depends on the bar keeping
     * its right button at index 1; any other child type there throws ClassCastException.
     */
    public void setRightTextColor(int color) {
        ((TextView) mButtons.getChildAt(1)).setTextColor(color);
    }

    public void setOnLeftButtonClickListener(OnClickListener listener) {
        mButtons.setLeftButtonListener(listener);
    }

    public void setOnRightButtonClickListener(OnClickListener listener) {
        mButtons.setRightButtonListener(listener);
    }
}

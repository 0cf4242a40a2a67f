package com.elvano.sdk.gtarcade.module.login.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.common.view.BaseLayout;
import com.elvano.sdk.gtarcade.common.view.CustomTextView;
import com.elvano.sdk.gtarcade.common.view.InputLayoutNew;
import com.elvano.sdk.gtarcade.common.view.UserAgreementBottomBotton;

/**
 * The card of the simple login screens: the logo, a text, the rows that the screen adds (inputs,
 * links, list entries) and two buttons at the bottom.
 */
public class TipLayout extends BaseLayout {
    private final LinearLayout mList;
    private final UserAgreementBottomBotton mButtons;

    public TipLayout(Context context, String content) {
        super(context);
        int width = LayoutUtils.dpToPx(context, 330);
        mList = new LinearLayout(context);
        mList.setOrientation(LinearLayout.VERTICAL);
        mList.addView(createLogoView(context, 10));
        addRow(content);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.addView(mList, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        mButtons = new UserAgreementBottomBotton(context, width);
        card.addView(mButtons);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(card, params);
    }

    /**
     * Adds a line of text (a link or a list entry when it gets a click listener).
     */
    public TextView addRow(String text) {
        TextView row = new CustomTextView(getContext());
        row.setText(text);
        int pad = LayoutUtils.dpToPx(getContext(), 8);
        row.setPadding(pad, pad, pad, pad);
        mList.addView(row);
        return row;
    }

    /**
     * Adds a text input with the hint.
     */
    public EditText addInput(String hint, int type) {
        InputLayoutNew input = new InputLayoutNew(getContext(), type);
        input.getEditText().setHint(hint);
        mList.addView(input);
        return input.getEditText();
    }

    /**
     * The bottom buttons; a button without text is hidden.
     */
    public void setButtons(String left, View.OnClickListener leftListener, String right, View.OnClickListener rightListener) {
        mButtons.setLeftText(left);
        mButtons.setLeftButtonListener(leftListener);
        mButtons.setRightText(right);
        mButtons.setRightButtonListener(rightListener);
        mButtons.getChildAt(0).setVisibility(left == null ? GONE : VISIBLE);
        mButtons.getChildAt(mButtons.getChildCount() - 1).setVisibility(right == null ? GONE : VISIBLE);
    }
}

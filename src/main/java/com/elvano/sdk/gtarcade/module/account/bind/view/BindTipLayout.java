/*
 * Builds a centered, rounded card of fixed layout width holding a text, an optional email-keyboard
 * input and a full-width button. The button finishes the host activity until setOnButtonListener
 * replaces that. Pages read the email or the code through getInput.
 */
package com.elvano.sdk.gtarcade.module.account.bind.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.gtarcade.common.bg.RoundCorner;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.common.view.BaseLayout;
import com.elvano.sdk.gtarcade.common.view.CustomTextView;
import com.elvano.sdk.gtarcade.common.view.InputLayoutNew;

/**
 * The card of the email-bind and bind-result pages: a text, an input field when a hint is given
 * (email or code), and one button, which closes the screen unless a listener is set.
 */
public class BindTipLayout extends BaseLayout {
    private final TextView mText;
    private final TextView mButton;
    /**
     * Stays null when no hint was given; getInput checks for that.
     */
    private InputLayoutNew mInput;

    public BindTipLayout(Context context, String text, String inputHint, String buttonText) {
        super(context);
        // The close control is enabled on every page built from this card.
        setEnableClose(true);
        int width = LayoutUtils.getLayoutWidth(context);
        int padding = LayoutUtils.dpToPx(context, 16);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(padding, padding, padding, padding);
        card.setBackground(new RoundCorner(context, 8));
        mText = new CustomTextView(context);
        mText.setText(text);
        card.addView(mText);
        // Only a non-null hint adds the field; a null hint shows the text and button alone.
        if (inputHint != null) {
            // TYPE_ACCOUNT gives the email keyboard, and it is used for the code input as well.
            mInput = new InputLayoutNew(context, InputLayoutNew.TYPE_ACCOUNT);
            mInput.getEditText().setHint(inputHint);
            LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            inputParams.topMargin = padding;
            card.addView(mInput, inputParams);
        }
        mButton = new CustomTextView(context);
        mButton.setGravity(Gravity.CENTER);
        mButton.setBackground(new RoundCorner(0xFF2F7BF5, LayoutUtils.dpToPx(context, 4)));
        mButton.setText(buttonText);
        // This default casts the context to an Activity. A View keeps only one click listener, so
        // a later setOnButtonListener replaces it.
        setOnButtonListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
        // The button is 44 dp tall and set off from the content above by the same 16 dp as the
        // card padding.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutUtils.dpToPx(context, 44));
        buttonParams.topMargin = padding;
        card.addView(mButton, buttonParams);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
        // The card is centered in this layout at the width given by LayoutUtils.
        params.addRule(CENTER_IN_PARENT);
        addView(card, params);
    }

    /**
     * What was typed, trimmed ("" without an input field).
     */
    public String getInput() {
        // Without a field the result is "", so callers treat it as empty input.
        return mInput == null ? "" : mInput.getText();
    }

    public void setOnButtonListener(OnClickListener listener) {
        mButton.setOnClickListener(listener);
    }
}

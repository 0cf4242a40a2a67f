/*
 * Lays out two equal buttons in a row, gray on the left and blue on the right, each half the given
 * width. Their texts and click listeners are set afterwards through the setters.
 */
package com.elvano.sdk.gtarcade.common.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.gtarcade.common.util.LayoutUtils;

/**
 * Two buttons side by side at the bottom of a card (e.g. refuse / agree).
 */
public class UserAgreementBottomBotton extends LinearLayout {
    private final TextView mLeft;
    private final TextView mRight;

    public UserAgreementBottomBotton(Context context, int width) {
        super(context);
        setOrientation(HORIZONTAL);
        mLeft = button(context, 0xFF3A3D4A);
        mRight = button(context, 0xFF2F7BF5);
        // Integer halving drops an odd pixel: a width of 601 gives two 300-pixel buttons. Each
        // button is 50 dp tall.
        LayoutParams params = new LayoutParams(width / 2, LayoutUtils.dpToPx(context, 50));
        addView(mLeft, params);
        // This is a copy, so each button holds its own params object.
        addView(mRight, new LayoutParams(params));
    }

    private static TextView button(Context context, int color) {
        TextView view = new CustomTextView(context);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        view.setTextColor(Color.WHITE);
        return view;
    }

    /**
     * The buttons show no text until these setters are called.
     */
    public void setLeftText(String text) {
        mLeft.setText(text);
    }

    public void setRightText(String text) {
        mRight.setText(text);
    }

    public void setLeftButtonListener(OnClickListener listener) {
        mLeft.setOnClickListener(listener);
    }

    public void setRightButtonListener(OnClickListener listener) {
        mRight.setOnClickListener(listener);
    }
}

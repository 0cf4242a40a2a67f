/*
 * Builds its whole view in code: a horizontal row holding a ProgressBar and a white TextView on a
 * RoundCorner background. setText changes that line of text. The window background is cleared so
 * only the rounded card shows.
 */
package com.elvano.sdk.gtarcade.common;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvano.sdk.gtarcade.common.bg.RoundCorner;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;

/**
 * The spinner with a line of text shown while a request runs.
 */
public class LoadingDialog extends Dialog {
    private final TextView mText;

    public LoadingDialog(Activity activity) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // Padding is 16 dp converted to pixels, and half of it becomes the corner radius. At
        // density 3 that gives 48 px of padding and 24 px corners.
        int padding = LayoutUtils.dpToPx(activity, 16);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackground(new RoundCorner(0xCC030410, padding / 2));
        layout.addView(new ProgressBar(activity));
        mText = new TextView(activity);
        mText.setTextColor(Color.WHITE);
        // Only left padding is set, which keeps the text apart from the spinner.
        mText.setPadding(padding, 0, 0, 0);
        layout.addView(mText);
        setContentView(layout);
        // Guards a null window. Without the transparent drawable, the default dialog frame would
        // show around the card.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setText(String text) {
        mText.setText(text);
    }
}

/*
 * Builds a centred birth-date card: a title, a 40dp-high field made of the date text and an arrow
 * icon, and a 44dp continue button. The layout has no picker of its own. The caller opens one from
 * the listener given to setImageViewListener, flips the arrow with showHideArrow, puts the chosen
 * date in with setData and enables continue with setClickable. getData reads the date back.
 */
package com.elvano.sdk.gtarcade.module.login.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.gtarcade.common.bg.RoundCorner;
import com.elvano.sdk.gtarcade.common.util.DrawableUtils;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.common.view.BaseLayout;
import com.elvano.sdk.gtarcade.common.view.CustomTextView;

/**
 * The birth-date card: a date field with an arrow (tapping either opens the picker) and the
 * continue button, enabled once a date is chosen.
 */
public class EuDateBirthLayout extends BaseLayout {
    private final TextView mDate;
    private final ImageView mArrow;
    private final TextView mContinue;

    public EuDateBirthLayout(Context context) {
        super(context);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackground(new RoundCorner(context, 8));
        int padding = LayoutUtils.dpToPx(context, 16);
        card.setPadding(padding, padding, padding, padding);
        TextView title = new CustomTextView(context);
        title.setText(Tools.getString(context, "select_date_of_birth"));
        card.addView(title);
        LinearLayout field = new LinearLayout(context);
        field.setGravity(Gravity.CENTER_VERTICAL);
        mDate = new CustomTextView(context);
        // The hint set by setDataHint shows in light grey while the field has no text.
        mDate.setHintTextColor(Color.LTGRAY);
        field.addView(mDate, new LinearLayout.LayoutParams(0, LayoutUtils.dpToPx(context, 40), 1));
        mArrow = new ImageView(context);
        mArrow.setImageDrawable(DrawableUtils.getDrawable(context, "yz_ic_arrow_down"));
        field.addView(mArrow, new LinearLayout.LayoutParams(LayoutUtils.dpToPx(context, 24), LayoutUtils.dpToPx(context, 24)));
        card.addView(field);
        mContinue = new CustomTextView(context);
        mContinue.setGravity(Gravity.CENTER);
        mContinue.setText(Tools.getString(context, "continue"));
        card.addView(mContinue, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutUtils.dpToPx(context, 44)));
        // Called here so that continue starts disabled and grey before any date exists; it must
        // run after mContinue is created.
        setClickable(false, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutUtils.getLayoutWidth(context), LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(card, params);
    }

    public void setDataHint(String hint) {
        mDate.setHint(hint);
    }

    public void setData(String data) {
        mDate.setText(data);
    }

    /**
     * Returns the field's text, never the hint, so the result is empty until setData puts a date
     * in.
     */
    public String getData() {
        return mDate.getText().toString();
    }

    /**
     * Enables the continue button (blue) or not (grey); the field stays tappable.
     */
    public void setClickable(boolean enabled, boolean unused) {
        // A disabled view delivers no clicks, so the listener from setOnContinueListener fires
        // only after setClickable(true, ...).
        mContinue.setEnabled(enabled);
        // Each call replaces the background with a new RoundCorner of 4dp radius, in the colour
        // for the chosen state.
        mContinue.setBackground(new RoundCorner(enabled ? 0xFF2F7BF5 : 0xFF5A5D66, LayoutUtils.dpToPx(getContext(), 4)));
    }

    public void setOnContinueListener(OnClickListener listener) {
        mContinue.setOnClickListener(listener);
    }

    /**
     * The date text and the arrow get the same listener, so a tap on either part of the field runs
     * it.
     */
    public void setImageViewListener(OnClickListener listener) {
        mDate.setOnClickListener(listener);
        mArrow.setOnClickListener(listener);
    }

    /**
     * true shows the up arrow (picker open) and false the down arrow; the constructor starts with
     * the down arrow.
     */
    public void showHideArrow(boolean open) {
        mArrow.setImageDrawable(DrawableUtils.getDrawable(getContext(), open ? "yz_ic_arrow_up" : "yz_ic_arrow_down"));
    }
}

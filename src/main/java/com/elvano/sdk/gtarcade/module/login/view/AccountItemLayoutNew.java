/*
 * A horizontal row with 8dp padding all round: the name fills the remaining width and a fixed 20dp
 * delete icon sits at the end. Through this class, only the icon is made clickable.
 */
package com.elvano.sdk.gtarcade.module.login.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.gtarcade.common.util.DrawableUtils;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.common.view.CustomTextView;

/**
 * A row of the saved-accounts drop-down: the account name and a delete icon.
 */
public class AccountItemLayoutNew extends LinearLayout {
    private final TextView mText;
    private final ImageView mDelete;
    private OnClickListener mOnDeleteClickListener;

    public AccountItemLayoutNew(Context context, float textSize) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = LayoutUtils.dpToPx(context, 8);
        setPadding(padding, padding, padding, padding);
        mText = new CustomTextView(context);
        // textSize is read in sp, as TextView.setTextSize(float) does.
        mText.setTextSize(textSize);
        // Width 0 with weight 1 gives the text all the space the icon leaves, so a long name
        // cannot push the icon out of the row.
        addView(mText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mDelete = new ImageView(context);
        mDelete.setImageDrawable(DrawableUtils.getDrawable(context, "yz_ic_delete"));
        addView(mDelete, new LayoutParams(LayoutUtils.dpToPx(context, 20), LayoutUtils.dpToPx(context, 20)));
    }

    /**
     * The listener is kept as well as attached, so getOnDeleteClickListener returns the same
     * instance that the icon runs.
     */
    public void onDeleteClickListener(OnClickListener listener) {
        mOnDeleteClickListener = listener;
        mDelete.setOnClickListener(listener);
    }

    public OnClickListener getOnDeleteClickListener() {
        return mOnDeleteClickListener;
    }

    public void setText(String text) {
        mText.setText(text);
    }
}

/*
 * Builds a centred, round-cornered card for an account being deleted: a line with the localized
 * notice followed by endTime, a "?" text under it, and a two-button bar. The three setters only
 * attach the caller's listeners to those views, so they can be called in any order after
 * construction. The layout itself reacts to no taps.
 */
package com.elvano.sdk.gtarcade.module.login.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.gtarcade.common.bg.RoundCorner;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.common.view.CustomTextView;
import com.elvano.sdk.gtarcade.common.view.UserAgreementBottomBotton;

/**
 * The cooling-off card of an account being deleted: the end time with a "?" link to the details,
 * and the "switch account" / "log in (restore)" buttons.
 */
public class AccountDeleteLayout extends RelativeLayout {
    private final TextView mQuestion;
    private final UserAgreementBottomBotton mButtons;

    /**
     * endTime is shown exactly as given, after one space. The LayoutUtils width is shared by the
     * button bar and the card, so the two line up.
     */
    public AccountDeleteLayout(Context context, String endTime) {
        super(context);
        int width = LayoutUtils.getLayoutWidth(context);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackground(new RoundCorner(context, 8));
        int padding = LayoutUtils.dpToPx(context, 16);
        TextView text = new CustomTextView(context);
        text.setPadding(padding, padding, padding, 0);
        text.setText(Tools.getString(context, "account_delete_ing") + " " + endTime);
        card.addView(text);
        mQuestion = new CustomTextView(context);
        mQuestion.setText("?");
        mQuestion.setGravity(Gravity.END);
        // The notice has no bottom padding and "?" has no top padding, so the two texts sit
        // together as one block inside the 16dp side margins.
        mQuestion.setPadding(padding, 0, padding, padding);
        card.addView(mQuestion);
        mButtons = new UserAgreementBottomBotton(context, width);
        mButtons.setLeftText(Tools.getString(context, "account_cancel_login"));
        mButtons.setRightText(Tools.getString(context, "account_delete_revoke"));
        card.addView(mButtons);
        LayoutParams params = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(card, params);
    }

    /**
     * Only the "?" text gets this listener; the notice line stays inert.
     */
    public void setAccountCloseClickListener(OnClickListener listener) {
        mQuestion.setOnClickListener(listener);
    }

    /**
     * The left button of the bar, labelled with account_cancel_login.
     */
    public void setCancelLoginButtonClickListener(OnClickListener listener) {
        mButtons.setLeftButtonListener(listener);
    }

    /**
     * The right button of the bar, labelled with account_delete_revoke.
     */
    public void setLoginButtonClickListener(OnClickListener listener) {
        mButtons.setRightButtonListener(listener);
    }
}

/*
 * Builds a centered, rounded card with one padded text and a two-button row across its full width,
 * with all texts looked up by resource key. The public constructor fills in the bind-confirm keys.
 * Subclasses pass their own keys and attach listeners through the cancel and confirm setters or
 * through mText.
 */
package com.elvano.sdk.gtarcade.module.account.bind.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.gtarcade.common.bg.RoundCorner;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.common.view.BaseLayout;
import com.elvano.sdk.gtarcade.common.view.CustomTextView;
import com.elvano.sdk.gtarcade.common.view.UserAgreementBottomBotton;

/**
 * "Bind this guest to an existing account?": a text and cancel / confirm buttons (back shown
 * when there is a previous page).
 */
public class GuestBindFirstConfirmLayout extends BaseLayout {
    /**
     * The text is protected so subclasses can attach their own listeners to it.
     */
    protected final TextView mText;
    protected final UserAgreementBottomBotton mButtons;

    public GuestBindFirstConfirmLayout(Context context, boolean hasPreviousPage) {
        // hasPreviousPage decides whether the back control shows.
        this(context, hasPreviousPage, "gta_guest_bind_confirm_desc", "gta_cancel", "gta_confirm");
    }

    /**
     * The three keys are resource names resolved by Tools.getString, not display text.
     */
    protected GuestBindFirstConfirmLayout(Context context, boolean showBack, String textKey, String leftKey, String rightKey) {
        super(context);
        setEnableBack(showBack);
        setEnableClose(true);
        int width = LayoutUtils.getLayoutWidth(context);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackground(new RoundCorner(context, 8));
        mText = new CustomTextView(context);
        int padding = LayoutUtils.dpToPx(context, 16);
        // The padding sits on the text alone, so the buttons reach the card's edges.
        mText.setPadding(padding, padding, padding, padding);
        mText.setText(Tools.getString(context, textKey));
        card.addView(mText);
        // The row gets the card's width, so each button is half of it.
        mButtons = new UserAgreementBottomBotton(context, width);
        mButtons.setLeftText(Tools.getString(context, leftKey));
        mButtons.setRightText(Tools.getString(context, rightKey));
        card.addView(mButtons);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(card, params);
    }

    /**
     * Cancel is the left button and confirm the right.
     */
    public void setOnCancelButtonListener(OnClickListener listener) {
        mButtons.setLeftButtonListener(listener);
    }

    public void setOnConfirmButtonListener(OnClickListener listener) {
        mButtons.setRightButtonListener(listener);
    }
}

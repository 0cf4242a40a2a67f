/*
 * Builds a guide screen as a RelativeLayout with three children: a title bar at the top, a
 * fixed-size white card holding scrollable hint text above an orange strip, and a
 * contact-customer-service bar pinned to the bottom. The constructor stores the force-show flag,
 * the order data and the type before init, which reads all three. The type decides which SdkConfig
 * hint fills the card: "3" selects the guide hint, and any other value, including null, selects
 * the other-channel hint. The title shows a heading with the refund amount on a second line, and
 * force-show mode removes the close button.
 */
package com.elvano.sdk.refund.module.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.refund.base.RefundOrderData;
import com.elvano.sdk.refund.common.RoundCorner;
import com.elvano.sdk.refund.common.util.LayoutUtils;
import com.elvano.sdk.refund.common.util.Tools;
import com.elvano.sdk.refund.common.view.CustomTextView;
import com.elvano.sdk.refund.common.view.TitleLayout;
import com.elvano.sdk.refund.config.SdkConfig;

/***
 * 指导填写订单layout
 */
@SuppressLint("ViewConstructor")
public class GuideFillingOrderLayout extends RelativeLayout {

    /**
     * Id on the title bar, referenced by the card's BELOW rule.
     */
    private static final int TITLE_VIEW_ID = 1;
    public LinearLayout mCenterLayout;
    private RefundOrderData mRefundOrderData;
    private TextView mBottomTextView;
    private boolean isForceShow = false;
    /**
     * Compared against "3" in createCenterLayout to choose the hint text.
     */
    private String mType;

    public GuideFillingOrderLayout(Context context, boolean forceShow, RefundOrderData data, String type) {
        super(context);
        isForceShow = forceShow;
        mRefundOrderData = data;
        // Must be assigned before init, because createCenterLayout reads it.
        mType = type;
        init(context);
    }

    private void init(Context context) {
        // The order data is also handed to the title bar itself here.
        TitleLayout titleLayout = new TitleLayout(context, mRefundOrderData);

        titleLayout.setEnableBack(false);
        setTitleStyle(context, titleLayout);
        // Force-show hides the close button and flags the title as force-shown; otherwise the
        // close button is enabled.
        if (isForceShow) {
            titleLayout.setEnableClose(false);
            titleLayout.setIsForceShowRefundOrder(true);
        } else {
            titleLayout.setIsForceShowRefundOrder(false);
            titleLayout.setEnableClose(true);
        }
        titleLayout.setId(TITLE_VIEW_ID);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        int leftRightMargins = LayoutUtils.dpToPx(context, 8);
        params1.setMargins(leftRightMargins, 0, leftRightMargins, 0);

        mCenterLayout = createCenterLayout(context);
        // The card is fixed at 310x190dp and placed under the title with a 5dp top margin and 12dp
        // side margins; its 48dp bottom margin matches the height of the bottom bar.
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(LayoutUtils.dpToPx(context, 310), LayoutUtils.dpToPx(context, 190));
        params2.topMargin = LayoutUtils.dpToPx(context, 5);
        params2.bottomMargin = LayoutUtils.dpToPx(context, 48);
        params2.leftMargin = LayoutUtils.dpToPx(context, 12);
        params2.rightMargin = LayoutUtils.dpToPx(context, 12);
        params2.addRule(RelativeLayout.BELOW, TITLE_VIEW_ID);

        mBottomTextView = createBottomTextView(context);
        // The bottom bar is 310x48dp, pinned to the bottom edge and centred horizontally.
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(LayoutUtils.dpToPx(context, 310), LayoutUtils.dpToPx(context, 48));
        params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params3.addRule(RelativeLayout.CENTER_HORIZONTAL);

        addView(titleLayout, params1);
        addView(mCenterLayout, params2);
        addView(mBottomTextView, params3);

        int paddingTopBottom = LayoutUtils.dpToPx(context, 8);
        setPadding(0, paddingTopBottom, 0, 0);
        // The background is light grey with 6dp rounded corners; only top padding is set.
        setBackground(new RoundCorner(0xFFF5F5F5, LayoutUtils.dpToPx(context, 6)));
    }


    /**
     * Formats the title as heading, newline, amount: a zero amount prints as "0" and 3.0 prints as
     * "3.0"; the orange span begins just after the newline.
     */
    private void setTitleStyle(Context context, TitleLayout layout) {
        layout.setTitleTextVisibility(true);
        String titleLeft = Tools.getString(context, "refund_dialog_title");
        double amountCount = 0;
        if (mRefundOrderData != null) {
            amountCount = mRefundOrderData.getRefund_amount_count();
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String amount;
        if (amountCount == 0) {
            amount = "0";
        } else {
            amount = "" + amountCount;
        }
        spannableStringBuilder.append(titleLeft).append("\n").append(amount);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(0xFF222222), 0, titleLeft.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(0xFFFF9502), titleLeft.length() + 1, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        layout.setTitleText(spannableStringBuilder);
    }


    /**
     * Builds the card: a vertical LinearLayout with a 186dp text area above a 4dp orange strip,
     * 190dp in total, which matches the card height set in init.
     */
    private LinearLayout createCenterLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setBackground(new RoundCorner(0xFFFFFFFF, LayoutUtils.dpToPx(context, 4)));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        CustomTextView customTextView = new CustomTextView(context);
        customTextView.setTextSize(12);
        customTextView.setTextColor(0xFF000000);
        String otherHint = SdkConfig.getInstance().getOtherChannelHint();
        // "3".equals(mType) is null-safe, so a null type falls through to the other-channel hint.
        customTextView.setText("3".equals(mType) ? SdkConfig.getInstance().getGuideHint() : otherHint);
        // Lets hint text taller than the 186dp area scroll inside the TextView instead of being
        // cut off.
        customTextView.setMovementMethod(new ScrollingMovementMethod());
        int leftAndRight = LayoutUtils.dpToPx(context, 16);
        int topAndBottom = LayoutUtils.dpToPx(context, 20);
        customTextView.setPadding(leftAndRight, topAndBottom, leftAndRight, topAndBottom);
        customTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        customTextView.setBackground(new RoundCorner(context, 0xFFFFFFFF, 8, 0));
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutUtils.dpToPx(context, 310), LayoutUtils.dpToPx(context, 186));
        View bottomView = new View(context);
        // The plain colour set here is replaced by the rounded drawable set on the next line.
        bottomView.setBackgroundColor(0xFFF9A11B);
        bottomView.setBackground(new RoundCorner(context, 0xFFF9A11B, 0, 4));
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutUtils.dpToPx(context, 4));
        layout.addView(customTextView, params1);
        layout.addView(bottomView, params2);
        return layout;
    }

    /**
     * Bottom bar: a single line of 16sp orange text on the same grey as the screen background; the
     * padding is in pixels.
     */
    private TextView createBottomTextView(Context context) {
        CustomTextView textView = new CustomTextView(context);
        textView.setSingleLine(true);
        textView.setTextSize(16);
        textView.setTextColor(0xFFF9A11B);
        textView.setText(Tools.getString(context, "contact_customer_service"));
        textView.setPadding(10, 0, 10, 0);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(0xFFF5F5F5);
        return textView;
    }

    /**
     * mBottomTextView is created in init, so this works any time after construction.
     */
    public void setBottomOnClickListener(View.OnClickListener listener) {
        mBottomTextView.setOnClickListener(listener);
    }
} // end class GuideFillingOrderLayout

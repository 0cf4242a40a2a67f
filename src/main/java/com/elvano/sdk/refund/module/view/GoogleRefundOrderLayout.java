/*
 * Builds the refund-order screen as a RelativeLayout with three children: a title bar at the top,
 * a GoogleOrderCenterLayout filled from the given info list and callback, and a
 * contact-customer-service bar pinned to the bottom. The constructor stores the force-show flag
 * and the order data before init runs, because init and setTitleStyle read both. The title shows a
 * localized heading with the refund amount on a second line, and force-show mode removes the close
 * button. Callers attach the bottom bar's click handler through setBottomOnClickListener and push
 * text into the center part through setContentTextView.
 */
package com.elvano.sdk.refund.module.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.refund.base.RefundOrderData;
import com.elvano.sdk.refund.base.RefundOrderDetailsInfo;
import com.elvano.sdk.refund.callback.ItemCallback;
import com.elvano.sdk.refund.common.RoundCorner;
import com.elvano.sdk.refund.common.util.DrawableUtils;
import com.elvano.sdk.refund.common.util.LayoutUtils;
import com.elvano.sdk.refund.common.util.Tools;
import com.elvano.sdk.refund.common.view.CustomTextView;
import com.elvano.sdk.refund.common.view.TitleLayout;

import java.util.List;

@SuppressLint("ViewConstructor")
public class GoogleRefundOrderLayout extends RelativeLayout {

    /**
     * Id given to the title bar so the center layout's BELOW rule can refer to it; it only has to
     * be unique among this layout's children.
     */
    private static final int TITLE_VIEW_ID = 1;
    public GoogleOrderCenterLayout mCenterLayout;
    private RefundOrderData mRefundOrderData;
    private TextView mBottomTextView;
    /**
     * When true, the title bar gets no close button and is flagged as force-shown.
     */
    private boolean isForceShow = false;

    public GoogleRefundOrderLayout(Context context, List<RefundOrderDetailsInfo> infoList, boolean forceShow, RefundOrderData data, ItemCallback callback) {
        super(context);
        // Both fields must be set before init, since setTitleStyle reads mRefundOrderData and init
        // reads isForceShow.
        isForceShow = forceShow;
        mRefundOrderData = data;
        init(context, infoList, callback);
    }


    private void init(Context context, List<RefundOrderDetailsInfo> infoList, ItemCallback callback) {
        TitleLayout layout = new TitleLayout(context);
        layout.setEnableBack(false);
        layout.setRefundOrder(true);
        setTitleStyle(context, layout);
        if (isForceShow) {
            layout.setEnableClose(false);
            layout.setIsForceShowRefundOrder(true);
        } else {
            layout.setIsForceShowRefundOrder(false);
            layout.setEnableClose(true);
        }
        layout.setId(TITLE_VIEW_ID);

        // The title spans the full width with 8dp side margins and sits on the top edge.
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        int leftRightMargins = LayoutUtils.dpToPx(context, 8);
        params1.setMargins(leftRightMargins, 0, leftRightMargins, 0);


        mCenterLayout = new GoogleOrderCenterLayout(context, infoList, callback);
        // The center takes the remaining space; its 50dp bottom margin leaves room for the 40dp
        // bottom bar so the two do not overlap.
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        int bottomMargins = LayoutUtils.dpToPx(context, 50);
        params2.bottomMargin = bottomMargins;
        params2.addRule(RelativeLayout.BELOW, TITLE_VIEW_ID);

        mBottomTextView = createBottomTextView(context);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutUtils.dpToPx(context, 40));
        params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params3.addRule(RelativeLayout.CENTER_HORIZONTAL);

        // The center view is added last, so it is drawn above the other two wherever they overlap;
        // the BELOW rule still resolves regardless of add order.
        addView(layout, params1);
        addView(mBottomTextView, params3);
        addView(mCenterLayout, params2);

        // Only top padding is applied; the other three sides are zero.
        int paddingTopBottom = LayoutUtils.dpToPx(context, 8);
        setPadding(0, paddingTopBottom, 0, 0);
        setBackgroundColor(0xFFF5F5F5);
    }

    /**
     * Sets the title to the heading, a newline and then the amount, with the heading in dark grey
     * and the amount in orange; with no order data the amount is 0.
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
        // A zero amount is shown as "0" rather than the "0.0" that concatenating a double gives;
        // other values use Java's double text, e.g. 12.5 shows as "12.5" and 12.0 as "12.0".
        if (amountCount == 0) {
            amount = "0";
        } else {
            amount = "" + amountCount;
        }
        spannableStringBuilder.append(titleLeft).append("\n").append(amount);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(0xFF222222), 0, titleLeft.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The amount span starts at titleLeft.length() + 1 to skip the newline; e.g. a 4-character
        // heading and amount "12.5" give 9 characters, coloured 0–4 and 5–9.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(0xFFFF9502), titleLeft.length() + 1, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        layout.setTitleText(spannableStringBuilder);
    }

    private TextView createBottomTextView(Context context) {
        CustomTextView textView = new CustomTextView(context);
        textView.setSingleLine(true);
        textView.setTextSize(12);
        textView.setText(Tools.getString(context, "contact_customer_service"));
        textView.setPadding(10, 0, 10, 0);
        textView.setGravity(Gravity.CENTER);
        // When isGtaBobcat is true, the bar gets white text on a state selector of square-cornered
        // orange shades; otherwise it gets orange text on white.
        if (Tools.isGtaBobcat()) {
            textView.setTextColor(0xFFFFFFFF);
            textView.setBackground(DrawableUtils.newSelector(
                    new RoundCorner(0xFFE55F30, 0),
                    new RoundCorner(0xFFFC7444, 0), null,
                    new RoundCorner(0xFFFC7444, 0)
            ));
        } else {
            textView.setTextColor(0xFFF9A11B);
            textView.setBackgroundColor(0xFFFFFFFF);
        }
        return textView;
    }

    /**
     * mBottomTextView is created during construction, so this can be called any time afterwards.
     */
    public void setBottomOnClickListener(View.OnClickListener listener) {
        mBottomTextView.setOnClickListener(listener);
    }

    /**
     * Forwards the text to the center layout; the null check covers the public field being cleared
     * by other code.
     */
    public void setContentTextView(String content) {
        if (mCenterLayout != null) {
            mCenterLayout.setContentTextView(content);
        }
    }
} // end class GoogleRefundOrderLayout

/*
 * Builds the middle of the Google refund page in code from a list of orders and a click callback.
 * A hint text sits on top and is filled later through setContentTextView. Below it, a vertical
 * list inside a ScrollView takes the rest of the height. Each order becomes one white rounded row
 * whose text shows product, amount and order id, and whose orange button passes that row's order
 * to ItemCallback.callPay.
 */
package com.elvano.sdk.refund.module.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvano.sdk.refund.base.RefundOrderDetailsInfo;
import com.elvano.sdk.refund.callback.ItemCallback;
import com.elvano.sdk.refund.common.RoundCorner;
import com.elvano.sdk.refund.common.util.LayoutUtils;
import com.elvano.sdk.refund.common.util.Tools;
import com.elvano.sdk.refund.common.view.CustomTextView;
import com.elvano.sdk.refund.constant.IntL;

import java.util.List;

/**
 * Middle of the Google refund page: the channel hint, then a scrolling list with one row per
 * refunded order (product, amount, order id) and its "pay again" button.
 */
@SuppressLint("ViewConstructor")
public class GoogleOrderCenterLayout extends LinearLayout {

    private final TextView mContentTextView;

    public GoogleOrderCenterLayout(Context context, List<RefundOrderDetailsInfo> infoList, final ItemCallback callback) {
        super(context);
        setOrientation(VERTICAL);
        // One 8dp spacing reused for side padding, row padding and the gap above each row.
        int padding = LayoutUtils.dpToPx(context, 8);
        setPadding(padding, 0, padding, 0);

        mContentTextView = new CustomTextView(context);
        mContentTextView.setTextSize(11);
        mContentTextView.setTextColor(0xFF666666);
        addView(mContentTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout list = new LinearLayout(context);
        list.setOrientation(VERTICAL);
        // A null list leaves the scroll area empty rather than failing.
        if (infoList != null) {
            for (final RefundOrderDetailsInfo info : infoList) {
                LinearLayout row = new LinearLayout(context);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(padding, padding, padding, padding);
                row.setBackground(new RoundCorner(0xFFFFFFFF, LayoutUtils.dpToPx(context, 4)));

                TextView text = new CustomTextView(context);
                text.setTextSize(12);
                text.setTextColor(0xFF222222);
                // Two lines: e.g. product Gems and amount 4.99 give "Gems  4.99", with the order
                // id on the line below.
                text.setText(info.getProductName() + "  " + info.getAmount() + "\n" + info.getOrderId());
                // Width 0 with weight 1 lets the text take all the space the pay button leaves.
                row.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

                TextView pay = new CustomTextView(context);
                pay.setTextSize(12);
                pay.setTextColor(0xFFFFFFFF);
                pay.setGravity(Gravity.CENTER);
                pay.setPadding(padding, padding / 2, padding, padding / 2);
                pay.setBackground(new RoundCorner(0xFFF9A11B, LayoutUtils.dpToPx(context, 4)));
                pay.setText(Tools.getString(context, IntL.replenishment_order));
                // Each listener captures its own loop's info, so a tap reports that row's order;
                // callback is final so the anonymous class can use it.
                pay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.callPay(info);
                    }
                });
                row.addView(pay);

                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                rowParams.topMargin = padding;
                list.addView(row, rowParams);
            }
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(list);
        // Height 0 and weight 1 give the scroll view the height left under the hint, so a long
        // list scrolls instead of stretching the page.
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setContentTextView(String content) {
        mContentTextView.setText(content);
    }
}

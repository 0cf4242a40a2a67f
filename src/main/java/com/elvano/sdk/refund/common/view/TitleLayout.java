/*
 * Builds the refund pages' title bar in code. Two 36dp square text buttons are pinned left and
 * right, a title is centred between them and a red hint sits below the title. The setters only
 * change visibility, text or the flag that close reads, so a page can call them in any order after
 * construction.
 */
package com.elvano.sdk.refund.common.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.refund.base.RefundOrderData;
import com.elvano.sdk.refund.common.util.LayoutUtils;
import com.elvano.sdk.refund.common.util.Tools;
import com.elvano.sdk.refund.constant.Constants;
import com.elvano.sdk.refund.constant.IntL;
import com.elvano.sdk.refund.module.RefundOrderManager;

/**
 * Title bar of a refund page: back on the left, the title in the middle, close on the right and,
 * on a forced page, the banned hint below. Close is the page's normal exit: it sets the page's
 * exit flag (the Google refund page when setRefundOrder(true), else the guide page), reports
 * the finish and closes the page.
 */
public class TitleLayout extends RelativeLayout {

    /**
     * Id given to the title so the hint can be laid out BELOW it; it only has to be unique among
     * this bar's children.
     */
    private static final int TITLE_ID = 1;
    private final TextView mBack;
    private final TextView mTitle;
    private final TextView mClose;
    private final TextView mBannedHint;
    private boolean isRefundOrder;

    public TitleLayout(Context context) {
        super(context);
        // Side length of both buttons, e.g. 36dp at density 2 gives 72px.
        int size = LayoutUtils.dpToPx(context, 36);
        mBack = button(context, "\u2190");
        // getContext() must be an Activity. Back goes through its onBackPressed, so when hosted by
        // RefundSdkActivity the page's model gets the press first.
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        LayoutParams backParams = new LayoutParams(size, size);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(mBack, backParams);

        mClose = button(context, "\u2715");
        mClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // isRefundOrder is read at tap time, so setRefundOrder can run any time before
                // close is pressed.
                if (isRefundOrder) {
                    Constants.GOOGLE_ORDER_MODEL_EXIT = 1;
                    RefundOrderManager.getInstance().googleOrderFinishCallback("关闭了谷歌订单页");
                } else {
                    Constants.FILLING_ORDER_MODEL_EXIT = 1;
                    RefundOrderManager.getInstance().googleOrderFinishCallback("关闭了引导补单页");
                }
                ((Activity) getContext()).finish();
            }
        });
        LayoutParams closeParams = new LayoutParams(size, size);
        closeParams.addRule(ALIGN_PARENT_RIGHT);
        addView(mClose, closeParams);

        mTitle = new CustomTextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(14);
        mTitle.setId(TITLE_ID);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_HORIZONTAL);
        addView(mTitle, titleParams);

        mBannedHint = new CustomTextView(context);
        mBannedHint.setTextSize(11);
        mBannedHint.setTextColor(0xFFE53935);
        mBannedHint.setGravity(Gravity.CENTER);
        mBannedHint.setText(Tools.getString(context, IntL.account_refund_banned_hint));
        // Starts GONE, so it takes no space until setIsForceShowRefundOrder(true) shows it.
        mBannedHint.setVisibility(GONE);
        LayoutParams hintParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        hintParams.addRule(BELOW, TITLE_ID);
        addView(mBannedHint, hintParams);
    }

    /**
     * The guide page's title bar; the order data is shown by the page's title text.
     */
    public TitleLayout(Context context, RefundOrderData data) {
        this(context);
    }

    /**
     * Shared look of the back and close buttons: an 18sp grey centred glyph.
     */
    private static TextView button(Context context, String text) {
        TextView view = new CustomTextView(context);
        view.setText(text);
        view.setTextSize(18);
        view.setTextColor(0xFF666666);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public void setEnableBack(boolean enable) {
        mBack.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setEnableClose(boolean enable) {
        mClose.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setRefundOrder(boolean refundOrder) {
        isRefundOrder = refundOrder;
    }

    public void setIsForceShowRefundOrder(boolean forceShow) {
        mBannedHint.setVisibility(forceShow ? VISIBLE : GONE);
    }

    public void setTitleTextVisibility(boolean visible) {
        mTitle.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitleText(CharSequence text) {
        mTitle.setText(text);
    }
}

/*
 * Builds a title bar into a RelativeLayout and wires its two buttons. Back forwards to the hosting
 * activity's onBackPressed. Close calls the listener set through setOnCloseListener or, when none
 * is set, finishes the activity. Both reach an activity only when the context passed in is one.
 * Back starts hidden, and the setters change the visibility of each button. createLogoView builds
 * a logo for a LinearLayout parent, not for this layout.
 */
package com.elvano.sdk.gtarcade.common.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvano.sdk.gtarcade.common.util.DrawableUtils;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.module.base.GtaLog;
import com.elvano.sdk.gtarcade.module.base.OnCloseListener;

/**
 * The frame of every SDK card: the screen-filling layout with the title bar (back, close) on top.
 * Back acts as the system back key; close calls the OnCloseListener, else finishes the screen.
 */
public class BaseLayout extends RelativeLayout {
    private final TitleLayout mTitle;
    private OnCloseListener mOnCloseListener;
    private String mCloseLoginMsg;

    public BaseLayout(final Context context) {
        super(context);
        mTitle = new TitleLayout(context);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(ALIGN_PARENT_TOP);
        addView(mTitle, titleParams);
        mTitle.mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    ((Activity) context).onBackPressed();
                }
            }
        });
        mTitle.mClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the page name given through setCloseLoginMsg, or null when none was set.
                GtaLog.d("close: " + mCloseLoginMsg);
                // A set listener replaces finishing entirely, so it must close the screen itself
                // if that is wanted.
                if (mOnCloseListener != null) {
                    mOnCloseListener.onClose();
                } else if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        // Back starts hidden; pages with a screen to return to show it through setEnableBack or
        // showBack.
        setEnableBack(false);
    }

    public TitleLayout getTitle() {
        return mTitle;
    }

    public void setEnableBack(boolean enable) {
        // INVISIBLE rather than GONE keeps the button's space in the title bar when it is hidden.
        mTitle.mBack.setVisibility(enable ? VISIBLE : INVISIBLE);
    }

    public void showBack(boolean show) {
        setEnableBack(show);
    }

    public void setEnableClose(boolean enable) {
        mTitle.mClose.setVisibility(enable ? VISIBLE : INVISIBLE);
    }

    public void setOnCloseListener(OnCloseListener listener) {
        mOnCloseListener = listener;
    }

    /**
     * What the close button logs (the page's name).
     */
    public void setCloseLoginMsg(String msg) {
        mCloseLoginMsg = msg;
    }

    /**
     * The SDK's logo, centred, topMarginDp below what precedes it.
     */
    public View createLogoView(Context context, int topMarginDp) {
        ImageView logo = new ImageView(context);
        logo.setImageDrawable(DrawableUtils.getDrawable(context, "yz_ic_gta_logo"));
        // Uses LinearLayout params at 160 by 40 dp, for example 320 by 80 pixels at density 2.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutUtils.dpToPx(context, 160), LayoutUtils.dpToPx(context, 40));
        params.topMargin = LayoutUtils.dpToPx(context, topMarginDp);
        params.gravity = android.view.Gravity.CENTER_HORIZONTAL;
        logo.setLayoutParams(params);
        return logo;
    }
}

package com.elvano.sdk.gtarcade.common.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.gtarcade.common.util.LayoutUtils;

/**
 * The title bar of a card: a back button on the left and a close button on the right. The flags
 * tell the close action whether the page reports to the game's callback and whether it belongs
 * to the user agreement.
 */
public class TitleLayout extends RelativeLayout {
    final TextView mBack;
    final TextView mClose;
    private boolean isCallBack = true;
    private boolean isUserAgreement;
    private boolean isUserAgreementCallback;

    public TitleLayout(Context context) {
        super(context);
        int size = LayoutUtils.dpToPx(context, 40);
        mBack = button(context, "\u2190");
        LayoutParams backParams = new LayoutParams(size, size);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(mBack, backParams);
        mClose = button(context, "\u2715");
        LayoutParams closeParams = new LayoutParams(size, size);
        closeParams.addRule(ALIGN_PARENT_RIGHT);
        addView(mClose, closeParams);
    }

    private static TextView button(Context context, String text) {
        TextView view = new CustomTextView(context);
        view.setText(text);
        view.setTextSize(20);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public void setIsCallBack(boolean isCallBack) {
        this.isCallBack = isCallBack;
    }

    public boolean isCallBack() {
        return isCallBack;
    }

    public void setIsUserAgreement(boolean isUserAgreement) {
        this.isUserAgreement = isUserAgreement;
    }

    public boolean isUserAgreement() {
        return isUserAgreement;
    }

    public void setIsUserAgreementCallback(boolean isUserAgreementCallback) {
        this.isUserAgreementCallback = isUserAgreementCallback;
    }

    public boolean isUserAgreementCallback() {
        return isUserAgreementCallback;
    }
}

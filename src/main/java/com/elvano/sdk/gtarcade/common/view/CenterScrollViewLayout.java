package com.elvano.sdk.gtarcade.common.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvano.sdk.gtarcade.common.bg.RoundCorner;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.module.base.OnLoseFocusListener;

/**
 * The account / password form: inputs with an error line under each, an optional captcha
 * input, the confirm button and a bottom row (forget password, register). The button hands
 * account, password, captcha and captcha key to the onLoginListener.
 */
public class CenterScrollViewLayout extends ScrollView {
    private final InputLayoutNew mAccount;
    private final InputLayoutNew mPassword;
    private final InputLayoutNew mCaptcha;
    private final LinearLayout mAccountError;
    private final LinearLayout mPasswordError;
    private final TextView mButton;
    private final LinearLayout mBottom;
    private final TextView mForget;
    private final TextView mRegister;
    private String mCaptchaKey = "";
    private onLoginListener mOnLoginListener;

    public interface onLoginListener {
        void onClick(String account, String password, String code, String captchaKey);
    }

    public CenterScrollViewLayout(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        mAccount = new InputLayoutNew(context, InputLayoutNew.TYPE_ACCOUNT);
        mAccountError = errorLine(context);
        mPassword = new InputLayoutNew(context, InputLayoutNew.TYPE_PASSWORD);
        mPasswordError = errorLine(context);
        mCaptcha = new InputLayoutNew(context, InputLayoutNew.TYPE_ACCOUNT);
        mCaptcha.setVisibility(GONE);
        mButton = new CustomTextView(context);
        mButton.setGravity(Gravity.CENTER);
        mButton.setBackground(new RoundCorner(0xFF2F7BF5, LayoutUtils.dpToPx(context, 4)));
        mButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLoginListener != null) {
                    mOnLoginListener.onClick(mAccount.getText(), mPassword.getText(), mCaptcha.getText(), mCaptchaKey);
                }
            }
        });
        mBottom = new LinearLayout(context);
        mForget = new CustomTextView(context);
        mRegister = new CustomTextView(context);
        mBottom.addView(mForget, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mBottom.addView(mRegister);
        int gap = LayoutUtils.dpToPx(context, 8);
        for (View view : new View[]{mAccount, mAccountError, mPassword, mPasswordError, mCaptcha, mButton, mBottom}) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    view == mButton ? LayoutUtils.dpToPx(context, 44) : LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = gap;
            content.addView(view, params);
        }
        addView(content);
    }

    private static LinearLayout errorLine(Context context) {
        LinearLayout line = new LinearLayout(context);
        TextView left = new CustomTextView(context);
        left.setTextColor(Color.rgb(0xFF, 0x6B, 0x6B));
        TextView right = new CustomTextView(context);
        right.setTextColor(Color.rgb(0x6B, 0xB5, 0xFF));
        line.addView(left, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        line.addView(right);
        line.setVisibility(GONE);
        return line;
    }

    public void setButtonText(String text) {
        mButton.setText(text);
    }

    public void setAccountHint(String hint) {
        mAccount.getEditText().setHint(hint);
    }

    public void setPasswordHint(String hint) {
        mPassword.getEditText().setHint(hint);
    }

    public void setAccountErrorLeft(String text) {
        ((TextView) mAccountError.getChildAt(0)).setText(text);
    }

    public void setPasswordErrorLeft(String text) {
        ((TextView) mPasswordError.getChildAt(0)).setText(text);
    }

    public void setBottomVisible(boolean visible) {
        mBottom.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setUsername(String username) {
        mAccount.getEditText().setText(username);
    }

    public String getUsername() {
        return mAccount.getText();
    }

    /**
     * Shows the captcha input for the captcha of key.
     */
    public void showCaptcha(String key) {
        mCaptchaKey = key == null ? "" : key;
        setCaptchaVisibility(true);
    }

    /**
     * Clears the captcha input for a new captcha.
     */
    public void setRefresh() {
        mCaptcha.getEditText().setText("");
    }

    public void setCaptchaVisibility(boolean visible) {
        mCaptcha.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnLoginListener(onLoginListener listener) {
        mOnLoginListener = listener;
    }

    public void setForgetPswListener(OnClickListener listener) {
        mForget.setOnClickListener(listener);
    }

    public void setRightClickListener(OnClickListener listener) {
        mRegister.setOnClickListener(listener);
    }

    public void setAccountErrorBackgroundStyle(Context context, boolean show, int status) {
        mAccountError.setVisibility(show ? VISIBLE : GONE);
    }

    public void setPasswordErrorBackgroundStyle(Context context, boolean show, int status) {
        mPasswordError.setVisibility(show ? VISIBLE : GONE);
    }

    public void setAccountErrorRightClickListener(OnClickListener listener) {
        mAccountError.getChildAt(1).setOnClickListener(listener);
    }

    public void setPasswordErrorRightClickListener(OnClickListener listener) {
        mPasswordError.getChildAt(1).setOnClickListener(listener);
    }

    /**
     * Hands the account's text to listener when the account input loses focus.
     */
    public void setOnLoseFocus(final OnLoseFocusListener listener) {
        mAccount.getEditText().setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && listener != null) {
                    listener.loseFocus(mAccount.getText());
                }
            }
        });
    }
}

/*
 * Lays out the login form inside a ScrollView. A vertical LinearLayout holds the account input,
 * its error line, the password input, its error line, the captcha row, the confirm button and the
 * bottom row, each 8dp below the one before. The captcha key lives in mCaptchaKey. showCaptcha
 * sets it, each loaded image replaces it with the key the server returns, and the button hands it
 * to the listener with the three inputs. The error lines and the captcha row start hidden; the
 * page toggles them and fills their texts and listeners through the setters.
 */
package com.elvano.sdk.gtarcade.common.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvano.sdk.gtarcade.common.bg.RoundCorner;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.module.base.OnLoseFocusListener;
import com.elvano.sdk.gtarcade.module.base.OnRequestListener;
import com.elvano.sdk.gtarcade.module.login.view.AccountInputLayoutNew;
import com.elvano.sdk.gtarcade.module.register.CaptchaManager;
import com.elvano.sdk.gtarcade.module.register.CaptchaResponse;

/**
 * The account / password form: the account input (with the saved accounts' drop-down) and the
 * password input with an error line under each, an optional captcha input with its image (tap it
 * for another), the confirm button and a bottom row (forget password, register). The button
 * hands account, password, captcha and the key of the shown captcha to the onLoginListener.
 */
public class CenterScrollViewLayout extends ScrollView {
    private final InputLayoutNew mAccount;
    private final InputLayoutNew mPassword;
    private final InputLayoutNew mCaptcha;
    private final ImageView mCaptchaImage;
    private final LinearLayout mAccountError;
    private final LinearLayout mPasswordError;
    private final TextView mButton;
    private final LinearLayout mBottom;
    private final TextView mForget;
    private final TextView mRegister;
    /**
     * Starts empty. showCaptcha maps a null key to empty, and each loaded captcha replaces it with
     * the server's key.
     */
    private String mCaptchaKey = "";
    private onLoginListener mOnLoginListener;

    public interface onLoginListener {
        /**
         * code is the text of the captcha input; captchaKey is the key of the image shown when the
         * button was tapped, or empty before any captcha.
         */
        void onClick(String account, String password, String code, String captchaKey);
    }

    public CenterScrollViewLayout(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        mAccount = new AccountInputLayoutNew(context);
        mAccountError = errorLine(context);
        mPassword = new InputLayoutNew(context, InputLayoutNew.TYPE_PASSWORD);
        mPasswordError = errorLine(context);
        // The captcha field uses the account input type; its image is added inside the same row
        // below.
        mCaptcha = new InputLayoutNew(context, InputLayoutNew.TYPE_ACCOUNT);
        // Stays hidden until showCaptcha or setCaptchaVisibility(true) is called.
        mCaptcha.setVisibility(GONE);
        mCaptchaImage = new ImageView(context);
        mCaptchaImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image asks for a new captcha in place of the current key.
                loadCaptcha(true);
            }
        });
        // The image sits in the captcha row at 100 by 40 dp.
        mCaptcha.addView(mCaptchaImage, new LinearLayout.LayoutParams(LayoutUtils.dpToPx(context, 100), LayoutUtils.dpToPx(context, 40)));
        mButton = new CustomTextView(context);
        mButton.setGravity(Gravity.CENTER);
        mButton.setBackground(new RoundCorner(0xFF2F7BF5, LayoutUtils.dpToPx(context, 4)));
        mButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLoginListener != null) {
                    // Reads every input at the time of the tap, whether the captcha row shows or
                    // not, so a hidden captcha passes whatever text its field holds.
                    mOnLoginListener.onClick(mAccount.getText(), mPassword.getText(), mCaptcha.getText(), mCaptchaKey);
                }
            }
        });
        mBottom = new LinearLayout(context);
        mForget = new CustomTextView(context);
        mRegister = new CustomTextView(context);
        // Zero width with weight 1 lets the forget link take the spare width, which pushes the
        // register link to the right end.
        mBottom.addView(mForget, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mBottom.addView(mRegister);
        int gap = LayoutUtils.dpToPx(context, 8);
        for (View view : new View[]{mAccount, mAccountError, mPassword, mPasswordError, mCaptcha, mButton, mBottom}) {
            // The button gets a fixed height of 44dp; every other row wraps its content.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    view == mButton ? LayoutUtils.dpToPx(context, 44) : LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = gap;
            content.addView(view, params);
        }
        addView(content);
    }

    /**
     * Builds a hidden row of two texts: a message on the left that grows to fill the width and an
     * action text on the right, each with its own colour. The setters reach them by child index, 0
     * for the message and 1 for the action, so that order must hold.
     */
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
     * Shows the captcha input with a captcha image from the server (in place of the captcha of
     * key, when there was one).
     */
    public void showCaptcha(String key) {
        // A null key becomes empty, and the load then sends that as the key.
        mCaptchaKey = key == null ? "" : key;
        setCaptchaVisibility(true);
        // refresh is false here, so this is the first load for the key just given.
        loadCaptcha(false);
    }

    /**
     * Clears the captcha input and, while the captcha shows, loads another image.
     */
    public void setRefresh() {
        // The old answer cannot match a new image, so the field is emptied even while the row is
        // hidden.
        mCaptcha.getEditText().setText("");
        // No image is fetched while the captcha row is hidden.
        if (mCaptcha.getVisibility() == VISIBLE) {
            loadCaptcha(true);
        }
    }

    /**
     * Loads a captcha image (showCaptcha, or refreshCaptcha for the shown key), shows it and keeps
     * its key.
     */
    private void loadCaptcha(boolean refresh) {
        // Only onSuccess is overridden here, so the key and the image change only when a captcha
        // arrives.
        CaptchaManager.getInstance().loadCaptcha(getContext(), refresh, mCaptchaKey, new OnRequestListener<CaptchaResponse>() {
            @Override
            public void onSuccess(CaptchaResponse response) {
                // The key of the image now shown replaces the previous one, so the button sends
                // the key that matches what the user sees.
                mCaptchaKey = response.getData().getCaptchaKey();
                // The image arrives Base64-encoded, and the decoded bytes become the bitmap.
                byte[] image = Base64.decode(response.getData().getImage(), Base64.DEFAULT);
                mCaptchaImage.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
            }
        });
    }

    public void setCaptchaVisibility(boolean visible) {
        // GONE takes the row out of the layout, so no gap is left while it is hidden.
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
        // Toggles the error line under the account input; its texts stay as last set.
        mAccountError.setVisibility(show ? VISIBLE : GONE);
    }

    public void setPasswordErrorBackgroundStyle(Context context, boolean show, int status) {
        mPasswordError.setVisibility(show ? VISIBLE : GONE);
    }

    public void setAccountErrorRightClickListener(OnClickListener listener) {
        // Child 1 is the action text built by errorLine.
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
                // Fires only when focus is lost, and only when a listener was given.
                if (!hasFocus && listener != null) {
                    listener.loseFocus(mAccount.getText());
                }
            }
        });
    }
}

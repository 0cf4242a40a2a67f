/*
 * Builds a rounded dark input row around one borderless, single-line EditText whose keyboard
 * depends on the type, and returns its trimmed text. All construction happens in init, so the
 * field exists as soon as the constructor returns.
 */
package com.elvano.sdk.gtarcade.common.view;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.elvano.sdk.gtarcade.common.bg.RoundCorner;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;

/**
 * The card's text input: type 1 an account (email), type 2 a password. Subclasses add to it in
 * init.
 */
public class InputLayoutNew extends LinearLayout {
    public static final int TYPE_ACCOUNT = 1;
    public static final int TYPE_PASSWORD = 2;

    protected EditText mEditText;
    protected int mLayoutWidth;

    public InputLayoutNew(Context context, int type) {
        super(context);
        // Because init is called from this constructor, a subclass override runs before that
        // subclass's own field initializers have run.
        init(context, type);
    }

    protected void init(Context context, int type) {
        setOrientation(HORIZONTAL);
        mLayoutWidth = LayoutUtils.getLayoutWidth(context);
        setBackground(new RoundCorner(0xFF1E2030, LayoutUtils.dpToPx(context, 4)));
        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        // Clearing the EditText's own background lets the row's RoundCorner show through.
        mEditText.setBackground(null);
        mEditText.setTextColor(Color.WHITE);
        mEditText.setHintTextColor(Color.LTGRAY);
        // Only type 2 masks the text; any other value, not just 1, gets the email keyboard.
        mEditText.setInputType(type == TYPE_PASSWORD
                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // The field is 40 dp tall and fills the row's width by weight.
        addView(mEditText, new LayoutParams(0, LayoutUtils.dpToPx(context, 40), 1));
    }

    public EditText getEditText() {
        return mEditText;
    }

    public String getText() {
        return mEditText.getText().toString().trim();
    }
}

/*
 * A single-line white text field fills a horizontal row. Callers read the typed text through
 * getText, or reach the EditText itself to set hints, listeners or input types.
 */
package com.elvano.sdk.gtarcade.common.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A one-line text input on the SDK cards.
 */
public class InputLayout extends LinearLayout {
    protected EditText mEditText;

    public InputLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        mEditText.setTextColor(Color.WHITE);
        mEditText.setHintTextColor(Color.LTGRAY);
        // Width 0 with weight 1 lets the field take the whole row while leaving room for views
        // added beside it later.
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public EditText getEditText() {
        return mEditText;
    }

    public String getText() {
        // The text is trimmed, so input of only spaces comes back as "".
        return mEditText.getText().toString().trim();
    }
}

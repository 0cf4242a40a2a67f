package com.elvano.sdk.gtarcade.common.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * The SDK's text view: white text on the dark cards.
 */
public class CustomTextView extends TextView {

    public CustomTextView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
    }
}

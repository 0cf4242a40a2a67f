package com.elvano.sdk.refund.common.view;

import android.content.Context;
import android.widget.TextView;

/**
 * The refund pages' text view.
 */
public class CustomTextView extends TextView {

    public CustomTextView(Context context) {
        super(context);
    }
}

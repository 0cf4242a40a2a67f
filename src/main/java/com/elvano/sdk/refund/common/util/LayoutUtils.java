/*
 * Converts dp to pixels rounded to the nearest: 36dp at density 1.33 gives 47.88 + 0.5, cut to 48.
 */
package com.elvano.sdk.refund.common.util;

import android.content.Context;

public final class LayoutUtils {

    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

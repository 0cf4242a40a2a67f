/*
 * Converts between device pixels and dp using the display density.
 */
package com.galratix.games.android.util.view;

import android.content.Context;
import android.util.DisplayMetrics;

public class ViewUtil {

    private ViewUtil() {
    }

    public static float getDisplayWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: 1080 px wide at density 3.0 gives 360 dp.
        return metrics.widthPixels / metrics.density;
    }

    public static int convertDp2Px(Context context, int dp) {
        // Rounded to the nearest pixel: 10 dp at density 2.75 gives 28 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}

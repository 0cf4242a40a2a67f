package com.elvano.sdk.refund.common;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

/**
 * A filled rectangle with round corners.
 */
public class RoundCorner extends GradientDrawable {

    public RoundCorner(int color, int radiusPx) {
        setColor(color);
        setCornerRadius(radiusPx);
    }

    /**
     * Round top corners of topRadiusDp and bottom corners of bottomRadiusDp.
     */
    public RoundCorner(Context context, int color, int topRadiusDp, int bottomRadiusDp) {
        float density = context.getResources().getDisplayMetrics().density;
        float top = topRadiusDp * density;
        float bottom = bottomRadiusDp * density;
        setColor(color);
        setCornerRadii(new float[]{top, top, top, top, bottom, bottom, bottom, bottom});
    }
}

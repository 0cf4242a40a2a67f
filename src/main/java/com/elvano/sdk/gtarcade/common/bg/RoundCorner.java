package com.elvano.sdk.gtarcade.common.bg;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

/**
 * A filled rectangle with round corners (the SDK's dark card background by default).
 */
public class RoundCorner extends GradientDrawable {

    public RoundCorner(Context context, int radiusDp) {
        this(0xFF030410, Math.round(radiusDp * context.getResources().getDisplayMetrics().density));
    }

    public RoundCorner(int color, int radiusPx) {
        setColor(color);
        setCornerRadius(radiusPx);
    }
}

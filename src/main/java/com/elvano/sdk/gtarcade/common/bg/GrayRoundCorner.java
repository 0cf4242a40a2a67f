package com.elvano.sdk.gtarcade.common.bg;

import android.content.Context;

/**
 * The grey rounded background of drop-down lists.
 */
public class GrayRoundCorner extends RoundCorner {

    public GrayRoundCorner(Context context) {
        super(0xFF5A5D66, Math.round(4 * context.getResources().getDisplayMetrics().density));
    }
}

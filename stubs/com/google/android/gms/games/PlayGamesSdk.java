// Stand-in for the Play Games SDK initialiser (see PlayGames): records that it ran.
package com.google.android.gms.games;

import android.content.Context;

public final class PlayGamesSdk {
    public static boolean initialized;

    private PlayGamesSdk() {}

    public static void initialize(Context context) {
        initialized = true;
    }
}

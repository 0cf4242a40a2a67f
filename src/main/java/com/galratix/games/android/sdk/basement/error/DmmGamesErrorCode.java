package com.galratix.games.android.sdk.basement.error;

import android.content.Context;

/**
 * An error that the SDK's screens show and hand back to the game by number.
 */
public interface DmmGamesErrorCode {

    int getErrorCode();

    String getErrorString(Context context);
}

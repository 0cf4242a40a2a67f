/*
 * Fixed error codes 2001 to 2004, each with an English message, for failures while sending the
 * games id to the game server. They are exposed through the SDK's error-code interface.
 */
package com.galratix.games.android.sdk.link.id.error;

import android.content.Context;

import com.galratix.games.android.sdk.basement.error.DmmGamesErrorCode;

/**
 * Errors of telling the game server the games id.
 */
public enum CheckGamesIdErrorCode implements DmmGamesErrorCode {
    MAKE_REQUEST_NETWORK_ERROR(2001, "The game server could not be reached. "),
    MAKE_REQUEST_HTTP_ERROR(2002, "The game server request failed. "),
    GAME_SERVER_NETWORK_ERROR(2003, "The game server gave no answer. "),
    GAME_SERVER_ERROR(2004, "The game server refused the login. ");

    private final int errorCode;
    private final String errorString;

    CheckGamesIdErrorCode(int errorCode, String errorString) {
        this.errorCode = errorCode;
        this.errorString = errorString;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorString(Context context) {
        // The context is not used, so every caller gets the same fixed text whatever the device
        // language.
        return errorString;
    }
}

/*
 * Error numbers 1001 to 1004 of the SDK's start-up, each with a fixed English text.
 */
package com.galratix.games.android.sdk.basement.error;

import android.content.Context;

public enum DmmGamesStoreSdkInitializeErrorCode implements DmmGamesErrorCode {
    SDK_NOT_CREATED(1001, "The SDK has not been created. "),
    LOGIN_CANCEL(1002, "The login did not finish. "),
    PROFILE_REGISTER_CANCEL(1003, "The profile registration was cancelled. "),
    MAINTENANCE(1004, "The service is under maintenance. ");

    private final int errorCode;
    private final String errorString;

    DmmGamesStoreSdkInitializeErrorCode(int errorCode, String errorString) {
        this.errorCode = errorCode;
        this.errorString = errorString;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorString(Context context) {
        // The context is not used. The text ends in a space because the dialog appends the label,
        // e.g. LOGIN_CANCEL shows "The login did not finish. 1002".
        return errorString;
    }
}

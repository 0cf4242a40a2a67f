package com.galratix.games.android.sdk.basement.error;

/**
 * The SDK could not be created.
 */
public class DmmGamesStoreSdkInitializeException extends RuntimeException {
    public DmmGamesStoreSdkInitializeException(Throwable cause) {
        super(cause);
    }
}

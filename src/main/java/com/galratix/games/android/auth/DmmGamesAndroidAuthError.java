package com.galratix.games.android.auth;

/**
 * Why a login ended without a result.
 */
public class DmmGamesAndroidAuthError {
    private final String message;

    public DmmGamesAndroidAuthError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

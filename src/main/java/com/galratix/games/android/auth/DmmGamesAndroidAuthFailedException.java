/*
 * Checked exception with a message only, thrown by handleActivityResult.
 */
package com.galratix.games.android.auth;

public class DmmGamesAndroidAuthFailedException extends Exception {
    public DmmGamesAndroidAuthFailedException(String message) {
        super(message);
    }
}

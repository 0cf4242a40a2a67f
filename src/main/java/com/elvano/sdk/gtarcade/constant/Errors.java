package com.elvano.sdk.gtarcade.constant;

/**
 * Error codes handed to the game's callbacks.
 */
public final class Errors {
    /** The server's reply could not be used. */
    public static final int DATA = -3;
}

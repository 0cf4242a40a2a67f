package com.galratix.games.sdk.setting;

/**
 * The store the game is published in: the general one or the adult one.
 */
public enum Environment {
    GENERAL,
    ADULT
}

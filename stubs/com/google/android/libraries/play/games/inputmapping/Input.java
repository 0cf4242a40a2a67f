// Stand-in for the Play Games input SDK (a games service that is not available here): the client
// records the provider it is given.
package com.google.android.libraries.play.games.inputmapping;

import android.app.Activity;

public final class Input {
    private static final InputMappingClient CLIENT = new InputMappingClient();

    private Input() {}

    public static InputMappingClient getInputMappingClient(Activity activity) {
        return CLIENT;
    }
}

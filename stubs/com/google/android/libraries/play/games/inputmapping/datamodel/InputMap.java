// Stand-in for the Play Games input map (see Input): action names to key codes.
package com.google.android.libraries.play.games.inputmapping.datamodel;

import java.util.Map;

public class InputMap {
    private final Map<String, Integer> actions;

    public InputMap(Map<String, Integer> actions) {
        this.actions = actions;
    }

    public Map<String, Integer> getActions() {
        return actions;
    }
}

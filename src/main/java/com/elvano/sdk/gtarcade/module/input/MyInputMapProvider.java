package com.elvano.sdk.gtarcade.module.input;

import com.google.android.libraries.play.games.inputmapping.InputMappingProvider;
import com.google.android.libraries.play.games.inputmapping.datamodel.InputMap;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The game's controller key map (action name → key code) for the Play Games input SDK; entries
 * whose value is no number are left out.
 */
public class MyInputMapProvider implements InputMappingProvider {
    private final Map<String, Integer> mActions = new LinkedHashMap<String, Integer>();

    public MyInputMapProvider(Map<String, Object> inputMaps) {
        for (Map.Entry<String, Object> entry : inputMaps.entrySet()) {
            if (entry.getValue() instanceof Number) {
                mActions.put(entry.getKey(), ((Number) entry.getValue()).intValue());
            }
        }
    }

    @Override
    public InputMap onProvideInputMap() {
        return new InputMap(mActions);
    }
}

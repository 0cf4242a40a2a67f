// Stand-in for the Play asset-delivery service (outside service): it knows the packs that were
// installed with the app, which here are none unless a test's own call adds them to `packs`.
package com.google.android.play.core.assetpacks;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AssetPackManager {
    public static final Map<String, AssetPackLocation> packs = new LinkedHashMap<>();

    public Map<String, AssetPackLocation> getPackLocations() {
        return new HashMap<>(packs);
    }

    public AssetPackLocation getPackLocation(String packName) {
        return packs.get(packName);
    }
}

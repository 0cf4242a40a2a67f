// Stand-in for the Play asset-delivery service's pack location (outside service).
package com.google.android.play.core.assetpacks;

public class AssetPackLocation {
    private final String path;

    public AssetPackLocation(String path) {
        this.path = path;
    }

    public String assetsPath() {
        return path;
    }
}

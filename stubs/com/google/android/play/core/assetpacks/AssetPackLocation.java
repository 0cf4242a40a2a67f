// Stand-in for the Play asset-delivery service's pack location (outside service).
package com.google.android.play.core.assetpacks;

public class AssetPackLocation {
}

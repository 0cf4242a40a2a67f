/*
 * Concrete game activity that loads two more native libraries and stores itself as the current
 * instance on create. It backs the input, brightness and game-start hooks with TalveRixUtility
 * globals.
 */
package com.tencent.tmgp.sskeus;

import android.content.res.AssetManager;
import android.os.Bundle;

import com.tencent.tmgp.TalveRixUtility;

public class TalveRixPlayerActivity extends GCloudPlayerActivity {
  public static TalveRixPlayerActivity CurrentActivity;

  static {
    System.loadLibrary("BlueDoveMediaRender");
    System.loadLibrary("xlua");
  }

  public static native void cmfile_init(AssetManager assetManager);

  public static byte[] ReadFileInAssets(String path) {
    return TalveRixUtility.ReadFileInAssets(path);
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Each new instance overwrites this static reference, and nothing shown clears it.
    CurrentActivity = this;
  }

  protected boolean getEnableInput() {
    return TalveRixUtility.g_EnableInput;
  }

  protected void setBrightness(float brightness) {
    TalveRixUtility.g_oriBrightness = brightness;
  }

  protected void initGame() {
    // This native call depends on the libraries loaded by the static blocks.
    cmfile_init(this.getAssets());
    TalveRixUtility.StartRecordPss();
  }

  protected boolean isSplashVideo() {
    return false;
  }
}

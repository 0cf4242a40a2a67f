package com.talverix.apkexpansion;

import android.app.Activity;

/**
 * Expansion-file download screen. The launcher reads its request and result codes and the boolean
 * extra "Succeed" of its result.
 */
public class SampleDownloaderActivity extends Activity {
    public static int RequestCode = 0x77;
    public static int ResultCodeCloseApp = 0x78;
}

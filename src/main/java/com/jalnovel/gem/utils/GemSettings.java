/*
 * The device's Android API level, read when the class loads.
 */
package com.jalnovel.gem.utils;

import android.os.Build;

public final class GemSettings {
    public static int sdkInt = Build.VERSION.SDK_INT;
}

package com.elvano.sdk.gtarcade.common.util;

import android.app.Activity;

/**
 * Whether the rationale of a permission should be shown (the user denied it before without
 * "don't ask again").
 */
public class PermissionUtils {

    public static boolean checkShow(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}

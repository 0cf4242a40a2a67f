/*
 * Static utilities for the policy screen code: reading the current activity's manifest meta-data
 * and the MSDK_POLICY_DEBUG flag in it, launching an activity by class name with copied extras,
 * reading a whole asset into bytes, showing short toasts, and checking file existence and
 * requested permissions. Failed lookups are logged through MSDKPolicyLog under the shared tag and
 * turned into a fallback value, so none of these methods passes a checked failure on to its
 * caller.
 */
package com.tencent.gcloud.msdk.core.policy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class MSDKPolicyHelper {

    /**
     * Shared log tag, also used by the layout and the TDM helper.
     */
    public static final String MSDK_POLICY_ACTIVITY_TAG = "MSDKPolicyActivity";

    public static final String MSDK_POLICY_DEBUG = "MSDK_POLICY_DEBUG";

    /**
     * Requires an Activity; any other Context makes the cast throw, which is caught so the caller
     * gets an empty Bundle. The result is never null, so callers can read keys directly.
     */
    public static Bundle getMetaDataInActivity(Context context) {
        try {
            ActivityInfo activityInfo = ((Activity) context).getPackageManager()
                    .getActivityInfo(((Activity) context).getComponentName(),
                            PackageManager.GET_META_DATA);
            if (activityInfo.metaData != null) {
                return activityInfo.metaData;
            }
        } catch (Exception e) {
            MSDKPolicyLog.e(context, MSDK_POLICY_ACTIVITY_TAG, e.getMessage());
        }
        return new Bundle();
    }


    /**
     * The class is resolved by reflection and every extra from cacheIntent is copied; an unknown
     * name or a failed start is only logged at debug level, and the caller gets no signal.
     */
    public static void gotoActivityByName(Context context, String clsName, Intent cacheIntent) {
        MSDKPolicyLog.d(context, MSDK_POLICY_ACTIVITY_TAG, "gotoActivityByName : " + clsName);
        try {
            final Class cls = Class.forName(clsName);
            Intent intent = new Intent(context, cls);
            intent.putExtras(cacheIntent);
            context.startActivity(intent);
        } catch (Exception e) {
            MSDKPolicyLog.d(context, MSDK_POLICY_ACTIVITY_TAG, e.getMessage());
        }
    }

    public static byte[] readFileFromAssets(Context context, String assetName) {
        byte[] buffer = null;
        InputStream in = null;
        try {
            in = context.getAssets().open(assetName);
            // The buffer is sized from available() and filled with a single read; the method
            // returns null if opening the asset fails, otherwise this buffer even when read
            // reports end of stream.
            buffer = new byte[in.available()];
            if (in.read(buffer) == -1) {
                MSDKPolicyLog.e(context, MSDK_POLICY_ACTIVITY_TAG, "read from asset error");
            }
        } catch (IOException e) {
            MSDKPolicyLog.e(context, MSDK_POLICY_ACTIVITY_TAG, e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                    MSDKPolicyLog.e(context, MSDK_POLICY_ACTIVITY_TAG, ex.getMessage());
                }
            }
        }
        return buffer;
    }

    public static void showToast(Context context, String msg) {
        Context applicationContext = context.getApplicationContext();
        Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Missing key, a non-boolean value or a non-Activity context all give false.
     */
    public static boolean isDebug(Context context) {
        Bundle metaData = getMetaDataInActivity(context);
        return metaData.getBoolean(MSDK_POLICY_DEBUG, false);
    }

    public static boolean isFileExist(Context context, String filePath) {
        return getAbsoluteFilePath(context, filePath).exists();
    }


    /**
     * A path naming an existing regular file is used as is; anything else, for example
     * "policy.json", becomes <filesDir>/policy.json, so a directory path is also re-resolved under
     * filesDir.
     */
    private static File getAbsoluteFilePath(Context context, String filePath) {
        final File file = new File(filePath);
        if (!file.isFile()) {
            return new File(context.getFilesDir().toString() + File.separator + filePath);
        } else {
            return file;
        }
    }

    /**
     * Exact, case-sensitive match against the requested permissions; no requested permissions or a
     * failed package lookup gives false.
     */
    public static boolean hasPermissionInManifest(Context context, final String permission) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] permissions = packageInfo.requestedPermissions;
            if (null != permissions) {
                for (String p : permissions) {
                    if (p.equals(permission)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            MSDKPolicyLog.e(context, MSDK_POLICY_ACTIVITY_TAG, e.getMessage());
        }
        return false;
    }

}

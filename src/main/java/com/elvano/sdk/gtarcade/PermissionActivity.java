/*
 * Checks or requests a single runtime permission and answers through setResult.
 * Constants.isPermissionActivityFinish is false from onCreate until done runs. Every path ends in
 * done, which sets the result, sets the flag and finishes the activity.
 */
package com.elvano.sdk.gtarcade;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.elvano.sdk.gtarcade.constant.Constants;

/**
 * Asks for the permission named by the extra "gtarcade_permission" and returns RESULT_OK when it
 * is granted (RESULT_CANCELED otherwise) to the activity that started it.
 */
public class PermissionActivity extends Activity {
    private static final int REQUEST = Constants.WRITE_EXTERNAL_STORAGE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constants.isPermissionActivityFinish = false;
        String permission = getIntent().getStringExtra("gtarcade_permission");
        // No permission named counts as granted, and so does one already held; in both cases the
        // activity closes without a prompt.
        if (permission == null || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            done(true);
        } else {
            requestPermissions(new String[]{permission}, REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, which Android gives when the request is interrupted, counts as
        // refused. Only the first entry is checked because only one permission is asked for.
        done(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }

    private void done(boolean granted) {
        // The "granted" extra repeats the result code for callers that read the intent.
        setResult(granted ? RESULT_OK : RESULT_CANCELED, new Intent().putExtra("granted", granted));
        Constants.isPermissionActivityFinish = true;
        finish();
    }
}

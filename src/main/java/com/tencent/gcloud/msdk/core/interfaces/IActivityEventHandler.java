/*
 * Receives activity results and the destroy event relayed by a lifecycle observer.
 */
package com.tencent.gcloud.msdk.core.interfaces;

import android.content.Intent;

public interface IActivityEventHandler {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy();
}

package com.elvano.sdk.gtarcade.module;

import android.content.Intent;

import com.elvano.sdk.gtarcade.SdkActivity;

/**
 * One SDK screen shown inside SdkActivity (or WebActivity). Subclasses have the constructor
 * (SdkActivity, Intent), set the activity's content there, and get its lifecycle, back key and
 * activity results.
 */
public abstract class BaseModel {
    protected SdkActivity mSdkActivity;

    /**
     * True when the model handled the back key itself.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * The model to show on back (class name), or null to close the screen.
     */
    protected String getBackModel() {
        return null;
    }

    /**
     * What the host shows on back: getBackModel() of the model.
     */
    public final String backModel() {
        return getBackModel();
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

package com.elvano.sdk.gtarcade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.elvano.sdk.gtarcade.common.util.DrawableUtils;
import com.elvano.sdk.gtarcade.common.util.OrientationTools;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.base.GtaLog;

/**
 * The host of the SDK's screens: creates the model named by the extra "model" (a class name, a
 * BaseModel with the constructor (SdkActivity, Intent)) and hands it the lifecycle, the back key
 * and activity results. A new start of the activity with another model replaces the model.
 */
public class SdkActivity extends Activity {
    private BaseModel mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tools.hideSystemUI(this);
        getWindow().setBackgroundDrawable(DrawableUtils.getDrawable(this, OrientationTools.getBgDrawableString(this)));
        if (!loadModel(getIntent())) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        loadModel(intent);
    }

    /**
     * Builds the model that intent names; false when it names none that can be built.
     */
    protected boolean loadModel(Intent intent) {
        String model = intent == null ? null : intent.getStringExtra("model");
        if (TextUtils.isEmpty(model)) {
            GtaLog.e("SdkActivity: no model");
            return false;
        }
        try {
            BaseModel old = mModel;
            mModel = (BaseModel) Class.forName(model).getConstructor(SdkActivity.class, Intent.class).newInstance(this, intent);
            if (old != null) {
                old.onDestroy();
            }
            return true;
        } catch (Exception e) {
            Log.e("SdkActivity", "cannot build model " + model, e);
            return false;
        }
    }

    public BaseModel getModel() {
        return mModel;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mModel != null) {
            mModel.onResume();
        }
    }

    @Override
    public void onBackPressed() {
        if (mModel != null && mModel.onBackPressed()) {
            return;
        }
        String backModel = mModel == null ? null : mModel.backModel();
        if (TextUtils.isEmpty(backModel) || !loadModel(new Intent(getIntent()).putExtra("model", backModel))) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mModel != null) {
            mModel.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        if (mModel != null) {
            mModel.onDestroy();
        }
        super.onDestroy();
    }
}

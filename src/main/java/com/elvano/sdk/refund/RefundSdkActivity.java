/*
 * Turns the class name in the "model" extra into a page by reflection, then forwards back presses
 * and destruction to that page. If construction fails, the activity logs the error and finishes
 * with no page.
 */
package com.elvano.sdk.refund;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elvano.sdk.refund.common.RefundLog;
import com.elvano.sdk.refund.module.BaseModel;

/**
 * Hosts one refund page: the model class named in the "model" extra builds it.
 */
public class RefundSdkActivity extends Activity {

    private BaseModel mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String model = getIntent().getStringExtra("model");
        try {
            // getConstructor needs a public (RefundSdkActivity, Intent) constructor. A missing
            // extra, an unknown class or a throwing constructor all land in the catch.
            mModel = (BaseModel) Class.forName(model).getConstructor(RefundSdkActivity.class, Intent.class)
                    .newInstance(this, getIntent());
        } catch (Exception e) {
            RefundLog.debugLog("页面加载失败: " + model + ", " + e);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // mModel is null after a failed load, hence the null checks here and in onDestroy.
        if (mModel != null && mModel.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mModel != null) {
            mModel.onDestroy();
        }
        super.onDestroy();
    }
}

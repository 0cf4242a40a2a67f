package com.tencent.gcloud.msdk.core.policy;

import android.app.Activity;
import android.os.Bundle;

import java.nio.charset.StandardCharsets;

/**
 * The privacy-policy screen: shows the policy (assets file msdk_policy.html). Accepting turns on
 * the TDM reports and opens the activity named by the meta-data MSDK_POLICY_NEXT_ACTIVITY with this
 * screen's extras; rejecting turns them off and closes the screen.
 */
public class MSDKPolicyActivity extends Activity implements MSDKPolicyLayout.OnClickListener {
    static final String POLICY_FILE = "msdk_policy.html";
    static final String NEXT_ACTIVITY = "MSDK_POLICY_NEXT_ACTIVITY";
    private MSDKPolicyLayout mLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MSDKPolicyTDMHelper.initTDM(this, false);
        mLayout = new MSDKPolicyLayout(this);
        byte[] policy = MSDKPolicyHelper.readFileFromAssets(this, POLICY_FILE);
        if (policy != null) {
            mLayout.setPolicyContentWithHtml(new String(policy, StandardCharsets.UTF_8));
        }
        mLayout.setOnClickListener(this);
        setContentView(mLayout);
    }

    @Override
    public void onConfirmBtnClick() {
        MSDKPolicyTDMHelper.enableDeviceInfo(this, true);
        MSDKPolicyTDMHelper.enableReport(this, true);
        MSDKPolicyHelper.gotoActivityByName(this, MSDKPolicyHelper.getMetaDataInActivity(this).getString(NEXT_ACTIVITY), getIntent());
        finish();
    }

    @Override
    public void onRejectBtnClick() {
        MSDKPolicyTDMHelper.enableReport(this, false);
        finish();
    }

    @Override
    protected void onDestroy() {
        mLayout.onDestroy();
        super.onDestroy();
    }
}

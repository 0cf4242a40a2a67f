package com.elvano.sdk.gtarcade.module.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.elvano.sdk.gtarcade.PermissionActivity;
import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.base.User;
import com.elvano.sdk.gtarcade.module.login.view.TipLayout;

/**
 * Before a guest login: asks whether the guest account (extra account) may be kept on shared
 * storage. Agree asks for the storage permission (PermissionActivity); either way the guest login
 * goes on (LoginManager.checkPermissionEnd), keeping the copy only with the permission.
 */
public class PerSDCardExtModel extends BaseModel {
    private static final int REQUEST = Constants.WRITE_EXTERNAL_STORAGE;
    private final User mUser;

    public PerSDCardExtModel(SdkActivity sdkActivity, Intent intent) {
        this.mSdkActivity = sdkActivity;
        mUser = (User) intent.getSerializableExtra("account");
        TipLayout layout = new TipLayout(sdkActivity, Tools.getString(sdkActivity, "gta_storage_permission"));
        layout.setButtons(Tools.getString(sdkActivity, "refuse"), v -> end(false), Tools.getString(sdkActivity, "agree"), v -> {
            Intent ask = new Intent(mSdkActivity, PermissionActivity.class);
            ask.putExtra("gtarcade_permission", Manifest.permission.WRITE_EXTERNAL_STORAGE);
            mSdkActivity.startActivityForResult(ask, REQUEST);
        });
        layout.setOnCloseListener(() -> end(false));
        sdkActivity.setContentView(layout);
    }

    private void end(boolean granted) {
        LoginManager.getInstance().checkPermissionEnd(mSdkActivity, mUser, granted);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST) {
            end(resultCode == Activity.RESULT_OK);
        }
    }

    @Override
    public boolean onBackPressed() {
        end(false);
        return true;
    }
}

/*
 * Shows the success screen after a guest account upgrade, built from the intent's account, type
 * name and action type. UpgradeManager hears the result only when the screen is destroyed: a bind
 * success with the type name for BIND_VIEW, otherwise a link success.
 */
package com.elvano.sdk.gtarcade.module.account.upgrade;

import android.content.Intent;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.account.upgrade.view.GuestUpgradeSuccessLayout;
import com.elvano.sdk.gtarcade.module.base.ActionType;

public class GuestUpgradeSuccessModel extends BaseModel {

  String accountTypeName;
  ActionType actionType;

  public GuestUpgradeSuccessModel(SdkActivity mSdkActivity, Intent intent) {
    this.mSdkActivity = mSdkActivity;
    String accountName = intent.getStringExtra("account");
    accountTypeName = intent.getStringExtra("account_type_name");
    // A missing extra leaves this null, which sends onDestroy down the link-success branch.
    actionType = (ActionType) intent.getSerializableExtra("action_type");
    GuestUpgradeSuccessLayout guestUpgradeSuccessLayout = new GuestUpgradeSuccessLayout(
        mSdkActivity, accountName, accountTypeName, actionType);
    mSdkActivity.setContentView(guestUpgradeSuccessLayout);
  }

  @Override
  public void onDestroy() {
    if (actionType == ActionType.BIND_VIEW) {
      UpgradeManager.getInstance().notifyBindSuccess(accountTypeName);
    } else {
      UpgradeManager.getInstance().notifyLinkSuccess();
    }
    super.onDestroy();
  }
}

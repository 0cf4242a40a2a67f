/*
 * Runs the guest account upgrade form. The constructor records itself in ModelManager's queue,
 * sets up the layout and wires its listeners. When the account field loses focus the name is
 * checked, and a warning plus an analytics event appear if it already exists and UpgradeManager is
 * not binding a registered account. Submitting passes name, password, "2" and the intent's action
 * type to UpgradeManager.gtarcadeRequest. Closing clears the model queue, reports link failure and
 * finishes the activity, while back returns to ModelManager's previous model.
 */
package com.elvano.sdk.gtarcade.module.account.upgrade;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.util.GtaAnalysisUtils;
import com.elvano.sdk.gtarcade.common.util.ModelManager;
import com.elvano.sdk.gtarcade.common.util.ToastUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.config.SdkConfig;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.UiManager;
import com.elvano.sdk.gtarcade.module.account.upgrade.view.GtarcadeUpgradeLayoutNew;
import com.elvano.sdk.gtarcade.module.base.ActionType;
import com.elvano.sdk.gtarcade.module.base.GtaLog;
import com.elvano.sdk.gtarcade.module.base.OnCloseListener;
import com.elvano.sdk.gtarcade.module.base.OnLoseFocusListener;
import com.elvano.sdk.gtarcade.module.base.OnRequestListener;
import com.elvano.sdk.gtarcade.module.base.response.InitConfig;
import com.elvano.sdk.gtarcade.module.init.InitManager;
import com.elvano.sdk.gtarcade.module.register.AccountStatus;
import com.elvano.sdk.gtarcade.module.register.RegisterManager;

public class UpgradeAccountModelNew extends BaseModel {

  private GtarcadeUpgradeLayoutNew mLayout;

  private ActionType actionType;

  private OnLoseFocusListener onLoseFocus = new OnLoseFocusListener() {
    @Override
    public void loseFocus(String gtaname) {
      // An empty name sends no request.
      if (TextUtils.isEmpty(gtaname)) {
        GtaLog.debugLog("输入账号为空");
        return;
      }
      RegisterManager.getInstance().checkAccount(mSdkActivity, gtaname, false,
          new OnRequestListener<AccountStatus>() {
            @Override
            public void onSuccess(AccountStatus accountStatus) {
              // An existing name is an error only when the upgrade does not bind an already
              // registered account; nothing is shown when the name is free.
              if (!UpgradeManager.getInstance().isBindRegisteredAccount() && accountStatus.isExist()) {
                ToastUtils.show(mSdkActivity, Tools.getString(mSdkActivity, "gta_account_exist"));
                //埋点
                GtaAnalysisUtils.getInstance().reportThird("UpToGtaFailture",
                    "游客绑定GTA账号失败","10.7.1","账号已存在");
              }
            }
          });
    }
  };

  public UpgradeAccountModelNew(final SdkActivity mSdkActivity, Intent intent) {
    // Read before the push so it counts only earlier models; a value above 0 means there is a
    // screen to go back to.
    final int modelSize = ModelManager.getInstance().getModelQueueSize();
    ModelManager.getInstance().pushModel(
        "com.elvano.sdk.gtarcade.module.account.upgrade.UpgradeAccountModelNew");
    Constants.GUEST_UPGRADE_MODEL_NEW_EXIT = 0;
    this.mSdkActivity = mSdkActivity;
    mLayout = new GtarcadeUpgradeLayoutNew(mSdkActivity);
    mLayout.getTitle().setIsCallBack(false);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT);
    mSdkActivity.setContentView(mLayout, params);
    mLayout.setOnProtocalListener(mProtocalListener);
    mLayout.setonUpdataListener(mUpdataListener);
    mLayout.setOnCloseListener(new OnCloseListener() {
      @Override
      public void onClose() {
        ModelManager.getInstance().clearModelQueue(mSdkActivity);
        UpgradeManager.getInstance().notifyLinkFailure(mSdkActivity);
        // Finishing the activity ends the upgrade flow after the failure has been reported and the
        // queue cleared.
        UpgradeAccountModelNew.this.mSdkActivity.finish();
      }
    });
    mLayout.setOnLoseFocus(onLoseFocus);
    boolean isShowBack = intent.getBooleanExtra("show_back", false);
    actionType = (ActionType) intent.getSerializableExtra("action_type");
    // Back shows when the intent asks for it or earlier models are queued, e.g. show_back false
    // with a queue size of 1 still shows it.
    mLayout.showBack(isShowBack || modelSize > 0);
    UpgradeManager.getInstance().setCanBack(true);
  }

  private View.OnClickListener mProtocalListener = new View.OnClickListener() {

    @Override
    public void onClick(View v) {
      InitConfig configObject = SdkConfig.getInstance()
          .getRegisterProtocalConfig();
      // Without the protocol config this starts a fresh config fetch and shows a network error, so
      // the user has to tap again once it loads.
      if (configObject != null) {
        UiManager.getInstance().loadWeb(mSdkActivity, configObject.getValue());
      } else {
        InitManager.getInstance().getConfig(mSdkActivity);
        ToastUtils.show(mSdkActivity,
            Tools.getString(mSdkActivity, "gta_network_error"));
      }
    }
  };

  private GtarcadeUpgradeLayoutNew.onUpdataListener mUpdataListener = new GtarcadeUpgradeLayoutNew.onUpdataListener() {

    @Override
    public void onClick(String inputName, final String inputPassword) {
      // The password is passed on unchanged; any checks and the result handling belong to
      // UpgradeManager.
      UpgradeManager.getInstance().gtarcadeRequest(mSdkActivity, inputName,
          inputPassword, "2", actionType);
    }
  };

  @Override
  protected String getBackModel() {
    // Back goes to the model that ModelManager recorded before this one, not to a fixed screen.
    return ModelManager.getInstance().getPreviousModel();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}

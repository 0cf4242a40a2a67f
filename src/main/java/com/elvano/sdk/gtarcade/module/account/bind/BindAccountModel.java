/*
 * Builds the screen that links the current account to a third-party or Gtarcade sign-in. The
 * constructor pushes this model onto ModelManager's stack and takes the login-method list from the
 * intent, or from RuntimeDataCache if the intent lacks it. It then builds BindAccountLayout, wires
 * one click listener per provider and sets the layout as the activity content. Provider buttons
 * mark their type on the layout and start that provider's login with the shared mLoginCallback.
 * Success hands the OAuthUser to UpgradeManager.oAuthBindAccount, and failure shows a toast. The
 * DMM flow continues in onResume: after a login started from the button, the session is published
 * once DMM reports the user as logged in.
 */
package com.elvano.sdk.gtarcade.module.account.bind;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.RuntimeDataCache;
import com.elvano.sdk.gtarcade.common.oauth.LoginThirdCallback;
import com.elvano.sdk.gtarcade.common.oauth.OAuthUser;
import com.elvano.sdk.gtarcade.common.oauth.dmm.DmmManager;
import com.elvano.sdk.gtarcade.common.oauth.facebook.FacebookManager;
import com.elvano.sdk.gtarcade.common.oauth.google.GooglePlusManager;
import com.elvano.sdk.gtarcade.common.oauth.huawei.HuaweiManager;
import com.elvano.sdk.gtarcade.common.oauth.naver.NaverManager;
import com.elvano.sdk.gtarcade.common.oauth.vk.VKManager;
import com.elvano.sdk.gtarcade.common.util.ModelManager;
import com.elvano.sdk.gtarcade.common.util.ToastUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.account.bind.view.BindAccountLayout;
import com.elvano.sdk.gtarcade.module.account.upgrade.UpgradeManager;
import com.elvano.sdk.gtarcade.module.base.ActionType;
import com.elvano.sdk.gtarcade.module.base.GtaLog;
import com.elvano.sdk.gtarcade.module.base.LoginMethod;
import com.elvano.sdk.gtarcade.module.base.OnCloseListener;

import java.util.ArrayList;

public class BindAccountModel extends BaseModel {

    // 状态
    private boolean isDmmLoggedIn;

    /**
     * Set when the DMM button started a login instead of publishing a session. onResume clears it
     * when it publishes, so later resumes do not publish again.
     */
    private boolean isCallDmmLogin;

    // 视图
    private BindAccountLayout mLayout;

    // 监听器
    private View.OnClickListener mGtarcadeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Each listener passes its own provider number to setSelectCurrentType (4 here) before
            // starting that provider's flow.
            mLayout.setSelectCurrentType(4);
            UpgradeManager.getInstance().gtarcadeUpgradeUi(mSdkActivity, true, "com.elvano.sdk.gtarcade.module.account.upgrade.UpgradeTipModel", false, ActionType.BIND_VIEW);
            // This activity is finished right after the upgrade tip screen is requested, so the
            // bind screen does not stay underneath it.
            mSdkActivity.finish();
        }

    };

    private View.OnClickListener mFacebookClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            mLayout.setSelectCurrentType(1);
            FacebookManager.getInstance().login(mSdkActivity, mLoginCallback);
        }

    };

    private View.OnClickListener mGoogleClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            mLayout.setSelectCurrentType(0);
            GooglePlusManager.getInstance().login(mSdkActivity, mLoginCallback);
        }

    };

    private View.OnClickListener mTwitterClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            mLayout.setSelectCurrentType(2);
        }

    };

    private View.OnClickListener mDmmClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            mLayout.setSelectCurrentType(7);
            // isDmmLoggedIn holds the value from the last onResume. On a first click while logged
            // out, login is called and the flag is set. If DMM was already logged in, the session
            // is published immediately and the flag is cleared.
            if (!isDmmLoggedIn) {
                DmmManager.getInstance().login(mSdkActivity, mLoginCallback);
                isCallDmmLogin = true;
            } else {
                isCallDmmLogin = false;
                DmmManager.getInstance().publishSession(mSdkActivity, mLoginCallback);
            }
        }

    };

    private View.OnClickListener mNaverClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            mLayout.setSelectCurrentType(9);
            NaverManager.getInstance().login(mSdkActivity, mLoginCallback);
        }
    };

    private View.OnClickListener mHuaweiClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            mLayout.setSelectCurrentType(10);
            HuaweiManager.login(mSdkActivity, mLoginCallback);
        }
    };

    private View.OnClickListener mVKClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            mLayout.setSelectCurrentType(11);
            VKManager.login(mSdkActivity, mLoginCallback);
        }
    };

    /**
     * Shared by every provider, so any successful OAuth login on this screen leads to the same
     * bind request with ActionType.BIND_VIEW.
     */
    private LoginThirdCallback mLoginCallback = new LoginThirdCallback() {

        @Override
        public void onSuccess(OAuthUser user) {
            UpgradeManager.getInstance().oAuthBindAccount(mSdkActivity, user, ActionType.BIND_VIEW);
        }

        @Override
        public void onFilure(String message) {
            ToastUtils.show(mSdkActivity, message);
        }
    };

    public BindAccountModel(final SdkActivity context, Intent intent) {
        // 将当前Model压入栈
        ModelManager.getInstance().pushModel("com.elvano.sdk.gtarcade.module.account.bind.BindAccountModel");
        mSdkActivity = context;
        // Resets the shared static marker Constants.GUEUST_UPGRADE_TIPS_MODEL_EXIT to 0 each time
        // this screen is built.
        Constants.GUEUST_UPGRADE_TIPS_MODEL_EXIT = 0;
        isDmmLoggedIn = false;
        isCallDmmLogin = false;

        // The intent extra takes priority; the cached list is used only when the extra is missing.
        ArrayList<LoginMethod> loginMethods = intent.getParcelableArrayListExtra("linkStatusResult");
        if (loginMethods == null) {
            loginMethods = RuntimeDataCache.getInstance().getLoginMethods();
        }

        // A null list only skips this logging; the layout still receives the null list.
        if (loginMethods != null) {
            for (LoginMethod loginMethod : loginMethods) {
                GtaLog.d("Type=" + loginMethod.getType() + ", Status=" + loginMethod.getStatus());
            }
        }

        mLayout = new BindAccountLayout(mSdkActivity, loginMethods);
        // Back is disabled, so the user leaves only through a provider action or the close
        // listener.
        mLayout.setEnableBack(false);
        mLayout.getTitle().setIsCallBack(false);

        mLayout.setContentText(Tools.getString(mSdkActivity, "gta_bind_page_recommend"));
        mLayout.setGtarcadeClickListener(mGtarcadeClickListener);
        mLayout.setFacebookClickListener(mFacebookClickListener);
        mLayout.setTwitterClickListener(mTwitterClickListener);
        mLayout.setGoogleClickListener(mGoogleClickListener);
        mLayout.setDmmClickListener(mDmmClickListener);
        mLayout.setNaverClickListener(mNaverClickListener);
        mLayout.setHuaweiClickListener(mHuaweiClickListener);
        mLayout.setVKClickListener(mVKClickListener);

        mLayout.setOnCloseListener(new OnCloseListener() {

            @Override
            public void onClose() {
                // 清空Model队列
                ModelManager.getInstance().clearModelQueue(context);
                // After the queue is cleared, the activity itself is finished, so no queued model
                // is shown.
                mSdkActivity.finish();
            }

        });
        mSdkActivity.setContentView(mLayout);

        // Placed after setContentView, so UpgradeManager allows back navigation only once this
        // screen is built.
        UpgradeManager.getInstance().setCanBack(true);
    }

    @Override
    public void onResume() {
        // Refreshed on every resume. The next DMM click reads this value to choose between login
        // and publishSession.
        isDmmLoggedIn = DmmManager.getInstance().isLoggedIn();
        GtaLog.debugLog("LoginModel onResume DMM登录状态 = " + isDmmLoggedIn + " ,是否调用过DMM登录 = " + isCallDmmLogin);
        // Both conditions must hold. For example, returning logged in from a login this screen
        // started publishes once, while a plain resume with DMM already logged in publishes
        // nothing.
        if (isDmmLoggedIn && isCallDmmLogin) {
            isCallDmmLogin = false;
            DmmManager.getInstance().publishSession(mSdkActivity, mLoginCallback);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to all four managers in turn, whatever its request code.
        FacebookManager.getInstance().onActivityResult(requestCode, resultCode, data);
        GooglePlusManager.getInstance().onActivityResult(requestCode, resultCode, data);
        DmmManager.getInstance().onActivityResult(requestCode, resultCode, data);
        // HMS handle result
        HuaweiManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Shows the account-upgrade screen, which offers to link a guest account to a GTArcade account or
 * a third-party login and sends each choice to the matching provider. The constructor builds a
 * LoginLayoutNew from the link-status list in the launching Intent, attaches one click listener
 * per option and sets the view on the hosting SdkActivity. Third-party clicks start a provider
 * login whose result comes back through the shared mLoginCallback, which hands a successful
 * OAuthUser to UpgradeManager. The GTArcade option instead opens UpgradeManager's own upgrade UI
 * and closes this screen, while DMM login is completed in onResume and provider activity results
 * reach the SDKs through onActivityResult.
 */
package com.elvano.sdk.gtarcade.module.account.upgrade;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.oauth.LoginThirdCallback;
import com.elvano.sdk.gtarcade.common.oauth.OAuthUser;
import com.elvano.sdk.gtarcade.common.oauth.dmm.DmmManager;
import com.elvano.sdk.gtarcade.common.oauth.facebook.FacebookManager;
import com.elvano.sdk.gtarcade.common.oauth.google.GooglePlusManager;
import com.elvano.sdk.gtarcade.common.oauth.huawei.HuaweiManager;
import com.elvano.sdk.gtarcade.common.oauth.naver.NaverManager;
import com.elvano.sdk.gtarcade.common.oauth.pgs.PGSManager;
import com.elvano.sdk.gtarcade.common.oauth.vk.VKManager;
import com.elvano.sdk.gtarcade.common.util.GtaAnalysisUtils;
import com.elvano.sdk.gtarcade.common.util.ModelManager;
import com.elvano.sdk.gtarcade.common.util.ToastUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.base.ActionType;
import com.elvano.sdk.gtarcade.module.base.GtaLog;
import com.elvano.sdk.gtarcade.module.base.OnCloseListener;
import com.elvano.sdk.gtarcade.module.login.view.LoginLayoutNew;

import java.util.ArrayList;

public class UpgradeTipModel extends BaseModel {

    /**
     * Holds every option button; each listener calls it to record the picked option before
     * starting that provider's login.
     */
    private LoginLayoutNew mLayout;
    /**
     * DMM login state as of the last onResume; it starts false, so a DMM click before the first
     * resume goes through login rather than publishSession.
     */
    private boolean        isDmmLoggedIn;
    /**
     * Set when a DMM click started a login, so the next onResume that finds DMM logged in
     * publishes the session once and clears the flag.
     */
    private boolean        isCallDmmLogin;

    public UpgradeTipModel(final SdkActivity activity, Intent data) {
        // Registers this model with ModelManager by its class name; the same name is passed to
        // gtarcadeUpgradeUi when the GTArcade option is chosen.
        ModelManager.getInstance().pushModel("com.elvano.sdk.gtarcade.module.account.upgrade.UpgradeTipModel");
        mSdkActivity = activity;
        Constants.GUEUST_UPGRADE_TIPS_MODEL_EXIT = 0;
        isDmmLoggedIn = false;
        isCallDmmLogin = false;
        //无查询结果时默认展示所有三方，有数据展示有数据
        ArrayList linkStatusResult = (ArrayList) data.getSerializableExtra("linkStatusResult");
        // A missing list forces the first four options on and leaves the rest to the Tools
        // visibility checks.
        if (linkStatusResult == null) {
            linkStatusResult = Tools.getShowUpgradeBtnList(true,
                    true,
                    true,
                    true,
                    Tools.isShowDmmLogin(),
                    Tools.isShowNaverLogin(),
                    Tools.isShowHuaweiLogin(),
                    Tools.isShowVKLogin(activity),
                    Tools.isShowPGSLogin());
        }
        GtaLog.debugLog("账号升级界面收到的账号绑定状态查询结果,linkStatusResult: " + linkStatusResult);
        mLayout = new LoginLayoutNew(mSdkActivity, linkStatusResult, "upgrade");
        mLayout.setEnableBack(false);
        mLayout.getTitle().setIsCallBack(false);
        mLayout.setContentText(Tools.getString(mSdkActivity, "gta_link_recommend"));
        // The listener fields are instance initializers, which Java runs before this constructor
        // body, so none is null when attached here even though they are declared further down.
        mLayout.setGtarcadeClickListener(mGtarcadeClickListener);
        mLayout.setFacebookClickListener(mFacebookClickListener);
        mLayout.setTwitterClickListener(mTwitterClickListener);
        mLayout.setGoogleClickListener(mGoogleClickListener);
        mLayout.setDmmClickListener(mDmmClickListener);
        mLayout.setNaverClickListener(mNaverClickListener);
        mLayout.setHuaweiClickListener(mHuaweiClickListener);
        mLayout.setVKClickListener(mVKClickListener);
        mLayout.setPgsClickListener(mPgsClickListener);
        // Closing is treated as a failed link: the model queue is cleared, UpgradeManager is
        // notified of the failure, then the activity finishes.
        mLayout.setOnCloseListener(new OnCloseListener() {
            @Override
            public void onClose() {
                ModelManager.getInstance().clearModelQueue(activity);
                UpgradeManager.getInstance().notifyLinkFailure(activity);
                mSdkActivity.finish();
            }
        });
        mSdkActivity.setContentView(mLayout);
        // Back is allowed while this screen shows; the GTArcade listener turns it off again before
        // handing over.
        UpgradeManager.getInstance().setCanBack(true);
        GtaAnalysisUtils.getInstance().reportFirst("Basic", "基础功能", "10");
        GtaAnalysisUtils.getInstance().reportSecond("AccountUpgrade", "账号升级", "10.2");
    }

    @Override
    protected String getBackModel() {
        return ModelManager.getInstance().getPreviousModel();
    }

    /**
     * 升级为Gtarcade
     */
    private View.OnClickListener mGtarcadeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Unlike the third-party options, this one waits for no login callback: it opens the
            // GTArcade upgrade UI, blocks back and finishes this activity at once.
            mLayout.setSelectCurrentType(4);
            GtaAnalysisUtils.getInstance().reportThird("UptoGta", "升级为GTA账号", "10.2.1");
            UpgradeManager.getInstance().gtarcadeUpgradeUi(mSdkActivity, true, "com.elvano.sdk.gtarcade.module.account.upgrade.UpgradeTipModel", false, ActionType.UPGRADE_VIEW);
            UpgradeManager.getInstance().setCanBack(false);
            mSdkActivity.finish();
        }
    };

    /**
     * 升级为fb
     */
    private View.OnClickListener mFacebookClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mLayout.setSelectCurrentType(1);
            GtaAnalysisUtils.getInstance().reportThird("UpToFB", "升级为FB账号", "10.2.2");
            // Every provider login started on this screen, plus DMM publishSession, reports to
            // mLoginCallback, so all successes take the same oAuthUpgrade path.
            FacebookManager.getInstance().login(mSdkActivity, mLoginCallback);
        }
    };

    /***
     * 升级为Google
     */
    private View.OnClickListener mGoogleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mLayout.setSelectCurrentType(0);
            GtaAnalysisUtils.getInstance().reportThird("UpToGoogle", "升级为Google账号", "10.2.3");
            GooglePlusManager.getInstance().login(mSdkActivity, mLoginCallback);
        }
    };

    /**
     * 升级为Twitter
     */
    private View.OnClickListener mTwitterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mLayout.setSelectCurrentType(2);
            GtaAnalysisUtils.getInstance().reportThird("UpToTwitter", "升级为Twitter账号", "10.2.4");
        }
    };

    /**
     * 升级为DMM
     */
    private View.OnClickListener mDmmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mLayout.setSelectCurrentType(7);
            GtaAnalysisUtils.getInstance().reportThird("UpToDmm", "升级为Dmm账号", "10.2.7");
            // If DMM was logged out at the last resume, login starts and isCallDmmLogin is set so
            // onResume publishes the session after the user returns. Otherwise the flag is cleared
            // and the session is published at once, so onResume will not publish it a second time.
            if (!isDmmLoggedIn) {
                DmmManager.getInstance().login(mSdkActivity, mLoginCallback);
                isCallDmmLogin = true;
            } else {
                isCallDmmLogin = false;
                DmmManager.getInstance().publishSession(mSdkActivity, mLoginCallback);
            }
        }
    };

    /**
     * 升级为NAVER
     */
    private View.OnClickListener mNaverClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mLayout.setSelectCurrentType(9);
            GtaAnalysisUtils.getInstance().reportThird("UpToNaver", "升级为Naver账号", "10.2.8");
            NaverManager.getInstance().login(mSdkActivity, mLoginCallback);
        }
    };

    /**
     * 升级为Huawei
     */
    private View.OnClickListener mHuaweiClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mLayout.setSelectCurrentType(10);
            GtaAnalysisUtils.getInstance().reportThird("UpToHuawei", "升级为Huawei账号", "10.2.10");
            HuaweiManager.login(mSdkActivity, mLoginCallback);
        }
    };

    /**
     * 升级为VK
     */
    private View.OnClickListener mVKClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mLayout.setSelectCurrentType(11);
            GtaAnalysisUtils.getInstance().reportThird("UpToVK", "升级为VK账号", "10.2.9");
            VKManager.login(mSdkActivity, mLoginCallback);
        }
    };

    /**
     * 升级为PGS
     */
    private View.OnClickListener mPgsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mLayout.setSelectCurrentType(8);
            PGSManager.getInstance().login(mSdkActivity, mLoginCallback);
        }
    };

    /**
     * On success the OAuthUser goes to UpgradeManager.oAuthUpgrade to perform the link. On failure
     * only the error text is shown as a toast, and the screen stays open for another choice.
     */
    private LoginThirdCallback mLoginCallback = new LoginThirdCallback() {
        @Override
        public void onSuccess(OAuthUser user) {
            UpgradeManager.getInstance().oAuthUpgrade(mSdkActivity, user);
        }

        @Override
        public void onFilure(String error) {
            ToastUtils.show(mSdkActivity, error);
        }
    };

    @Override
    public void onResume() {
        // Refreshes the DMM state on every resume. Example: a click while logged out sets
        // isCallDmmLogin to true; on return isLoggedIn() is true, so the flag is cleared and
        // publishSession runs once.
        isDmmLoggedIn = DmmManager.getInstance().isLoggedIn();
        GtaLog.debugLog("LoginModel onResume DMM登录状态 = " + isDmmLoggedIn + " ,是否调用过DMM登录 = " + isCallDmmLogin);
        if (isDmmLoggedIn && isCallDmmLogin) {
            isCallDmmLogin = false;
            DmmManager.getInstance().publishSession(mSdkActivity, mLoginCallback);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        // Every result goes to the Facebook, Google, DMM and Huawei handlers in turn, with no
        // requestCode filtering here.
        FacebookManager.getInstance().onActivityResult(requestCode, responseCode, data);
        GooglePlusManager.getInstance().onActivityResult(requestCode, responseCode, data);
        DmmManager.getInstance().onActivityResult(requestCode, responseCode, data);
        HuaweiManager.onActivityResult(requestCode, responseCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

/*
 * Coordinates signing a player out through one lazily created shared instance. The three-argument
 * logout stores the callback, then either opens SdkActivity with a "model" extra that names the
 * logout model class, or goes straight to the one-argument logout. That step reports an analytics
 * event, clears stored preferences and the current login account, and signs out of the linked
 * sign-in managers. It then notifies the stored callback and finishes the context if the context
 * is an Activity. logoutCancel reports a failure to the same stored callback.
 */
package com.elvano.sdk.gtarcade.module.exit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.oauth.dmm.DmmManager;
import com.elvano.sdk.gtarcade.common.oauth.facebook.FacebookManager;
import com.elvano.sdk.gtarcade.common.oauth.google.GooglePlusManager;
import com.elvano.sdk.gtarcade.common.oauth.huawei.HuaweiManager;
import com.elvano.sdk.gtarcade.common.oauth.naver.NaverManager;
import com.elvano.sdk.gtarcade.common.oauth.pgs.PGSManager;
import com.elvano.sdk.gtarcade.common.util.GtaAnalysisUtils;
import com.elvano.sdk.gtarcade.common.util.PreferenceTools;
import com.elvano.sdk.gtarcade.config.SdkConfig;

/**
 * Description: 注销管理类
 */
public final class LogoutManager {
    private static LogoutManager sLogoutManager;

    /**
     * 注销回调
     */
    private LogoutCallback mLogoutCallback = null;

    private LogoutManager() {
    }

    public static synchronized LogoutManager getInstance() {
        if (sLogoutManager == null) {
            sLogoutManager = new LogoutManager();
        }
        return sLogoutManager;
    }

    /** Description: 登出动作 */
    public void logout(Context context, boolean showLogoutModel, LogoutCallback callback) {
        // Stored before branching, so the later logout(Context) or logoutCancel can still reach it
        // when the logout model screen is shown.
        this.mLogoutCallback = callback;

        if (showLogoutModel) {
            Intent intent = new Intent(context, SdkActivity.class);
            intent.putExtra("model", "com.elvano.sdk.gtarcade.module.exit.LogoutModel");
            context.startActivity(intent);
        } else {
            logout(context);
        }
    }

    public void logout(Context context){
        final String infoName = "退出登录";
        GtaAnalysisUtils.getInstance().reportSecond("LoginOut", infoName, "10.6");

        PreferenceTools.clear(context);
        SdkConfig.getInstance().setLoginAccount(null);
        logoutByUser();
        // The callback stays set after onSuccess and is replaced only by the next three-argument
        // logout.
        if (mLogoutCallback != null) {
            mLogoutCallback.onSuccess();
        }

        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }


    /**
     * Differs from logoutOAthAccount in two ways: it makes no PGSManager call, and the last
     * manager gets logout rather than cancelAuthorization.
     */
    private void logoutByUser() {
        FacebookManager.getInstance().logout();
        GooglePlusManager.getInstance().logout();
        DmmManager.getInstance().logout();
        NaverManager.getInstance().logout();
        HuaweiManager.logout();
    }


    /**
     * 单点退出
     */
    public void logoutOAthAccount() {
        FacebookManager.getInstance().logout();
        GooglePlusManager.getInstance().logout();
        DmmManager.getInstance().logout();
        PGSManager.getInstance().logout();
        NaverManager.getInstance().logout();
        HuaweiManager.cancelAuthorization();
    }

    public void logoutCancel(){
        if(mLogoutCallback != null){
            mLogoutCallback.onFailed(0, "注销失败");
        }
    }

}

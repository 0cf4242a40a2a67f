package com.elvano.sdk.gtarcade.module.login;

import android.content.Context;
import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.exception.DbException;
import com.elvano.sdk.gtarcade.common.oauth.OAuthUser;
import com.elvano.sdk.gtarcade.common.util.GtaAnalysisUtils;
import com.elvano.sdk.gtarcade.common.util.GtaMonitorUtils;
import com.elvano.sdk.gtarcade.config.SdkConfig;
import com.elvano.sdk.gtarcade.module.base.Account;
import com.elvano.sdk.gtarcade.module.base.GtaLog;
import com.elvano.sdk.gtarcade.module.base.response.Session;

/**
 * 登录管理器
 */
public final class LoginManager {

    private DbUtils mDbUtils;

    private void reportAutoLoginFailed(Account account, String msg, int errorCode) {
        GtaAnalysisUtils.getInstance().reportFirst("LoginFailed", "登录失败", "4", msg);
        GtaAnalysisUtils.getInstance().reportSecond("AutoLoginFailed", "自动登录失败", "4.2", msg);
        GtaMonitorUtils.getInstance().reportMonitor("AutoLoginFailed", "自动登录失败", errorCode, msg);
        reportMonitorError(5, 1, errorCode, msg);
        // Only types 0, 1, 2, 3, 4, 7, 9, 10 and 11 send a third-level event; any other type sends
        // just the first, second and monitor reports.
        if (account.getType() == 2) {
            GtaAnalysisUtils.getInstance().reportThird("AutoFbFailed", "服务端返回自动FB登录失败", "4.2.3", msg);
        } else if (account.getType() == 4) {
            GtaAnalysisUtils.getInstance().reportThird("AutoGoogleFailed", "服务端返回自动Google登录失败", "4.2.4", msg);
        } else if (account.getType() == 3) {
            GtaAnalysisUtils.getInstance().reportThird("AutoTwitterFailed", "服务端返回自动Twitter登录失败", "4.2.5", msg);
        } else if (account.getType() == 0) {
            GtaAnalysisUtils.getInstance().reportThird("AutoGuestFailed", "服务端返回自动游客登录失败", "4.2.1", msg);
        } else if (account.getType() == 1) {
            GtaAnalysisUtils.getInstance().reportThird("AutoGtaFailed", "服务端返回自动GTA登录失败", "4.2.2", msg);
        } else if (account.getType() == 7) {
            GtaAnalysisUtils.getInstance().reportThird("AutoDmmFailed", "服务端返回自动Dmm登录失败", "4.2.8", msg);
        } else if (account.getType() == 9) {
            GtaAnalysisUtils.getInstance().reportThird("AutoNaverFailed", "服务端返回自动Naver登录失败", "4.2.9", msg);
        } else if (account.getType() == 11) {
            GtaAnalysisUtils.getInstance().reportThird("AutoVKFailed", "服务端返回自动VK登录失败", "4.2.10", msg);
        } else if (account.getType() == 10) {
            GtaAnalysisUtils.getInstance().reportThird("AutoHuaweiFailed", "服务端返回自动Huawei登录失败", "4.2.11", msg);
        }
    }

    /**
     * Unlike the auto-login path, the first-level event here carries no message and no
     * reportMonitorError call is made.
     */
    private void reportLoginFailed(String errorType, int authType, int errorCode) {
        GtaAnalysisUtils.getInstance().reportFirst("LoginFailed", "登录失败", "4");
        GtaAnalysisUtils.getInstance().reportSecond("NormalLoginFailed", "普通登录失败", "4.3", errorType);
        GtaMonitorUtils.getInstance().reportMonitor("ThirdLoginFailed", "第三方登录失败", errorCode, errorType);
        // Same type-to-event table as reportAutoLoginFailed, keyed by authType; unlisted types
        // send no third-level event.
        if (authType == 2) {
            GtaAnalysisUtils.getInstance().reportThird("AutoFbFailed", "服务端返回自动FB登录失败", "4.2.3", errorType);
        } else if (authType == 4) {
            GtaAnalysisUtils.getInstance().reportThird("AutoGoogleFailed", "服务端返回自动Google登录失败", "4.2.4", errorType);
        } else if (authType == 3) {
            GtaAnalysisUtils.getInstance().reportThird("AutoTwitterFailed", "服务端返回自动Twitter登录失败", "4.2.5", errorType);
        } else if (authType == 0) {
            GtaAnalysisUtils.getInstance().reportThird("AutoGuestFailed", "服务端返回自动游客登录失败", "4.2.1", errorType);
        } else if (authType == 1) {
            GtaAnalysisUtils.getInstance().reportThird("AutoGtaFailed", "服务端返回自动GTA登录失败", "4.2.2", errorType);
        } else if (authType == 7) {
            GtaAnalysisUtils.getInstance().reportThird("AutoDmmFailed", "服务端返回自动Dmm登录失败", "4.2.8", errorType);
        } else if (authType == 9) {
            GtaAnalysisUtils.getInstance().reportThird("AutoNaverFailed", "服务端返回自动Naver登录失败", "4.2.9", errorType);
        } else if (authType == 11) {
            GtaAnalysisUtils.getInstance().reportThird("AutoVKFailed", "服务端返回自动VK登录失败", "4.2.10", errorType);
        } else if (authType == 10) {
            GtaAnalysisUtils.getInstance().reportThird("AutoHuaweiFailed", "服务端返回自动Huawei登录失败", "4.2.11", errorType);
        }
    }

    private void saveOAuthAccount(Session session, OAuthUser oauthUser) throws DbException {
        // A null session returns without saving anything or changing the current login account;
        // oauthUser is not checked and must be non-null.
        if (null == session) {
            GtaLog.d("saveOAuthAccount session is null");
            return;
        }

        Account account = new Account();

        account.setType(oauthUser.getType());
        account.setAuthToken(oauthUser.getToken());
        account.setAuthUser(oauthUser.getUserId());
        account.setUsername(oauthUser.getShowName());

        account.setUuid(session.getUuid());
        account.setSessionId(session.getSessionId());
        account.setSessionKey(session.getSessionKey());

        // Milliseconds since the epoch.
        account.setLoginTime(System.currentTimeMillis());

        // Reusing the stored row's id for the same uuid makes saveOrUpdate overwrite that row
        // instead of adding a second one for the same user.
        Account cdbAccount = mDbUtils.findFirst(Selector.from(Account.class)
                .where("uuid", "=", session.getUuid()));
        if (null != cdbAccount) {
            account.setId(cdbAccount.getId());
        }

        GtaLog.d("saveOAuthAccount account is " + account.toString());
        // The in-memory login account is set before the database write, so it stays set even when
        // saveOrUpdate throws DbException.
        SdkConfig.getInstance().setLoginAccount(account);

        mDbUtils.saveOrUpdate(account);
    }

    /**
     * Same request as switchOauthRequest except for the false flag passed on.
     */
    public void oauthRequest(final Context activity, OAuthUser oauthUser) {
        oauthRequestImpl(activity, false, oauthUser);
    }

    public void switchOauthRequest(final Context activity, OAuthUser oauthUser) {
        oauthRequestImpl(activity, true, oauthUser);
    }

}

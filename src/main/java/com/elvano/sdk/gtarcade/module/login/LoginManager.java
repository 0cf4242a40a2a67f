package com.elvano.sdk.gtarcade.module.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.gtarcade.PermissionActivity;
import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.SdkManager;
import com.elvano.sdk.gtarcade.callback.AccountRestoreCallback;
import com.elvano.sdk.gtarcade.callback.EUSelectcallback;
import com.elvano.sdk.gtarcade.callback.LoginCallback;
import com.elvano.sdk.gtarcade.callback.ProgressRequestCallback;
import com.elvano.sdk.gtarcade.common.util.GtaAnalysisUtils;
import com.elvano.sdk.gtarcade.common.util.GtarcadeHttp;
import com.elvano.sdk.gtarcade.common.util.PreferenceTools;
import com.elvano.sdk.gtarcade.common.util.SDCardUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.config.GameConfig;
import com.elvano.sdk.gtarcade.module.UiManager;
import com.elvano.sdk.gtarcade.module.base.Account;
import com.elvano.sdk.gtarcade.module.base.GtaLog;
import com.elvano.sdk.gtarcade.module.base.response.AccountData;
import com.elvano.sdk.gtarcade.module.base.response.AccountRestore;
import com.elvano.sdk.gtarcade.module.base.response.AccountRestoreResponse;
import com.elvano.sdk.gtarcade.module.base.response.Session;

import java.util.List;

/**
 * This is a single process-wide instance. Each entry point that takes a callback overwrites
 * mCallback, so only the latest caller's callback is kept.
 */
public final class LoginManager {

    private static LoginManager sLoginManager = null;

    private LoginCallback mCallback;

    private EUSelectcallback mEUCallback;

    private boolean isOauthGuestLogin = false;

    private boolean hasCheck = true;

    private DbUtils mDbUtils;

    private GtarcadeHttp mHttpUtils;

    private AccountRestoreCallback mAccountRestoreCallback;

    /**
     * Only creation of the instance is synchronized; its fields are not guarded.
     */
    public static final synchronized LoginManager getInstance() {
        if (sLoginManager == null) {
            sLoginManager = new LoginManager();
        }
        return sLoginManager;
    }

    private LoginManager() {
    }

    /**
     * 账号登录
     *
     * @param context
     * @param mCallback
     */
    public void accountLogin(Context context, LoginCallback mCallback) {
        init(context);
        this.mCallback = mCallback;
        String sessionId = PreferenceTools.getString(context, "sessionId");
        // Resuming needs both a stored sessionId and a local account. If either is missing, guest
        // login runs with hasCheck false.
        if (TextUtils.isEmpty(sessionId)) {
            guestLogin(context, false, mCallback);
            return;
        }
        Account account = null;
        try {
            account = mDbUtils.findFirst(Selector.from(Account.class).orderBy("login_time", true));
        } catch (DbException e) {

        }
        // A DbException also leaves account null, so a failed read takes the same guest path as an
        // empty table.
        if (account == null) {
            guestLogin(context, false, mCallback);
            return;
        }
        verifyUi(context, account);
    }


    /**
     * 重新登陆入口：有本地账号数据直接进入旧流程，否则按需进入地区选择
     *
     * @param context
     * @param mCallback
     */
    public void loginWay(Context context, LoginCallback mCallback) {
        init(context);
        this.mCallback = mCallback;
        List<Account> gtaAccountList = SDCardUtils.getGtaAccount(context);
        try {
            //读取数据库账号
            List<Account> accounts = mDbUtils.findAll(Selector.from(Account.class).orderBy("id", true).limit(100));
            // The migration flag is written only after a save reports success, so until then the
            // copy to external storage is repeated on every call.
            boolean isCopyedGtaAccount = PreferenceTools.getBoolean(context, "gta_account", "copy_gta_account");
            GtaLog.i("是否迁移过gta账号:" + isCopyedGtaAccount);

            if (!isCopyedGtaAccount) {
                //把数据库中的gta账号迁移到SD卡中
                if (accounts != null && accounts.size() > 0) {
                    boolean isCopyedResult = false;
                    for (int i = 0; i < accounts.size(); i++) {
                        // Only type 1 accounts, which are GTA accounts, are copied to external
                        // storage. Guest rows stay in the database.
                        if (accounts.get(i).getType() == 1) {
                            GtaLog.debugLog("username:" + accounts.get(i).getUsername());
                            isCopyedResult = SDCardUtils.saveGtaAccount(context, accounts.get(i).getUsername());
                        }
                    }
                    GtaLog.i("是否迁移数据库账号到外部存储卡成功:" + isCopyedResult);
                    if (isCopyedResult) {
                        PreferenceTools.createSaveBoolean(context, "gta_account", "copy_gta_account", true);
                    }
                }
            }

            GtaLog.debugLog("外部Gta账号:" + gtaAccountList);
            GtaLog.debugLog("数据库账号:" + accounts);
            if (accounts != null) {
                for (Account account : accounts) {
                    GtaLog.debugLog("数据库账号userName:" + account.getUsername());
                    GtaLog.debugLog("数据库账号historyuserName:" + account.getHistoryUserName());
                }
            }

            //有数据直接跳入旧流程
            if ((accounts != null && accounts.size() > 0) || (gtaAccountList != null && gtaAccountList.size() > 0)) {
                oldLogin(context);
            } else if (Tools.isJumpEU()) {
                selectRegion(context);
            } else {
                oldLogin(context);
            }

        } catch (Exception e) {
            GtaLog.i("loginWay,查询数据出错:" + e);
            //异常时直接走旧流程
            oldLogin(context);
        }
    }

    /**
     * 展示多账号列表
     *
     * @param context
     * @param mCallback
     */
    public void showLoginMenu(Context context, LoginCallback mCallback) {
        init(context);
        this.mCallback = mCallback;
        List<Account> gtaAccountList = SDCardUtils.getGtaAccount(context);
        try {
            //读取数据库账号
            List<Account> accounts = mDbUtils.findAll(Selector.from(Account.class).orderBy("id", true).limit(100));
            boolean isCopyedGtaAccount = PreferenceTools.getBoolean(context, "gta_account", "copy_gta_account");
            GtaLog.i("是否迁移过gta账号:" + isCopyedGtaAccount);

            if (!isCopyedGtaAccount) {
                //把数据库中的gta账号迁移到SD卡中
                if (accounts != null && accounts.size() > 0) {
                    boolean isCopyedResult = false;
                    for (int i = 0; i < accounts.size(); i++) {
                        if (accounts.get(i).getType() == 1) {
                            GtaLog.debugLog("username:" + accounts.get(i).getUsername());
                            isCopyedResult = SDCardUtils.saveGtaAccount(context, accounts.get(i).getUsername());
                        }
                    }
                    GtaLog.i("是否迁移数据库账号到外部存储卡成功:" + isCopyedResult);
                    if (isCopyedResult) {
                        PreferenceTools.createSaveBoolean(context, "gta_account", "copy_gta_account", true);
                    }
                }
            }

            GtaLog.debugLog("外部Gta账号:" + gtaAccountList);
            GtaLog.debugLog("数据库账号:" + accounts);

        } catch (Exception e) {
            GtaLog.i("loginWay,查询数据出错:" + e);
        }

        String sessionId = PreferenceTools.getString(context, "sessionId");
        long count = 0;
        //gta和游客账号数目
        try {
            // Type 1 and type 0 rows are counted, then external-storage entries are added on top.
            // For example, 2 rows plus 1 stored entry gives 3. Only whether the total is above
            // zero changes the screen shown.
            count = mDbUtils.count(Selector.from(Account.class).where("type", "=", 1).or("type", "=", 0));
            // 加上外部存储
            if (gtaAccountList != null && gtaAccountList.size() > 0) {
                count = count + gtaAccountList.size();
            }
        } catch (Exception e) {
            GtaLog.i("oldLogin,查询数据出错:" + e);
            //异常时进入登录界面
            loginUi(context);
        }

        GtaLog.debugLog("gta和游客账号数:" + count);
        GtaLog.debugLog("sessionId = " + sessionId);
        if (count > 0) {
            secondaryLoginUi(context);
        }else {
            loginUi(context);
        }

    }

    /**
     * 旧流程
     *
     * @param context
     */
    public void oldLogin(Context context) {
        init(context);
        // The agreement check comes before any session or database read, and it returns without
        // going on to the account checks.
        boolean isAgree = PreferenceTools.getBoolean(context, "gta_agreement_data", "agree_gta_agreement");
        boolean isJump = Tools.isJumpGta();
        GtaLog.d("显示GTASDK通用用户协议：" + isJump + " ，已同意过用户隐私：" + isAgree);
        //先判断是否需要展示Gta用户协议
        if (isJump && !isAgree) {
            UiManager.getInstance().userAgreement(context);
            return;
        }
        String sessionId = PreferenceTools.getString(context, "sessionId");
        long count = 0;//gta和游客账号数目
        //读取数据库是否为空
        Account account = null;
        try {
            account = mDbUtils.findFirst(Selector.from(Account.class).orderBy("login_time", true));
            count = mDbUtils.count(Selector.from(Account.class).where("type", "=", 1).or("type", "=", 0));
            List<Account> strings = SDCardUtils.getGtaAccount(context);
            if (strings != null && strings.size() > 0) {
                count = count + strings.size();
            }
        } catch (Exception e) {
            GtaLog.i("oldLogin,查询数据出错:" + e);
            //异常时进入登录界面
            loginUi(context);
        }
        GtaLog.debugLog("gta和游客账号数:" + count);
        GtaLog.debugLog("sessionId = " + sessionId);

        // 先判断sessionId是否为空，再判断是否有用户数据
        if (TextUtils.isEmpty(sessionId)) {

            if (count > 0) {

                // 判断用户协议是否要显示
                if (Tools.judgeGtaAgreementCode(context)) {
                    // The string names the screen that would otherwise be shown at this point.
                    UiManager.getInstance().userAgreement(context, "secondaryLoginUi");
                } else {
                    secondaryLoginUi(context);
                }

            } else {
                noAccountStart(context);
            }

        } else {
            if (account == null) {
                noAccountStart(context);
            } else {

                if (Tools.judgeGtaAgreementCode(context)) {
                    UiManager.getInstance().userAgreement(context, "verifyUi");
                } else {
                    verifyUi(context, account);
                }

            }
        }
    }

    /**
     * SDK的没有账号就启动流程
     *
     * @param context
     */
    private void noAccountStart(Context context) {
        // Precedence is region selection first, then the user agreement, then the Play Games
        // process, then the plain login screen.
        if (Tools.isJumpEU()) {
            selectRegion(context);
        } else {
            /*用户协议判断*/
            if (Tools.judgeGtaAgreementCode(context)) {
                UiManager.getInstance().userAgreement(context);
            } else {
                /*GTAPGS平台启动时，如果没有本地账号默认跳转到playgameservice平台*/
                if (Tools.isUsePGSLoginProcess(context)) {
                    // This cast requires an Activity context whenever the Play Games login process
                    // is in use; any other context throws ClassCastException.
                    playGameLogin((Activity) context);
                } else {
                    loginUi(context);
                }
            }

        }

    }

    /**
     * 账号验证登陆
     *
     * @param context
     * @param account
     * @param needVerify
     */
    public void verifyLogin(Context context, Account account, String needVerify) {
        // Unlike the no-argument overload, this goes straight to verification with the given
        // account and does not look at sessionId.
        init(context);
        verifyUi(context, account, needVerify);
    }

    /**
     * 验证登陆
     *
     * @param context
     */
    public void verifyLogin(Context context) {
        init(context);
        String sessionId = PreferenceTools.getString(context, "sessionId");
        // Any missing sessionId or account ends on the login screen, not on guest login.
        if (TextUtils.isEmpty(sessionId)) {
            loginUi(context);
            return;
        }
        Account account = null;
        try {
            account = mDbUtils.findFirst(Selector.from(Account.class).orderBy("login_time", true));
        } catch (DbException e) {
            GtaLog.i("verifyLogin 查询账号异常");
        }
        if (account == null) {
            loginUi(context);
            return;
        }
        verifyUi(context, account);

    }


    /**
     * 第三方登录
     *
     * @param context
     * @param mCallback
     * @param code
     */
    public boolean oauthLogin(Activity context, LoginCallback mCallback, int code, boolean isMoreLogin) {
        // Codes 2, 3, 4, 9, 10 and 11 open LoginOauthModel with the code as link_type, 0 is guest,
        // 1 is GTArcade, 5 resumes a saved session and 8 is Play Games. Only code 5 can return
        // true, and only when a sessionId and a local account both exist. Every other code returns
        // false even after a flow has started.
        init(context);
        this.mCallback = mCallback;
        switch (code) {
            case 2:
            case 3:
            case 4:
            case 9:
            case 10:
            case 11:
                Intent intent = new Intent(context, SdkActivity.class);
                intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.LoginOauthModel");
                intent.putExtra("link_type", code);
                // With CLEAR_TOP, an SdkActivity already in the task has the activities above it
                // cleared instead of a second instance being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            case 0:
                GtaAnalysisUtils.getInstance().reportThird("GuestLogin", "游客单登录", "2.3.8");
                GameConfig config = SdkManager.getInstance().getConfig();
                // Storage permission is requested only when guests are not deleted, the call came
                // from the multi-account screen, device-ID login is off and no type 0 row exists
                // yet. Every other path, including a failed query, goes straight to guest login.
                if (config != null && ! config.isIsdeleteGuest()) {

                    if (isMoreLogin && !Tools.isOpenDeviceIdLogin()) {

                        try {
                            Account guestAccount = mDbUtils.findFirst(Selector.from(Account.class).where("type","=",0));
                            GtaLog.debugLog("本地数据库游客账号 guestAccount:" + guestAccount);
                            if (guestAccount == null) {
                                //有存储权限直接登录，否则申请权限
                                if (checkPermission(context)) {
                                    GtaLog.d("已经有存储权限,直接登录");
                                    guestLogin(context, true, mCallback, true);
                                } else {
                                    GtaLog.d("申请获取存储权限");
                                    Intent intent1 = new Intent();
                                    intent1.setClass(context, PermissionActivity.class);
                                    intent1.putExtra("gtarcade_permission", Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    // Guest login is not started here. The permission result comes
                                    // back to the calling activity under request code 8000.
                                    context.startActivityForResult(intent1, 8000);
                                }

                            } else {
                                guestLogin(context, true, mCallback, true);
                            }

                        } catch (Exception e) {
                            guestLogin(context, true, mCallback, true);
                            e.printStackTrace();
                        }

                    } else {
                        guestLogin(context, true, mCallback, true);
                    }

                } else {
                    guestLogin(context, true, mCallback, true);
                }
                break;
            case 1:
                loginGtarcade(context, true);
                break;
            case 5:
                String sessionId = PreferenceTools.getString(context, "sessionId");
                if (TextUtils.isEmpty(sessionId)) {
                    return false;
                }
                Account account = null;
                try {
                    account = mDbUtils.findFirst(Selector.from(Account.class).orderBy("login_time", true));
                } catch (DbException e) {

                }
                if (account == null) {
                    return false;
                }

                verifyUi(context, account);
                return true;
            case 8:
                playGameLogin(context);
            default:
                break;
        }
        return false;
    }

    // Android 10 及以上无需存储权限
    private boolean checkPermission(Context context) {
        if (Build.VERSION.SDK_INT >= 29) {
            return true;
        }
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;

        } else {
            return false;
        }
    }

    /**
     * 第三方登录
     *
     * @param context
     * @param code
     */
    public void oauthLoginForSelf(Activity context, int code) {
        // Unlike oauthLogin, this keeps the stored callback unchanged. Only codes 1 to 4 act and
        // other codes are ignored.
        switch (code) {
            case 1://绑定GTA账号
                loginGtarcadeSelf(context, true);
                break;
            case 2:
            case 3:
            case 4:
                Intent intent = new Intent(context, SdkActivity.class);
                intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.LoginOauthModel");
                intent.putExtra("link_type", code);
                // This is the only difference from the oauthLogin intent for codes 2 to 4.
                intent.putExtra("is_self_single_login", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
        }
    }

    /**
     * code导来恢复账号
     *
     * @param context
     * @param restoreCode
     */
    public void accountRestore(Context context, String restoreCode) {
        // The request sends restore_token plus the language parameters that Tools adds.
        RequestParams params = new RequestParams();
        params.addBodyParameter("restore_token", restoreCode);
        Tools.completeRequestLang(params);
        GtaLog.i("accountRestore onSuccess response:" + params);
        mHttpUtils.sendRequest(HttpRequest.HttpMethod.POST, "https://sdk.platform.example/sdk/v6/accountRestore", params,
                new ProgressRequestCallback<AccountRestoreResponse>(context) {
                    @Override
                    public void onSuccess(AccountRestoreResponse response) {
                        super.onSuccess(response);
                        if (response == null) {
                            GtaAnalysisUtils.getInstance().reportThird("AccountRestoreFailed", "账号恢复失败", "10.9.6");
                            return;
                        }
                        GtaLog.i("accountRestore onSuccess response:" + response.getData());
                        // The callback runs only when the response reports success and carries
                        // login_data. Every other outcome, including an HTTP failure, reports
                        // AccountRestoreFailed instead.
                        if (response.isSuccess()) {
                            AccountRestore accountRestore = response.getData();
                            AccountData accountData = (accountRestore != null) ? accountRestore.getLogin_data() : null;
                            if (accountData != null) {
                                GtaLog.i("accountRestore onSuccess accountData:" + accountData.toString());

                                Session restore = getRestoreSession(accountData);
                                mAccountRestoreCallback.onSuccess(restore);
                                GtaAnalysisUtils.getInstance().reportThird("AccountRestoreSuccess", "服务端返回账号恢复成功", "10.9.5");

                                // The screen is closed only when the context is an Activity.
                                if (context instanceof Activity) {
                                    ((Activity) context).finish();
                                }
                            } else {
                                GtaAnalysisUtils.getInstance().reportThird("AccountRestoreFailed", "账号恢复失败", "10.9.6");
                            }
                        } else {
                            GtaAnalysisUtils.getInstance().reportThird("AccountRestoreFailed", "账号恢复失败", "10.9.6");
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String s) {
                        GtaLog.i("accountRestore onFailure error:" + error.getMessage());
                        GtaAnalysisUtils.getInstance().reportThird("AccountRestoreFailed", "账号恢复失败", "10.9.6");
                        super.onFailure(error, s);
                    }
                });
    }

    /**
     * 转session
     *
     * @param data
     * @return
     */
    private Session getRestoreSession(AccountData data) {
        // A null input gives a null Session.
        if (data == null) {
            return null;
        }
        // Fields are copied one by one from the login data into a new Session.
        Session session = new Session();

        session.setSessionId(data.getSessionId());
        session.setSessionKey(data.getSessionKey());
        session.setToken(data.getToken());
        session.setUuid(data.getUuid());
        session.setLoginTs(data.getLoginTs());
        session.setUserName(data.getUsername());
        session.setIsResetLock(data.getIs_reset_lock());
        session.setChildrenAccount(data.getChildrenAccount());

        return session;
    }

    /**
     * 游客登录
     * @param context
     * @param hasCheck
     * @param mCallback
     */
    public void guestLogin(Context context, boolean hasCheck, LoginCallback mCallback) {
        guestLogin(context, hasCheck, mCallback, false);
    }

    /**
     * 游客登录
     *
     * @param context
     * @param mCallback
     * @param isOauthGuestLogin 是否为多账号界面进入游客
     */
    public void guestLogin(Context context, boolean hasCheck, LoginCallback mCallback, boolean isOauthGuestLogin) {
        GtaLog.d("是否游客单登录(true是   false否) = " + isOauthGuestLogin);
        // Both flags are stored in fields before init and before branching, so later steps read
        // them from this instance.
        this.isOauthGuestLogin = isOauthGuestLogin;
        this.hasCheck = hasCheck;
        init(context);
        // A null callback keeps the one set by an earlier call.
        if (mCallback != null) {
            this.mCallback = mCallback;
        }
        // When device-ID login is enabled it replaces guest registration entirely.
        if (Tools.isOpenDeviceIdLogin()) {//设备号登录
            deviceIdLogin(context);
        } else {
            guestRegister(context);
        }

    }


}

/*
 * Runs every login path of the SDK as one shared manager. Entry points pick a start flow from
 * three sources: the stored sessionId, the Account rows in the local database and the accounts
 * kept on external storage. From there they either open an SdkActivity screen or send a guest,
 * account, device-id, third-party, verify or activation request through GtarcadeHttp. A successful
 * fresh login is stored in a fixed order: saveAccount or saveOAuthAccount writes the Account row
 * and makes it the login account, then saveSession clears preferences and writes the sessionId,
 * sessionKey, sequence and token that later signed requests read. A deleted account is routed
 * through accountDelete to a restore screen, and an enabled activation-code switch inserts a
 * server check, and possibly a code screen, before success is reported.
 */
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
import com.elvano.android.framework.CryptUtils;
import com.elvano.sdk.gtarcade.OtherActivity;
import com.elvano.sdk.gtarcade.callback.AuthInfo;
import com.elvano.sdk.gtarcade.callback.RetryProgressRequestCallback;
import com.elvano.sdk.gtarcade.common.monitor.MonitorData;
import com.elvano.sdk.gtarcade.common.monitor.MonitorUtils;
import com.elvano.sdk.gtarcade.common.oauth.LoginThirdCallback;
import com.elvano.sdk.gtarcade.common.oauth.OAuthUser;
import com.elvano.sdk.gtarcade.common.oauth.pgs.PGSManager;
import com.elvano.sdk.gtarcade.common.util.GtaMonitorUtils;
import com.elvano.sdk.gtarcade.common.util.PermissionUtils;
import com.elvano.sdk.gtarcade.common.util.ToastUtils;
import com.elvano.sdk.gtarcade.module.account.bind.BindManager;
import com.elvano.sdk.gtarcade.module.account.upgrade.UpgradeManager;
import com.elvano.sdk.gtarcade.module.base.OnRequestListener;
import com.elvano.sdk.gtarcade.module.base.User;
import com.elvano.sdk.gtarcade.module.base.response.AccountUpgradeResponse;
import com.elvano.sdk.gtarcade.module.base.response.CheckOtherAccountResponse;
import com.elvano.sdk.gtarcade.module.base.response.SessionResponse;
import com.elvano.sdk.gtarcade.module.exit.LogoutManager;
import com.elvano.sdk.gtarcade.config.SdkConfig;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.module.base.Action;
import com.elvano.sdk.gtarcade.module.base.OnCommonListener;
import com.elvano.sdk.gtarcade.module.base.response.InitConfig;
import com.elvano.android.framework.db.sqlite.WhereBuilder;
import com.elvano.sdk.gtarcade.common.util.DbHelper;
import com.elvano.sdk.gtarcade.constant.Errors;
import java.util.concurrent.atomic.AtomicBoolean;
import android.provider.Settings;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.android.framework.json.JSONObject;
import com.elvano.sdk.gtarcade.module.base.response.ActivationCodeResponse;
import java.util.Locale;
import com.elvano.sdk.gtarcade.module.base.response.BaseResponse;

/**
 * 登陆管理类.
 * 登录接口
 * 登录管理器
 *
 * This is a single process-wide instance. Each entry point that takes a callback overwrites
 * mCallback, so only the latest caller's callback is kept.
 *
 * Runs the automatic login check against the server for a saved account and reports the outcome
 * through mCallback, the login UI or the monitor.
 *
 * Sends a third-party (OAuth) login to the server, stores the returned session and reports the
 * outcome to mCallback. Every outcome is also sent to the monitor and login-failure reports, even
 * when mCallback is null.
 *
 * Opens the SDK login screens through SdkActivity and holds the callbacks that those screens
 * report back to.
 *
 * Each screen is opened as SdkActivity, with a "model" extra naming the class that drives it.
 *
 * @ClassName: LoginManager
 * @Description: 负责登录相关接口信息的请求 如登录 游客登录
 */
public final class LoginManager {

    /**
     * Created on the first getInstance call and never replaced. Every field below therefore lives
     * for the whole process and is shared by all login flows and by all of their pending network
     * callbacks.
     */
    private static LoginManager sLoginManager = null;

    /**
     * Read when each response arrives rather than captured when the request is sent. The exception
     * is guestLoginRequest, whose responses go to the callback passed into that call. A pending
     * request can therefore report to a callback set by a later entry point. Most reads check for
     * null first, so a login with no callback still saves its account and session.
     */
    private LoginCallback mCallback;

    /**
     * Set by the three-argument selectRegion and cleared by the one-argument form, which passes
     * null. euSelectSuccess reports code 0 to it only while it is set.
     */
    private EUSelectcallback mEUCallback;

    /**
     * Written on every guestLogin call. guestRegister reads it to decide whether registration
     * failures reach mCallback. guestLoginRequest and deviceIdLogin pass it to
     * Tools.isGuestLoginShowLoading while building their request callbacks, so it is read at send
     * time, not at response time.
     */
    private boolean isOauthGuestLogin = false;

    /**
     * Written on every guestLogin call and read by guestRegister once a guest user is ready,
     * including inside the asynchronous registration listener. False routes the user through
     * checkPermission(Context, User). True writes the guest to storage and sends the login at
     * once. accountLogin passes false; oauthLogin and reRegisterIfAccountExist pass true.
     */
    private boolean hasCheck = true;

    /**
     * Created by init from the application context. getDataForTX reads it without calling init.
     * When no earlier entry point has run init, the query there fails inside its catch and only
     * default values are returned.
     */
    private DbUtils mDbUtils;

    /**
     * Created by init. checkOtherAccount and the upgrade step of loginBindRequest also create it
     * when it is null. accountRestore sends through it without calling init, so an earlier entry
     * point must have created it. oauthRequestImpl does not use it and sends through a fresh
     * GtarcadeHttp on each call.
     */
    private GtarcadeHttp mHttpUtils;

    /**
     * Kept until a later accountDelete call passes a non-null callback. accountRestore calls
     * onSuccess on it with the Session rebuilt from the restore response. A restore request
     * therefore needs accountDelete to have been called with a callback beforehand.
     */
    private AccountRestoreCallback mAccountRestoreCallback;

    /**
     * Synchronized on the class, so two threads making the first call cannot create two managers.
     */
    public static final synchronized LoginManager getInstance() {
        if (sLoginManager == null) {
            sLoginManager = new LoginManager();
        }
        return sLoginManager;
    }

    /**
     * Private, so getInstance is the only way to get the manager. The database and HTTP helpers
     * are filled in later by init, not here.
     */
    private LoginManager() {
    }

    /**
     * 账号登录
     *
     * @param context
     * @param mCallback
     */
    public void accountLogin(Context context, LoginCallback mCallback) {
        // Sends the user either to guest login or to the saved-account confirmation. An empty
        // stored sessionId or a missing Account row leads to guestLogin with hasCheck false. A
        // guest found or registered on that path goes through the storage permission check before
        // its login request. Otherwise verifyUi receives the Account row that the login_time
        // ordering puts first, the column that saveAccount stamps with the current time.
        init(context);
        this.mCallback = mCallback;
        String sessionId = PreferenceTools.getString(context, "sessionId");
        if (TextUtils.isEmpty(sessionId)) {
            guestLogin(context, false, mCallback);
            return;
        }
        Account account = null;
        try {
            account = mDbUtils.findFirst(Selector.from(Account.class).orderBy("login_time", true));
        } catch (DbException e) {

        }
        // A failed query leaves account null and is handled like an empty table, by starting a
        // guest login.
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
        // Chooses where a fresh login starts. First it copies type-1 database accounts to external
        // storage, once. It then runs oldLogin when any database or storage account exists. When
        // none exists it runs selectRegion if Tools.isJumpEU holds, and oldLogin otherwise. An
        // exception inside the try also ends in oldLogin, so a database error does not stop the
        // flow.
        init(context);
        this.mCallback = mCallback;
        // Read before the try, so an exception thrown here reaches the caller instead of falling
        // back to oldLogin.
        List<Account> gtaAccountList = SDCardUtils.getGtaAccount(context);
        try {
            //读取数据库账号
            List<Account> accounts = mDbUtils.findAll(Selector.from(Account.class).orderBy("id", true).limit(100));
            boolean isCopyedGtaAccount = PreferenceTools.getBoolean(context, "gta_account", "copy_gta_account");
            GtaLog.i("是否迁移过gta账号:" + isCopyedGtaAccount);

            // The copy_gta_account flag in the gta_account preference file makes the copy a
            // one-time step. It is set only after a successful save below, so a failed copy is
            // attempted again on the next call.
            if (!isCopyedGtaAccount) {
                //把数据库中的gta账号迁移到SD卡中
                if (accounts != null && accounts.size() > 0) {
                    boolean isCopyedResult = false;
                    for (int i = 0; i < accounts.size(); i++) {
                        // Only rows of type 1 are copied. isCopyedResult is overwritten on each
                        // copy, so it holds the result of the last type-1 row. With rows A and B,
                        // where A saves and B fails, it ends false and the flag stays unset.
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
        // Opens the account list when any guest or type-1 account is known, and the login screen
        // otherwise. It repeats loginWay's one-time copy to external storage, then counts database
        // rows of type 0 or 1 plus storage accounts. Unlike loginWay, a failure in the copy block
        // is only logged and the count still runs. A failure while counting opens loginUi and
        // returns.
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

        // Read only for the debug log below; unlike in oldLogin, the choice made here does not
        // depend on it.
        String sessionId = PreferenceTools.getString(context, "sessionId");
        long count = 0;
        //gta和游客账号数目
        try {
            // Storage accounts may repeat database rows, which does not matter because only count
            // > 0 is tested. Two database guests and one storage account give 3 and open
            // secondaryLoginUi; none of either gives 0 and opens loginUi.
            count = mDbUtils.count(Selector.from(Account.class).where("type", "=", 1).or("type", "=", 0));
            // 加上外部存储
            if (gtaAccountList != null && gtaAccountList.size() > 0) {
                count = count + gtaAccountList.size();
            }
        } catch (Exception e) {
            GtaLog.i("oldLogin,查询数据出错:" + e);
            //异常时进入登录界面
            loginUi(context);
            return;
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
        // Starts the login flow from saved state. When Tools.isJumpGta holds and
        // agree_gta_agreement is not yet saved, the agreement screen opens and nothing else runs.
        // Otherwise the method reads three things: the first Account row in login_time order, the
        // number of type 0 and type 1 rows, and the number of storage accounts. It then picks a
        // screen from whether a sessionId is stored and from what those reads found.
        init(context);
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
            // A failure in any of the three reads opens the login screen and returns. A database
            // error therefore never leads to confirming a guessed account.
            GtaLog.i("oldLogin,查询数据出错:" + e);
            //异常时进入登录界面
            loginUi(context);
            return;
        }
        GtaLog.debugLog("gta和游客账号数:" + count);
        GtaLog.debugLog("sessionId = " + sessionId);

        // 先判断sessionId是否为空，再判断是否有用户数据
        if (TextUtils.isEmpty(sessionId)) {

            if (count > 0) {

                // 判断用户协议是否要显示
                if (Tools.judgeGtaAgreementCode(context)) {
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
        // Decides the first screen when no usable account exists, checking in this order. The
        // region screen opens when Tools.isJumpEU holds, the agreement screen when
        // Tools.judgeGtaAgreementCode holds, and the PGS login when Tools.isUsePGSLoginProcess
        // holds. Otherwise the login screen opens.
        if (Tools.isJumpEU()) {
            selectRegion(context);
        } else {
            /*用户协议判断*/
            if (Tools.judgeGtaAgreementCode(context)) {
                UiManager.getInstance().userAgreement(context);
            } else {
                /*GTAPGS平台启动时，如果没有本地账号默认跳转到playgameservice平台*/
                if (Tools.isUsePGSLoginProcess(context)) {
                    // Because of the cast, the context must be an Activity whenever the PGS branch
                    // is taken; any other context throws ClassCastException here.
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
        // The needVerify string reaches the intent as the googleRefundOrder extra through
        // verifyUi. mCallback is left as it was.
        init(context);
        verifyUi(context, account, needVerify);
    }

    /**
     * 验证登陆
     *
     * @param context
     */
    public void verifyLogin(Context context) {
        // Makes the same choice as accountLogin, except that an empty sessionId or a missing
        // Account row opens the login screen instead of starting a guest login. This method does
        // not replace mCallback.
        init(context);
        String sessionId = PreferenceTools.getString(context, "sessionId");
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
        // Dispatches a login by code. It returns true only for code 5, when a sessionId and an
        // Account row both exist and verifyUi was shown. Every other path returns false, including
        // paths that do start a login, so the result only says whether the saved account is being
        // confirmed. mCallback is replaced before the switch, so even a code that matches no case
        // changes it.
        init(context);
        this.mCallback = mCallback;
        switch (code) {
            case 2:
            case 3:
            case 4:
            case 9:
            case 10:
            case 11:
                // These six codes share one screen, LoginOauthModel, which receives the code as
                // the link_type extra. CLEAR_TOP keeps a second copy from stacking above an
                // existing SdkActivity.
                Intent intent = new Intent(context, SdkActivity.class);
                intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.LoginOauthModel");
                intent.putExtra("link_type", code);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            case 0:
                GtaAnalysisUtils.getInstance().reportThird("GuestLogin", "游客单登录", "2.3.8");
                GameConfig config = SdkManager.getInstance().getConfig();
                // The guest checks below run only when a config exists and its isIsdeleteGuest
                // flag is off. With a missing config, or with that flag on, guestLogin is called
                // directly.
                if (config != null && ! config.isIsdeleteGuest()) {

                    // With isMoreLogin set and device-id login off, an existing type-0 row is
                    // logged in at once. With no such row, the storage permission is checked
                    // first, because the new guest is written to external storage. A query failure
                    // still goes on to the guest login.
                    if (isMoreLogin && !Tools.isOpenDeviceIdLogin()) {

                        try {
                            Account guestAccount = mDbUtils.findFirst(Selector.from(Account.class).where("type","=",0));
                            GtaLog.debugLog("本地数据库游客账号 guestAccount:" + guestAccount);
                            if (guestAccount == null) {
                                //有存储权限直接登录，否则申请权限
                                if (checkPermission(context)) {
                                    GtaLog.d("已经有存储权限,直接登录");
                                    // hasCheck true and isOauthGuestLogin true mean two things:
                                    // the guest is written to storage without the second
                                    // permission check in guestRegister, and registration failures
                                    // are reported to mCallback.
                                    guestLogin(context, true, mCallback, true);
                                } else {
                                    GtaLog.d("申请获取存储权限");
                                    Intent intent1 = new Intent();
                                    intent1.setClass(context, PermissionActivity.class);
                                    intent1.putExtra("gtarcade_permission", Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    // Guest login is not started here. The permission result comes
                                    // back to the calling activity.
                                    context.startActivityForResult(intent1, Constants.WRITE_EXTERNAL_STORAGE);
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
            // Code 5 confirms the saved account only when both a sessionId and an Account row
            // exist. Otherwise false tells the caller that nothing was started.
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
            // Code 8 has no break and falls into default, which only breaks, so the method still
            // returns false after starting the PGS login.
            case 8:
                playGameLogin(context);
            default:
                break;
        }
        return false;
    }

    // Android 10 及以上无需存储权限
    private boolean checkPermission(Context context) {
        // From API 29 (Android 10) onward this always reports the permission as held, so guest
        // creation there never waits for the storage prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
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
        // Opens the same screens as oauthLogin for a user switching accounts. Code 1 opens the
        // account login screen with is_self_single_login true. Codes 2 to 4 open LoginOauthModel
        // with the same extra. Any other code does nothing. This method does not call init or
        // change mCallback.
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
        // Sends the restore token and reports a rebuilt Session to mAccountRestoreCallback. Only a
        // successful response that carries login_data reaches that callback. A null response, a
        // non-success status, missing data or a network failure go only to analytics, and the
        // restore callback is not called for them. init is not called here.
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
                        if (response.isSuccess()) {
                            AccountRestore accountRestore = response.getData();
                            // Either the restore data or its login_data may be missing, and both
                            // cases count as a failed restore.
                            AccountData accountData = (accountRestore != null) ? accountRestore.getLogin_data() : null;
                            if (accountData != null) {
                                GtaLog.i("accountRestore onSuccess accountData:" + accountData.toString());

                                Session restore = getRestoreSession(accountData);
                                // Called before the finish below. The handlers that this class
                                // passes to accountDelete save the account and session and report
                                // the login from inside this call.
                                mAccountRestoreCallback.onSuccess(restore);
                                GtaAnalysisUtils.getInstance().reportThird("AccountRestoreSuccess", "服务端返回账号恢复成功", "10.9.5");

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
        // Copies eight fields from AccountData into a new Session; only these fields are carried
        // over. A null input returns null, although accountRestore only calls this with non-null
        // data.
        if (data == null) {
            return null;
        }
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
        // isOauthGuestLogin false: registration failures are not passed to the callback, and the
        // loading choice in the request uses false.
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
        // Both flags are set before anything else, because guestRegister and the request callbacks
        // read the fields rather than parameters. A null callback keeps the current mCallback
        // instead of clearing it. With device-id login on, deviceIdLogin runs first and can itself
        // fall back to guestRegister.
        GtaLog.d("是否游客单登录(true是   false否) = " + isOauthGuestLogin);
        this.isOauthGuestLogin = isOauthGuestLogin;
        this.hasCheck = hasCheck;
        init(context);
        if (mCallback != null) {
            this.mCallback = mCallback;
        }
        if (Tools.isOpenDeviceIdLogin()) {//设备号登录
            deviceIdLogin(context);
        } else {
            guestRegister(context);
        }

    }



    /**
     * Finds or creates the guest to log in. It tries a type-0 database row first, then the guest
     * kept on external storage. With neither, UiManager.guestRegister creates one and returns it
     * through the listener. A found guest without a password cannot log in, so it is deleted from
     * the database and from storage and the search starts over. A guest with a password goes on,
     * and hasCheck picks either the permission check or a direct storage write followed by the
     * login request.
     */
    public void guestRegister(final Context context) {

        try {
            //查询数据库游客账号
            Selector selector = Selector.from(Account.class).where("type", "=", 0);
            Account guestAccount = mDbUtils.findFirst(selector);

            GtaLog.d("guestAccount:" + guestAccount);

            if (guestAccount == null) {
                //查询SD卡游客账号
                guestAccount = Tools.getSDGuestAccount(context);
            }

            GtaLog.d("guestAccount:" + guestAccount);

            if (guestAccount == null) {

                UiManager.getInstance().guestRegister(context, isOauthGuestLogin, new OnRequestListener<User>() {

                    @Override
                    public void onFailed(int code) {
                        super.onFailed(code);
                        // Failures reach mCallback and the monitor only on the multi-account guest
                        // path. Otherwise only the listener's base handling runs.
                        if (isOauthGuestLogin && mCallback != null) {
                            mCallback.onFailed(code, "GtaSDK游客账号注册失败");
                            MonitorData monitorData = new MonitorData.Builder("register", "server", "developer").excCode("100112").
                                    excThirdCode(String.valueOf(code)).excTitle("游客登录接口返回失败").excDesc("游客登录接口返回失败").
                                    excDetail("失败详情：游客账号注册失败,code=" + code).build();
                            MonitorUtils.getInstance().report(monitorData);
                        }
                    }

                    @Override
                    public void onSuccess(User user) {
                        // hasCheck is read when registration finishes, so a guestLogin call made
                        // while registration was running decides this path.
                        if (!hasCheck) {
                            checkPermission(context, user);
                        } else {
                            // The storage write comes before the request and does not wait for the
                            // login result.
                            Tools.setGuestAccountToSD(context, user);
                            guestLoginRequest(context, user, mCallback);
                        }
                    }
                });
            } else {
                // The recursive call runs even when the delete throws. After a successful delete,
                // the database lookup comes back empty, so the storage guest decides the next
                // round. The recursion ends once a lookup finds either no guest or a guest with a
                // password.
                if (TextUtils.isEmpty(guestAccount.getPassword())) {
                    GtaLog.d("本地有游客账号: " + guestAccount.getUsername() + " ,密码为空无法进行游客登录,删除本地游客的账号");
                    try {
                        mDbUtils.delete(guestAccount);
                        Tools.deleteGuest(context, guestAccount.getUsername());
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    //重新走游客账号生成逻辑
                    guestRegister(context);
                } else {
                    if (!hasCheck) {
                        checkPermission(context, new User(guestAccount.getUsername(), guestAccount.getPassword()));
                    } else {
                        Tools.setGuestAccountToSD(context, new User(guestAccount.getUsername(), guestAccount.getPassword()));
                        guestLoginRequest(context, new User(guestAccount.getUsername(), guestAccount.getPassword()), mCallback);
                    }
                }
            }
        } catch (DbException e) {
            // Reached when the guest lookup throws. As with a registration failure, mCallback
            // hears of it only on the multi-account guest path, with code -2.
            if (isOauthGuestLogin && mCallback != null) {
                mCallback.onFailed(-2, "GtaSDK游客账号注册失败");
                MonitorData monitorData = new MonitorData.Builder("register", "client", "developer").excCode("100110").
                        excTitle("游客登录接口调用失败").excDesc("游客登录接口调用失败").
                        excDetail("失败详情：GtaSDK游客账号注册失败,DbException:" + e.getMessage()).build();
                MonitorUtils.getInstance().report(monitorData);
            }
            e.printStackTrace();
        }
    }

    /**
     * Continues a guest login that needs storage. With the permission held, the guest is written
     * to storage and logged in. Without it, inside SdkActivity, PermissionUtils.checkShow decides:
     * false logs in without the storage write, and true closes that screen and opens
     * PerSDCardExtModel with the user. Outside SdkActivity, the PerSDCardExtModel screen opens
     * directly.
     */
    private void checkPermission(Context context, User user) {
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Tools.setGuestAccountToSD(context, user);
            guestLoginRequest(context, user, mCallback);
        } else {
            if (context instanceof SdkActivity) {
                SdkActivity sdkAct = (SdkActivity) context;
                if (!PermissionUtils.checkShow(sdkAct, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    guestLoginRequest(context, user, mCallback);
                } else {
                    sdkAct.finish();
                    showPerSDCardExtTip(context, user);
                }
            } else {
                showPerSDCardExtTip(context, user);
            }
        }
    }

    /**
     * Completes a guest login for a given user. The storage copy is written only when isChecked is
     * true, and the login request is sent in both cases, reporting to the current mCallback.
     */
    public void checkPermissionEnd(Context context, User user, boolean isChecked) {
        if (isChecked) {
            Tools.setGuestAccountToSD(context, user);
        }
        guestLoginRequest(context, user, mCallback);
    }

    /**
     * Asks PGSManager for a signed-in user and passes it to checkOtherAccount. A PGS failure goes
     * to loginFailed, which adds the failure suffix to the message before reporting it to
     * mCallback.
     */
    public void playGameLogin(final Activity mActivity) {
        PGSManager.getInstance().login(mActivity, new LoginThirdCallback() {

            @Override
            public void onSuccess(OAuthUser oAuthUser) {
                checkOtherAccount(mActivity, oAuthUser);
            }

            @Override
            public void onFilure(String msg) {
                loginFailed(msg);
            }
        });

    }

    /**
     * Asks the server whether the PGS identity is already linked. Status 0 with data type 0 opens
     * the bind suggestion while ever_login_pgs is unset, and the login screen after it is set.
     * Data type 1 starts a second PGS login and sends that new user to oauthRequest. Other data
     * types do nothing. Any other status reports failure and shows the server's message; a network
     * failure is only logged.
     */
    public void checkOtherAccount(final Activity activity, OAuthUser oAuthUser) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("open_id", oAuthUser.getUserId());
        params.addBodyParameter("open_name", oAuthUser.getOAuthTypeName());
        params.addBodyParameter("other_ext", oAuthUser.getToken());
        params.addBodyParameter("device_id", Tools.getDeviceId(activity));
        if (SdkManager.getInstance().getConfig() != null && !TextUtils.isEmpty(SdkManager.getInstance().getConfig().getChannel())) {
            params.addBodyParameter("channel_id", SdkManager.getInstance().getConfig().getChannel());
        }
        // Unlike the channel check above, this line uses getConfig() without a null check, so the
        // SDK config must already be loaded. Its app key is passed to completeRequest as this
        // request's key.
        Tools.completeRequest(params, SdkManager.getInstance().getConfig().getAppKey());

        GtaLog.d("request H.CHECK_OTHER_ACCOUNT");
        if (mHttpUtils == null) {
            mHttpUtils = new GtarcadeHttp();
        }
        mHttpUtils.sendRequest(HttpRequest.HttpMethod.POST, "https://sdk.gameportal.example/sdk/v6/otherCheck", params, new ProgressRequestCallback<CheckOtherAccountResponse>(activity) {
            @Override
            public void onSuccess(CheckOtherAccountResponse response) {
                super.onSuccess(response);
                if (response == null) {
                    loginFailed("CHECK_OTHER_ACCOUNT: response is null");
                    ToastUtils.show(activity, Tools.getString(activity, "gta_data_exception"));
                    return;
                }

                GtaLog.d("H.CHECK_OTHER_ACCOUNT response:  status：" + response.getStatus() + "    " + response.getDesc());
                if (response.getStatus() == 0) {
                    int type = response.getData().getType();
                    if (type == 0) {
                        // ever_login_pgs is set to true after a successful PGS-type login in
                        // oauthRequestImpl and in loginBindRequest, so only the first check after
                        // install shows the bind suggestion.
                        boolean everLogin = PreferenceTools.getBoolean(activity, "gta_play_game_data", "ever_login_pgs");
                        GtaLog.i("everLogin" + everLogin);
                        if (!everLogin) {
                            BindManager.getInstance().PGSBindSuggestUi(activity);
                        } else {
                            loginUi(activity);
                        }
                    } else if (1 == type) {
                        // The identity sent to oauthRequest comes from this new PGS login, not
                        // from the oAuthUser passed into the method.
                        PGSManager.getInstance().login(activity, new LoginThirdCallback() {

                            @Override
                            public void onSuccess(OAuthUser oAuthUser) {
                                LoginManager.getInstance().oauthRequest(activity, oAuthUser);
                            }

                            @Override
                            public void onFilure(String msg) {
                                loginFailed("request pgs token failed");
                            }
                        });
                    }
                } else {
                    loginFailed("CHECK_OTHER_ACCOUNT: " + response.getStatus());
                    ToastUtils.show(activity, response.getDesc());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                GtaLog.i("onFailure" + msg);
            }
        });

    }

    /**
     * The boolean is forwarded as isSelfSingleLogin, which makes a success call onSwitchSuccess
     * instead of onSuccess. No verify token is sent.
     */
    public void loginRequest(final Context context, String username, String password, String code, String captchaKey, boolean isAutoLogin, onLoginErrorListener listener) {
        loginRequest(context, username, password, code, captchaKey, null, isAutoLogin, listener);
    }

    /**
     * Same request, without a verify token.
     */
    public void loginBindRequest(final Context context, String username, String password, String code, String captchaKey, onLoginErrorListener listener) {
        loginBindRequest(context, username, password, code, captchaKey, null, listener);
    }

    /**
     * Logs in with a username and password, then links the PGS identity to that account. A
     * successful login is followed by a PGS login, then by an account upgrade request. That
     * request carries the new session's uuid and sessionId and is signed with its sessionKey. The
     * account, the session and the success report are saved only after the upgrade succeeds. A
     * failed first login goes to the listener when both the listener and the response exist, and
     * to loginFailed otherwise.
     */
    public void loginBindRequest(final Context context, final String username, final String password, String code, String captchaKey, String verifyToken, final onLoginErrorListener listener) {

        init(context);

        RequestParams params = new RequestParams();

        params.addBodyParameter("username", username);
        // The password is sent as its MD5 digest. The same digest is written back to the storage
        // guest below when the uuids match.
        params.addBodyParameter("password", CryptUtils.getMD5(password));// MD5密码
        params.addBodyParameter("device_id", Tools.getDeviceId(context));
        params.addBodyParameter("os", Tools.getAndroidVerion());
        if (SdkManager.getInstance().getConfig() != null && !TextUtils.isEmpty(SdkManager.getInstance().getConfig().getChannel())) {
            params.addBodyParameter("channel_id", SdkManager.getInstance().getConfig().getChannel());
        }
        if (!TextUtils.isEmpty(code)) {
            params.addBodyParameter("captcha", code);
        }
        if (!TextUtils.isEmpty(captchaKey)) {
            params.addBodyParameter("captcha_key", captchaKey);
        }
        if (!TextUtils.isEmpty(verifyToken)) {
            params.addBodyParameter("verify_token", verifyToken);
        }
        params.addBodyParameter("device_info", Tools.getDeviceInfo(context));

        Tools.completeQueue(params);
        Tools.completeRequest(params);

        mHttpUtils.sendRequest(HttpRequest.HttpMethod.POST, "https://sdk.gameportal.example/sdk/v7/login", params, new RetryProgressRequestCallback<SessionResponse>(context, Tools.getString(context, "gta_logging"), HttpRequest.HttpMethod.POST, "https://sdk.gameportal.example/sdk/v7/login", params) {

            @Override
            public void onSuccess(SessionResponse response) {
                super.onSuccess(response);

                if (response != null && response.isSuccess()) {
                    final Session session = response.getSession();
                    // The cast requires an Activity context for this method, although the first
                    // login request itself does not.
                    PGSManager.getInstance().login((Activity) context, new LoginThirdCallback() {

                        @Override
                        public void onSuccess(OAuthUser oAuthUser) {

                            // The upgrade uses the stored sequence plus one; for example, 4 stored
                            // gives 5 sent, and UpgradeManager receives the same 5. saveSession
                            // below then overwrites the stored value with the sequence from the
                            // login session.
                            int sequence = PreferenceTools.getInt(context, "sequence") + 1;

                            RequestParams params = new RequestParams();
                            params.addBodyParameter("uuid", session.getUuid());
                            params.addBodyParameter("open_id", oAuthUser.getUserId());
                            params.addBodyParameter("open_name", oAuthUser.getOAuthTypeName());
                            params.addBodyParameter("type", "4");
                            params.addBodyParameter("other_ext", oAuthUser.getToken());
                            params.addBodyParameter("sessionId", session.getSessionId());
                            params.addBodyParameter("sequence", String.valueOf(sequence));
                            // 加入签名
                            Tools.completeRequest(params, session.getSessionKey());

                            if (mHttpUtils == null) {
                                mHttpUtils = new GtarcadeHttp();
                            }
                            mHttpUtils.sendRequest(HttpRequest.HttpMethod.POST, "https://sdk.gameportal.example/sdk/v4/otherAccountUpgrade", params,
                                    new ProgressRequestCallback<AccountUpgradeResponse>(context, Tools.getString(context, "gta_linking")) {
                                        @Override
                                        public void onSuccess(AccountUpgradeResponse response) {
                                            super.onSuccess(response);
                                            if (response == null) {
                                                ToastUtils.show(context, Tools.getString(context, "gta_data_exception"));
                                                loginFailed("H.OAUTH_UPGRADE：response is null");
                                                if (context instanceof OtherActivity) {
                                                    ((Activity) context).finish();
                                                }
                                                return;
                                            }
                                            GtaLog.d("pgs process:H.OAUTH_UPGRADE  status：" + response.getStatus() + "    " + response.getDesc());
                                            if (response.isSuccess()) {
                                                // Sets the flag that checkOtherAccount reads, so
                                                // later type-0 checks open the login screen instead
                                                // of the bind suggestion.
                                                if (oAuthUser.getOAuthTypeName().equals("googleplay")) {
                                                    PreferenceTools.createSaveBoolean(context, "gta_play_game_data", "ever_login_pgs", true);
                                                }
                                                try {
                                                    //保存账号
                                                    if (Tools.checkPermission(context)) {
                                                        // Storage is written only while
                                                        // Tools.checkPermission holds. When the storage
                                                        // guest carries this session's uuid, its record is
                                                        // rewritten with its own username, that uuid and the
                                                        // MD5 password.
                                                        SDCardUtils.saveGtaAccount(context, username);
                                                        Account sdAccount = Tools.getSDGuestAccount(context);
                                                        if (sdAccount != null && session.getUuid().equals(sdAccount.getUuid())) {
                                                            Tools.setUpdateSDGuestAccount(context, new User(sdAccount.getUsername(), CryptUtils.getMD5(password), sdAccount.getUuid()));
                                                        }
                                                    }

                                                    // The steps run in this order: third-party logout,
                                                    // the Account row saved as type 1, then preferences.
                                                    // The success report comes last, after excuteAction
                                                    // and the UpgradeManager update.
                                                    LogoutManager.getInstance().logoutOAthAccount();//退出第三方账号

                                                    saveAccount(session, new User(username), 1);
                                                    saveSession(context, session);

                                                    //登录回调用户信息
                                                    AuthInfo info = new AuthInfo(1, session.getToken(), session.getUuid(), session.getLoginTs());
                                                    info.setChildrenAccount(session.getChildrenAccount());

                                                    excuteAction(context, session.getAction(), false);
                                                    UpgradeManager.getInstance().updateOAuthAccount(context, oAuthUser, sequence);

                                                    loginSuccess(info);

                                                } catch (Exception e) {
                                                    loginFailed(-1, "GtaSDK使用Gta账号登录失败,数据存储异常");

                                                    GtaAnalysisUtils.getInstance().reportFirst("LoginFailed", "登录失败", "4", response.getDesc());
                                                    GtaAnalysisUtils.getInstance().reportSecond("NormalLoginFailed", "普通登录失败", "4.3", response.getDesc());
                                                    GtaAnalysisUtils.getInstance().reportThird("GtaLoginFailed", "服务端返回gta登录失败", "4.3.2", response.getDesc());
                                                    GtaMonitorUtils.getInstance().reportMonitor("AccountLoginFailed", "服务端返回gta登录失败", -1, "GtaSDK使用Gta账号登录失败,数据存储异常");
                                                }
                                                // This check sits after the try, so an SdkActivity
                                                // is finished on success and on a storage failure
                                                // alike.
                                                if (context instanceof SdkActivity) {
                                                    ((Activity) context).finish();
                                                }
                                            } else {
                                                String msg = response.getDesc();
                                                ToastUtils.show(context, msg);
                                                // For status 217 the message is shown, but mCallback
                                                // is not told and the screen stays open. Any other
                                                // failure status fails mCallback and closes an
                                                // OtherActivity.
                                                if (217 != response.getStatus()) {
                                                    mCallback.onFailed(-1, msg);
                                                    if (context instanceof OtherActivity) {
                                                        ((Activity) context).finish();
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void onCancelled() {
                                            super.onCancelled();
                                            mCallback.onFailed(-1, "bind onCancelled");
                                            if (context instanceof OtherActivity) {
                                                ((Activity) context).finish();
                                            }
                                        }

                                        @Override
                                        public void onFailure(HttpException error, String msg) {
                                            super.onFailure(error, msg);
                                            GtaLog.d("第三方账号升级失败,msg:" + msg);
                                            mCallback.onFailed(-1, "bind onFailure");
                                            if (context instanceof OtherActivity) {
                                                ((Activity) context).finish();
                                            }
                                        }
                                    });

                        }

                        @Override
                        public void onFilure(String msg) {
                            GtaLog.e("requestToken failed");
                            mCallback.onFailed(-1, "requestToken failed");
                        }
                    });
                } else {
                    if (response != null) {
                        ToastUtils.show(context, response.getDesc());
                    } else {
                        GtaLog.e("gta login,response is null");
                    }
                    // The listener receives the username and password back together with the
                    // status and captcha key. Without a listener or a response, mCallback receives
                    // the failure instead.
                    if (listener != null && response != null) {
                        listener.onError(response, response.getStatus(), captchaKey, username, password);
                    } else {
                        loginFailed("listener is null or response is null");
                    }
                }
            }
        });
    }

	public void loginRequest(final Context context, final String username, String password, String captcha, String captchaKey,
			String verify_token, final boolean isSelfSingleLogin,final onLoginErrorListener listener){
		// Logs in with a username and password. On success it does the following in order: saves
		// the name to storage when allowed, logs out third-party state, saves the Account row as
		// type 1 and the session, closes the calling Activity, and reports through mCallback,
		// after an activation check when that switch is on. A deleted account opens the restore
		// screen and runs the same steps with the restored session. Other failures go to the
		// listener and to analytics, not to mCallback.
		init(context);
		RequestParams params = new RequestParams();
		params.addBodyParameter("username", username);
		// Sent as an MD5 digest. The raw password is kept only to rebuild that digest for the
		// storage guest on success.
		params.addBodyParameter("password", CryptUtils.getMD5(password));
		String deviceId = Tools.getDeviceId(context);
		params.addBodyParameter("device_id", deviceId);
		String os = Tools.getAndroidVerion();
		params.addBodyParameter("os", os);
		if (SdkManager.getInstance().getConfig() != null && !TextUtils.isEmpty(SdkManager.getInstance().getConfig().getChannel())) {
			params.addBodyParameter("channel_id", SdkManager.getInstance().getConfig().getChannel());
		}
		if(!TextUtils.isEmpty(captcha)){
			params.addBodyParameter("captcha", captcha);
		}
		if(!TextUtils.isEmpty(captchaKey)){
			params.addBodyParameter("captcha_key", captchaKey);
		}
		if(!TextUtils.isEmpty(verify_token)){
			params.addBodyParameter("verify_token", verify_token);
		}
		String deviceInfo = Tools.getDeviceInfo(context);
		params.addBodyParameter("device_info", deviceInfo);
		Tools.completeQueue(params);
		Tools.completeRequest(params);
		final RetryProgressRequestCallback<SessionResponse> callback = new RetryProgressRequestCallback<SessionResponse>(context,
				Tools.getString(context, "gta_logging"), HttpRequest.HttpMethod.POST, "https://sdk.login-service.example/sdk/v7/login", params) {

			@Override
			public void onFailure(HttpException error, String msg) {
				// onFailure only logs and sends a monitor report before the base handling. The
				// analytics failure reports are sent from onFailure2.
				GtaLog.d("loginRequestFailed:" + error.getMessage()+"   msg:"+msg);
				reportMonitorError(1, 0,error.getExceptionCode(),msg+error.getMessage());
				super.onFailure(error, msg);
			}

			@Override
			public void onFailure2(HttpException error, String msg) {
				// Neither failure handler here calls mCallback or the listener.
				GtaLog.e("loginRequest onFailure2 error:" + error.getMessage());
				super.onFailure2(error, msg);
				GtaAnalysisUtils.getInstance().reportFirst("LoginFailed", "登录失败", "4", msg);
				GtaAnalysisUtils.getInstance().reportSecond("NormalLoginFailed", "普通登录失败", "4.3", msg);
				GtaAnalysisUtils.getInstance().reportThird("GtaLoginFailed", "服务端返回gta登录失败", "4.3.2", msg);
				GtaMonitorUtils.getInstance().reportMonitor("AccountLoginFailed", "服务端返回gta登录失败", error.getExceptionCode(),msg);
				reportMonitorError(1, 0,error.getExceptionCode(),msg+error.getMessage());
			}

			@Override
			public void onSuccess(SessionResponse responseSession) {
				super.onSuccess(responseSession);
				if (responseSession != null && responseSession.isSuccess()) {

					Session session = responseSession.getSession();

					try {
						// 写到sd
						if (Tools.checkPermission(context)) {
							// When the storage guest has the uuid the server returned, its storage
							// record keeps the guest's username and is given the new password
							// digest and that uuid.
							SDCardUtils.saveGtaAccount(context, username);
							Account account = Tools.getSDGuestAccount(context);
							// 查询到对应服务返回的账户
							if (account != null && session.getUuid().equals(account.getUuid())) {
								String cpass = CryptUtils.getMD5(password);
								String uuid = account.getUuid();
								Tools.setUpdateSDGuestAccount(context, new User(account.getUsername(), cpass, uuid));
							}
						}

						LogoutManager.getInstance().logoutOAthAccount();
						String accountName = username;
						// saveAccount throws DbException when the database write fails. Everything
						// after it, including closing the Activity, is then skipped, and the catch
						// below reports the failure.
						saveAccount(session, new User(accountName), 1);
						saveSession(context, session);
						GtaLog.i("GTA登录返回 loginTs : " + session.getLoginTs());
						final String token = session.getToken();
						final String uuid = session.getUuid();
						final String loginTs = session.getLoginTs();
						final AuthInfo mAuthInfo = new AuthInfo(1, token, uuid, loginTs);
						mAuthInfo.setChildrenAccount(session.getChildrenAccount());
						if (context instanceof Activity) {
							Constants.SECONDARY_GTARCADE_LOGIN_EXIT = 1;
							Constants.REGISTER_MODEL_NEW_EXIT = 1;
							Constants.GTARCADE_LOGIN_MODEL_EXIT = 1;
							((Activity) context).finish();
						}
						// With the activation switch on ("1"), success waits for
						// ifActivationRequest. Status 0 reports success, any other status opens
						// the activation-code screen, and a failed check fails mCallback. On this
						// branch excuteAction and the success analytics do not run. With the
						// switch off or missing, the bulletin may be shown and success is reported
						// at once.
						InitConfig config = SdkConfig.getInstance().getIsOpenActivationCode();
						if (config != null && "1".equals(config.getValue())) {
							ifActivationRequest(context, session, new OnCommonListener() {
								@Override
								public void onFailed(int status, String desc) {
									super.onFailed(status, desc);
									if(mCallback != null){
										mCallback.onFailed(status, desc);
									}
									reportMonitorError(1, 0,status,desc);
								}

								@Override
								public void onSuccess(int status, String desc) {
									if (status == 0) {
										GtaLog.d("请求判断是否激活接口成功,已激活:" + status + "|" + desc);
										if (mCallback != null) {
											// isSelfSingleLogin selects onSwitchSuccess over
											// onSuccess, the same choice as in the branch without
											// activation below.
											if (isSelfSingleLogin) {
												mCallback.onSwitchSuccess(mAuthInfo);
											} else {
												mCallback.onSuccess(mAuthInfo);
											}
										}
									} else {
										activationCode(context, mAuthInfo);
										GtaLog.d("请求判断是否激活接口成功,未激活:" + status + "|" + desc);
									}
								}

							});
						} else {
							excuteAction(context, session.getAction(), false);
							if (mCallback != null) {
								if (isSelfSingleLogin) {
									mCallback.onSwitchSuccess(mAuthInfo);
								} else {
									mCallback.onSuccess(mAuthInfo);
								}
								GtaAnalysisUtils.getInstance().reportFirst("LoginSuccess", "登录成功", "3");
								GtaAnalysisUtils.getInstance().reportSecond("NormalLoginSuccess", "普通登录成功", "3.3");
								GtaAnalysisUtils.getInstance().reportThird("GtaSuccess", "服务端返回gta登录成功", "3.3.2", responseSession.getDesc());
							}
						}
					} catch (DbException e) {
						if (mCallback != null) {
							mCallback.onFailed(-1, "GtaSDK使用Gta账号登录失败,数据存储异常");
						}
						GtaAnalysisUtils.getInstance().reportFirst("LoginFailed", "登录失败", "4", responseSession.getDesc());
						GtaAnalysisUtils.getInstance().reportSecond("NormalLoginFailed", "普通登录失败", "4.3", responseSession.getDesc());
						GtaAnalysisUtils.getInstance().reportThird("GtaLoginFailed", "服务端返回gta登录失败", "4.3.2", responseSession.getDesc());
						GtaMonitorUtils.getInstance().reportMonitor("AccountLoginFailed", "服务端返回gta登录失败",-1,"GtaSDK使用Gta账号登录失败,数据存储异常");
						reportMonitorError(1, 1,-1,"DbException"+e.getMessage());
					}
				} else if (responseSession != null && responseSession.isAccountDelete()){
					// 需要账号恢复
					String restoreToken = responseSession.getSession().getRestoreToken();
					String endTime = responseSession.getSession().getEndTime();
					GtaLog.d("login->verify:restoreToken:" + restoreToken);
					GtaLog.d("login->verify:EndTime:" + endTime);
					// The restore screen runs first. If the restore succeeds, the handler below
					// repeats the success steps above with the restored session, and its success
					// analytics carry an empty description.
					accountDelete(context, restoreToken, endTime, new AccountRestoreCallback() {

						@Override
						public void onSuccess(Session session) {
							try {
								// 写到sd
								if (Tools.checkPermission(context)) {
									SDCardUtils.saveGtaAccount(context, username);
									Account account = Tools.getSDGuestAccount(context);
									// 查询到对应服务返回的账户
									if (account != null && session.getUuid().equals(account.getUuid())) {
										String cpass = CryptUtils.getMD5(password);
										String uuid = account.getUuid();
										Tools.setUpdateSDGuestAccount(context, new User(account.getUsername(), cpass, uuid));
									}
								}

								LogoutManager.getInstance().logoutOAthAccount();
								String accountName = username;
								saveAccount(session, new User(accountName), 1);
								saveSession(context, session);
								GtaLog.i("GTA登录返回 loginTs : " + session.getLoginTs());
								final String token = session.getToken();
								final String uuid = session.getUuid();
								final String loginTs = session.getLoginTs();
								final AuthInfo mAuthInfo = new AuthInfo(1, token, uuid, loginTs);
								mAuthInfo.setChildrenAccount(session.getChildrenAccount());
								if (context instanceof Activity) {
									Constants.SECONDARY_GTARCADE_LOGIN_EXIT = 1;
									Constants.REGISTER_MODEL_NEW_EXIT = 1;
									Constants.GTARCADE_LOGIN_MODEL_EXIT = 1;
									((Activity) context).finish();
								}
								InitConfig config = SdkConfig.getInstance().getIsOpenActivationCode();
								if (config != null && "1".equals(config.getValue())) {
									ifActivationRequest(context, session, new OnCommonListener() {
										@Override
										public void onFailed(int status, String desc) {
											super.onFailed(status, desc);
											if(mCallback != null){
												mCallback.onFailed(status, desc);
											}
											reportMonitorError(1, 1,status,desc);
										}

										@Override
										public void onSuccess(int status, String desc) {
											if (status == 0) {
												GtaLog.d("请求判断是否激活接口成功,已激活:" + status + "|" + desc);
												if (mCallback != null) {
													if (isSelfSingleLogin) {
														mCallback.onSwitchSuccess(mAuthInfo);
													} else {
														mCallback.onSuccess(mAuthInfo);
													}
												}
											} else {
												activationCode(context, mAuthInfo);
												GtaLog.d("请求判断是否激活接口成功,未激活:" + status + "|" + desc);
											}
										}

									});
								} else {
									excuteAction(context, session.getAction(), false);
									if (mCallback != null) {
										if (isSelfSingleLogin) {
											mCallback.onSwitchSuccess(mAuthInfo);
										} else {
											mCallback.onSuccess(mAuthInfo);
										}
										GtaAnalysisUtils.getInstance().reportFirst("LoginSuccess", "登录成功", "3");
										GtaAnalysisUtils.getInstance().reportSecond("NormalLoginSuccess", "普通登录成功", "3.3");
										GtaAnalysisUtils.getInstance().reportThird("GtaSuccess", "服务端返回gta登录成功", "3.3.2", "");
									}
								}
							} catch (DbException e) {
								if (mCallback != null) {
									mCallback.onFailed(-1, "GtaSDK使用Gta账号登录失败,数据存储异常");
								}
								GtaAnalysisUtils.getInstance().reportFirst("LoginFailed", "登录失败", "4", "");
								GtaAnalysisUtils.getInstance().reportSecond("NormalLoginFailed", "普通登录失败", "4.3", "");
								GtaAnalysisUtils.getInstance().reportThird("GtaLoginFailed", "服务端返回gta登录失败", "4.3.2", "");
								GtaMonitorUtils.getInstance().reportMonitor("AccountLoginFailed", "服务端返回gta登录失败",-1,"GtaSDK使用Gta账号登录失败,数据存储异常");
								reportMonitorError(1, 1,-1,"DbException"+e.getMessage());
							}
						}
					});

				} else {
					// The listener sees the failure first. The server message is shown unless the
					// status is 15 or 17, and the monitor receives the status and message. A null
					// response is reported with code -1 and a fixed message.
					if(listener != null && responseSession != null){
						listener.onError(responseSession, responseSession.getStatus(), captchaKey, username, password);
					}
					if (responseSession != null) {
						if(responseSession.getStatus() != 15 && responseSession.getStatus() != 17){
							ToastUtils.show(context, responseSession.getDesc());
						}
						GtaAnalysisUtils.getInstance().reportThird("GtaLoginFailed", "服务端返回gta登录失败", "4.3.2", responseSession.getDesc());
						GtaMonitorUtils.getInstance().reportMonitor("AccountLoginFailed", "服务端返回gta登录失败",responseSession.getStatus(),responseSession.getDesc());
						reportMonitorError(1, 1,responseSession.getStatus(),responseSession.getDesc());
					} else {
						GtaAnalysisUtils.getInstance().reportThird("GtaLoginFailed", "服务端返回gta登录失败", "4.3.2", "Gta账号登录失败,服务端返回数据为空");
						GtaMonitorUtils.getInstance().reportMonitor("AccountLoginFailed", "服务端返回gta登录失败",-1,"Gta账号登录失败,服务端返回数据为空");
						reportMonitorError(1, 1,-1,"response is null");
					}
					GtaAnalysisUtils.getInstance().reportFirst("LoginFailed", "登录失败", "4");
					GtaAnalysisUtils.getInstance().reportSecond("NormalLoginFailed", "普通登录失败", "4.3");
				}
			}

		};
		mHttpUtils.sendRequest(HttpRequest.HttpMethod.POST, "https://sdk.login-service.example/sdk/v7/login", params, callback);
	}


    
    public void guestLoginRequest(final Context context, Account account) {
            // Passes the account as both the User and the Account argument, so the main
            // guestLoginRequest sends the account's username and password. The current mCallback
            // becomes the callback captured for this request.
            guestLoginRequest(context, new User(account.getUsername(), account.getPassword()), account, mCallback);
	}
    
    /**
     * 静默游客登陆.
     */
    private void guestLoginRequest(Context context,User user,LoginCallback callback){
            // A null Account makes the request send the User's username and password.
            guestLoginRequest(context, user, null, callback);
    }
    
	private boolean isGuestAutoUpgradeStatus() {
		InitConfig initConfig = SdkConfig.getInstance().getGuestAutoUpgradeStatusConfig();
		if (initConfig != null && "0".equals(initConfig.getValue())) {
			return false;
		}
		return true;
	}
    
	
    private void excuteAction(final Context context, final Action action, final boolean isShowUpgrade) {
		// Shows at most one screen after login. The guest upgrade screen wins when three things
		// hold: the caller allows it, the action asks for it, and the config's isGuestLoginLoading
		// is on. Otherwise the bulletin opens when the action asks for it. A null action shows
		// nothing. Guest and device-id logins pass true, verify passes account.isGuest(), and the
		// other logins pass false, so those can only show the bulletin.
		if (action != null) {
			if (isShowUpgrade && action.showUpgrade() && SdkManager.getInstance().getConfig() != null
					&& SdkManager.getInstance().getConfig().isGuestLoginLoading()) {
				UiManager.getInstance().guestUpgrade(context);
			} else if (action.showBulletin()) {
				showBulletin(context, action);
			}
		}
    }





    /**
     * 游客登陆请求
     */
    private void guestLoginRequest(final Context context, final User user, final Account account, final LoginCallback callback) {
        // Sends the guest login and reports to the callback given here, captured for this request.
        // On success it saves the Account row as type 0 and the session, updates the storage
        // guest, closes an SdkActivity, binds the device id and reports success, after an
        // activation check when that is on. A deleted account goes through the restore screen.
        // Status 298 deletes the local guest. Status 201 or 203 deletes all guests and registers
        // again. Other failures fail the callback.
        init(context);
        if (callback != null) {
            this.mCallback = callback;
        }
        final RequestParams requestParams = new RequestParams();
        if (account != null) {
            // Passwords are sent as stored, without the MD5 step that loginRequest applies.
            requestParams.addBodyParameter("username", account.getUsername());
            requestParams.addBodyParameter("password", account.getPassword());
            GtaLog.debugLog("guestLogin = " + account.getUsername());
        } else {
            requestParams.addBodyParameter("username", user.getUsername());
            requestParams.addBodyParameter("password", user.getPassword());
            GtaLog.debugLog("guestLogin = " + user.getUsername());
        }
        requestParams.addBodyParameter("os", Tools.getAndroidVerion());
        //增加渠道id
        GameConfig config = SdkManager.getInstance().getConfig();
        String channelID = null;
        if (config != null) {
            channelID = config.getChannel();
        }
        GtaLog.d("config = " + config + " ,channelID = " + channelID);
        if (!TextUtils.isEmpty(channelID)) {
            requestParams.addBodyParameter("channel_id", channelID);

        }
        String deviceInfo = Tools.getDeviceInfo(context);
        requestParams.addBodyParameter("device_info", deviceInfo);
        Tools.completeQueue(requestParams);
        Tools.completeRequest(requestParams);
        // The loading-dialog choice reads isOauthGuestLogin now, so it follows the most recent
        // guestLogin call.
        mHttpUtils.sendRequest(HttpRequest.HttpMethod.POST, "https://sdk.games-portal.example/sdk/v6/tLogin", requestParams, new RetryProgressRequestCallback<SessionResponse>(context, Tools.getString(context, "gta_logging"), Tools.isGuestLoginShowLoading(isOauthGuestLogin), HttpRequest.HttpMethod.POST, "https://sdk.games-portal.example/sdk/v6/tLogin", requestParams) {
            @Override
            public void onFailure(HttpException error, String msg) {
                GtaLog.d("guestLoginFailed:" + error.getMessage() + "   msg:" + msg);
                reportMonitorError(0, 0, error.getExceptionCode(), msg);
                super.onFailure(error, msg);
            }

            @Override
            public void onFailure2(HttpException error, String msg) {
                GtaLog.e("guestLogin onFailure2 error:" + error.getMessage());
                super.onFailure2(error, msg);
                // The callback is told only from onFailure2; onFailure above just logs and reports
                // to the monitor.
                if (callback != null) {
                    callback.onFailed(Errors.DATA, msg);
                }
                GtaAnalysisUtils.getInstance().reportFirst("LoginFailed", "登录失败", "4", msg);
                GtaAnalysisUtils.getInstance().reportSecond("NormalLoginFailed", "普通登录失败", "4.3", msg);
                GtaAnalysisUtils.getInstance().reportThird("GuestLoginFailed", "服务端返回游客登录失败", "4.3.1", msg);
                GtaMonitorUtils.getInstance().reportMonitor("GuestLoginFailed", "服务端返回游客登录失败", error.getExceptionCode(), msg);
                reportMonitorError(0, 0, error.getExceptionCode(), msg + error.getMessage());

            }

            @Override
            public void onSuccess(final SessionResponse sessionResponse) {
                super.onSuccess(sessionResponse);
                if (sessionResponse != null && sessionResponse.isSuccess()) {
                    //退出Oauth账号
                    LogoutManager.getInstance().logoutOAthAccount();
                    GtaLog.d("guestLoginSuccess:" + sessionResponse.getStatus() + "|" + sessionResponse.getDesc());
                    final Session session = sessionResponse.getSession();
                    try {
                        final AuthInfo mAuthInfo;
                        //游客账号保存到数据库中
                        saveAccount(session, user, 0);
                        //保存session
                        saveSession(context, session);
                        GtaLog.debugLog("guestUuid:" + session.getUuid());
                        GtaLog.debugLog("guestUsername:" + user.getUsername());
                        Account tempAccount = Tools.getSDGuestAccount(context);
                        // The storage guest is overwritten only when none is stored or it has this
                        // username. For example, with guest g1 on storage, a login as g1 rewrites
                        // g1 with the returned uuid, while a login as g2 leaves g1 untouched.
                        if (tempAccount == null || user.getUsername().equals(tempAccount.getUsername())) {
                            User user1 = new User(user.getUsername(), user.getPassword(), session.getUuid());
                            Tools.setUpdateSDGuestAccount(context, user1);
                        }
                        GtaLog.i("游客登录返回 loginTs : " + session.getLoginTs());
                        mAuthInfo = new AuthInfo(session.getToken(), session.getUuid(), session.getLoginTs());
                        mAuthInfo.setAccountType(0);
                        mAuthInfo.setChildrenAccount(session.getChildrenAccount());
                        if (context instanceof SdkActivity) {
                            Constants.LOGIN_MODEL_EXIT = 1;
                            Constants.SECONDARY_LOGIN_MODEL_EXIT = 1;
                            SdkActivity sdkActivity = (SdkActivity) context;
                            sdkActivity.finish();
                        }
                        // Runs after the SdkActivity is closed and before success is reported. It
                        // returns early when the shumei id, the switches, the saved flag or the
                        // guest row show that binding is not needed.
                        guestAccountBindDeviceId(context);
                        InitConfig initConfig = SdkConfig.getInstance().getIsOpenActivationCode();
                        // With the activation switch on, excuteAction is skipped, so the guest
                        // upgrade and bulletin screens can appear only when activation is off.
                        if (initConfig != null && initConfig.getValue().equals("1")) {
                            LoginManager.this.ifActivationRequest(context, session, new OnCommonListener() {
                                @Override
                                public void onFailed(int status, String msg) {
                                    super.onFailed(status, msg);
                                    //登录失败的回调
                                    if (callback != null) {
                                        callback.onFailed(status, msg);
                                    }
                                    reportMonitorError(0, 1, status, msg);
                                }

                                @Override
                                public void onSuccess(int status, String msg) {
                                    if (status == 0) {
                                        //已经激活
                                        GtaLog.d("请求判断是否激活接口成功,已激活:" + status + "|" + msg);
                                        //返回 登录成功
                                        if (callback != null) {
                                            callback.onSuccess(mAuthInfo);
                                        }
                                    } else {
                                        LoginManager.this.activationCode(context, mAuthInfo);
                                        GtaLog.d("请求判断是否激活接口成功,未激活:" + status + "|" + msg);
                                    }
                                }
                            });
                        } else {
                            //没有开启激活码验证
                            excuteAction(context, session.getAction(), true);
                            //返回 登录成功
                            if (callback != null) {
                                callback.onSuccess(mAuthInfo);
                                GtaAnalysisUtils.getInstance().reportFirst("LoginSuccess", "登录成功", "3");
                                GtaAnalysisUtils.getInstance().reportSecond("NormalLoginSuccess", "普通登录成功", "3.3");
                                GtaAnalysisUtils.getInstance().reportThird("GuestSuccess", "服务端返回游客登录成功", "3.3.1", sessionResponse.getDesc());
                            }
                        }
                    } catch (DbException e) {
                        if (callback != null) {
                            callback.onFailed(-1, "GtaSDK游客登录失败,数据存储异常");
                        }
                        GtaAnalysisUtils.getInstance().reportThird("GuestLoginFailed", "服务端返回游客登录失败", "4.3.1", sessionResponse.getDesc());
                        GtaMonitorUtils.getInstance().reportMonitor("GuestLoginFailed", "游客登录失败，参数解析异常", sessionResponse.getStatus(), sessionResponse.getDesc());
                        GtaAnalysisUtils.getInstance().reportFirst("LoginFailed", "登录失败", "4", sessionResponse.getDesc());
                        GtaAnalysisUtils.getInstance().reportSecond("NormalLoginFailed", "普通登录失败", "4.3", sessionResponse.getDesc());
                        reportMonitorError(0, 1, -1, "DbException:" + e.getMessage());
                    }
                } else if (sessionResponse != null && sessionResponse.isAccountDelete()) {
                    //游客账户被注销，允许恢复账号
                    String restoreToken = sessionResponse.getSession().getRestoreToken();
                    String endTime = sessionResponse.getSession().getEndTime();
                    GtaLog.d("login->verify:restoreToken:" + restoreToken);
                    GtaLog.d("login->verify:EndTime:" + endTime);
                    // The restore handler repeats the success steps with the restored session, but
                    // does not call guestAccountBindDeviceId.
                    accountDelete(context, restoreToken, endTime, new AccountRestoreCallback() {
                        @Override
                        public void onSuccess(Session session) {
                            //游客账户恢复成功后的回调
                            final Session anotherSession = session;
                            //退出Oauth账号
                            LogoutManager.getInstance().logoutOAthAccount();
                            try {
                                //游客账号保存到数据库中
                                AuthInfo    mAuthInfo;
                                LoginManager.this.saveAccount(anotherSession, user, 0);
                                //保存session
                                LoginManager.this.saveSession(context, session);
                                GtaLog.debugLog("guestUuid:" + session.getUuid());
                                GtaLog.debugLog("guestUsername:" + user.getUsername());
                                Account tempAccount = Tools.getSDGuestAccount(context);
                                if (tempAccount == null || user.getUsername().equals(tempAccount.getUsername())) {
                                    User user1 = new User(user.getUsername(), user.getPassword(), session.getUuid());
                                    Tools.setUpdateSDGuestAccount(context, user1);
                                }
                                GtaLog.i("游客登录返回 loginTs : " + session.getLoginTs());
                                mAuthInfo = new AuthInfo(anotherSession.getToken(), anotherSession.getUuid(), session.getLoginTs());
                                mAuthInfo.setAccountType(0);
                                mAuthInfo.setChildrenAccount(session.getChildrenAccount());
                                if (context instanceof SdkActivity) {
                                    Constants.LOGIN_MODEL_EXIT = 1;
                                    Constants.SECONDARY_LOGIN_MODEL_EXIT = 1;
                                    SdkActivity sdkActivity = (SdkActivity) context;
                                    sdkActivity.finish();
                                }
                                InitConfig initConfig = SdkConfig.getInstance().getIsOpenActivationCode();
                                if (initConfig != null && initConfig.getValue().equals("1")) {
                                    LoginManager.this.ifActivationRequest(context, session, new OnCommonListener() {
                                        @Override
                                        public void onFailed(int status, String msg) {
                                            super.onFailed(status, msg);
                                            //登录失败的回调
                                            if (callback != null) {
                                                callback.onFailed(status, msg);
                                            }
                                            reportMonitorError(0, 1, status, "请求判断是否激活接口返回失败" + msg);
                                        }

                                        @Override
                                        public void onSuccess(int status, String msg) {
                                            if (status == 0) {
                                                //已经激活
                                                GtaLog.d("请求判断是否激活接口成功,已激活:" + status + "|" + msg);
                                                //返回 登录成功
                                                if (callback != null) {
                                                    callback.onSuccess(mAuthInfo);
                                                }
                                            } else {
                                                LoginManager.this.activationCode(context, mAuthInfo);
                                                GtaLog.d("请求判断是否激活接口成功,未激活:" + status + "|" + msg);
                                            }
                                        }
                                    });
                                } else {
                                    //没有开启激活码验证
                                    LoginManager.this.excuteAction(context, session.getAction(), true);
                                    //返回 登录成功
                                    if (callback != null) {
                                        callback.onSuccess(mAuthInfo);
                                        GtaAnalysisUtils.getInstance().reportFirst("LoginSuccess", "登录成功", "3");
                                        GtaAnalysisUtils.getInstance().reportSecond("NormalLoginSuccess", "普通登录成功", "3.3");
                                        GtaAnalysisUtils.getInstance().reportThird("GuestSuccess", "服务端返回游客登录成功", "3.3.1", "");
                                    }
                                }
                            } catch (DbException e) {
                                if (callback != null) {
                                    callback.onFailed(-1, "GtaSDK游客登录失败,数据存储异常");
                                }
                                GtaAnalysisUtils.getInstance().reportThird("GuestLoginFailed", "服务端返回游客登录失败", "4.3.1", "");
                                GtaAnalysisUtils.getInstance().reportFirst("LoginFailed", "登录失败", "4", "");
                                GtaAnalysisUtils.getInstance().reportSecond("NormalLoginFailed", "普通登录失败", "4.3", "");
                                reportMonitorError(0, 1, -1, "DbException:" + e.getMessage());
                            }
                        }
                    });
                } else if (sessionResponse != null && sessionResponse.getStatus() == 298) {
                    //游客登录返回状态码为298时，删除该游客账号
                    try {
                        // Status 298 deletes every Account row with this username and clears the
                        // login account before the callback is failed with Errors.DATA.
                        mDbUtils.delete(Account.class, WhereBuilder.b("username", "=", user.getUsername()));
                        SdkConfig.getInstance().setLoginAccount(null);
                        ToastUtils.show(context, sessionResponse.getDesc());
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    if (callback != null) {
                        callback.onFailed(Errors.DATA, sessionResponse.getDesc());
                    }
                    reportMonitorError(0, 1, sessionResponse.getStatus(), sessionResponse.getDesc());
                } else {
                    // For status 201 or 203, every type-0 row and the storage guest are deleted
                    // and guestLogin starts again with hasCheck true. The method then returns true
                    // and the callback is not failed here, because the new attempt reports on its
                    // own. Any other status, or a failed delete, returns false and the callback is
                    // failed with the server's message.
                    boolean isAccountExits = reRegisterIfAccountExist(context, callback, sessionResponse, user.getUsername());
                    if (callback != null && !isAccountExits) {
                        callback.onFailed(Errors.DATA, sessionResponse == null ? "GtaSDK游客登录失败,服务端返回结果为空" : sessionResponse.getDesc());
                        if (sessionResponse != null) {
                            ToastUtils.show(context, sessionResponse.getDesc());
                        }
                    }
                    String tempMess = "游客登录失败页,返回数据为空";
                    if (sessionResponse != null) {
                        GtaAnalysisUtils.getInstance().reportThird("GuestLoginFailed", "服务端返回游客登录失败", "4.3.1", sessionResponse.getDesc());
                    } else {
                        GtaAnalysisUtils.getInstance().reportThird("GuestLoginFailed", "服务端返回游客登录失败", "4.3.1", "游客登录失败页,返回数据为空");
                    }
                    // Defaults for a null response: code -1 and the fixed empty-response message.
                    int tempInt = -1;
                    if (sessionResponse != null) {
                        tempInt = sessionResponse.getStatus();
                        tempMess = sessionResponse.getDesc();
                    }
                    GtaMonitorUtils.getInstance().reportMonitor("GuestLoginFailed", "服务端返回游客登录失败", tempInt, tempMess);
                    GtaAnalysisUtils.getInstance().reportFirst("LoginFailed", "登录失败", "4");
                    GtaAnalysisUtils.getInstance().reportSecond("NormalLoginFailed", "普通登录失败", "4.3");
                    reportMonitorError(0, 1, tempInt, tempMess);
                }
            }
        });
    }

    private void init(Context context) {
        // Uses the application context, so the shared database helper is not given the calling
        // Activity. Both helpers are created once and then reused.
        if (mDbUtils == null) {
            mDbUtils = DbHelper.getInstance().getDbUtils(context.getApplicationContext());
        }
        if (mHttpUtils == null) {
            mHttpUtils = new GtarcadeHttp();
        }
    }

    /**
     * 本地数据库中是否存在登录过的账号
     */
    public boolean isLoginAccount(Context context) {
        // True when any Account row exists. A query error, including one caused by init failing,
        // is logged and treated as no account.
        init(context);
        try {
            Account account = mDbUtils.findFirst(Selector.from(Account.class).orderBy("login_time", true));
            if (account != null) {
                return true;
            }

        } catch (Exception e) {
            GtaLog.i("oldLogin,查询数据出错:" + e);
        }

        return false;
    }

    /**
     * 根据uuid从数据库读取账号并设为当前登录账号
     */
    private Account loadLoginAccount(Session session) {
        // Sets the row with the session's uuid as the current login account and returns it. When
        // no row matches or the query fails, the login account is set to null and null is
        // returned.
        try {
            Account account = mDbUtils.findFirst(Selector.from(Account.class).where("uuid", "=", session.getUuid()));
            SdkConfig.getInstance().setLoginAccount(account);
            return account;

        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 重新注册游客
     */
    private boolean reRegisterIfAccountExist(Context context, LoginCallback callback, SessionResponse sessionResponse, String username) {
        // Only statuses 201 and 203 lead to re-registration. A null response or any other status
        // returns false and leaves the data alone.
        if (sessionResponse != null && (sessionResponse.getStatus() == 201 || sessionResponse.getStatus() == 203)) {
            //sessionResponse 为 null 则不执行
            try {
                mDbUtils.delete(Account.class, WhereBuilder.b("type", "=", 0));
                // 删除id，重新注册
                Tools.deleteGuest(context, username);
                guestLogin(context, true, callback);
                return true;

            } catch (DbException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * 保存该账号到数据库中
     */
    private void saveAccount(Session session, User user, int type) throws DbException {
        // Builds a fresh Account from the session and the user, stamped with the current time as
        // login_time. When a row with the same uuid exists, its id is reused so saveOrUpdate
        // updates that row instead of adding a second one; a uuid stored as id 7 is rewritten as
        // row 7. A null session saves nothing.
        if (session == null) {
            return;
        }
        Account account = new Account();
        account.setType(type);
        account.setUsername(user.getUsername());
        account.setPassword(user.getPassword());
        account.setUuid(session.getUuid());
        account.setChildrenAccount(session.getChildrenAccount());
        account.setSessionId(session.getSessionId());
        account.setSessionKey(session.getSessionKey());
        account.setLoginTime(System.currentTimeMillis());

        Account oldAccount = mDbUtils.findFirst(Selector.from(Account.class).where("uuid", "=", session.getUuid()));
        if (oldAccount != null) {
            account.setId(oldAccount.getId());
        }
        SdkConfig.getInstance().setLoginAccount(account);
        mDbUtils.saveOrUpdate(account);
    }

    /**
     * 保存该账号到数据库的方法,返回是否保存成功
     */
    private boolean saveAccountToDb(Session session) {
        // Refreshes login_time on the row that already has the session's uuid; it never creates a
        // row. A missing row returns false, and verify, when its flag is set, answers that with
        // the login screen. Lookup failures are absorbed by loadLoginAccount, so only the write
        // can reach this catch.
        try {
            Account account = loadLoginAccount(session);
            if (account != null) {
                account.setLoginTime(System.currentTimeMillis());
                mDbUtils.saveOrUpdate(account);
                SdkConfig.getInstance().setLoginAccount(account);
                return true;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 保存验证信息到 preferences
     */
    private void saveSession(Context context, Session session) {
        // Clears the stored preferences first, then writes the new session's id, key, server
        // sequence and token, so no value from the previous session remains under these keys. The
        // login account is then reloaded from the database by uuid, which is why saveAccount or
        // saveOAuthAccount runs before this in every caller.
        if (session == null) {
            return ;
        }
        PreferenceTools.clear(context);
        PreferenceTools.saveString(context, "sessionId", session.getSessionId());
        PreferenceTools.saveString(context, "sessionKey", session.getSessionKey());
        PreferenceTools.saveInt(context, "sequence", session.getSequence());
        PreferenceTools.saveString(context, "token", session.getToken());
        loadLoginAccount(session);
    }
    
    private void saveVerifySession(Context context, Session session, int sequence) {
		// Used after verify. The sessionId and sessionKey in preferences are kept, and the
		// sequence written is the one this client sent, so the next signed request sends one more.
		if (session == null) {
			return;
		}
		PreferenceTools.saveInt(context, "sequence", sequence);
		PreferenceTools.saveString(context, "token", session.getToken());
		loadLoginAccount(session);
	}
    
    /**
     * 填充验证请求参数，返回本次使用的 sequence
     */
    private int completeVerifyParams(Context context, RequestParams params, Account account, String type) {
		// Fills and signs a verify request and returns the sequence it sent. For "autologin" the
		// Account row's own sessionId and sessionKey are used; any other type uses the ones in
		// preferences. The sequence is the stored value plus one: with 12 stored, 13 is sent,
		// saveVerifySession stores 13 on success, and the next verify sends 14.
		int sequence;
		sequence = PreferenceTools.getInt(context, "sequence") + 1;

		if ("autologin".equals(type)) {
			params.addBodyParameter("sessionId", account.getSessionId());
		} else {
			params.addBodyParameter("sessionId", PreferenceTools.getString(context, "sessionId"));
		}
		params.addBodyParameter("sequence", String.valueOf(sequence));
		params.addBodyParameter("os", Tools.getAndroidVerion());
		params.addBodyParameter("device_id", Tools.getDeviceId(context));
		params.addBodyParameter("device_info", Tools.getDeviceInfo(context));
		
		GameConfig config = SdkManager.getInstance().getConfig();
		String channelID = null;
		if (config != null) {
			channelID = config.getChannel();
		}
		GtaLog.d("config = " + config + " ,channelID = " + channelID);
		if (!TextUtils.isEmpty(channelID)) {
			params.addBodyParameter("channel_id", channelID);
		}
		
		String sessionKey = null;
		if ("autologin".equals(type)) {
			sessionKey = account.getSessionKey();
		} else {
			sessionKey = PreferenceTools.getString(context, "sessionKey");
		}

		Tools.completeQueue(params);
		Tools.completeRequest(params, sessionKey);
		
		return sequence;
	}




    /**
     * 自动登录：向服务端发送verify请求校验已保存的账号
     */
    public void verify(final Context context, final Account account, final AtomicBoolean atomicBoolean, final String type) {
        // Checks a saved account with the server and reports to mCallback. Success refreshes the
        // account row and, when atomicBoolean holds, the stored session; it then binds the device
        // id and reports, with the same activation rule as the other logins. A deleted account
        // goes through restore. Status 298 removes the account from the database, storage and
        // preferences and opens the login screen. Other failures clear the login and reopen the
        // screen when atomicBoolean holds.
        init(context);
        // A null account fails at once, reported to the monitor under auth type 5.
        if (account == null) {
            if (mCallback != null) {
                mCallback.onFailed(-1, "自动登录失败参数错误");
            }
            reportMonitorError(5, 0, -1, "account is null");
            return;
        }
        //统计SDK所有自动登录
        GtaAnalysisUtils.getInstance().reportSecond("AutoLogin", "自动登录", "2.2");
        if (account.getType() == 2) {
            GtaAnalysisUtils.getInstance().reportThird("AutoFb", "触发自动FB登录", "2.2.3");
        } else if (account.getType() == 4) {
            GtaAnalysisUtils.getInstance().reportThird("AutoGoogle", "触发自动Google登录", "2.2.4");
        } else if (account.getType() == 3) {
            GtaAnalysisUtils.getInstance().reportThird("AutoTwitter", "触发自动Twitter登录", "2.2.5");
        } else if (account.getType() == 0) {
            GtaAnalysisUtils.getInstance().reportThird("AutoGuest", "触发自动游客登录", "2.2.1");
        } else if (account.getType() == 1) {
            GtaAnalysisUtils.getInstance().reportThird("AutoGta", "触发自动GTA登录", "2.2.2");
        } else if (account.getType() == 7) {
            GtaAnalysisUtils.getInstance().reportThird("AutoDmm", "触发自动DMM登录", "2.2.8");
        } else if (account.getType() == 9) {
            GtaAnalysisUtils.getInstance().reportThird("AutoNaver", "触发自动Naver登录", "2.2.9");
        } else if (account.getType() == 11) {
            GtaAnalysisUtils.getInstance().reportThird("AutoVK", "触发自动VK登录", "2.2.10");
        } else if (account.getType() == 10) {
            GtaAnalysisUtils.getInstance().reportThird("AutoHuawei", "触发自动Huawei登录", "2.2.11");
        }
        RequestParams params = new RequestParams();
        int sequence = completeVerifyParams(context, params, account, type);
        // The sent sequence is kept, so a successful response stores exactly that value. The
        // callback is built with the application context, unlike the other requests in this class.
        mHttpUtils.sendRequest(HttpRequest.HttpMethod.POST, "https://sdk.game-portal.example/sdk/v6/verify", params,
                new RetryProgressRequestCallback<SessionResponse>(context.getApplicationContext(), HttpRequest.HttpMethod.POST, "https://sdk.game-portal.example/sdk/v6/verify", params) {

                    @Override
                    protected void dissmissDialog() {
                        // Replaces the base dialog handling without calling it; the override only
                        // sets VERIFY_MODEL_EXIT when the caller passed an Activity.
                        if (context instanceof Activity) {
                            Constants.VERIFY_MODEL_EXIT = 1;
                        }
                    }

                    @Override
                    public void onSuccess(final SessionResponse response) {
                        super.onSuccess(response);
                        if (response != null && response.isSuccess()) {
                            GtaLog.d("verifyLoginSuccess:" + response.getStatus() + "|" + response.getDesc());
                            final Session session = response.getSession();
                            if (session != null) {
                                final AuthInfo mAuthInfo = new AuthInfo(session.getToken(), session.getUuid(), session.getLoginTs());
                                mAuthInfo.setAccountType(account.getType());
                                mAuthInfo.setUserId(account.getAuthUser());
                                mAuthInfo.setChildrenAccount(session.getChildrenAccount());
                                // When the row is missing or cannot be written and atomicBoolean
                                // holds, the login screen replaces the automatic login and nothing
                                // is reported to mCallback. With the flag off, the flow continues
                                // without the refreshed row.
                                if (!saveAccountToDb(session)) {
                                    if (atomicBoolean.get()) {
                                        loginUi(context);
                                        return;
                                    }
                                }
                                // atomicBoolean is read when the response arrives, not when
                                // verify was called. A flag that changes during the request
                                // therefore decides whether the session and preferences are
                                // persisted here.
                                if (atomicBoolean.get()) {
                                    // For "autologin", the account's own sessionId and sessionKey
                                    // are put into preferences; this is the same pair that
                                    // completeVerifyParams used to sign the request.
                                    if ("autologin".equals(type)) {
                                        GtaLog.d("登录成功保存的SessionId");
                                        PreferenceTools.saveString(context, "sessionId", account.getSessionId());
                                        PreferenceTools.saveString(context, "sessionKey", account.getSessionKey());
                                    }
                                    saveVerifySession(context, session, sequence);
                                }
                                guestAccountBindDeviceId(context);
                                GtaAnalysisUtils.getInstance().reportFirst("LoginSuccess", "登录成功", "3");
                                //统计GTASDK自动登录成功
                                GtaAnalysisUtils.getInstance().reportSecond("AutoLoginSuccess", "自动登录成功", "3.2");
                                if (account.getType() == 2) {
                                    GtaAnalysisUtils.getInstance().reportThird("AutoFbSuccess", "服务端返回自动FB登录成功", "3.2.3");
                                } else if (account.getType() == 4) {
                                    GtaAnalysisUtils.getInstance().reportThird("AutoGoogleSuccess", "服务端返回自动Google登录成功", "3.2.4");
                                } else if (account.getType() == 3) {
                                    GtaAnalysisUtils.getInstance().reportThird("AutoTwitterSuccess", "服务端返回自动Twitter登录成功", "3.2.5");
                                } else if (account.getType() == 0) {
                                    GtaAnalysisUtils.getInstance().reportThird("AutoGuestSuccess", "服务端返回自动游客登录成功", "3.2.1");
                                } else if (account.getType() == 1) {
                                    GtaAnalysisUtils.getInstance().reportThird("AutoGtaSuccess", "服务端返回自动GTA登录成功", "3.2.2");
                                } else if (account.getType() == 7) {
                                    GtaAnalysisUtils.getInstance().reportThird("AutoDmmSuccess", "服务端返回自动Dmm登录成功", "3.2.8");
                                } else if (account.getType() == 9) {
                                    GtaAnalysisUtils.getInstance().reportThird("AutoNaverSuccess", "服务端返回自动Naver登录成功", "3.2.9");
                                } else if (account.getType() == 11) {
                                    GtaAnalysisUtils.getInstance().reportThird("AutoVKSuccess", "服务端返回自动VK登录成功", "3.2.10");
                                } else if (account.getType() == 10) {
                                    GtaAnalysisUtils.getInstance().reportThird("AutoHuaweiSuccess", "服务端返回自动Huawei登录成功", "3.2.11");
                                }

                                GtaLog.i("小登返回 loginTs : " + session.getLoginTs());
                                InitConfig isOpenActivationCode = SdkConfig.getInstance().getIsOpenActivationCode();
                                if (isOpenActivationCode != null && "1".equals(isOpenActivationCode.getValue())) {
                                    // ifActivationRequest sends session.getSessionId() but signs
                                    // with the sessionKey from preferences. The id is therefore
                                    // taken from preferences too, so both come from the same
                                    // stored pair.
                                    session.setSessionId(PreferenceTools.getString(context, "sessionId"));
                                    ifActivationRequest(context, session, new OnCommonListener() {
                                        @Override
                                        public void onFailed(int status, String desc) {
                                            super.onFailed(status, desc);
                                            if (mCallback != null) {
                                                mCallback.onFailed(status, desc);
                                            }
                                            reportMonitorError(5, 1, status, "请求判断是否激活接口失败，" + desc);
                                        }

                                        @Override
                                        public void onSuccess(int status, String desc) {
                                            if (status == 0) {
                                                GtaLog.d("请求判断是否激活接口成功,已激活:" + status + "|" + desc);
                                                if (mCallback != null) {
                                                    mCallback.onSuccess(mAuthInfo);
                                                }
                                            } else {
                                                activationCode(context, mAuthInfo);
                                                GtaLog.d("请求判断是否激活接口成功,未激活:" + status + "|" + desc);
                                            }
                                        }
                                    });
                                } else {
                                    // Only guest accounts can get the upgrade screen after verify;
                                    // other types can get the bulletin only.
                                    excuteAction(context, session.getAction(), account.isGuest());
                                    if (mCallback != null) {
                                        mCallback.onSuccess(mAuthInfo);
                                    }
                                }
                            } else {
                                // A success response without a session fails mCallback and goes to
                                // the auto-login failure reports.
                                if (mCallback != null) {
                                    mCallback.onFailed(-1, "GtaSDK自动登录失败,session为空");
                                }
                                reportAutoLoginFailed(account, "GtaSDK自动登录失败,session为空", -1);
                            }
                        } else if (response != null && response.isAccountDelete()) {
                            //服务器返回该用户是删除用户
                            String restoreToken = response.getSession().getRestoreToken();
                            String endTime = response.getSession().getEndTime();
                            GtaLog.d("login->verify:restoreToken received");
                            GtaLog.d("login->verify:EndTime:" + endTime);
                            // The restore handler repeats the success steps above with the
                            // restored session and follows the same atomicBoolean rules.
                            accountDelete(context, restoreToken, endTime, new AccountRestoreCallback() {
                                @Override
                                public void onSuccess(Session session) {
                                    if (session != null) {
                                        final AuthInfo mAuthInfo = new AuthInfo(session.getToken(), session.getUuid(), session.getLoginTs());
                                        mAuthInfo.setAccountType(account.getType());
                                        mAuthInfo.setUserId(account.getAuthUser());
                                        mAuthInfo.setChildrenAccount(session.getChildrenAccount());
                                        if (!saveAccountToDb(session)) {
                                            if (atomicBoolean.get()) {
                                                loginUi(context);
                                                return;
                                            }
                                        }
                                        if (atomicBoolean.get()) {
                                            if ("autologin".equals(type)) {
                                                GtaLog.d("登录成功保存的SessionId");
                                                PreferenceTools.saveString(context, "sessionId", account.getSessionId());
                                                PreferenceTools.saveString(context, "sessionKey", account.getSessionKey());
                                            }
                                            saveVerifySession(context, session, sequence);
                                        }
                                        guestAccountBindDeviceId(context);
                                        GtaAnalysisUtils.getInstance().reportFirst("LoginSuccess", "登录成功", "3");
                                        //统计GTASDK自动登录成功
                                        GtaAnalysisUtils.getInstance().reportSecond("AutoLoginSuccess", "自动登录成功", "3.2");
                                        if (account.getType() == 2) {
                                            GtaAnalysisUtils.getInstance().reportThird("AutoFbSuccess", "服务端返回自动FB登录成功", "3.2.3");
                                        } else if (account.getType() == 4) {
                                            GtaAnalysisUtils.getInstance().reportThird("AutoGoogleSuccess", "服务端返回自动Google登录成功", "3.2.4");
                                        } else if (account.getType() == 3) {
                                            GtaAnalysisUtils.getInstance().reportThird("AutoTwitterSuccess", "服务端返回自动Twitter登录成功", "3.2.5");
                                        } else if (account.getType() == 0) {
                                            GtaAnalysisUtils.getInstance().reportThird("AutoGuestSuccess", "服务端返回自动游客登录成功", "3.2.1");
                                        } else if (account.getType() == 1) {
                                            GtaAnalysisUtils.getInstance().reportThird("AutoGtaSuccess", "服务端返回自动GTA登录成功", "3.2.2");
                                        } else if (account.getType() == 7) {
                                            GtaAnalysisUtils.getInstance().reportThird("AutoDmmSuccess", "服务端返回自动Dmm登录成功", "3.2.8");
                                        } else if (account.getType() == 9) {
                                            GtaAnalysisUtils.getInstance().reportThird("AutoNaverSuccess", "服务端返回自动Naver登录成功", "3.2.9");
                                        } else if (account.getType() == 11) {
                                            GtaAnalysisUtils.getInstance().reportThird("AutoVKSuccess", "服务端返回自动VK登录成功", "3.2.10");
                                        } else if (account.getType() == 10) {
                                            GtaAnalysisUtils.getInstance().reportThird("AutoHuaweiSuccess", "服务端返回自动Huawei登录成功", "3.2.11");
                                        }

                                        GtaLog.i("小登返回 loginTs : " + session.getLoginTs());
                                        InitConfig isOpenActivationCode = SdkConfig.getInstance().getIsOpenActivationCode();
                                        if (isOpenActivationCode != null && "1".equals(isOpenActivationCode.getValue())) {
                                            session.setSessionId(PreferenceTools.getString(context, "sessionId"));
                                            ifActivationRequest(context, session, new OnCommonListener() {
                                                @Override
                                                public void onFailed(int status, String desc) {
                                                    super.onFailed(status, desc);
                                                    if (mCallback != null) {
                                                        mCallback.onFailed(status, desc);
                                                    }
                                                    reportMonitorError(5, 1, status, "请求判断是否激活接口失败，" + desc);
                                                }

                                                @Override
                                                public void onSuccess(int status, String desc) {
                                                    if (status == 0) {
                                                        GtaLog.d("请求判断是否激活接口成功,已激活:" + status + "|" + desc);
                                                        if (mCallback != null) {
                                                            mCallback.onSuccess(mAuthInfo);
                                                        }
                                                    } else {
                                                        activationCode(context, mAuthInfo);
                                                        GtaLog.d("请求判断是否激活接口成功,未激活:" + status + "|" + desc);
                                                    }
                                                }
                                            });
                                        } else {
                                            excuteAction(context, session.getAction(), account.isGuest());
                                            if (mCallback != null) {
                                                mCallback.onSuccess(mAuthInfo);
                                            }
                                        }
                                    } else {
                                        if (mCallback != null) {
                                            mCallback.onFailed(-1, "GtaSDK自动登录失败,session为空");
                                        }
                                        reportAutoLoginFailed(account, "GtaSDK自动登录失败,session为空", -1);
                                    }
                                }
                            });
                        } else if (response != null && (response.getStatus() == 298)) {
                            //删除本地保存的账号并重新显示登录界面
                            try {
                                // Status 298 removes this account from the database and, for type
                                // 1 or type 0, from external storage. It then clears preferences
                                // and the login account and opens the login screen whatever
                                // atomicBoolean holds. mCallback is not told on this path.
                                mDbUtils.delete(account);
                                if (account.getType() == 1) {
                                    SDCardUtils.deleteGtaAccount(context, account.getUsername());
                                } else if (account.getType() == 0) {
                                    SDCardUtils.deleteGuestNew(context);
                                }
                                PreferenceTools.clear(context);
                                SdkConfig.getInstance().setLoginAccount(null);
                                ToastUtils.show(context, response.getDesc());
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                            loginUi(context);
                        } else {
                            //服务端未通过校验，清空登录信息，重新显示登录界面
                            if (atomicBoolean.get()) {
                                // Other failures clear the stored login and reopen the login
                                // screen only when atomicBoolean holds, but they are reported
                                // either way. mCallback is not told here.
                                PreferenceTools.clear(context);
                                SdkConfig.getInstance().setLoginAccount(null);
                                loginUi(context);
                            }
                            if (response != null) {
                                reportAutoLoginFailed(account, response.getDesc(), response.getStatus());
                            } else {
                                reportAutoLoginFailed(account, "GtaSDK自动登录失败,服务端返回数据为空", -1);
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        GtaLog.e("login verify onFailure:" + error.getMessage() + "   msg:" + msg);
                        reportMonitorError(5, 0, error.getExceptionCode(), msg + error.getMessage());
                        super.onFailure(error, msg);
                    }

                    @Override
                    public void onFailure2(HttpException error, String msg) {
                        GtaLog.e("login verify onFailure2 error:" + error.getMessage());
                        super.onFailure2(error, msg);
                        // Only onFailure2 fails mCallback; onFailure before it only logs and sends
                        // the monitor report.
                        if (mCallback != null) {
                            mCallback.onFailed(-1, "GtaSDK自动登录失败, msg = " + msg);
                        }
                        reportAutoLoginFailed(account, msg, error.getExceptionCode());
                    }

                    @Override
                    public void onCancelled() {
                        super.onCancelled();
                        // A cancelled verify fails mCallback with code -1 and is reported with
                        // monitor auth type 5.
                        if (mCallback != null) {
                            mCallback.onFailed(-1, "GtaSDK自动登录失败,请求取消");
                        }
                        reportMonitorError(5, 1, -1, "GtaSDK自动登录失败,请求取消");
                    }
                });
    }


    private void reportAutoLoginFailed(Account account, String msg, int errorCode) {
        // Sends the four shared failure reports, then one per-type report. Types outside the
        // listed ones, such as 8, get only the shared reports.
        GtaAnalysisUtils.getInstance().reportFirst("LoginFailed", "登录失败", "4", msg);
        GtaAnalysisUtils.getInstance().reportSecond("AutoLoginFailed", "自动登录失败", "4.2", msg);
        GtaMonitorUtils.getInstance().reportMonitor("AutoLoginFailed", "自动登录失败", errorCode, msg);
        reportMonitorError(5, 1, errorCode, msg);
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

    private void reportLoginFailed(String errorType, int authType, int errorCode) {
        // Used for third-party failures. The monitor event is always ThirdLoginFailed, and the
        // per-type report reuses the labels of reportAutoLoginFailed. Type 8 gets no per-type
        // report.
        GtaAnalysisUtils.getInstance().reportFirst("LoginFailed", "登录失败", "4");
        GtaAnalysisUtils.getInstance().reportSecond("NormalLoginFailed", "普通登录失败", "4.3", errorType);
        GtaMonitorUtils.getInstance().reportMonitor("ThirdLoginFailed", "第三方登录失败", errorCode, errorType);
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
        // Stores a third-party login as an Account row of the OAuth user's type, holding its
        // token, user id and show name but no password. Like saveAccount, it reuses the id of an
        // existing row with the same uuid and sets the row as the login account before the write.
        // A null session saves nothing.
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

        account.setLoginTime(System.currentTimeMillis());

        Account cdbAccount = mDbUtils.findFirst(Selector.from(Account.class)
                .where("uuid", "=", session.getUuid()));
        if (null != cdbAccount) {
            account.setId(cdbAccount.getId());
        }

        GtaLog.d("saveOAuthAccount account is " + account.toString());
        SdkConfig.getInstance().setLoginAccount(account);

        mDbUtils.saveOrUpdate(account);
    }

    public void oauthRequest(final Context activity, OAuthUser oauthUser) {
        // isSelfSingleLogin false: success is reported through onSuccess.
        oauthRequestImpl(activity, false, oauthUser);
    }

    public void switchOauthRequest(final Context activity, OAuthUser oauthUser) {
        // isSelfSingleLogin true: success is reported through onSwitchSuccess.
        oauthRequestImpl(activity, true, oauthUser);
    }


    ////////////////////////////
    /////  其他方式登录  API
    private void oauthRequestImpl(final Context context, final boolean isSelfSingleLogin, final OAuthUser authUser) {
        // Sends a third-party identity to the server. A success response with a session is saved
        // through saveOAuthAccount and saveSession; it then closes an SdkActivity and reports
        // success, after an activation check when that is on. A deleted account goes through
        // restore. Status 298 only shows the message and fails mCallback. Any other failure fails
        // mCallback with a generic message.
        init(context);

        RequestParams params = new RequestParams();
        params.addBodyParameter("open_id", authUser.getUserId());
        params.addBodyParameter("type", "4");
        params.addBodyParameter("open_name", authUser.getOAuthTypeName());
        params.addBodyParameter("other_ext", authUser.getToken());
        GameConfig config = SdkManager.getInstance().getConfig();
        String channelId = null;
        if (config != null) {
            channelId = config.getChannel();
        }
        GtaLog.d("config = " + config + " ,channelID = " + channelId);
        // channel
        if (!TextUtils.isEmpty(channelId)) {
            params.addBodyParameter("channel_id", channelId);
        }
        // The numeric type is captured for reportMonitorError, which maps only 0, 1, 2, 4, 5 and
        // 7. For any other type the monitor report goes out with an empty key and code.
        final int authType = authUser.getType();
        params.addBodyParameter("device_info", Tools.getDeviceInfo(context));
        Tools.completeQueue(params);
        Tools.completeRequest(params);
        // Uses a fresh GtarcadeHttp on each call rather than the shared mHttpUtils.
        GtarcadeHttp httpUtils = new GtarcadeHttp();
        HttpRequest.HttpMethod method = HttpRequest.HttpMethod.POST;
        String url = "https://sdk.games-portal.example/sdk/v6/otherAuth";
        // getType turns the type name into the callback's login type; a name it does not list
        // gives null.
        RetryProgressRequestCallback<SessionResponse> callback = new RetryProgressRequestCallback<SessionResponse>(context, getType(authUser.getOAuthTypeName()), Tools.getString(context, "gta_logging"), method, url, params) {

            @Override
            public void onSuccess(SessionResponse result) {
                super.onSuccess(result);
                final SessionResponse sessionResponse = result;
                if (sessionResponse == null || !sessionResponse.isSuccess()) {
                    if (sessionResponse != null && sessionResponse.isAccountDelete()) {
                        String restoreToken = sessionResponse.getSession().getRestoreToken();
                        String endTime = sessionResponse.getSession().getEndTime();
                        GtaLog.d("login->verify:restoreToken:" + restoreToken);
                        GtaLog.d("login->verify:EndTime:" + endTime);
                        // The restore handler saves and reports like the success path below, with
                        // two differences: it closes any Activity rather than only an SdkActivity,
                        // and it does not set the ever_login_pgs flag.
                        accountDelete(context, restoreToken, endTime, new AccountRestoreCallback() {
                            @Override
                            public void onSuccess(Session session) {
                                if (session == null) {
                                    if (mCallback != null) {
                                        mCallback.onFailed(-1, "Gta第三方授权失败,session为空");
                                    }
                                    reportLoginFailed("Gta第三方授权失败,session为空", authUser.getType(), -1);
                                    reportMonitorError(authType, 1, -1, "session为空");
                                    return;
                                }
                                try {
                                    LogoutManager.getInstance().logoutOAthAccount();
                                    // 保存第三方登录信息
                                    saveOAuthAccount(session, authUser);
                                    // 保存用户信息
                                    saveSession(context, session);
                                    GtaLog.i("第三方登录返回 loginTs : " + session.getLoginTs());
                                    final AuthInfo mAuthInfo = new AuthInfo(authUser.getType(), session.getToken(), session.getUuid(), session.getLoginTs());
                                    mAuthInfo.setUserId(authUser.getUserId()); // 用户第三方的userId
                                    mAuthInfo.setChildrenAccount(session.getChildrenAccount());

                                    if (context instanceof Activity) {
                                        Constants.LOGIN_MODEL_EXIT = 1;
                                        ((Activity) context).finish();
                                    }

                                    InitConfig isOpenActivationCode = SdkConfig.getInstance().getIsOpenActivationCode();
                                    if (isOpenActivationCode == null || !"1".equals(isOpenActivationCode.getValue())) {
                                        excuteAction(context, session.getAction(), false);
                                        if (mCallback != null) {
                                            if (isSelfSingleLogin) {
                                                mCallback.onSwitchSuccess(mAuthInfo);
                                            } else {
                                                mCallback.onSuccess(mAuthInfo);
                                            }
                                            if (authUser.getType() == 2) {
                                                GtaAnalysisUtils.getInstance().reportThird("FBSuccess", "服务端返回FB登录成功", "3.3.3", sessionResponse.getDesc());
                                            } else if (authUser.getType() == 4) {
                                                GtaAnalysisUtils.getInstance().reportThird("GoogleSuccess", "服务端返回Google登录成功", "3.3.4", sessionResponse.getDesc());
                                            } else if (authUser.getType() == 3) {
                                                GtaAnalysisUtils.getInstance().reportThird("TwitterSuccess", "服务端返回Twitter登录成功", "3.3.5", sessionResponse.getDesc());
                                            } else if (authUser.getType() == 7) {
                                                GtaAnalysisUtils.getInstance().reportThird("DmmSuccess", "服务端返回Dmm登录成功", "3.3.8", sessionResponse.getDesc());
                                            } else if (authUser.getType() == 9) {
                                                GtaAnalysisUtils.getInstance().reportThird("NaverSuccess", "服务端返回Naver登录成功", "3.3.9", sessionResponse.getDesc());
                                            } else if (authUser.getType() == 11) {
                                                GtaAnalysisUtils.getInstance().reportThird("VKSuccess", "服务端返回VK登录成功", "3.3.12", sessionResponse.getDesc());
                                            } else if (authUser.getType() == 10) {
                                                GtaAnalysisUtils.getInstance().reportThird("HuaweiSuccess", "服务端返回Huawei登录成功", "3.3.13", sessionResponse.getDesc());
                                            }
                                        }
                                    } else {
                                        ifActivationRequest(context, session, new OnCommonListener() {
                                            @Override
                                            public void onSuccess(int status, String desc) {
                                                if (status == 0) {
                                                    GtaLog.d("请求判断是否激活接口成功,已激活:" + status + "|" + desc);
                                                    if (mCallback != null) {
                                                        if (isSelfSingleLogin) {
                                                            mCallback.onSwitchSuccess(mAuthInfo);
                                                        } else {
                                                            mCallback.onSuccess(mAuthInfo);
                                                        }
                                                    }
                                                } else {
                                                    activationCode(context, mAuthInfo);
                                                    GtaLog.d("请求判断是否激活接口成功,未激活:" + status + "|" + desc);
                                                }
                                            }

                                            @Override
                                            public void onFailed(int errorCode, String errorMsg) {
                                                super.onFailed(errorCode, errorMsg);
                                                if (mCallback != null) {
                                                    mCallback.onFailed(errorCode, errorMsg);
                                                }
                                                reportMonitorError(authType, 1, errorCode, "请求判断是否激活接口失败:" + errorMsg);
                                            }
                                        });
                                    }
                                } catch (DbException e) {
                                    if (mCallback != null) {
                                        mCallback.onFailed(-1, "Gta第三方授权失败,数据存储异常");
                                    }
                                    reportLoginFailed("Gta第三方授权失败,数据存储异常", authUser.getType(), -1);
                                    reportMonitorError(authType, 1, -1, "第三方授权失败,DbException:" + e.getMessage());
                                }
                            }
                        });
                    } else if (sessionResponse != null && sessionResponse.getStatus() == 298) {
                        // Status 298 shows the server message and fails mCallback with
                        // Errors.DATA, without touching stored accounts.
                        ToastUtils.show(context, sessionResponse.getDesc());
                        if (mCallback != null) {
                            mCallback.onFailed(Errors.DATA, sessionResponse.getDesc());
                        }
                        reportMonitorError(authType, 1, sessionResponse.getStatus(), sessionResponse.getDesc());
                    } else {
                        // Any other failure, including a null response, fails mCallback with a
                        // fixed message. The server's description goes only to reportLoginFailed.
                        GtaLog.d("Gta第三方授权请求成功,返回值为空");
                        if (mCallback != null) {
                            mCallback.onFailed(Errors.DATA, "Gta第三方授权失败,GTA服务端返回结果失败");
                        }
                        if (sessionResponse != null) {
                            reportLoginFailed(sessionResponse.getDesc(), authUser.getType(), sessionResponse.getStatus());
                        } else {
                            reportLoginFailed("Gta第三方授权失败,服务端返回数据为空", authUser.getType(), -1);
                        }
                        reportMonitorError(authType, 1, -1, "服务端返回数据为空");
                    }
                    return;
                }

                GtaLog.d("oauthLoginSuccess:" + sessionResponse.getStatus() + "|" + sessionResponse.getDesc());
                final Session session = sessionResponse.getSession();
                if (session != null) {
                    try {
                        // 记录GooglePlay是否首次使用
                        if (authUser.getOAuthTypeName().equals("googleplay")) {
                            // Set before the logout and the saves, so the flag stays set even when
                            // saveOAuthAccount throws. It applies only to the type name that
                            // getType maps to PGS.
                            PreferenceTools.createSaveBoolean(context, "gta_play_game_data", "ever_login_pgs", true);// 记录用户是否已经登录GooglePlayGame
                        }
                        // 三方登陆时删除之前登陆账号
                        LogoutManager.getInstance().logoutOAthAccount();
                        // 保存第三方登录信息
                        saveOAuthAccount(session, authUser);
                        // 保存用户信息
                        saveSession(context, session);

                        GtaLog.i("第三方登录返回 loginTs : " + session.getLoginTs());
                        final AuthInfo mAuthInfo = new AuthInfo(authUser.getType(), session.getToken(), session.getUuid(), session.getLoginTs());
                        mAuthInfo.setUserId(authUser.getUserId()); // 用户第三方的userId
                        mAuthInfo.setChildrenAccount(session.getChildrenAccount());
                        // 第三方登陆成功 结束登录界面
                        if (context instanceof SdkActivity) {
                            // Only an SdkActivity is closed here, unlike on the restore path.
                            Constants.LOGIN_MODEL_EXIT = 1;
                            GtaLog.i("current Activity is finished");
                            ((Activity) context).finish();
                        }

                        // 判断SDK开关是否开启激活码功能
                        InitConfig isOpenActivationCode = SdkConfig.getInstance().getIsOpenActivationCode();
                        // A missing config counts as activation off, so success is reported
                        // without the activation check.
                        if (isOpenActivationCode == null || !"1".equals(isOpenActivationCode.getValue())) {
                            excuteAction(context, session.getAction(), false);
                            if (mCallback != null) {
                                if (isSelfSingleLogin) {
                                    mCallback.onSwitchSuccess(mAuthInfo);
                                } else {
                                    mCallback.onSuccess(mAuthInfo);
                                }
                                if (authUser.getType() == 2) {
                                    GtaAnalysisUtils.getInstance().reportThird("FBSuccess", "服务端返回FB登录成功", "3.3.3", sessionResponse.getDesc());
                                } else if (authUser.getType() == 4) {
                                    GtaAnalysisUtils.getInstance().reportThird("GoogleSuccess", "服务端返回Google登录成功", "3.3.4", sessionResponse.getDesc());
                                } else if (authUser.getType() == 3) {
                                    GtaAnalysisUtils.getInstance().reportThird("TwitterSuccess", "服务端返回Twitter登录成功", "3.3.5", sessionResponse.getDesc());
                                } else if (authUser.getType() == 7) {
                                    GtaAnalysisUtils.getInstance().reportThird("DmmSuccess", "服务端返回Dmm登录成功", "3.3.8", sessionResponse.getDesc());
                                } else if (authUser.getType() == 9) {
                                    GtaAnalysisUtils.getInstance().reportThird("NaverSuccess", "服务端返回Naver登录成功", "3.3.9", sessionResponse.getDesc());
                                } else if (authUser.getType() == 11) {
                                    GtaAnalysisUtils.getInstance().reportThird("VKSuccess", "服务端返回VK登录成功", "3.3.12", sessionResponse.getDesc());
                                } else if (authUser.getType() == 10) {
                                    GtaAnalysisUtils.getInstance().reportThird("HuaweiSuccess", "服务端返回Huawei登录成功", "3.3.13", sessionResponse.getDesc());
                                } else if (authUser.getType() == 8) {
                                    GtaAnalysisUtils.getInstance().reportThird("PGSSuccess", "服务端返回PGS登录成功", "3.3.6", sessionResponse.getDesc());
                                }
                            }
                        } else {
                            ifActivationRequest(context, session, new OnCommonListener() {
                                @Override
                                public void onSuccess(int status, String desc) {
                                    if (status == 0) {
                                        GtaLog.d("请求判断是否激活接口成功,已激活:" + status + "|" + desc);
                                        if (mCallback != null) {
                                            if (isSelfSingleLogin) {
                                                mCallback.onSwitchSuccess(mAuthInfo);
                                            } else {
                                                mCallback.onSuccess(mAuthInfo);
                                            }
                                        }
                                    } else {
                                        activationCode(context, mAuthInfo);
                                        GtaLog.d("请求判断是否激活接口成功,未激活:" + status + "|" + desc);
                                    }
                                }

                                @Override
                                public void onFailed(int errorCode, String errorMsg) {
                                    super.onFailed(errorCode, errorMsg);
                                    if (mCallback != null) {
                                        mCallback.onFailed(errorCode, errorMsg);
                                    }
                                    reportMonitorError(authType, 1, errorCode, "请求判断是否激活接口失败:" + errorMsg);
                                }
                            });
                        }
                    } catch (DbException e) {
                        if (mCallback != null) {
                            mCallback.onFailed(-1, "Gta第三方授权失败,数据存储异常");
                        }
                        reportLoginFailed("Gta第三方授权失败,数据存储异常", authUser.getType(), -1);
                        reportMonitorError(authType, 1, -1, "第三方授权失败:" + e.getMessage());
                    }
                } else {
                    if (mCallback != null) {
                        mCallback.onFailed(-1, "Gta第三方授权失败,session为空");
                    }
                    reportLoginFailed("Gta第三方授权失败,session为空", authUser.getType(), -1);
                    reportMonitorError(authType, 1, -1, "session为空:");
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                GtaLog.d("oauthLoginonFailure:" + error.getMessage() + "   msg:" + msg);
                // onFailure reports with errorType 1 and does not tell mCallback. onFailure2
                // reports with errorType 0 and fails mCallback with Errors.DATA.
                super.onFailure(error, msg);
                reportMonitorError(authType, 1, error.getExceptionCode(), msg + error.getMessage());
            }

            @Override
            public void onFailure2(HttpException error, String msg) {
                GtaLog.e("oauthRequest onFailure2 error:" + error.getMessage());
                super.onFailure2(error, msg);
                if (mCallback != null) {
                    mCallback.onFailed(Errors.DATA, msg);
                }
                reportLoginFailed(msg, authUser.getType(), error.getExceptionCode());
                reportMonitorError(authType, 0, error.getExceptionCode(), msg + error.getMessage());
            }
        };
        httpUtils.sendRequest(method, url, params, callback);
    }




    /**
     * 上报接口报错信息
     *
     * @param authType  auth类型
     * @param errorType 错误码类型
     * @param errorCode 返回错误码
     * @param errorMsg  返回错误信息
     */
    private void reportMonitorError(int authType, int errorType, int errorCode, String errorMsg) {
        // Turns an auth type and an error stage into a monitor report. Auth types 2, 4, 7, 0, 1
        // and 5 each have a key, a label and two codes, one for errorType 0 (request) and one for
        // errorType 1 (response). For example, auth type 0 with errorType 0 gives key "guest",
        // code "100111" and the title 游客登录接口请求失败. Unlisted types or stages leave those fields
        // empty but still send the report.
        GtaLog.i("authType:" + authType + ",errorType:" + errorType + ",errorCode:" + errorCode + ",errorMsg:" + errorMsg);
        String excCode = "";
        String action = "";
        String type = "";
        String key = "";
        if (authType == 2) {
            key = "fb";
            type = "Facebook";
            if (errorType == 0) {
                action = "请求";
                excCode = "100117";
            } else if (errorType == 1) {
                action = "返回";
                excCode = "100118";
            }
        } else if (authType == 4) {
            key = "google";
            type = "Google";
            if (errorType == 0) {
                action = "请求";
                excCode = "100120";
            } else if (errorType == 1) {
                action = "返回";
                excCode = "100121";
            }
        } else if (authType == 7) {
            key = "dmm";
            type = "DMM";
            if (errorType == 0) {
                action = "请求";
                excCode = "100123";
            } else if (errorType == 1) {
                action = "返回";
                excCode = "100124";
            }
        } else if (authType == 0) {
            key = "guest";
            type = "游客";
            if (errorType == 0) {
                action = "请求";
                excCode = "100111";
            } else if (errorType == 1) {
                action = "返回";
                excCode = "100112";
            }
        } else if (authType == 1) {
            key = "gta";
            type = "Gta";
            if (errorType == 0) {
                action = "请求";
                excCode = "100114";
            } else if (errorType == 1) {
                action = "返回";
                excCode = "100115";
            }
        } else if(authType == 5){
            key = "fast_login";
            type = "小登";
            if(errorType == 0){
                action = "请求";
                excCode = "100126";
            }else if(errorType == 1){
                action = "返回";
                excCode = "100127";
            }
        }
        MonitorData data = new MonitorData.Builder(key, "server", "developer")
                .excCode(excCode)
                .excThirdCode(String.valueOf(errorCode))
                .excTitle(type + "登录接口" + action + "失败")
                .excDesc(type + "登录接口" + action + "失败,code=" + errorCode)
                .excDetail("失败详情：" + ",msg=" + errorMsg)
                .build();
        MonitorUtils.getInstance().report(data);
    }

    /**
     * 判断是否激活
     *
     * @param session  session
     * @param listener 回调
     */
    private void ifActivationRequest(Context context, Session session, final OnCommonListener listener) {
        // Asks the server whether the session is activated and reduces the answer for the
        // listener: onSuccess(0) when status is 0 and the data says ok, onSuccess(-1) when status
        // is 0 without that, and onFailed otherwise. Every caller treats a non-zero onSuccess
        // status as a reason to open the activation-code screen. The request is signed with the
        // sessionKey in preferences, so that key must belong to the session passed in.
        init(context);
        RequestParams params = new RequestParams();
        params.addBodyParameter("sessionId", session.getSessionId());

        Tools.completeRequest(params, PreferenceTools.getString(context, "sessionKey"));

        mHttpUtils.sendRequest(HttpRequest.HttpMethod.POST, "https://sdk.platform.example/sdk/v6/checkActivation", params, new RequestCallBack<ActivationCodeResponse>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                GtaLog.d("请求判断是否激活接口失败,Failed error:" + error.getMessage() + ", msg:" + msg);
                listener.onFailed(Errors.DATA, "请求判断是否激活接口失败,Failed error:" + error.getMessage() + ", msg:" + msg);
            }

            @Override
            public void onSuccess(ActivationCodeResponse response) {
                super.onSuccess(response);
                if (response != null) {
                    GtaLog.d("请求判断是否激活接口成功,返回code:" + response.getStatus() + "|" + response.getDesc());
                    if (response.getStatus() == 0) {
                        if (response.getData() != null && response.getData().isOk()) {
                            GtaLog.d("请求判断是否激活接口成功,是否已激活:" + response.getData().isOk());
                            listener.onSuccess(0, response.getDesc());
                        } else {
                            GtaLog.d("请求判断是否激活接口成功,data数据返回为:" + response.getData());
                            listener.onSuccess(-1, response.getDesc());
                        }
                    } else {
                        listener.onFailed(response.getStatus(), "请求判断是否激活接口成功,返回code:" + response.getStatus() + "|" + response.getDesc());
                    }
                } else {
                    GtaLog.d("请求判断是否激活接口成功,服务端返回结果为空");
                    listener.onFailed(Errors.DATA, "请求判断是否激活接口成功,服务端返回结果为空");
                }
            }
        });
    }

    /**
     * 确认激活码激活
     *
     * @param code 激活码
     */
    public void activationCodeRequest(final Context context, final AuthInfo authInfo, String code) {
        // Submits an activation code for the session stored in preferences. A confirmed code
        // closes an SdkActivity and reports the given AuthInfo as a success. A status-0 reply
        // without confirmation only shows the error message and does not call mCallback, so the
        // screen stays usable for another code. Any other status, a null response or a network
        // failure fails mCallback.
        init(context);
        RequestParams params = new RequestParams();
        params.addBodyParameter("sessionId", PreferenceTools.getString(context, "sessionId"));
        params.addBodyParameter("code", code);

        Tools.completeRequest(params, PreferenceTools.getString(context, "sessionKey"));

        mHttpUtils.sendRequest(HttpRequest.HttpMethod.POST, "https://sdk.platform.example/sdk/v6/useActivationCode", params, new RequestCallBack<ActivationCodeResponse>() {

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                if (mCallback != null) {
                    mCallback.onFailed(Errors.DATA, msg);
                }
            }

            @Override
            public void onSuccess(ActivationCodeResponse response) {
                super.onSuccess(response);
                if (response != null) {
                    GtaLog.d("activationCodeRequest Success:" + response.getStatus() + "|" + response.getDesc());
                    if (response.getStatus() == 0) {
                        if (response.getData() != null && response.getData().isOk()) {
                            if (context instanceof SdkActivity) {
                                Constants.ACTIVATION_CODE_MODEL_EXIT = 1;
                                ((SdkActivity) context).finish();
                            }
                            if (mCallback != null) {
                                mCallback.onSuccess(authInfo);
                                ToastUtils.show(context, Tools.getString(context, "activation_success"));
                            } else {
                                GtaLog.d("登录失败, LoginCallback is null");
                            }
                        } else {
                            GtaLog.d("确认激活码接口返回结果,激活状态:" + (response.getData() == null ? "null" : response.getData().isOk()));
                            ToastUtils.show(context, Tools.getString(context, "activation_code_error"));
                        }
                    } else {
                        if (mCallback != null) {
                            mCallback.onFailed(Errors.DATA, "登录失败,确认激活码接口返回结果为,code = " + response.getStatus() + "|" + response.getDesc());
                        }
                        ToastUtils.show(context, response.getDesc());
                    }
                } else {
                    GtaLog.d("登录失败,确认激活码接口返回结果为空");
                    if (mCallback != null) {
                        mCallback.onFailed(Errors.DATA, "登录失败,确认激活码接口返回结果为空");
                    } else {
                        GtaLog.d("登录失败, LoginCallback is null");
                    }
                }
            }
        });
    }

    /**
     * 根据uuid查询账号，若为游客则删除游客信息
     *
     * @param uuid 账号uuid
     */
    private void queryGuestByUuid(Context context, String uuid) {
        try {
            Account account = mDbUtils.findFirst(Selector.from(Account.class).where("uuid", "=", uuid));
            if (account != null && account.isGuest()) {
                Tools.deleteGuest(context, account.getUsername());
            }
        } catch (DbException e) {
            mCallback.onFailed(-1, "DbException");
            e.printStackTrace();
        }
    }

    private RetryProgressRequestCallback.OtherLoginType getType(String type){
        // Maps the server-side type names to the callback's login types; any name not listed
        // returns null.
        if ("facebook".equals(type)) {
            return RetryProgressRequestCallback.OtherLoginType.FACEBOOK;
        } else if ("googlenew".equals(type)) {
            return RetryProgressRequestCallback.OtherLoginType.GOOGLE;
        }  else if ("twitter".equals(type)) {
            return RetryProgressRequestCallback.OtherLoginType.TWITTER;
        } else if ("dmm".equals(type)) {
            return RetryProgressRequestCallback.OtherLoginType.DMM;
        } else if ("googleplay".equals(type)) {
            return RetryProgressRequestCallback.OtherLoginType.PGS;
        } else if ("naver".equals(type)) {
            return RetryProgressRequestCallback.OtherLoginType.NAVER;
        } else if ("huaweilogin".equals(type)) {
            return RetryProgressRequestCallback.OtherLoginType.HUAWEI;
        } else if ("vk".equals(type)) {
            return RetryProgressRequestCallback.OtherLoginType.VK;
        } else {
            return null;
        }
    }

    /**
     * 给腾讯提供固定参数
     *
     * @return json string
     */
    public String getDataForTX(Context context) {
        // Builds a JSON string describing the last login. The id fields start empty and are filled
        // from the first Account row in login_time order for types 2, 3 and 4; the row's uuid
        // becomes gtaId. The default locale's country and language and the android_id value from
        // Settings.System are added. init is not called here, so without it the query fails in the
        // catch and only the defaults are used.
        JSONObject json = new JSONObject();
        Account account = null;
        try {
            account = mDbUtils.findFirst(Selector.from(Account.class).orderBy("login_time", true));
        } catch (Exception e) {
            GtaLog.debugLog("getDataForTX,查询本地数据出错:" + e);
        }
        json.put("fbId", "");
        json.put("nickName", "");
        json.put("twitterId", "");
        json.put("googleCode", "");
        json.put("gtaId", "");
        if (account != null) {
            // 上次登陆的类型
            if (account.getType() == 2) {
                json.put("fbId", account.getAuthUser());
                json.put("nickName", account.getUsername());
            } else if (account.getType() == 3) {
                json.put("twitterId", account.getAuthUser());
            } else if (account.getType() == 4) {
                json.put("googleCode", account.getAuthUser());
            }
            json.put("gtaId", account.getUuid());
        }
        json.put("countryCode", Locale.getDefault().getCountry());
        json.put("languageCode", Locale.getDefault().getLanguage());
        json.put("advertising_id", Settings.System.getString(context.getContentResolver(), "android_id"));
        GtaLog.debugLog("getDataForTX,腾讯需要数据 = " + json.toString());
        return json.toString();
    }

    /** 已保存的国家/地区模式 */
    public String getCheckedCountry(Context context){
        // Returns the mode saved under gta_eu_saved_countay_mode in the gta_eu_data preference
        // file; no method in this class writes that key.
        return PreferenceTools.getSaveString(context, "gta_eu_data",
                "gta_eu_saved_countay_mode");
    }

    public void loginCancel(String msg) {
        // Code 230 is the default cancel code, so loginCancel("closed") reports onFailed(230,
        // "closed,取消登录").
        loginCancel(230, msg);
    }

    public void loginCancel(int code, String msg) {
        if (mCallback != null) {
            mCallback.onFailed(code, msg + ",取消登录");
        }
    }

    public void loginFailed(String msg) {
        loginFailed(-1, msg);
    }

    public void loginFailed(int code, String msg) {
        // Appends the failure suffix: the one-argument form with "x" reports onFailed(-1,
        // "x,登录失败"). Nothing happens when mCallback is null.
        if (mCallback != null) {
            mCallback.onFailed(code, msg + ",登录失败");
        }
    }

    public void loginSuccess(AuthInfo authInfo) {
        // Reports the given AuthInfo without saving anything, so callers must already have stored
        // the account and session.
        if (mCallback != null) {
            mCallback.onSuccess(authInfo);
        }
    }

    public void euSelectSuccess() {
        // Reports code 0 to the region callback, and only when one was registered through
        // selectRegion.
        if (mEUCallback != null) {
            mEUCallback.onSuccess(0, "同意欧盟用户协议");
        }
    }

    /**
     * 显示公告页面
     */
    private void showBulletin(Context context, Action action) {
        // The Action travels as an intent extra under login_action, so Action must be Serializable
        // or Parcelable for this call to compile.
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.BulletinModel");
        intent.putExtra("login_action", action);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 登录绑定
     */
    public void showLoginBindUI(Context context, boolean showTip, String go_to_page) {
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.GtarcadeLoginBindModel");
        intent.putExtra("show_back", showTip);
        intent.putExtra("go_to_page", go_to_page);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    // 游戏动态权限
    public void showPerSDCardTip(Activity context, int requestCode) {
        // gtarcade_permission defaults to 0 in this overload.
        showPerSDCardTip(context, requestCode, 0);
    }

    // 游戏动态权限
    public void showPerSDCardTip(Activity context, int requestCode, int gtarcadePermission) {
        // Started for a result, so the answer comes back to the given Activity's onActivityResult
        // with requestCode.
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.PerSDCardModel");
        intent.putExtra("gtarcade_permission", gtarcadePermission);
        context.startActivityForResult(intent, requestCode);
    }

    // SD提示界面显示
    public void showSDConfirmTip(Activity context, int requestCode, int gtarcadePermission) {
        // Uses SINGLE_TOP rather than CLEAR_TOP: when an SdkActivity is already on top, it
        // receives the intent instead of a new one starting.
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.PermissionsSDConfirmModel");
        intent.putExtra("gtarcade_permission", gtarcadePermission);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivityForResult(intent, requestCode);
    }

    // 游戏动态权限
    public void showPerSDCardExtTip(Context context, User account) {
        // The User goes with the intent as the account extra. No flags are set, so this screen
        // stacks above the current one.
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.PerSDCardExtModel");
        intent.putExtra("account", account);
        context.startActivity(intent);
    }

    // 游戏动态权限引导页
    public void showPerAccountGuide(Activity context) {
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.PerAccountGuideModel");
        context.startActivity(intent);
    }

    // 游戏动态权限
    public void showPerAccountTip(Activity context) {
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.PerAccountModel");
        context.startActivity(intent);
    }

    public void loginUi(Context context) {
        // The main login screen. CLEAR_TOP closes any activities above an existing SdkActivity
        // instead of stacking another login screen on them.
        init(context);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.LoginModelNew");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 打开授权页面
     */
    public void openAuthorizationUi(Context context) {
        init(context);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.AuthorizationModel");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public void secondaryLoginUi(Context context, LoginCallback callback) {
        // Replaces mCallback, including with null, before opening the account list.
        this.mCallback = callback;
        secondaryLoginUi(context);
    }

    public void secondaryLoginUi(Context context) {
        // Sends the history-page analytics each time the list opens, then opens
        // SecondaryLoginModel.
        init(context);
        GtaAnalysisUtils.getInstance().reportFirst("Basic", "基础功能",
                "10");
        GtaAnalysisUtils.getInstance().reportSecond("HistoryAccountPage", "历史账号页",
                "10.5");
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.SecondaryLoginModel");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /** 选择欧盟跳转 */
    public void selectRegion(Context context) {
        // Passes no callback, which clears mEUCallback, and saves is_game_called as false.
        selectRegion(context, false, null);
    }

    /** 选择欧盟跳转 */
    public void selectRegion(Context context, boolean showTips, EUSelectcallback callback) {
        init(context);
        this.mEUCallback = callback;
        // Stores showTips under is_game_called in the gta_eu_data file before the screen opens.
        PreferenceTools.createSaveBoolean(context, "gta_eu_data", "is_game_called", showTips);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.EuSelectRegionModel");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /** 欧盟出生日期页面 */
    public void dateBirth(Context context) {
        init(context);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.EuDateBirthModel");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 账号删除
     * @param restore_token  恢复令牌
     * @param end_time  结束时间
     * @param mCallback  回调
     */
    public void accountDelete(Context context,String restore_token,String end_time,AccountRestoreCallback mCallback) {
        init(context);
        // The newest non-null callback is kept; a null one (from the details page) leaves it. The
        // parameter named mCallback shadows nothing here, because the field it sets is
        // mAccountRestoreCallback, and the login callback field is untouched.
        if(mCallback != null){
            mAccountRestoreCallback = mCallback;
        }
        // The restore token and end time go to AccountDeleteModel as extras.
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.AccountDeleteModel");
        intent.putExtra("restore_token",restore_token);
        intent.putExtra("end_time",end_time);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 账号删除详情
     * @param restore_token  恢复令牌
     * @param end_time  结束时间
     */
    public void accountDeleteDetails(Context context,String restore_token,String end_time) {
        init(context);
        // Opens the details screen with the same token and end time; mAccountRestoreCallback is
        // left unchanged.
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.AccountDeleteDetailsModel");
        intent.putExtra("restore_token",restore_token);
        intent.putExtra("end_time",end_time);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 监护人游戏权限
     */
    public void guardianPermission(Context context) {
        init(context);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.EuWhetherPermissionModel");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /** 无法提供服务 */
    public void cannotService(Context context) {
        init(context);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.EuCannotServiceModel");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }



    private void verifyUi(Context context, Account account) {
        // Without googleRefundOrder, the extra is put with a null value.
        verifyUi(context, account, null);
    }

    private void verifyUi(Context context, Account account, String googleRefundOrder) {
        // No model extra is set here. LoginSuccessTips.show receives the intent with the account
        // and googleRefundOrder extras.
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("googleRefundOrder", googleRefundOrder);
        LoginSuccessTips.getInstance().show(context, intent);
    }


    public void activationCode(Context context, AuthInfo oauthInfo) {
        // Carries the AuthInfo of the pending login to the activation-code screen; init is not
        // called here.
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.ActivationCodeModel");
        intent.putExtra("authInfo", oauthInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);

    }


    /**
     * 数据采集说明界面
     */
    public void dataCollectioon(Context context, String goToPage) {
        init(context);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.EuDataCollectionModel");
        intent.putExtra("go_to_page", goToPage);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 拒绝提示界面
     */
    public void refuesHint(Context context, String goToPage) {
        init(context);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.EuRefuseHintModel");
        intent.putExtra("go_to_page", goToPage);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 用户协议
     */
    public void euUserAgreement(Context context) {
        init(context);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.EuUserAgreementModel");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 打开登录界面
     */
    public void loginGtarcade(Context context, boolean showClose) {
        // Opens the login screen without a target page and without marking the login as a self
        // login.
        loginGtarcadeImpl(context, showClose, false, "");
    }

    public void loginGtarcade(Context context, boolean showClose, String goToPage) {
        loginGtarcadeImpl(context, showClose, false, goToPage);
    }

    /**
     * 用户主动登录
     *
     * @param context
     *            上下文
     * @param showClose
     *            是否可以关闭
     */
    public void loginGtarcadeSelf(Context context, boolean showClose) {
        loginGtarcadeImpl(context, showClose, true, "");
    }

    private void loginGtarcadeImpl(Context context, boolean showClose, boolean isSelfLogin, String goToPage) {
        init(context);

        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.GtarcadeLoginModelNew");
        intent.putExtra("go_to_page", goToPage);
        intent.putExtra("show_close", showClose);
        intent.putExtra("is_self_single_login", isSelfLogin);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private void guestAccountBindDeviceId(Context context) {
        // Links the local guest to the device once. It stops in four cases: the shumei id is
        // empty, guest_account_bind_deviceid is already saved, device-id login and guest binding
        // are both off, or no type-0 row exists. Only a success or status 11 sets the saved flag,
        // so any other result is attempted again after the next login. deviceIdLogin resets the
        // flag for statuses 201, 203, 210 and 298.
        GtaLog.d("绑定设备id");
        final String shumeiId = Tools.getShumeiId(context);
        if (TextUtils.isEmpty(shumeiId)) {
            GtaLog.d("数美id为空");
            return;
        }


        boolean hasBindGuestAccount = PreferenceTools.getBoolean(context, "gta_account", "guest_account_bind_deviceid");

        if (hasBindGuestAccount){
            GtaLog.d("该设备已绑定过游客账号:"+ hasBindGuestAccount);
            return;
        }

        // 设备id登录和游客账号绑定设备id都未开启时不请求接口
        boolean _ifOpenDevIdLogin = Tools.isOpenDeviceIdLogin();

        boolean _ifOpenGuestBindDeviceId = Tools.isOpenGuestBindDeviceId();

        if (!_ifOpenDevIdLogin && !_ifOpenGuestBindDeviceId) {
            GtaLog.d("未开启设备id(数美id)登录: " + _ifOpenDevIdLogin + " ,且未开启游客账号绑定设备id(数美id): " + _ifOpenGuestBindDeviceId);
            return;
        }

        try {
            final Account guestAccount = mDbUtils.findFirst(Selector.from(Account.class)
                    .where("type", "=", 0));
            GtaLog.d("应用内存中的guestAccount:" + guestAccount);
            if (guestAccount == null) {
                GtaLog.d("未查询到guestAccount");
                return;
            }

            String userName = guestAccount.getUsername();

            init(context);
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("username",
                    guestAccount.getUsername());
            requestParams.addBodyParameter("password",
                    guestAccount.getPassword());
            requestParams.addBodyParameter("third_device_id",
                    shumeiId);
            requestParams.addBodyParameter("device_id",
                    Tools.getDeviceId(context));


            String elvanoId = PreferenceTools.getSaveString(context, "yzid_sp_name", "elvano_id");

            requestParams.addBodyParameter("elvano_id", elvanoId);
            requestParams.addBodyParameter("os",
                    Tools.getAndroidVerion());



            //添加公共参数
            Tools.completeRequest(requestParams);

            GtaAnalysisUtils.getInstance()
                    .reportSecond("DeviceBind", "设备绑定", "10.8");
            GtaAnalysisUtils.getInstance()
                    .reportThird("DeviceGuest", "请求设备绑定接口", "10.8.1");

            mHttpUtils.sendRequest(HttpRequest.HttpMethod.POST, "https://sdk.service.example/sdk/v6/deviceGuest", requestParams, new RetryProgressRequestCallback<BaseResponse>(context, false, HttpRequest.HttpMethod.POST, "https://sdk.service.example/sdk/v6/deviceGuest", requestParams) {

                @Override
                public void onSuccess(BaseResponse response) {
                    super.onSuccess(response);
                    if (response != null) {
                        GtaLog.i("guestAccountBindDeviceId onSuccess:" + response.getStatus() + "|" + response.getDesc());
                        // Status 11 is accepted like a success and sets the flag as well.
                        if (response.isSuccess() || response.getStatus() == 11) {
                            GtaLog.i("游客账号绑定设备成功 userName: " + userName + " ,shumeiId: " + shumeiId);

                            //设置游客账号已经绑定过设备id
                            PreferenceTools.createSaveBoolean(context, "gta_account", "guest_account_bind_deviceid", true);
                            GtaAnalysisUtils.getInstance().reportThird("DeviceGuestSuccess", "设备绑定成功", "10.8.2");
                        } else {
                            GtaAnalysisUtils.getInstance().reportThird("DeviceGuestFailture", "设备绑定失败", "10.8.3");
                            GtaMonitorUtils.getInstance().reportMonitor("guestBindDeviceIdFailed", "游客设备关联设备id(数美id)失败", response.getStatus(), response.getDesc());
                        }
                    } else {
                        GtaAnalysisUtils.getInstance().reportThird("DeviceGuestFailture", "设备绑定失败", "10.8.3");
                        GtaMonitorUtils.getInstance().reportMonitor("guestBindDeviceIdFailed", "游客设备关联设备id(数美id)失败", -1, "游客设备关联设备id(数美id)失败,服务端返回的response为空");
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    GtaLog.i("guestAccountBindDeviceId onFailure error:" + error.getMessage());
                    super.onFailure(error, msg);
                }

                @Override
                public void onFailure2(HttpException error, String msg) {
                    GtaLog.i("guestAccountBindDeviceId onFailure2 error:" + error.getMessage());
                    super.onFailure2(error, msg);
                    GtaMonitorUtils.getInstance().reportMonitor("guestBindDeviceIdFailed", "游客设备关联设备id(数美id)失败", error.getExceptionCode(), msg);
                }
            });

        } catch (Exception e) {
            // Any exception here ends binding with only a log line; the login this call followed
            // is unaffected.
            GtaLog.d("游客账号绑定设备id(数美id)异常");
        }
    }


    /**
     * 通过设备id进行登录
     */
    public void deviceIdLogin(Context context) {
        // Logs in by shumei id and falls back to guestRegister. A success with a session replaces
        // a local guest whose username differs from the server's, saves the account and session,
        // closes an SdkActivity and reports to mCallback. The return after that report is the only
        // path that skips the guestRegister call at the end of onSuccess. onFailure2, onCancelled,
        // an empty id and any exception while building the request also go to guestRegister.
        GtaLog.d("设备id登录");
        final String shumeiId = Tools.getShumeiId(context);
        if (TextUtils.isEmpty(shumeiId)) {
            GtaLog.d("数美id为空");
            guestRegister(context);
            return;
        }


        try {
            this.init(context);
            // Read before the request, so the response can be compared with the local guest.
            final Account guestAccount = mDbUtils.findFirst(Selector.from(Account.class)
                    .where("type", "=", 0));
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("third_device_id", shumeiId);
            requestParams.addBodyParameter("device_id", Tools.getDeviceId(context));
            requestParams.addBodyParameter("device_info", Tools.getDeviceInfo(context));

            String elvanoId = PreferenceTools.getSaveString(context, "yzid_sp_name", "elvano_id");
            requestParams.addBodyParameter("elvano_id", elvanoId);
            requestParams.addBodyParameter("os",
                    Tools.getAndroidVerion());
            //添加公共参数
            Tools.completeRequest(requestParams);

            GtaAnalysisUtils.getInstance()
                    .reportThird("DeviceLogin", "游戏调用设备登录接口", "2.3.12");
            mHttpUtils.sendRequest(HttpRequest.HttpMethod.POST, "https://sdk.service.example/sdk/v6/deviceLogin", requestParams, new RetryProgressRequestCallback<SessionResponse>(context, Tools.getString(context, "gta_logging"), Tools.isGuestLoginShowLoading(isOauthGuestLogin), HttpRequest.HttpMethod.POST, "https://sdk.service.example/sdk/v6/deviceLogin", requestParams) {

                @Override
                public void onSuccess(SessionResponse response) {
                    super.onSuccess(response);
                    if (response != null && response.isSuccess()) {
                        GtaAnalysisUtils.getInstance().reportThird("DeviceSuccess", "服务端返回设备登录成功", "3.3.10");


                        LogoutManager.getInstance().logoutOAthAccount();


                        GtaLog.d("设备id登录: " + response.getStatus() + "|" + response.getDesc() + " ,通过设备id登录成功,登录的shumeiId: " + shumeiId);

                        Session session = response.getSession();
                        if (session != null) {
                            try {
                                // 本地游客账号和服务端返回的游客账号不一致
                                if (guestAccount != null
                                        && !guestAccount.getUsername()
                                        .equals(session.getUserName())) {
                                    // A differing local guest is removed from the database and
                                    // from storage, so the next guest lookup cannot pick it
                                    // instead of the account the server returned.
                                    GtaLog.d("本地有游客账号: " + guestAccount.getUsername() + " ,但是和数美id登录返回的不一样: " + session.getUserName()
                                            + " ,删除本地游客的账号");
                                    /**
                                     * 删除本地游客的账号
                                     */
                                    mDbUtils.delete(guestAccount);
                                    Tools.deleteGuest(context, guestAccount.getUsername());
                                }
                                // Saved with an empty password, since this login sends none. A
                                // later guestRegister treats a passwordless type-0 row as unusable
                                // and deletes it. A DbException here is only printed, and
                                // saveSession still runs.
                                saveAccount(session, new User(session.getUserName(), ""), 0);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }

                            saveSession(context, session);
                            AuthInfo authInfo = new AuthInfo(session.getToken(), session.getUuid(), session.getLoginTs());
                            authInfo.setAccountType(0);
                            authInfo.setChildrenAccount(session.getChildrenAccount());

                            if (context instanceof SdkActivity) {
                                Constants.LOGIN_MODEL_EXIT = 1;

                                Constants.SECONDARY_LOGIN_MODEL_EXIT = 1;
                                ((SdkActivity) context).finish();
                            }


                            GtaLog.i("设备id登录返回 loginTs : "
                                    + session.getLoginTs() + " ,userName: " + session.getUserName()
                                    + " ,uuid: " + session.getUuid()
                                    + " ,sessionId: " + session.getSessionId());

                            excuteAction(context, session.getAction(), true);

                            if (mCallback != null) {
                                mCallback.onSuccess(authInfo);
                                return;
                            }
                        }
                    } else {
                        if (response != null) {
                            GtaMonitorUtils.getInstance()
                                    .reportMonitor("DeviceIdLoginFailed", "设备ID(数美id)登录失败失败", response.getStatus(), response.getDesc());

                            int status = response.getStatus();
                            // These four statuses reset guest_account_bind_deviceid to false, so
                            // guestAccountBindDeviceId sends its request again after the guest
                            // login that follows.
                            boolean modifyLocalHasBindStatusFlag = (201 == status || 203 == status || 210 == status || 298 == status);
                            if (modifyLocalHasBindStatusFlag) {
                                /**
                                 * 设备id登录失败时，重置游客绑定设备id的标志
                                 */
                                PreferenceTools.createSaveBoolean(context, "gta_account", "guest_account_bind_deviceid", false);
                            }
                        } else {
                            GtaMonitorUtils.getInstance().reportMonitor("DeviceIdLoginFailed", "设备ID(数美id)登录失败失败", -1, "设备ID(数美id)登录失败失败,服务端返回的response为空");
                            reportMonitorError(0, 1, -1, "设备ID(数美id)登录失败失败,服务端返回的response为空");
                        }
                    }
                    // 游客登录
                    guestRegister(context);
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // onFailure only reports and does not fall back; onFailure2 and onCancelled
                    // both continue with guestRegister.
                    GtaLog.i("设备id登录 onFailure error:" + error.getMessage());
                    reportMonitorError(0, 0, error.getExceptionCode(), "设备登请求失败," + msg
                            + error.getMessage());
                    GtaAnalysisUtils.getInstance().reportFirst("LoginFailed", "登录失败", "4");
                    GtaAnalysisUtils.getInstance().reportSecond("NormalLoginFailed", "普通登录失败", "4.3", error.getMessage());
                    GtaAnalysisUtils.getInstance().reportThird("DeviceLoginFailed", "设备登录失败", "4.3.13", error.getMessage());
                    super.onFailure(error, msg);
                }

                @Override
                public void onFailure2(HttpException error, String msg) {
                    GtaLog.i("设备id登录 onFailure2 error:" + error.getMessage());
                    super.onFailure2(error, msg);
                    GtaMonitorUtils.getInstance().reportMonitor("DeviceIdLoginFailed", "设备ID(数美id)登录失败失败", error.getExceptionCode(), msg);
                    reportMonitorError(0, 0, error.getExceptionCode(), "设备登请求失败," + msg + error.getMessage());
                    GtaAnalysisUtils.getInstance().reportFirst("LoginFailed", "登录失败", "4");
                    GtaAnalysisUtils.getInstance().reportSecond("NormalLoginFailed", "普通登录失败", "4.3", error.getMessage());
                    GtaAnalysisUtils.getInstance().reportThird("DeviceLoginFailed", "设备登录失败", "4.3.13", error.getMessage());

                    // 游客登录
                    guestRegister(context);
                }

                @Override

                public void onCancelled() {
                    super.onCancelled();
                    // 游客登录
                    guestRegister(context);
                }
            });
        } catch (Exception e) {
            guestRegister(context);
            GtaLog.d("通过设备id进行登录(数美id)异常");
            e.printStackTrace();
        }
    }

    /**
     * web授权
     */
    public void accountAuthorize(final Context context, final String type, String code, String expireAt) {
        // Sends a web authorization code signed with the current session. The session id and key
        // come from SdkConfig's account, and both are replaced by the preference values when
        // either is empty. On success it clears the stored deep link code and expiry, shows a
        // toast for type "1" and closes an SdkActivity. A failure response or a network error only
        // shows the message.
        init(context);
        RequestParams requestParams = new RequestParams();
        String sessionKey = "";
        String sessionId = "";

        if (SdkConfig.getInstance().getAccount() != null) {
            sessionId = SdkConfig.getInstance().getAccount().getSessionId();
            sessionKey = SdkConfig.getInstance().getAccount().getSessionKey();
        }
        if (TextUtils.isEmpty(sessionKey) || TextUtils.isEmpty(sessionId)) {
            sessionKey = PreferenceTools.getString(context, "sessionKey");
            sessionId = PreferenceTools.getString(context, "sessionId");
        }

        requestParams.addBodyParameter("device_info", Tools.getDeviceInfo(context));
        requestParams.addBodyParameter("code", code);
        requestParams.addBodyParameter("sessionId", sessionId);
        requestParams.addBodyParameter("type", type);
        requestParams.addBodyParameter("expire_at", expireAt);

        // 操作系统参数
        requestParams.addBodyParameter("os", Tools.getAndroidVerion());
        Tools.completeRequest(requestParams, sessionKey);

        mHttpUtils.sendRequest(HttpRequest.HttpMethod.POST, "https://sdk.service.example/sdk/v7/webAuth", requestParams, new ProgressRequestCallback<BaseResponse>(context, true) {
            @Override
            public void onSuccess(BaseResponse response) {
                super.onSuccess(response);
                GtaLog.d("response：" + response);
                if (response != null && response.isSuccess()) {
                    // After success SdkConfig no longer holds this deep link code or its expiry.
                    SdkConfig.getInstance().setDeepLinkCode(null);
                    SdkConfig.getInstance().setDeepLinkExpireAt(null);

                    if ("1".equals(type)) {
                        ToastUtils.show(context, Tools.getString(context, "gta_success_back_web_check"));
                    }

                    if (context instanceof SdkActivity) {
                        Constants.LOGIN_MODEL_EXIT = 1;

                        Constants.SECONDARY_LOGIN_MODEL_EXIT = 1;
                        ((SdkActivity) context).finish();
                    }
                } else if (response != null) {
                    ToastUtils.show(context, response.getDesc());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                GtaLog.d("");
                ToastUtils.show(context, msg);
            }

        });
    }


}

/*
 * Runs the flow that links a guest account to a GTarcade login or to a third-party login, and the
 * flow that binds the guest to an already registered account. One process-wide instance keeps the
 * last Context, the game's link and bind-account callbacks, and two flags, isCallback and canBack.
 * The asynchronous HTTP callbacks read these shared values when they finish. A typical path starts
 * with queryLinkStatus, whose JSON result is turned into a list of login types before an
 * SdkActivity screen opens. The chosen login then goes through gtarcadeRequest or oAuthUpgrade;
 * when the server answers status 111 and the bind-registered switch is on, checkAccountBind runs
 * and is later followed by BindOldAccount. Each success rewrites the stored Account in the
 * database and preferences, and the notify methods report the outcome to the game's callbacks and
 * then clear them.
 */
package com.elvano.sdk.gtarcade.module.account.upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.gtarcade.OtherActivity;
import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.SdkManager;
import com.elvano.sdk.gtarcade.callback.AccountLinkCallback;
import com.elvano.sdk.gtarcade.callback.BindAccountCallback;
import com.elvano.sdk.gtarcade.callback.BindThirdCallback;
import com.elvano.sdk.gtarcade.callback.GuestUpgradeCallback;
import com.elvano.sdk.gtarcade.callback.LinkStatusCallback;
import com.elvano.sdk.gtarcade.callback.ProgressRequestCallback;
import com.elvano.sdk.gtarcade.common.RuntimeDataCache;
import com.elvano.sdk.gtarcade.common.oauth.LoginThirdCallback;
import com.elvano.sdk.gtarcade.common.oauth.OAuthUser;
import com.elvano.sdk.gtarcade.common.oauth.facebook.FacebookManager;
import com.elvano.sdk.gtarcade.common.oauth.huawei.HuaweiManager;
import com.elvano.sdk.gtarcade.common.oauth.naver.NaverManager;
import com.elvano.sdk.gtarcade.common.oauth.vk.VKManager;
import com.elvano.sdk.gtarcade.common.util.DbHelper;
import com.elvano.sdk.gtarcade.common.util.GtaAnalysisUtils;
import com.elvano.sdk.gtarcade.common.util.GtaMonitorUtils;
import com.elvano.sdk.gtarcade.common.util.GtarcadeHttp;
import com.elvano.sdk.gtarcade.common.util.PreferenceTools;
import com.elvano.sdk.gtarcade.common.util.SDCardUtils;
import com.elvano.sdk.gtarcade.common.util.ToastUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.config.GameConfig;
import com.elvano.sdk.gtarcade.config.SdkConfig;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.module.account.bind.BindManager;
import com.elvano.sdk.gtarcade.module.account.bind.XReflectUtil;
import com.elvano.sdk.gtarcade.module.base.Account;
import com.elvano.sdk.gtarcade.module.base.ActionType;
import com.elvano.sdk.gtarcade.module.base.GtaLog;
import com.elvano.sdk.gtarcade.module.base.LoginMethod;
import com.elvano.sdk.gtarcade.module.base.LoginMethod.LoginType;
import com.elvano.sdk.gtarcade.module.base.LoginMethod.Status;
import com.elvano.sdk.gtarcade.module.base.User;
import com.elvano.sdk.gtarcade.module.base.response.AccountUpgradeResponse;
import com.elvano.sdk.gtarcade.module.base.response.BindOldAccountCheckResponse;
import com.elvano.sdk.gtarcade.module.base.response.BindOldAccountResponse;
import com.elvano.sdk.gtarcade.module.base.response.InitConfig;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 游客升级管理类
 */

public final class UpgradeManager {

    /**
     * Created lazily by getInstance; every caller in this class goes back through getInstance, so
     * all flows share the fields below.
     */
    private static UpgradeManager sGuestUpdataManager;
    /**
     * When true, failures in oAuthUpgrade are forwarded to notifyLinkFailure, and bindToGtaSuccess
     * does not fire the game's GuestUpgradeCallback. gtarcadeUpgradeUi and accountLink set it;
     * startGuestUpgradeModel, guestBindUpgrade and both notifyLink methods reset it to false.
     */
    private boolean isCallback = false;
    /**
     * Last Context stored by gtarcadeRequest, checkAccountBind and accountLink. The third-party
     * login listener and the screen methods that take no Context argument
     * (guestBindFirstConfirmUi, showRoleExistedView) depend on it.
     */
    private Context mContext;
    /**
     * Set by accountLink. notifyLinkSuccess and notifyLinkFailure null it after one report, so the
     * game hears at most one result per link attempt.
     */
    private AccountLinkCallback mLinkCallback;
    /**
     * Set by showBindAccountView and cleared by notifyBindSuccess after a single success report.
     */
    private BindAccountCallback bindAccountCallback;
    /**
     * Built in the constructor; each request method still re-creates it if it is null before
     * sending.
     */
    private GtarcadeHttp mHttpUtils;
    /**
     * Gate for notifyLinkFailure. accountLink sets it to true, and a successful upgrade sets it to
     * false when isCallback is false, so a failure reported after that success does not reach
     * mLinkCallback.
     */
    private boolean canBack = true;

    /**
     * Shared listener handed to the Facebook, Naver, Huawei and VK login managers by accountLink.
     * A successful authorization continues into oAuthUpgrade using the stored mContext.
     */
    private LoginThirdCallback mLoginCallback = new LoginThirdCallback() {

        @Override
        public void onSuccess(OAuthUser user) {
            GtaLog.d("第三方授权成功");
            if (mContext != null) {
                // getInstance returns this same object, so this call runs oAuthUpgrade on the
                // current instance with no BindThirdCallback and no ActionType.
                getInstance().oAuthUpgrade(mContext, user);
            } else {
                // mContext is null in this branch, so notifyLinkFailure uses its fixed "bind
                // failure" message instead of a string resource.
                notifyLinkFailure(mContext);
            }
        }

        @Override
        public void onFilure(String msg) {
            GtaLog.d(msg);
            // A failed or refused authorization goes to the link callback, provided one is set and
            // canBack is still true.
            notifyLinkFailure(mContext);
        }
    };

    /**
     * Private so that instances come only from getInstance.
     */
    private UpgradeManager() {
        this.mHttpUtils = new GtarcadeHttp();
    }

    /**
     * Synchronized so that two threads making the first call cannot each build their own instance.
     */
    public static synchronized UpgradeManager getInstance() {
        if (sGuestUpdataManager == null) {
            sGuestUpdataManager = new UpgradeManager();
        }
        return sGuestUpdataManager;
    }

    /**
     * Asks the server for the guest's link status. If no upgrade option remains, it reports
     * completion straight to the game; otherwise it opens the upgrade tip screen with the list of
     * remaining options.
     */
    public void guestUpgrade(final Context context) {

        getInstance().queryLinkStatus(context, new LinkStatusCallback() {

            @Override
            public void onSuccess(String result) {
                GtaLog.debugLog("游客升级接口中的账号绑定状态查询成功,result: " + result);
                // These start empty so that, if parsing stops partway, the fields not yet read
                // stay empty; guestIsLink treats empty as true.
                String fb = "";
                String tw = "";
                String gta = "";
                String google = "";
                String dmm = "";
                String pgs = "";
                String naver = "";
                String huawei = "";
                String vk = "";
                // The DMM and PGS flags start as "is this login shown". They are replaced by the
                // server value only when that login is shown, so a hidden type passes false.
                boolean dmmLink = Tools.isShowDmmLogin();
                boolean pgsLink = Tools.isShowPGSLogin();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws when a key is missing, which jumps to the catch block with
                    // only the fields read so far filled in.
                    gta = jsonObject.getString("gta");
                    fb = jsonObject.getString("facebook");
                    tw = jsonObject.getString("twitter");
                    google = jsonObject.getString("google");
                    dmm = jsonObject.getString("dmm");
                    pgs = jsonObject.getString("pgs");
                    if (Tools.isShowDmmLogin()) {
                        dmmLink = guestIsLink(dmm);
                    }
                    naver = jsonObject.getString("naver");
                    huawei = jsonObject.getString("huawei");
                    vk = jsonObject.getString("vk");
                    if (Tools.isShowPGSLogin()) {
                        pgsLink = guestIsLink(pgs);
                    }
                    // Each argument is true for a login type that is not bound. For example, with
                    // every value "1" all arguments are false, and the check below treats an empty
                    // result as nothing left to upgrade.
                    ArrayList<String> showUpgradeBtnList = Tools.getShowUpgradeBtnList(
                            guestIsLink(fb),
                            guestIsLink(google),
                            guestIsLink(gta),
                            guestIsLink(tw),
                            dmmLink,
                            guestIsLink(naver),
                            guestIsLink(huawei),
                            guestIsLink(vk),
                            pgsLink);
                    // In this case the tip screen is not opened; the game's GuestUpgradeCallback
                    // fires directly and the method returns.
                    if (showUpgradeBtnList.size() == 0) {
                        GtaLog.debugLog("该游客账号已经绑定了所有第三方账号");
                        UpgradeManager.getInstance().guestUpgradeSuccessCallback();
                        return;
                    }
                } catch (Exception e) {
                    // 解析失败时按是否显示该登录方式处理
                    dmmLink = Tools.isShowDmmLogin();
                    // Reads the PGS show flag again so the fallback list matches the shown login
                    // types; the service fields already read keep their values.
                    pgsLink = Tools.isShowPGSLogin();
                    GtaLog.debugLog("账号绑定状态查询结果解析失败");
                    e.printStackTrace();
                }
                // Reached after a successful parse that left options, or after a parse failure.
                // The list is built again from the same inputs and passed to the tip screen.
                startGuestUpgradeModel(context, Tools.getShowUpgradeBtnList(
                        guestIsLink(fb),
                        guestIsLink(google),
                        guestIsLink(gta),
                        guestIsLink(tw),
                        dmmLink,
                        guestIsLink(naver),
                        guestIsLink(huawei),
                        guestIsLink(vk),
                        pgsLink));
            }

            @Override
            public void onFailed(int status, String msg) {
                GtaLog.debugLog("游客升级接口中的账号绑定状态查询失败,status: " + status + " ,msg: " + msg);
                // When the status query fails, the tip screen still opens, with a null list.
                startGuestUpgradeModel(context, null);
            }
        });
    }

    /**
     * Returns false only for "1". Empty, null, "0" or any other value give true. For example "1"
     * gives false and "0" gives true. This matches getLoginStatus, where "1" means BOUND, so true
     * here means not bound.
     */
    private boolean guestIsLink(String state) {
        if (TextUtils.isEmpty(state)) {
            return true;
        }
        if (!"1".equals(state)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 游客升级
     */
    public void startGuestUpgradeModel(Context context, ArrayList<String> linkStatusResult) {
        // Reset so that a later success in bindToGtaSuccess fires the game's GuestUpgradeCallback.
        isCallback = false;
        Intent intent = new Intent(context, SdkActivity.class);
        // The "model" extra carries the fully qualified class name of the screen that SdkActivity
        // should show.
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.account.upgrade.UpgradeTipModel");
        // CLEAR_TOP: if an SdkActivity is already in the task, the activities above it are removed
        // and it is reused instead of a new one being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A null list from a failed status query is passed through unchanged as the extra.
        intent.putExtra("linkStatusResult", linkStatusResult);
        context.startActivity(intent);
    }

    /**
     * 游客绑定
     */
    public void guestBindUpgrade(Context context, ArrayList<String> linkStatusResult) {
        // Same tip screen as startGuestUpgradeModel, but with bind_type set to true so the screen
        // can follow the binding path.
        isCallback = false;
        Intent intent1 = new Intent(context, SdkActivity.class);
        intent1.putExtra("model", "com.elvano.sdk.gtarcade.module.account.upgrade.UpgradeTipModel");
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent1.putExtra("linkStatusResult", linkStatusResult);
        intent1.putExtra("bind_type", true);
        context.startActivity(intent1);
    }

    public void gtarcadeUpgradeUi(Context context, boolean show_back, String new_page, boolean isCallback, ActionType type) {
        // Stores the caller's flag, which decides whether the game callbacks or the link callback
        // receive the result of this upgrade.
        this.isCallback = isCallback;
        Intent intent;
        intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.account.upgrade.UpgradeAccountModelNew");
        intent.putExtra("show_back", show_back);
        // go_to_page names the page that the UpgradeAccountModelNew screen should show.
        intent.putExtra("go_to_page", new_page);
        intent.putExtra("action_type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    // 游客绑定账号的首次确认界面
    public void guestBindFirstConfirmUi() {
        GtaLog.d("showFirstConfirmView");
        // The analytics event is sent before the null check, so it is recorded even when no screen
        // can open.
        GtaAnalysisUtils.getInstance().reportThird("XSDKCheckPass", "XSDK校验通过", "10.10.6");
        // This method has no Context parameter and depends on mContext, set earlier by
        // checkAccountBind or another entry point.
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent(mContext, SdkActivity.class);
        // Each bind confirmation screen is given as go_to_page the screen that comes before it in
        // the chain: first confirm, then agreement, then confirm again.
        intent.putExtra("go_to_page", "com.elvano.sdk.gtarcade.module.account.upgrade.UpgradeAccountModelNew");
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.account.bind.GuestBindFirstConfirmModel");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }

    // 目标账号已有角色时提示绑定校验失败
    public void showRoleExistedView() {
        // Reports the failed check, then shows the check-fail screen through BindManager if
        // mContext is available.
        GtaAnalysisUtils.getInstance().reportThird("XSDKCheckNotPass", "XSDK校验不通过:RoleExisted", "10.10.7");
        if (mContext == null) {
            return;
        }
        // The message comes from the string resource named here, not from a server response.
        String msg = Tools.getString(mContext, "guest_bind_target_account_abnormal");
        BindManager.getInstance().guestBindCheckFailUI(mContext, msg);
    }

    // 游客绑定账号需经过两次确认界面,此为第一次确认界面
    public void bindAccountAgreement(Context context) {
        GtaLog.d("bindAccountAgreement");
        // Opens the agreement screen; its go_to_page points back to the first confirmation screen.
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.account.bind.GuestBindAgreementModel");
        intent.putExtra("go_to_page", "com.elvano.sdk.gtarcade.module.account.bind.GuestBindFirstConfirmModel");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    // 游客绑定账号需经过两次确认界面,此为第二次确认界面
    public void bindConfirmAgain(Context context) {
        GtaLog.d("bindAccountAgreement");
        // Opens the final confirmation screen; its go_to_page points back to the agreement screen.
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.account.bind.GuestBindConfirmAgainModel");
        intent.putExtra("go_to_page", "com.elvano.sdk.gtarcade.module.account.bind.GuestBindAgreementModel");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    // 游客升级成功、跳转显示界面
    public void bindToGtaSuccess(Context context, String accountType, String accountName, ActionType type) {
        // Opens the success screen first, then possibly notifies the game.
        Intent intent2 = new Intent(context, SdkActivity.class);
        intent2.putExtra("model", "com.elvano.sdk.gtarcade.module.account.upgrade.GuestUpgradeSuccessModel");
        intent2.putExtra("account_type_name", accountType);
        intent2.putExtra("account", accountName);
        intent2.putExtra("action_type", type);
        intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent2);
        // No game callback fires for a BIND_VIEW action or when isCallback is true; in that second
        // case the result goes through the link callback instead.
        if (type != ActionType.BIND_VIEW) {
            GameConfig mConfig = SdkManager.getInstance().getConfig();
            if (mConfig != null) {
                if (!isCallback) {
                    GuestUpgradeCallback callback = mConfig.getGuestUpgradeCallback();
                    if (callback != null) {
                        callback.onCompleted();
                    }
                }
            }
        }
    }

    // 游客升级成功后的回调
    public void guestUpgradeSuccessCallback() {
        // Unlike bindToGtaSuccess, this fires GuestUpgradeCallback without checking isCallback or
        // the action type. It is used when the guest has no login left to link.
        GameConfig mConfig = SdkManager.getInstance().getConfig();
        if (mConfig != null) {
            GuestUpgradeCallback callback = mConfig.getGuestUpgradeCallback();
            if (callback != null) {
                callback.onCompleted();
            }
        }
    }

    // 游客升级失败、账号已被绑定、跳转显示界面
    private void guestUpgradeBinded(Context context, String accountType) {
        Intent intent3 = new Intent(context, SdkActivity.class);
        intent3.putExtra("model", "com.elvano.sdk.gtarcade.module.account.upgrade.GuestUpgradeBindedModel");
        intent3.putExtra("account_type_name", accountType);
        intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent3);
    }

    /**
     * 游客升级到GTA接口请求
     */
    public void gtarcadeRequest(Context context, final String username, final String password,
                                String type, final ActionType actionType) {
        // Stored so that checkAccountBind and the screens after it can reach this context.
        mContext = context;
        String uuid = Tools.getUuid(context);
        String sessionId = PreferenceTools.getString(context, "sessionId");
        // The stored counter plus one. It is saved back only on success in updateGtarcadeAccount,
        // so a failed request reuses the same number. For example, stored 5 sends 6, a success
        // saves 6, and the next request sends 7.
        final int sequence = PreferenceTools.getInt(context, "sequence") + 1;
        String key = PreferenceTools.getString(context, "sessionKey");

        RequestParams params = new RequestParams();
        params.addBodyParameter("uuid", uuid);
        params.addBodyParameter("username", username);
        // Only the MD5 hash of the password is sent, and the same hash is stored in the account on
        // success.
        params.addBodyParameter("password", CryptUtils.getMD5(password));
        params.addBodyParameter("type", type);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("sequence", String.valueOf(sequence));
        // Hands the parameters and the session key to Tools.completeRequest before sending.
        Tools.completeRequest(params, key);

        if (mHttpUtils == null) {
            mHttpUtils = new GtarcadeHttp();
        }
        mHttpUtils.sendRequest(HttpRequest.HttpMethod.POST, "https://sdk.platform.example/sdk/v5/changeAccount", params,
                new ProgressRequestCallback<AccountUpgradeResponse>(context, Tools.getString(context, "gta_linking")) {

                    @Override
                    public void onSuccess(AccountUpgradeResponse response) {
                        super.onSuccess(response);
                        if (response == null) {
                            ToastUtils.show(context, Tools.getString(context, "gta_data_exception"));
                        } else {
                            GtaLog.d("status:" + response.getStatus() + "  desc:" + response.getDesc());
                            if (response.isSuccess()) {
                                // 游客升级到GTA账号成功、跳转显示界面

                                GtaAnalysisUtils.getInstance().reportSecond("AccountUpgradesuccess", "账号升级成功", "10.3");
                                GtaAnalysisUtils.getInstance().reportThird("SuccessGta", "成功升级为GTA账号", "10.3.1");
                                // The local account is updated before the success screen opens.
                                updateGtarcadeAccount(context, username, password, sequence);
                                String accountTypeName = Tools.getString(context, "gta_gtarcade");
                                // When the Sawa login model is active, the brand word in the
                                // display name is replaced.
                                if (Tools.isSawaLoginModel()) {
                                    accountTypeName = accountTypeName.replace("GTarcade", "Sawa");
                                }
                                bindToGtaSuccess(context, accountTypeName, username, actionType);
                                // The calling activity is closed only if the context is an
                                // Activity. The exit flag is set just before, and canBack is
                                // cleared when the game callbacks, not the link callback, are in
                                // use.
                                if (context instanceof Activity) {
                                    if (!isCallback) {
                                        UpgradeManager.getInstance().setCanBack(false);
                                    }
                                    Constants.GUEST_UPGRADE_MODEL_NEW_EXIT = 1;
                                    ((Activity) context).finish();
                                }

                            } else {
                                // With the bind-registered switch on, status 111 starts the
                                // old-account check instead of being reported as a failure.
                                if (isBindRegisteredAccount() && (111 == response.getStatus())) {
                                    Constants.GUEST_UPGRADE_MODEL_NEW_EXIT = 1;
                                    checkAccountBind(context, "gta", response);
                                } else {
                                    GtaAnalysisUtils.getInstance().reportSecond("AccountUpgradeFailture", "账号升级失败", "10.7");
                                    GtaAnalysisUtils.getInstance().reportThird("UpToGtaFailture", "游客升级GTA账号失败", "10.7.1");
                                    GtaMonitorUtils.getInstance().reportMonitor("GuestUpgradeToAccountFailed", "游客升级GTA账号失败", response.getStatus(), response.getDesc());
                                    ToastUtils.show(context, response.getDesc());
                                }
                            }
                        }
                    }

                });

    }

    /**
     * 升级成功之后更新GTARCADE账号
     */
    private String updateGtarcadeAccount(Context context, String username, String password, int sequence) {

        // The old username and type are captured before being overwritten, because the SD card
        // record and guest deletion below need them. Type 0 is the case passed to deleteGuest; the
        // account is then set to type 1.
        Account account = SdkConfig.getInstance().getAccount();
        String oldUsername = account.getUsername();
        int oldType = account.getType();
        account.setUsername(username);
        account.setHistoryUserName(username);
        account.setPassword(CryptUtils.getMD5(password));
        account.setType(1);
        // The SD card copy of the username is written only when Tools.checkPermission returns
        // true.
        if (Tools.checkPermission(context)) {
            SDCardUtils.saveGtaAccount(context, username);
        }
        // A database error is only printed. The in-memory account stays changed and the sequence
        // is still saved.
        try {
            DbHelper.getInstance().getDbUtils(context.getApplicationContext()).update(account);
        } catch (DbException e) {
            e.printStackTrace();
        }
        PreferenceTools.saveInt(context, "sequence", sequence);
        // If an SD guest record exists with the same uuid, it is rewritten with the new password
        // hash. If there is none and the old type was 0, a record is written from the old
        // username.
        Account sdGuestAccount = Tools.getSDGuestAccount(context);
        GtaLog.d("SD guestAccount:" + sdGuestAccount);
        if (sdGuestAccount != null) {
            if (account.getUuid().equals(sdGuestAccount.getUuid())) {
                Tools.setUpdateSDGuestAccount(context, new User(sdGuestAccount.getUsername(), account.getPassword(), sdGuestAccount.getUuid()));
            }
        } else if (oldType == 0) {
            Tools.setUpdateSDGuestAccount(context, new User(oldUsername, account.getPassword(), account.getUuid()));
        }
        GameConfig mConfig = SdkManager.getInstance().getConfig();
        if (mConfig != null) {

            // The old guest is deleted only when the game config enables it and the account was of
            // type 0 before the upgrade.
            if (mConfig.isIsdeleteGuest() && oldType == 0) {
                Tools.deleteGuest(context, oldUsername);
            }
        }
        return oldUsername;
    }

    /**
     * 第三方账号升级成功后更新数据库账号
     */
    public void updateOAuthAccount(Context context, OAuthUser user, int sequence) {

        // Unlike the GTarcade path, the account type and password stay unchanged. Only the display
        // name and the auth token and user are replaced.
        Account account = SdkConfig.getInstance().getAccount();
        String oldUsername = account.getUsername();
        int oldType = account.getType();
        account.setUsername(user.getShowName());
        // The history name is filled only when it is empty, so the first name recorded survives
        // later upgrades.
        if (TextUtils.isEmpty(account.getHistoryUserName())) {

            account.setHistoryUserName(oldUsername);
        }
        account.setAuthToken(user.getToken());
        account.setAuthUser(user.getUserId());
        try {
            DbHelper.getInstance().getDbUtils(context.getApplicationContext()).update(account);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Saving the sequence here makes the next request use the value after the one just
        // accepted.
        PreferenceTools.saveInt(context, "sequence", sequence);

        GameConfig mConfig = SdkManager.getInstance().getConfig();
        if (mConfig != null) {
            if (mConfig.isIsdeleteGuest() && oldType == 0) {
                Tools.deleteGuest(context, oldUsername);
            }
        }

    }

    /**
     * 更新数据库账号
     */
    private void updateGuestAccount(Context context, String uuid, String childrenAccount) {

        // The uuid and children account come from the bind-old-account response and replace the
        // current ones. The sequence counter is not touched.
        Account account = SdkConfig.getInstance().getAccount();
        String oldUsername = account.getUsername();
        int oldType = account.getType();
        account.setUuid(uuid);
        account.setChildrenAccount(childrenAccount);
        try {
            DbHelper.getInstance().getDbUtils(context.getApplicationContext()).update(account);
        } catch (DbException e) {
            e.printStackTrace();
        }

        GameConfig mConfig = SdkManager.getInstance().getConfig();
        if (mConfig != null) {
            if (mConfig.isIsdeleteGuest() && oldType == 0) {
                Tools.deleteGuest(context, oldUsername);
            }
        }

    }

    /**
     * Convenience entry point for the third-party login listener: no bind callback and no action
     * type.
     */
    public void oAuthUpgrade(final Context context, final OAuthUser user) {

        oAuthUpgrade(context, user, null, null);
    }

    /**
     * Used by bind flows that pass an ActionType through to bindToGtaSuccess.
     */
    public void oAuthBindAccount(final Context context, final OAuthUser user, ActionType type) {

        oAuthUpgrade(context, user, null, type);
    }

    /**
     * 游客升级到第三方账号
     */
    public void oAuthUpgrade(final Context context, final OAuthUser user, final BindThirdCallback mBindCallback, final ActionType actionType) {
        // Sends the guest's uuid with the third-party id, type name and token. On success it
        // updates the local account, then hands the result either to the BindThirdCallback or to
        // the success screen.
        GtaLog.d("oAuthUpgrade");
        try {
            Account account = SdkConfig.getInstance().getAccount();
            // A null account skips the request and goes to the failure handling in the else
            // branch.
            if (account != null) {
                String sessionId = PreferenceTools.getString(context, "sessionId");
                final int sequence = PreferenceTools.getInt(context, "sequence") + 1;
                String key = PreferenceTools.getString(context, "sessionKey");

                RequestParams params = new RequestParams();
                params.addBodyParameter("uuid", account.getUuid());
                params.addBodyParameter("open_id", user.getUserId());
                params.addBodyParameter("open_name", user.getOAuthTypeName());
                // Request type "4" is sent for every third-party upgrade made through this method.
                params.addBodyParameter("type", "4");
                params.addBodyParameter("other_ext", user.getToken());
                params.addBodyParameter("sessionId", sessionId);
                params.addBodyParameter("sequence", String.valueOf(sequence));
                Tools.completeRequest(params, key);

                if (mHttpUtils == null) {
                    mHttpUtils = new GtarcadeHttp();
                }
                mHttpUtils.sendRequest(HttpRequest.HttpMethod.POST, "https://sdk.platform.example/sdk/v4/otherAccountUpgrade", params,
                        new ProgressRequestCallback<AccountUpgradeResponse>(context, Tools.getString(context, "gta_linking")) {

                            @Override
                            public void onSuccess(AccountUpgradeResponse response) {
                                super.onSuccess(response);
                                // A null response is treated as a failure with status -1. The link
                                // callback hears of it only while isCallback is true.
                                if (response == null) {
                                    ToastUtils.show(context, Tools.getString(context, "gta_data_exception"));
                                    // 上报第三方账号升级失败
                                    updateThirdFailure(user.getType(), "服务端返回数据为空", -1);
                                    if (isCallback) {
                                        notifyLinkFailure(mContext);
                                    }
                                    // When the upgrade was started from an OtherActivity, that
                                    // host activity is closed so it does not stay on screen.
                                    if (context instanceof OtherActivity) {
                                        ((Activity) context).finish();
                                    }
                                } else {
                                    GtaLog.d("H.OAUTH_UPGRADE  status：" + response.getStatus() + "    " + response.getDesc());
                                    if (response.isSuccess()) {
                                        GtaAnalysisUtils.getInstance().reportSecond("AccountUpgradesuccess", "账号升级成功", "10.3");
                                        // Each of the types 2, 4, 3, 7, 9, 11 and 10 has its own
                                        // success event. Any other type, 8 for example, is
                                        // reported through reportLogin instead.
                                        if (user.getType() == 2) {
                                            GtaAnalysisUtils.getInstance().reportThird("SuccessFB", "成功升级为FB账号", "10.3.2");
                                        } else if (user.getType() == 4) {
                                            GtaAnalysisUtils.getInstance().reportThird("SuccessGoogle", "成功升级为Google账号", "10.3.3");
                                        } else if (user.getType() == 3) {
                                            GtaAnalysisUtils.getInstance().reportThird("SuccessTwitter", "成功升级为Twitter账号", "10.3.4");
                                        } else if (user.getType() == 7) {
                                            GtaAnalysisUtils.getInstance().reportThird("SuccessDmm", "成功升级为Dmm", "10.3.7");
                                        } else if (user.getType() == 9) {
                                            GtaAnalysisUtils.getInstance().reportThird("SuccessNaver", "成功升级为Naver", "10.3.8");
                                        } else if (user.getType() == 11) {
                                            GtaAnalysisUtils.getInstance().reportThird("SuccessVK", "成功升级为VK", "10.3.9");
                                        } else if (user.getType() == 10) {
                                            GtaAnalysisUtils.getInstance().reportThird("SuccessHuawei", "成功升级为Huawei", "10.3.10");
                                        } else {
                                            GtaAnalysisUtils.getInstance().reportLogin(context, "到达第三方升级成功页", "guest", "others", "2", String.valueOf(response.getStatus()), response.getDesc(), account.getUuid());
                                        }
                                        // The local account and sequence are updated before any
                                        // callback or screen reacts to the success.
                                        updateOAuthAccount(context, user, sequence);
                                        // With a BindThirdCallback the caller handles the result.
                                        // Without one, the success screen opens and the tip screen
                                        // is marked for exit.
                                        if (mBindCallback != null) {
                                            mBindCallback.onSuccess(0, response.getDesc(), user);
                                        } else {
                                            // 游客升级到第三方账号成功、跳转显示界面
                                            String accountTypeName = user.getOAuthTypeName();
                                            String accountName = user.getShowName();
                                            bindToGtaSuccess(context, accountTypeName, accountName, actionType);
                                            if (!isCallback) {
                                                UpgradeManager.getInstance().setCanBack(false);
                                            }
                                            // This path sets the tips-screen exit flag and closes
                                            // only an SdkActivity, while gtarcadeRequest sets the
                                            // upgrade-screen flag.
                                            if (context instanceof SdkActivity) {
                                                Constants.GUEUST_UPGRADE_TIPS_MODEL_EXIT = 1;
                                                ((Activity) context).finish();
                                            }
                                        }


                                    } else {
                                        // Maps the numeric user type to the open-name that
                                        // checkAccountBind sends. For example, 4 becomes "google"
                                        // and 8 becomes "googleplay"; an unlisted type leaves it
                                        // empty.
                                        if (isBindRegisteredAccount() && (111 == response.getStatus())) {

                                            String openNmae = "";
                                            if (user.getType() == 4) {
                                                openNmae = "google";
                                            } else if (user.getType() == 2) {
                                                openNmae = "facebook";
                                            } else if (user.getType() == 3) {
                                                openNmae = "twitter";
                                            } else if (user.getType() == 7) {
                                                openNmae = "dmm";
                                            } else if (user.getType() == 8) {
                                                openNmae = "googleplay";
                                            } else if (user.getType() == 9) {
                                                openNmae = "naver";
                                            } else if (user.getType() == 10) {
                                                openNmae = "huawei";
                                            } else if (user.getType() == 11) {
                                                openNmae = "vk";
                                            }
                                            checkAccountBind(context, openNmae, response);
                                            // Returning here skips the OtherActivity close below;
                                            // checkAccountBind decides for itself whether to close
                                            // it.
                                            return;
                                        } else {
                                            ToastUtils.show(context, response.getDesc());
                                            // 上报第三方账号升级失败
                                            updateThirdFailure(user.getType(), response.getDesc(), response.getStatus());
                                            if (isCallback) {
                                                notifyLinkFailure(mContext);
                                            }

                                        }
                                    }
                                    // Reached after a success and after a failure that is not
                                    // handled as 111, so the OtherActivity host is closed in both
                                    // cases.
                                    if (context instanceof OtherActivity) {
                                        ((Activity) context).finish();
                                    }
                                }
                            }

                            @Override
                            public void onCancelled() {
                                super.onCancelled();
                                // A cancelled request counts as a link failure when isCallback is
                                // set.
                                if (isCallback) {
                                    notifyLinkFailure(mContext);
                                }
                                if (context instanceof OtherActivity) {
                                    ((Activity) context).finish();
                                }
                            }

                            @Override
                            public void onFailure(HttpException error, String msg) {
                                super.onFailure(error, msg);
                                GtaLog.d("第三方账号升级失败,msg:" + msg);
                                // 上报第三方账号升级失败
                                updateThirdFailure(user.getType(), msg, error.getExceptionCode());
                                if (isCallback) {
                                    notifyLinkFailure(mContext);
                                }
                                if (context instanceof OtherActivity) {
                                    ((Activity) context).finish();
                                }
                            }
                        });
            } else {
                Log.d("oAuthUpgrade", "用户登录信息为空");
                GtaLog.d("oAuthUpgrade失败，用户登录信息为空");
                ToastUtils.show(context, Tools.getString(context, "gta_data_exception"));
                if (isCallback) {
                    notifyLinkFailure(mContext);
                }

                if (context instanceof OtherActivity) {
                    ((Activity) context).finish();
                }
            }
        } catch (Exception e) {
            GtaLog.d("oAuthUpgrade失败 : " + e.getLocalizedMessage());
            if (isCallback) {
                notifyLinkFailure(mContext);
            }

            if (context instanceof OtherActivity) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * Returns true only when the switch entry exists and its value is exactly "1"; a missing entry
     * gives false.
     */
    public boolean isBindRegisteredAccount() {
        InitConfig bindRegisteredAccountSwitch = SdkConfig.getInstance().getBindRegisteredAccountSwitch();
        if (bindRegisteredAccountSwitch == null) {
            return false;
        }
        boolean isBindRegisteredAccount = "1".equals(bindRegisteredAccountSwitch.getValue());
        GtaLog.d("isBindRegisteredAccount:"+ isBindRegisteredAccount);
        return isBindRegisteredAccount;
    }

    /**
     * Called on status 111. It saves the target account and its type for BindOldAccount, then asks
     * the server whether the guest may bind to that account.
     */
    private void checkAccountBind(final Context context, String type, AccountUpgradeResponse response) {
        //注册账号检测是否绑定过
        GtaLog.i("checkAccountBind:");
        GtaAnalysisUtils.getInstance().reportSecond("BindRegisteredAc", "绑定老账号", "10.10");
        GtaAnalysisUtils.getInstance().reportThird("BeginBindRegisteredAc", "开始绑定老账号", "10.10.1");
        // Stored so that guestBindFirstConfirmUi and showRoleExistedView, which take no Context,
        // can open their screens afterwards.
        mContext = context;
        String bindAccount = "";
        String upgradeToken = "";
        AccountUpgradeResponse.DataBean data = response.getData();
        // Without data, bindAccount and upgradeToken stay empty, nothing is saved to preferences,
        // and the check request is still sent.
        if (data != null) {
            bindAccount = data.getBindAccount();
            upgradeToken = data.getUpgradeToken();
            GtaLog.d("bindAccount==" + bindAccount);
            // Logs only whether a token arrived, not the token itself.
            GtaLog.d("upgradeToken received:" + !TextUtils.isEmpty(upgradeToken));
            PreferenceTools.saveString(context, "key_target_account", bindAccount);
            PreferenceTools.saveString(context, "key_target_type", type);
        }
        String sessionId = PreferenceTools.getString(context, "sessionId");
        String key = PreferenceTools.getString(context, "sessionKey");
        String deviceInfo = Tools.getDeviceInfo(context);
        RequestParams params = new RequestParams();
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("bindAccount", bindAccount); //被绑定的账号
        params.addBodyParameter("openName", type);
        params.addBodyParameter("upgradeToken", upgradeToken);
        params.addBodyParameter("deviceInfo", deviceInfo);
        Tools.completeRequest(params, key);
        GtaLog.d("request H.CHECK_ACCOUNT_BIND");
        if (mHttpUtils == null) {
            mHttpUtils = new GtarcadeHttp();
        }
        GtaAnalysisUtils.getInstance().reportThird("BeginCheckAc", "开始检查账号", "10.10.2");

        // bindAccount is reassigned above, so the anonymous callback cannot capture it; this copy
        // is effectively final.
        String finalBindAccount = bindAccount;
        mHttpUtils.sendRequest(HttpRequest.HttpMethod.POST, "https://sdk.platform.example/sdk/v6/checkAccountBind", params,
                new ProgressRequestCallback<BindOldAccountCheckResponse>(context) {

                    @Override
                    public void onSuccess(BindOldAccountCheckResponse response) {
                        super.onSuccess(response);
                        if (response == null) {
                            GtaAnalysisUtils.getInstance().reportThird("FailedCheckAc", "账号检查不通过:response is null", "10.10.4");
                            ToastUtils.show(context, Tools.getString(context, "gta_data_exception"));
                            if (context instanceof OtherActivity) {
                                ((Activity) context).finish();
                            }
                        } else {
                            GtaLog.d("H.CHECK_ACCOUNT_BIND response:  status：" + response.getStatus() + "    " + response.getDesc());
                            // Status 0 passes. The check token is saved for BindOldAccount, then
                            // the target's roles are queried with an id made of a constant prefix,
                            // an underscore and the bind account.
                            if (response.getStatus() == 0) {
                                GtaAnalysisUtils.getInstance().reportThird("SuccessCheckAc", "账号检查通过", "10.10.3");
                                String checkToken = response.getData().getCheckToken();
                                PreferenceTools.saveString(context, "key_check_token", checkToken);
                                GtaLog.d("H.CHECK_ACCOUNT_BIND response:  checkToken received");
                                //检测通过后查询目标账号的角色
                                XReflectUtil.queryRolesForUid("YOUR_GAME_KEY" + "_" + finalBindAccount);

                                if (context instanceof OtherActivity) {
                                    ((Activity) context).finish();
                                }
                            } else {
                                // For statuses 113 and 114 the server message is shown on the
                                // check-fail screen. Any other status only shows a toast, and the
                                // activity stays open.
                                if (114 == response.getStatus() || 113 == response.getStatus()) {
                                    String msg = response.getDesc();
                                    GtaAnalysisUtils.getInstance().reportThird("FailedCheckAc", "账号检查不通过:" + msg, "10.10.4");
                                    GtaLog.d("checkAccountBind：" + msg);
                                    BindManager.getInstance().guestBindCheckFailUI(context, msg);
                                    if (context instanceof OtherActivity) {
                                        ((Activity) context).finish();
                                    }
                                } else {
                                    GtaAnalysisUtils.getInstance().reportThird("FailedCheckAc", "账号检查不通过:" + response.getDesc(), "10.10.4");
                                    ToastUtils.show(context, response.getDesc());
                                }

                            }
                        }
                    }
                });
    }

    // 绑定老账号请求,根据返回结果显示绑定结果界面
    public void BindOldAccount(Context context) {

        // Every value except deviceInfo comes from preferences saved by an earlier
        // checkAccountBind, so that check must succeed before this method is called.
        String sessionId = PreferenceTools.getString(context, "sessionId");
        String key = PreferenceTools.getString(context, "sessionKey");
        String targetAccount = PreferenceTools.getString(context, "key_target_account");
        String targetType = PreferenceTools.getString(context, "key_target_type");
        String checkToken = PreferenceTools.getString(context, "key_check_token");
        String deviceInfo = Tools.getDeviceInfo(context);
        RequestParams params = new RequestParams();
        params.addBodyParameter("sessionId", sessionId); // 请求令牌
        params.addBodyParameter("bindAccount", targetAccount); //被绑定的账号
        params.addBodyParameter("openName", targetType);
        params.addBodyParameter("checkToken", checkToken);
        params.addBodyParameter("deviceInfo", deviceInfo);
        Tools.completeRequest(params, key);
        GtaLog.d("request H.ACCOUNT_BIND");
        if (mHttpUtils == null) {
            mHttpUtils = new GtarcadeHttp();
        }

        mHttpUtils.sendRequest(HttpRequest.HttpMethod.POST, "https://sdk.platform.example/sdk/v6/accountBind", params,
                new ProgressRequestCallback<BindOldAccountResponse>(context, Tools.getString(context, "gta_linking")) {

                    @Override
                    public void onSuccess(BindOldAccountResponse response) {
                        super.onSuccess(response);
                        if (response == null) {
                            GtaAnalysisUtils.getInstance().reportThird("FailedBindRegisteredAc", "绑定老账号失败,response is null", "10.10.15");
                            ToastUtils.show(context, Tools.getString(context, "gta_data_exception"));
                            if (context instanceof OtherActivity) {
                                ((Activity) context).finish();
                            }
                        } else {
                            GtaLog.d("H.ACCOUNT_BIND response:  status：" + response.getStatus() + "    " + response.getDesc());
                            // Both isSuccess and status 0 are required here, unlike the upgrade
                            // requests, which check only isSuccess.
                            if (response.isSuccess() && response.getStatus() == 0) {
                                //成功跳转显示页面

                                GtaAnalysisUtils.getInstance().reportThird("SuccessBindRegisteredAc", "绑定老账号成功", "10.10.14");

                                BindOldAccountResponse.DataBean dataBean = response.getData();
                                // The server's uuid and children account replace those of the
                                // current local account through updateGuestAccount.
                                String uuid = dataBean.getUuid();
                                String childrenAccount = dataBean.getChildrenAccount();
                                GtaLog.d("H.ACCOUNT_BIND response:  uuid：" + uuid + "，childrenAccount:" + childrenAccount);
                                updateGuestAccount(context, uuid, childrenAccount);

                                BindManager.getInstance().guestBindResultUI(context, true, Tools.getString(context, "guest_bind_success"));
                            } else {

                                GtaAnalysisUtils.getInstance().reportThird("FailedBindRegisteredAc", "绑定老账号失败", "10.10.15");
                                String msg = "";
                                // An empty server description falls back to the guest_bind_fail
                                // string resource.
                                if (response.getDesc().isEmpty()) {
                                    msg = Tools.getString(context, "guest_bind_fail");
                                } else {
                                    msg = response.getDesc();
                                }
                                BindManager.getInstance().guestBindResultUI(context, false, msg);
                            }
                        }

                    }
                });

    }

    /**
     * Every call sends the general failure event and the monitor report. The type-specific event
     * exists only for types 2, 4, 3, 7, 9, 11 and 10, so type 8, for example, gets only the first
     * two.
     */
    private void updateThirdFailure(int type, String msg, int status) {
        GtaAnalysisUtils.getInstance().reportSecond("AccountUpgradeFailture", "账号升级失败", "10.7");
        GtaMonitorUtils.getInstance().reportMonitor("GuestUpgradeToThirdFailed", "游客升级到第三方账号失败", status, msg);
        if (type == 2) {
            GtaAnalysisUtils.getInstance().reportThird("UpToFBFailture", "游客升级FB账号失败", "10.7.2", msg);
        } else if (type == 4) {
            GtaAnalysisUtils.getInstance().reportThird("UpToGoogleFailture", "游客升级Google账号失败", "10.7.3", msg);
        } else if (type == 3) {
            GtaAnalysisUtils.getInstance().reportThird("UpToTwitterFailture", "游客升级Twitter账号失败", "10.7.4", msg);
        } else if (type == 7) {
            GtaAnalysisUtils.getInstance().reportThird("UpToDmmFailture", "游客升级为Dmm账号失败", "10.7.7", msg);
        } else if (type == 9) {
            GtaAnalysisUtils.getInstance().reportThird("UpToNaverFailture", "游客升级为Naver账号失败", "10.7.8", msg);
        }else if (type == 11) {
            GtaAnalysisUtils.getInstance().reportThird("UpToVKFailture", "游客升级为VK账号失败", "10.7.9", msg);
        }else if (type == 10) {
            GtaAnalysisUtils.getInstance().reportThird("UpToHuaweiFailture", "游客升级为Huawei账号失败", "10.7.10", msg);
        }
    }


    /**
     * 平台账号绑定状态接口请求
     */
    public void queryLinkStatus(final Context context, final LinkStatusCallback callback) {
        // This request sends the session under the key session_id and finishes the parameters
        // without a session key, unlike the other requests here.
        String sessionId = PreferenceTools.getString(context, "sessionId");
        RequestParams params = new RequestParams();
        params.addBodyParameter("session_id", sessionId);
        Tools.completeRequest(params);
        if (mHttpUtils == null) {
            mHttpUtils = new GtarcadeHttp();
        }
        mHttpUtils.sendRequest(HttpRequest.HttpMethod.POST, "https://sdk.platform.example/sdk/v4/getAllUserType", params,
                new ProgressRequestCallback<LinkStatusResponse>(context) {

                    @Override
                    public void onSuccess(LinkStatusResponse response) {
                        super.onSuccess(response);
                        // A null response and an empty result both map to onFailed with -2. A
                        // response that is not successful passes on the server's own status and
                        // description.
                        if (response == null) {
                            if (callback != null) {
                                callback.onFailed(-2, Tools.getString(context, "gta_data_exception"));
                            }
                        } else {
                            if (!response.isSuccess()) {
                                if (callback != null) {
                                    callback.onFailed(response.getStatus(), response.getDesc());
                                }
                            } else {
                                LinkStatus linkStatus = response.getLinkStatus();
                                if (linkStatus != null && !TextUtils.isEmpty(linkStatus.getResult())) {
                                    if (callback != null) {
                                        // The raw JSON string is passed on; guestUpgrade and
                                        // showBindAccountView parse it themselves.
                                        callback.onSuccess(linkStatus.getResult());
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.onFailed(-2, Tools.getString(context, "gta_data_exception"));
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // Closes the progress dialog directly, then passes the exception code and
                        // message to the callback.
                        dissmissDialog();
                        if (callback != null && error != null) {
                            callback.onFailed(error.getExceptionCode(), msg);
                        }
                    }

                    @Override
                    public void onCancelled() {
                        super.onCancelled();
                        if (callback != null) {
                            // A cancelled query reaches the caller as onFailed with -2.
                            callback.onFailed(-2, "Cancell");
                        }
                    }
                });
    }

    /**
     * 手动绑定接口
     */
    public void accountLink(Context context, int loginType, AccountLinkCallback callback, boolean isCallback) {
        // Stores the callback, context and flag before branching, because the login managers
        // report back asynchronously through mLoginCallback.
        mLinkCallback = callback;
        mContext = context;
        // canBack is reset to true so a failure in this attempt can reach the link callback.
        setCanBack(true);
        this.isCallback = isCallback;
        switch (loginType) {
            case 1:
                // Type 1 opens the GTarcade upgrade screen with no back button and an empty
                // go_to_page.
                gtarcadeUpgradeUi(context, false, "", isCallback, ActionType.SINGLE_BIND);
                break;
            case 2:
                FacebookManager.getInstance().login(mContext, mLoginCallback);
                break;
            case 4:
                // Type 4, like types 7 and 8, is handled inside OtherActivity, which receives the
                // type as the linkType string extra.
                Intent outintent = new Intent();
                outintent.putExtra("linkType", String.valueOf(4));
                outintent.setClass(mContext, OtherActivity.class);
                mContext.startActivity(outintent);
                break;
            case 7:
            case 8:
                Intent intent = new Intent();
                intent.putExtra("linkType", String.valueOf(loginType));
                intent.setClass(mContext, OtherActivity.class);
                mContext.startActivity(intent);
                break;
            case 9:
                NaverManager.getInstance().login(context, mLoginCallback);
                break;
            case 10:
                // Types 10 and 11 cast mContext to Activity, so for them the caller must pass an
                // Activity; otherwise the cast throws ClassCastException.
                HuaweiManager.login((Activity) mContext, mLoginCallback);
                break;
            case 11:
                VKManager.login((Activity) mContext, mLoginCallback);
                break;
            // An unknown type starts nothing and reports no result to the callback.
            default:
                break;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        GtaLog.d("onActivityResult, isCallback: " + isCallback);
        // while an upgrade or a link (either accountLink form) is running
        if (isCallback || mLinkCallback != null) {
            // Only the Facebook and Huawei managers receive activity results from here.
            FacebookManager.getInstance().onActivityResult(requestCode, resultCode, data);
            HuaweiManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void setCanBack(boolean canBack) {
        // Read only by notifyLinkFailure; false suppresses the failure report.
        this.canBack = canBack;
    }

    /**
     * 账号绑定界面
     */
    public void startBindAccountModel(Context context, ArrayList<LoginMethod> linkStatusResult) {
        // Unlike the tip screens, this passes a Parcelable list of LoginMethod objects.
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.account.bind.BindAccountModel");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putParcelableArrayListExtra("linkStatusResult", linkStatusResult);
        context.startActivity(intent);
    }

    public void showBindAccountView(final Context context, final BindAccountCallback callback) {
        // Stored for notifyBindSuccess; a failed status query reports through the callback
        // parameter directly.
        bindAccountCallback = callback;
        SdkConfig.getInstance().getAccount();
        getInstance().queryLinkStatus(context, new LinkStatusCallback() {

            @Override
            public void onSuccess(String result) {
                GtaLog.debugLog("账号绑定状态查询成功,result: " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    ArrayList<LoginMethod> linkStatusResult = new ArrayList<LoginMethod>();
                    // Only login types that are shown get an entry. Each entry's status comes from
                    // getLoginStatus on that type's JSON value; a missing key throws and ends in
                    // the catch block.
                    if (Tools.isShowGtaLogin()) {
                        linkStatusResult.add(new LoginMethod(LoginType.GTARCADE, getLoginStatus(jsonObject.getString("gta"))));
                    }
                    if (Tools.isShowFacebookLogin(context)) {
                        linkStatusResult.add(new LoginMethod(LoginType.FACEBOOK, getLoginStatus(jsonObject.getString("facebook"))));
                    }
                    if (Tools.isShowGoogleLogin(context)) {
                        linkStatusResult.add(new LoginMethod(LoginType.GOOGLE, getLoginStatus(jsonObject.getString("google"))));
                    }
                    if (Tools.isShowTwitterLogin(context)) {
                        linkStatusResult.add(new LoginMethod(LoginType.TWITTER, getLoginStatus(jsonObject.getString("twitter"))));
                    }
                    if (Tools.isShowDmmLogin()) {
                        linkStatusResult.add(new LoginMethod(LoginType.DMM, getLoginStatus(jsonObject.getString("dmm"))));
                    }
                    if (Tools.isShowNaverLogin()) {
                        linkStatusResult.add(new LoginMethod(LoginType.NAVER, getLoginStatus(jsonObject.getString("naver"))));
                    }
                    if (Tools.isShowHuaweiLogin()) {
                        linkStatusResult.add(new LoginMethod(LoginType.HUAWEI, getLoginStatus(jsonObject.getString("huawei"))));
                    }
                    if (Tools.isShowVKLogin(context)) {
                        linkStatusResult.add(new LoginMethod(LoginType.VK, getLoginStatus(jsonObject.getString("vk"))));
                    }

                    // The list is also cached in RuntimeDataCache after the screen is started.
                    startBindAccountModel(context, linkStatusResult);
                    RuntimeDataCache.getInstance().setLoginMethods(linkStatusResult);
                } catch (Exception e) {
                    // On a parse failure no screen opens and the callback is not called.
                    GtaLog.debugLog("账号绑定状态查询结果解析失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int status, String msg) {
                GtaLog.debugLog("账号绑定状态查询失败,status: " + status + " ,msg: " + msg);
                // Failure code -1 with the query's message; no account name is given.
                callback.onBindAccount(-1, msg, "");
            }
        });
    }

    /**
     * Maps "0" to UNBOUND and "1" to BOUND; anything else, including null, becomes HIDDEN.
     */
    private Status getLoginStatus(String state) {
        if ("0".equals(state)) {
            return Status.UNBOUND;
        } else if ("1".equals(state)) {
            return Status.BOUND;
        } else {
            return Status.HIDDEN;
        }
    }


    public void notifyBindSuccess(String accountName) {
        if (this.bindAccountCallback != null) {
            // Code 1 signals success. The callback is then cleared so it fires at most once.
            this.bindAccountCallback.onBindAccount(1, "bind account success", accountName);
            this.bindAccountCallback = null;
        }
    }

    public void notifyLinkSuccess() {
        // Success does not check canBack; it fires whenever a link callback is set.
        GtaLog.debugLog("canBack = " + canBack);
        if (mLinkCallback != null) {
            mLinkCallback.onSuccess();
            mLinkCallback = null;
            // Clearing isCallback together with the callback ends the link attempt for later
            // flows.
            isCallback = false;
        }

    }

    public void notifyLinkFailure(Context context) {
        // Fires only when a link callback is set and canBack is still true.
        if (mLinkCallback != null && canBack) {
            if (context != null) {
                mLinkCallback.onFailed(-1, Tools.getString(context, "gta_error"));
            } else {
                // Fixed English text is used when no Context is available to look up the gta_error
                // resource.
                mLinkCallback.onFailed(-1, "bind failure");

            }
            mLinkCallback = null;
            isCallback = false;
        }
    }

}

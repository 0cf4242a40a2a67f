/*
 * Routes the SDK's UI requests. Registration, guest upgrade, login, region selection and logout
 * calls are passed on to their manager singletons. Web pages, the user agreement and treaty detail
 * screens are started directly with an Intent to WebActivity or SdkActivity, and each Intent
 * carries a model class name in the "model" extra. The pay and user-agreement callbacks are kept
 * in static fields. A later payFinish, agreeUserAgreement or noAgreeUserAgreement reports to
 * whichever callback loadPayWeb or userAgreement stored last, and does nothing while that field is
 * null.
 */
package com.elvano.sdk.gtarcade.module;

import android.content.Context;
import android.content.Intent;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.WebActivity;
import com.elvano.sdk.gtarcade.callback.EUSelectcallback;
import com.elvano.sdk.gtarcade.callback.LoginCallback;
import com.elvano.sdk.gtarcade.callback.PayCallback;
import com.elvano.sdk.gtarcade.callback.UserAgreementCallback;
import com.elvano.sdk.gtarcade.common.util.GtaAnalysisUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.module.account.upgrade.UpgradeManager;
import com.elvano.sdk.gtarcade.module.base.ContractCheckBoxInfo;
import com.elvano.sdk.gtarcade.module.base.OnRequestListener;
import com.elvano.sdk.gtarcade.module.base.User;
import com.elvano.sdk.gtarcade.module.exit.LogoutCallback;
import com.elvano.sdk.gtarcade.module.exit.LogoutManager;
import com.elvano.sdk.gtarcade.module.login.LoginManager;
import com.elvano.sdk.gtarcade.module.register.RegisterManager;

import java.io.Serializable;
import java.util.List;

/**
 * Function: UI层管理 <br/>
 */
public class UiManager {
    /**
     * Created lazily: getInstance builds it on the first call and returns the same object on every
     * call after that.
     */
    private static UiManager sUiManager;
    /**
     * Overwritten by every userAgreement call. The one- and two-argument overloads pass null here,
     * so they also stop an earlier listener from receiving agree or refuse results.
     */
    private static UserAgreementCallback userAgreementCallback;
    /**
     * Replaced on each loadPayWeb call and read only by payFinish, so only the most recent pay
     * request is notified.
     */
    private static PayCallback payCallback;

    public static UiManager getInstance() {
        if (null == sUiManager) {
            sUiManager = new UiManager();
        }
        return sUiManager;
    }

    /***************
     * 注册管理
     **************/

    /**
     * 游客账户注册
     *
     * @param context     上下文
     * @param show_back   是否有返回按钮
     * @param requestListener 返回对象
     */
    public void guestRegister(Context context, boolean show_back, OnRequestListener<User> requestListener) {
        RegisterManager.getInstance().registerGuestAccount(context, show_back, requestListener);
    }


    /**
     * 游客升级.
     *
     * @param context
     */
    public void guestUpgrade(Context context) {
        UpgradeManager.getInstance().guestUpgrade(context);
    }

    /**
     * 游戏需加载页面对外开放,暂时不需要回调，默认是false
     *
     * @param context 上下文
     * @param url     加载地址
     */
    public void loadWeb(Context context, String url) {
        // Defaults to no close callback. This ends as loadWeb(context, url, false, true, 0).
        loadWeb(context, url, false);
    }

    /**
     * 游戏需加载页面对外开放
     *
     * @param context    上下文
     * @param url        加载地址
     * @param isCallback 是否关闭页面时回调,true回调，false不回调
     */
    public void loadWeb(Context context, String url, boolean isCallback) {
        // Fills in a visible title and page type 0. loadPayWeb skips this chain and passes type 3
        // directly.
        loadWeb(context, url, isCallback, true, 0);
    }

    /**
     * 游戏加载web界面
     *
     * @param context    上下文
     * @param url        加载地址
     * @param isCallback 是否关闭页面回调
     * @param showTitle  是否显示标题
     * @param type       页面类型 0 普通页面 3 支付界面
     */
    public void loadWeb(Context context, String url, boolean isCallback, boolean showTitle, int type) {
        Intent intent = new Intent(context, WebActivity.class);
        // The extra keys and the model class name are plain strings, so renaming either end breaks
        // the link without a compile error.
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.web.WebModel");
        intent.putExtra("url", url);
        intent.putExtra("dialog_is_callback", isCallback);
        intent.putExtra("web_is_title", showTitle);
        intent.putExtra("web_open_type", type);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context such as the
        // application context. setFlags replaces any flags already on the Intent rather than
        // adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 支付界面打开.
     *
     * @param context
     * @param url
     * @param callback
     */
    public void loadPayWeb(Context context, String url, PayCallback callback) {
        // Stored before branching so that the browser path's immediate payFinish reaches this
        // callback.
        UiManager.payCallback = callback;

        // In browser mode the callback gets onFinish(1, ...) right after the page opens, without
        // waiting for any payment result. Otherwise the in-SDK web page opens as type 3, with a
        // title and no close callback.
        if (Tools.isUseBrowserPay()) {
            Tools.openUrlInBrowser(context, url);
            payFinish();
        } else {
            loadWeb(context, url, false, true, 3);
        }

    }

    /**
     * 支付完成.
     */
    public void payFinish() {
        // Null until loadPayWeb has run once; in that case the call does nothing.
        if (null != payCallback) {
            payCallback.onFinish(1, "支付完成");
        }
    }

    /**
     * 同意用户协议
     */
    public void agreeUserAgreement() {
        // Does nothing unless the last userAgreement call stored a non-null callback.
        if (null != userAgreementCallback) {
            userAgreementCallback.onSuccess(1, "已同意用户隐私");
        }
    }

    /**
     * 不同意用户协议
     */
    public void noAgreeUserAgreement() {
        if (null != userAgreementCallback) {
            userAgreementCallback.onFailed(-1, "未同意用户隐私");
        }
    }

    /**
     * 登录
     *
     * @param context  上下文
     * @param callback 登录回调
     */
    public void login(Context context, LoginCallback callback) {
        LoginManager.getInstance().loginWay(context, callback);
    }

    /**
     * 区域选择.
     *
     * @param context
     * @param callback
     */
    public void selectRegion(Context context, final EUSelectcallback callback) {
        LoginManager.getInstance().selectRegion(context, true, callback);
    }

    /**
     * 自动登录页面Ui.
     *
     * @param context
     * @param callback
     */
    public void automaticLoginPage(Context context, LoginCallback callback) {
        LoginManager.getInstance().secondaryLoginUi(context, callback);
    }

    /**
     * 登录请求.
     *
     * @param context
     * @param userId
     * @param password
     */
    public void loginRequest(Context context, String userId, String password) {
        // Fills the remaining login parameters with two empty strings, false and null;
        // LoginManager decides what those values mean.
        LoginManager.getInstance().loginRequest(context, userId, password, "", "", false, null);
    }

    /**
     * 跳转到用户协议（不含返回按钮）
     *
     * @param context 上下文
     * @return void
     */
    public void userAgreement(Context context) {
        // Ends in userAgreement(context, false, null, null), which also clears any stored
        // agreement callback.
        userAgreement(context, false, null);
    }

    /**
     * 跳转到用户协议（不含返回按钮），不同意点击后
     *
     * @param context 上下文
     * @return void
     */
    public void userAgreement(Context context, String goToMethod) {
        // Keeps goToMethod but passes a null listener, so the stored callback is cleared here too.
        userAgreement(context, false, goToMethod, null);
    }

    /**
     * 支持是否显示返回按钮 showBack，为true显示返回按钮，不显示
     */
    public void userAgreement(Context context, boolean showBack, UserAgreementCallback listener) {
        userAgreement(context, showBack, null, listener);
    }

    /**
     * 跳转到用户协议
     *
     * @param context       上下文
     * @param userAgreement 点击回调方法
     * @return void
     */
    public void userAgreement(Context context, boolean showBack, String goToMethod,
                              UserAgreementCallback userAgreement) {
        // The analytics event is sent on every call, before the screen is started.
        GtaAnalysisUtils.getInstance().reportSecond("Privacy", "隐私协议", "2.1");

        // The static is replaced before the screen opens, so results from this screen go to this
        // listener.
        userAgreementCallback = userAgreement;
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("show_back", showBack);
        intent.putExtra("go_to_method", goToMethod);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.UserAgreementModel");
        // CLEAR_TOP brings an SdkActivity that is already in the task to the front and closes the
        // activities above it. NEW_TASK is not set, so under Android's rules the context must be
        // an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 登录/注册时进入协议详细界面.
     *
     * @param context
     * @param page
     * @param contractCheckBoxInfo
     * @param contractInfoList
     */
    public void treatyDetailsUi(Context context, String page, ContractCheckBoxInfo contractCheckBoxInfo, List<ContractCheckBoxInfo> contractInfoList) {
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.login.TreatyDetailsModel");
        intent.putExtra("go_to_page", page);
        // putExtra compiles here only because ContractCheckBoxInfo is Parcelable or Serializable.
        intent.putExtra("contract_info", contractCheckBoxInfo);
        // The cast selects the Serializable overload of putExtra. It succeeds at runtime only if
        // the List implementation passed in is serializable; ArrayList is, for example.
        intent.putExtra("list_contract_info", (Serializable) contractInfoList);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 注销/退出
     *
     * @param context  调用那个页面
     * @param callback 注销回调
     */
    public void logout(Context context, LogoutCallback callback) {
        // Always passes true for LogoutManager's second parameter.
        LogoutManager.getInstance().logout(context, true, callback);
    }

    /**
     * 跳转到注册界面
     *
     * @param context     上下文
     * @param currentPage 当前界面
     */
    public void register(Context context, String currentPage) {
        RegisterManager.getInstance().register(context, currentPage);
    }
}

/*
 * Builds the addresses the SDK calls by joining a scheme, an optional host prefix, a host, a
 * versioned path base and an endpoint name. Every field is a static final String made only from
 * literals and other constants, so each is a compile-time constant that Java copies into the
 * classes that reference it. After changing one, those classes must be recompiled to see the new
 * text.
 */
package com.elvano.sdk.gtarcade.constant;

public final class ApiUrls {

    /**
     * This is inserted between the scheme and the host name in every URL built from the private
     * bases, as well as in DMM_LOGIN_CALLBACK_URL and FORGOT_PASSWORD, so whatever text it holds
     * becomes a prefix of the host.
     */
    public static final String IS_QA = "";
    public static final String SDK_BODY = "GTARCADE";
    /**
     * This holds identical text to HTTPS despite its name, and INIT is the only constant built on
     * it.
     */
    private static final String HTTP = "https://" + IS_QA + "sdk.gamehub.example/sdk/v4/";
    private static final String HTTPS = "https://" + IS_QA + "sdk.gamehub.example/sdk/v4/";
    /**
     * The bases differ only in their version segment, so one endpoint name can resolve to
     * different addresses: REGISTER is HTTPS_V6 plus "register" and ends in /sdk/v6/register,
     * while GTA_REGISTER ends in /sdk/v7/register.
     */
    private static final String HTTPS_V5 = "https://" + IS_QA + "sdk.gamehub.example/sdk/v5/";
    private static final String HTTPS_V6 = "https://" + IS_QA + "sdk.gamehub.example/sdk/v6/";
    private static final String HTTPS_V7 = "https://" + IS_QA + "sdk.gamehub.example/sdk/v7/";

    // DMM
    public static final String
            DMM_LOGIN_CALLBACK_URL = "https://" + IS_QA + "sdk.gamehub.example/sdk/dmm/callback";

    // 初始化接口
    public static final String INIT = HTTP + "config";
    // 用户注册接口
    public static final String REGISTER = HTTPS_V6 + "register";

    public static final String WEB_AUTH = HTTPS_V7 + "webAuth";

    // 返回用户的userName
    public static final String USER_NAME = HTTPS_V6 + "userName";

    // 登录接口
    public static final String LOGIN = HTTPS_V7 + "login";

    /*
     * 检测账号是否存在或绑定接口
     */
    public static final String CHECK_ACCOUNT = HTTPS + "checkAccount";

    public static final String SHOW_CAPTCHA = HTTPS + "showCaptcha";

    public static final String REFRESH_CAPTCHA = HTTPS + "refreshCaptcha";

    // 游客账号绑定直接登录(带deviceId)
    public static final String GUEST_ACCOUNT_DEVICE_ID_LOGIN = HTTPS_V6 + "deviceLogin";

    // 游客账号绑定直接登录(带deviceId)新接口
    public static final String GUEST_LOGIN_NEW = HTTPS_V6 + "tLogin";

    // 游客账号绑定deviceId
    public static final String GUEST_ACCOUNT_BIND_DEVICE_ID = HTTPS_V6 + "deviceGuest";

    // 第三方账号升级
    public static final String OAUTH_UPGRADE = HTTPS + "otherAccountUpgrade";

    // 获取绑定验证码
    public static final String BIND_SEND_CODE = HTTPS + "send";

    // 确定绑定邮箱
    public static final String BIND_EMAIL = HTTPS + "bind";

    // 获取邮箱、游客账号绑定关系
    public static final String BIND_CHECK_EMAIL = HTTPS + "checkEmailBinds";

    // 设置出生日期
    public static final String COMMIT_DATE = HTTPS_V5 + "setBirthday";

    // 获取国家列表
    public static final String GET_COUNTRY = HTTPS + "getCountry";

    // 获取所有UserType
    public static final String GET_ALL_USER_TYPE = HTTPS + "getAllUserType";

    // 忘记密码
    public static final String FORGOT_PASSWORD = "https://" + IS_QA
            + "user.gamehub.example/password/SdkForgotPassword";

    // 游客账号直接申请切换账号
    public static final String GUEST_UPDATE = HTTPS_V5 + "changeAccount";

    // 账号绑定
    public static final String ACCOUNT_BIND = HTTPS_V6 + "accountBind";

    // 账号恢复
    public static final String ACCOUNT_RESTORE = HTTPS_V6 + "accountRestore";

    public static final String VERIFY_NEW = HTTPS_V6 + "verify";
    public static final String OTHER_AUTH_NEW = HTTPS_V6 + "otherAuth";

    // 注册接口V7
    public static final String GTA_REGISTER = HTTPS_V7 + "register";

    public static final String CAPTCHA = HTTPS_V7 + "captchaValidate";

    /* 游客绑定检测 */
    public static final String CHECK_BIND = HTTPS_V5 + "chkBind";

    /**
     * This URL and the absolute ones after it (WEB_MPAY, MYCENTER_URL, TIMEOUT_SEND and
     * JA_PAY_CONFINE) do not include IS_QA, so changing that prefix leaves them untouched.
     */
    public static final String WEB_SHOP = "https://shop.gamehub.example/default/verify";

    /* MPAY */
    public static final String WEB_MPAY = "https://pay.gamehub.example/mpay/sdk/index";

    /**
     * The value ends with '?', so text appended directly to it becomes the query string.
     */
    public static final String MYCENTER_URL = "https://acct.gamehub.example/cn/sdk?";

    public static final String TIMEOUT_SEND = "https://sdk.gamehub.example/api/monitor/failedreport";

    // 检查账号是否绑定
    public static final String CHECK_ACCOUNT_BIND = HTTPS_V6 + "checkAccountBind";

    // 第三方账号检测
    public static final String CHECK_OTHER_ACCOUNT = HTTPS_V6 + "otherCheck";

    // 重置密码
    public static final String RESET_PASSWORD = HTTPS_V6 + "resetPwd";

    public static final String SEND_EMAIL_CODE = HTTPS_V6 + "sendEmailCode";

    public static final String CHECK_EMAIL_CODE = HTTPS_V6 + "checkEmailCode";

    /* 激活码 */

    public static final String CHECK_ACTIVATION_STATE = HTTPS_V6 + "checkActivation";

    public static final String USER_ACTIVATION_CODE_CONFIRM = HTTPS_V6 + "useActivationCode";



    // 充值限制相关
    public static final String JA_PAY_CONFINE =  "https://fcm.gamehub.example/";
    /**
     * JA_PAY_CONFINE already ends with '/', so the paths joined here start without a slash and the
     * result is the base followed directly by user/checkPayAmount.
     */
    public static final String PAY_DETECTION =  JA_PAY_CONFINE+"user/checkPayAmount";
    public static final String PAY_RESTRICT_CONFIG =  JA_PAY_CONFINE+"user/getNotice";
}

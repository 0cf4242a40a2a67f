/*
 * Holds the shared names for the SDK: storage and intent keys, fully qualified class names of its
 * module screens, error and result codes, and a few mutable static flags. Each static final String
 * or int here is set from a literal, so Java inlines it into any code that reads it when that code
 * is compiled. Changing such a value therefore takes effect only in code compiled again against
 * it. Most of the ..._MODEL class-name strings have a matching non-final int ..._EXIT field. Those
 * int fields and the boolean flags start at 0 or false and are plain public static fields that any
 * code can write.
 */
package com.elvano.sdk.gtarcade.constant;

/**
 * 常量类
 *
 */
public final class Constants {

    /**
     * Sub-profession tags. SUB_PROFESSION_GOOGLE holds the same text as KEY_GOOGLE, and
     * SUB_PROFESSION_DMM the same as KEY_DMM, so comparing a string against these values cannot
     * tell which constant it came from. Equal literals are interned, so even an == comparison
     * between such a pair is true.
     */
    public static final String SUB_PROFESSION_GTA = "gta";

    public static final String SUB_PROFESSION_GUEST = "guest";

    public static final String SUB_PROFESSION_GOOGLE = "google";

    /**
     * The Facebook tag is "fb", while KEY_FACEBOOK further down is "facebook", so the two are not
     * interchangeable in string comparisons.
     */
    public static final String SUB_PROFESSION_FACEBOOK = "fb";

    public static final String SUB_PROFESSION_DMM = "dmm";

    public static final String SUB_PROFESSION_REGISTER = "register";

    public static final String SUB_PROFESSION_FAST_LOGIN = "fast_login";

	/**
	 * Each key is used only by its value, so renaming a constant is harmless. Editing its text
	 * makes lookups miss any entry written earlier under the old text.
	 */
	public static final String KEY_UUID = "uuid";

	public static final String KEY_IS_SELF_SINGLE_LOGIN = "is_self_single_login";

    public static final String KEY_IS_GAME_CALLED = "is_game_called";

    public final static String KEY_SDCARD_PERMISSION="sdcard_permission";

    /**
     * The three web display keys are separate names. The type that each stored value should have
     * is set where they are written and read, not here.
     */
    public final static String KEY_WEB_TITLE="web_is_title";
    public final static String KEY_SHOW_BACK="show_back";
    public final static String KEY_SHOW_CLOSE="show_close";

    /**
     * 链接的类型
     */
    public final static String KEY_LINK_TYPE = "link_type";

    public final static String LOGIN_TYPE = "googleRefundOrder";

    /**
     * 本地缓存名称
     */
    public static final String PREFERENCE_CONFIG = "yz_grarcade_config";

    /**
     * 本地缓存名称
     */
    public static final String PREFERENCE_NORMAL = "yz_grarcade_normal";

    /**
     * 本地缓存名称
     */
    public static final String PREFERENCE_IMPORTANT = "yz_grarcade_important";

    /**
     * 数据库名称
     */
    public static final String DB_NAME = "yz_grarcade.db";

    /**
     * 账号类型
     */
    public final static String KEY_ACCOUNT_TYPE_NAME = "account_type_name";

    /**
     * 本地缓存标记key
     */
    public static final String KEY_CONFIG = "gtarcade_config";
    /**
     * The id keys below (fingerprint, shumei, Google ad, trace) use lowercase snake_case.
     * KEY_SESSION_KEY and KEY_SESSION_ID use camelCase values, so any code that builds keys by
     * pattern must treat those two as written.
     */
    public static final String KEY_PERMISSION = "gtarcade_permission";
	public static final String KEY_FINGERPRINT_ID = "fingerprint_id";
    public static final String KEY_SHUMEI_ID = "shumei_id";
    public static final String KEY_GOOGLE_AD_ID = "google_ad_id";
    public static final String KEY_TRACE_ID = "trace_id";
    public static final String KEY_SESSION_KEY = "sessionKey";
    public static final String KEY_SESSION_ID = "sessionId";

    /**
     * 请求参数
     */
    public static final String PARAMETER = "parameter";
    /**
     * PARAMETER and KEY_TOKEN are generic words, so a caller must not use them in a map that also
     * holds other keys with the same text.
     */
    public static final String KEY_TOKEN = "token";

    // 账号类型
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_EMAIL = "email";
    /**
     * KEY_PGS is "googleplay", which differs from KEY_GOOGLE ("google"), so Play Games and Google
     * sign-in stay distinct as account types.
     */
    public static final String KEY_PGS = "googleplay";

    // 第三方账号类型
    public static final String KEY_FACEBOOK = "facebook";
    public static final String KEY_TWITTER = "twitter";
    public static final String KEY_GOOGLE = "google";
    public static final String KEY_VK = "vk";
    public static final String KEY_HUAWEI = "huawei";
    public static final String KEY_DMM = "dmm";
    public static final String KEY_NAVER = "naver";
    /**
     * KEY_GTARCADE is "gtarcade", while SUB_PROFESSION_GTA is "gta", so the account-type value and
     * the sub-profession value for this platform do not match each other.
     */
    public static final String KEY_GTARCADE = "gtarcade";

    public final static String KEY_CONTRACT_INFO = "contract_info";
    public final static String KEY_LIST_CONTRACT_INFO = "list_contract_info";
    public final static String KEY_LIST_PARAMETER = "list_parameter";
    public final static String KEY_REGISTER_RISK_TYPE  = "register_risk_type";

    public final static String KEY_ANALYSIS_SP_NAME = "analysis_sp_name";
    public final static String KEY_COLLECT_SP_NAME = "collect_sp_name";
    /**
     * The stored text of KEY_OPEN_ID_SP_NAME does not follow its constant name. Code matches on
     * the text "elvano_device_id_sp_name", not on the name.
     */
    public final static String KEY_OPEN_ID_SP_NAME = "elvano_device_id_sp_name";
    public final static String KEY_YZID_SP_NAME = "yzid_sp_name";
    public final static String KEY_ELVANO_ID = "elvano_id";

    /**
     * 日语字体
     */
    public final static String GTA_JA_FONTS = "jaFont";

    /**
     * gta登录输入框账号
     */
    public final static String KEY_USER_NAME = "key_user_name";

    /**
     * Bind-flow keys come as a target pair (account, type) and a result pair (flag, content). A
     * reader of one half usually needs the other half under the same names.
     */
    public static final String KEY_SEQUENCE = "sequence";

    public static final String KEY_TARGET_ACCOUNT= "key_target_account";
    public static final String KEY_TARGET_TYPE = "key_target_type";
    public static final String KEY_BIND_RESULT_FLAG = "key_bind_result_flag";
    public static final String KEY_BIND_RESULT_CONTENT = "key_bind_result_content";
    public static final String KEY_BIND_TYPE = "bind_type";

    /**
     * 用于区分登录方式
     */
    public static final String KEY_LOGIN_FLAG = "login_flag";

    /**
     * 用于区分登出方式
     */
    public static final String KEY_LOGOUT_FLAG = "logout_flag";

    /**
     * KEY_ACTION's value is "login_action", not "action", so it cannot collide with
     * KEY_ACTION_TYPE ("action_type").
     */
    public final static String KEY_ACTION = "login_action";
    public static final String KEY_ACTION_TYPE = "action_type";
    public static final String KEY_ACCOUNT = "account";
    public static final String AUTHINFO = "authInfo";
    public static final String KEY_VERIFY_CODE = "verify_code";

    public static final String KEY_GO_TO_METHOD = "go_to_method";

    public final static String KEY_LANGUAGE_DIR = "language_dir";

    public static final String KEY_DIALOG_STYLE = "theme_dialog";
    public static final String KEY_DIALOG_CALLBACK ="dialog_is_callback";
    /**
     * KEY_WEB_URL is the bare word "url". Any other entry stored under "url" in the same container
     * would share this slot.
     */
    public static final String KEY_WEB_URL="url";

    public static final String KEY_OPEN_TYPE="web_open_type";

    public static final String KEY_CHECK_TOKEN = "key_check_token";

    /**
     * The compiler does not check these class-name strings against real classes. Moving or
     * renaming a module class needs the matching string updated by hand, or code that looks the
     * name up will fail only at run time.
     */
    public static final String WEB_MODEL = "com.elvano.sdk.gtarcade.module.web.WebModel";

    
    public static final String WEB_PER_PICTURE_MODEL = "com.elvano.sdk.gtarcade.module.web.PerPictureModel";

    public static final String WEB_MY_CENTER_MODEL = "com.elvano.sdk.gtarcade.module.web.MyCenterModel";

    /**
     * The exit ints are not final and have no initializer, so each starts at 0 and keeps whatever
     * value was last assigned, for as long as the class stays loaded.
     */
    public static int WEB_MY_CENTER_EXIT;
    public static int WEB_MODEL_EXIT;

    /**
     * The version code is the dotted SDK_VERSION with the dots removed ("3.6.4" gives 364). Update
     * both together so that they still match.
     */
    public static final int SDK_VERSION_CODE = 364;
    public static final String SDK_VERSION = "3.6.4";

    /**
     * Icon names are plain strings. Changing one only works if a resource of the new name exists
     * where it is resolved.
     */
    public static final String YZ_ICON_CHECKBOX_CHECKED = "yz_ic_checkbox_checked";
    public static final String YZ_ICON_CHECKBOX_UNCHECKED = "yz_ic_checkbox_unchecked";
    public static final String YZ_ICON_TITLE_QUESTION="yz_icon_title_question";
    public static final String YZ_ICON_RIGHT_ARROWS="yz_ic_right_arrows";

    /**
     * KEY_PAY_CALLBACK carries the "web_is_" prefix like KEY_WEB_TITLE, but it is listed apart
     * from the other web keys.
     */
    public static final String KEY_PAY_CALLBACK="web_is_pay_callback";
    public static final String KEY_MOBILE_CODE_KEY = "mobile_code_key";

    public static final String GTARCADE_LOGIN_MODEL_NEW = "com.elvano.sdk.gtarcade.module.login.GtarcadeLoginModelNew";
    public static int GTARCADE_LOGIN_MODEL_EXIT;
    /**
     * Exception reasons (user, channel, developer) and exception types (server, client) form two
     * separate groups, so one failure can carry one value from each group.
     */
    public final static String EXC_REASON_USER = "user"; //用户造成
    public final static String EXC_REASON_CHANNEL = "channel"; //渠道服务器自身错误
    public final static String EXC_REASON_DEVELOPER = "developer"; //游戏自身原因导致
    public final static String EXC_TYPE_SERVER = "server"; //由服务器原因导致
    public final static String EXC_TYPE_CLIENT = "client"; //由客户端原因导致


    /**
     * LINK_STATUS_RESULT uses camelCase text, unlike most keys in this class.
     */
    public final static String LINK_STATUS_RESULT="linkStatusResult";

    public static final String GTARCADE_LOGIN_BIND_MODEL = "com.elvano.sdk.gtarcade.module.login.GtarcadeLoginBindModel";
    public static int GTARCADE_LOGIN_BIND_MODEL_EXIT;

    public static final String SECONDARY_LOGIN_MODEL = "com.elvano.sdk.gtarcade.module.login.SecondaryLoginModel";
    public static int SECONDARY_LOGIN_MODEL_EXIT;

    public static final String SECONDARY_GTARCADE_LOGIN_MODEL = "com.elvano.sdk.gtarcade.module.login.SecondaryGtaLoginModel";
    public static int SECONDARY_GTARCADE_LOGIN_EXIT;
    
    /**
     * 登陆页面
     */
    public static final String LOGIN_MODEL_NEW = "com.elvano.sdk.gtarcade.module.login.LoginModelNew";
    /**
     * LOGIN_MODEL_EXIT pairs with LOGIN_MODEL_NEW. LOGIN_OAUTH_MODEL below has no exit field, so
     * not every model can be tracked this way.
     */
    public static int LOGIN_MODEL_EXIT;

    public static final String LOGIN_OAUTH_MODEL = "com.elvano.sdk.gtarcade.module.login.LoginOauthModel";

    public static final String VERIFY_MODEL = "com.elvano.sdk.gtarcade.module.login.VerifyModel";
    public static int VERIFY_MODEL_EXIT;

    /**
     * EVER_LOGIN_PGS is a key, not a class name, even though it sits among the module class names.
     */
    public static final String EVER_LOGIN_PGS = "ever_login_pgs";

    /**
     * Names such as GUEUST_UPGRADE_TIPS_MODEL must be spelled exactly as declared when they are
     * referenced.
     */
    public static final String GUEUST_UPGRADE_TIPS_MODEL = "com.elvano.sdk.gtarcade.module.account.upgrade.UpgradeTipModel";
    public static int GUEUST_UPGRADE_TIPS_MODEL_EXIT;

    //游客升级
    public static final String GUEST_UPGRADE_MODEL_NEW = "com.elvano.sdk.gtarcade.module.account.upgrade.UpgradeAccountModelNew";
    public static int GUEST_UPGRADE_MODEL_NEW_EXIT;
    /**
     * GUEST_UPGRADE_SUCCESS and GUEST_UPGRADE_BINDED have no exit field, unlike the upgrade model
     * above them.
     */
    public static final String GUEST_UPGRADE_SUCCESS = "com.elvano.sdk.gtarcade.module.account.upgrade.GuestUpgradeSuccessModel";

    public static final String GUEST_UPGRADE_BINDED = "com.elvano.sdk.gtarcade.module.account.upgrade.GuestUpgradeBindedModel";

    /**
     * 用户协议
     */
    public static final String USER_AGREEMENT_MODEL = "com.elvano.sdk.gtarcade.module.login.UserAgreementModel";
    public static int USER_AGREEMENT_MODEL_EXIT;

    /**
     * EU-GDPR用户协议
     */
    public static final String EU_USER_AGREEMENT_MODEL = "com.elvano.sdk.gtarcade.module.login.EuUserAgreementModel";
    /**
     * The EU exit fields drop the MODEL word, and EU_DATA_COLLECTIOON keeps its spelling. A search
     * by pattern must allow for both.
     */
    public static int EU_USER_AGREEMENT_EXIT;
    /**
     * 数据采集
     */
    public static final String EU_DATA_COLLECTIOON_MODEL = "com.elvano.sdk.gtarcade.module.login.EuDataCollectionModel";
    public static int EU_DATA_COLLECTIOON_EXIT;

    /**
     * Agreement and region data keys all share the "gta_" prefix, except AGREE_GTA_AGREEMENT and
     * COPY_GTA_ACCOUNT.
     */
    public static final String GTA_AGREEMENT_DATA = "gta_agreement_data";
    public static final String GTA_PLAY_GAME_DATA = "gta_play_game_data";
    public static final String GTA_AGREEMENT_VERSION_CODE = "gta_agreement_version_code";
    public static final String GTA_EU_DATA = "gta_eu_data";
    public static final String GTA_JA_DATA = "gta_ja_data";
    public static final String AGREE_GTA_AGREEMENT = "agree_gta_agreement";
    public static final String COPY_GTA_ACCOUNT = "copy_gta_account";
    public static final String GTA_ACCOUNT = "gta_account";

    /**
     * EU birth data is kept as separate day, month and year keys plus a country-mode key, each
     * with a parallel "_interim" key. That gives two full sets that code must keep in step.
     */
    public static final String EU_SVAE_AGREEMENT = "gta_eu_saved_agreement";
    public static final String EU_SVAE_DAY = "gta_eu_saved_day";
    public static final String EU_SVAE_MONTH = "gta_eu_saved_month";
    public static final String EU_SVAE_YEAR = "gta_eu_saved_year";
    public static final String EU_SVAE_COUNTAY = "gta_eu_saved_countay_mode";
    public static final String EU_SVAE_DAY_INTERIM = "gta_eu_saved_day_interim";
    public static final String EU_SVAE_MONTH_INTERIM = "gta_eu_saved_month_interim";
    public static final String EU_SVAE_YEAR_INTERIM = "gta_eu_saved_year_interim";
    public static final String EU_SVAE_COUNTAY_INTERIM = "gta_eu_saved_countay_interim";
    /**
     * The JA set has only day, month and year, with no country or interim keys.
     */
    public static final String JA_SVAE_DAY = "gta_ja_saved_day";
    public static final String JA_SVAE_MONTH = "gta_ja_saved_month";
    public static final String JA_SVAE_YEAR = "gta_ja_saved_year";

    public static final String EU_DATE_BIRTH_MODEL = "com.elvano.sdk.gtarcade.module.login.EuDateBirthModel";
    public static int EU_DATE_BIRTH_EXIT;

    public static final String EU_CANNOT_SERVICE_MODEL = "com.elvano.sdk.gtarcade.module.login.EuCannotServiceModel";
    public static int EU_CANNOT_SERVICE_EXIT;

    public static final String EU_REFUES_HINT_MODEL = "com.elvano.sdk.gtarcade.module.login.EuRefuseHintModel";
    public static int EU_REFUES_HINT_EXIT;

    public static final String EU_WHETHER_PERMISSION_MODEL = "com.elvano.sdk.gtarcade.module.login.EuWhetherPermissionModel";
    public static int EU_WHETHER_PERMISSION_EXIT;

    public static final String EU_SELECT_REGION_MODEL = "com.elvano.sdk.gtarcade.module.login.EuSelectRegionModel";
    public static int EU_SELECT_REGION_EXIT;

    /**
     * JA年龄验证
     */
    public static final String JA_DATE_BIRTH_MODEL = "com.elvano.sdk.gtarcade.module.account.pay.JaDateBirthModel";
    /**
     * The JA age and pay screens live under module.account.pay, not module.login like the EU
     * screens. Their class-name strings must keep that package.
     */
    public static int JA_DATE_BIRTH_EXIT;
    public static final String JA_RESTRICT_PAY_HINT_MODEL = "com.elvano.sdk.gtarcade.module.account.pay.JaRestrictPayHintModel";
    public static int JA_RESTRICT_PAY_HINT_EXIT;

    /**
     * 结果码
     */
    public static final int RESULT_SUCCESS_CODE = 200;
    /**
     * RESULT_SUCCESS_CODE is 200 and RESULT_FAILED_CODE is -1. A result holding any other int
     * matches neither constant.
     */
    public static final int RESULT_FAILED_CODE = -1;

    /**
     * 权限使用请求code
     */
    public static final int WRITE_EXTERNAL_STORAGE = 8000;

    public static final String TREATY_CONFIRM_MODEL = "com.elvano.sdk.gtarcade.module.login.TreatyConfirmModel";
    public static int TREATY_CONFIRM_MODEL_EXIT;

    public static final String TREATY_DETAILS_MODEL = "com.elvano.sdk.gtarcade.module.login.TreatyDetailsModel";
    public static int TREATY_DETAILS_MODEL_EXIT;

    public static final String AUTHORIZATION_MODEL = "com.elvano.sdk.gtarcade.module.login.AuthorizationModel";

    /**
     * GOOGLE_ORDER_MODEL_EXIT has no matching class-name string in this class.
     */
    public static int GOOGLE_ORDER_MODEL_EXIT;


    public static final String FORGOT_PASSWORD_MODEL_NEW = "com.elvano.sdk.gtarcade.module.account.forgotpsw.ForgotpswModelNew";
    public static int FORGOT_PASSWORD_MODEL_EXIT;

    public static final String RESET_PASSWORD_MODEL = "com.elvano.sdk.gtarcade.module.account.forgotpsw.ResetPasswordModel";
    public static int RESET_PASSWORD_MODEL_EXIT;


    /**
     * The four bind models share the package module.account.bind and declare no exit fields.
     */
    public static final String BIND_EMAIL_MODEL = "com.elvano.sdk.gtarcade.module.account.bind.BindEmailModel";
    public static final String BIND_ACCOUNT_MODEL = "com.elvano.sdk.gtarcade.module.account.bind.BindAccountModel";
    public static final String BIND_CAPTCHA_MODEL = "com.elvano.sdk.gtarcade.module.account.bind.BindCaptchaModel";
    public static final String BIND_SUCCESS_MODEL = "com.elvano.sdk.gtarcade.module.account.bind.BindSuccessModel";

    public static final String ACTIVATION_CODE_MODEL = "com.elvano.sdk.gtarcade.module.login.ActivationCodeModel";
    public static int ACTIVATION_CODE_MODEL_EXIT;

    public static final String GUEST_BIND_FIRST_CONFIRM_MODEL = "com.elvano.sdk.gtarcade.module.account.bind.GuestBindFirstConfirmModel";
    public static int GUEST_BIND_FIRST_CONFIRM_MODEL_EXIT;

    public static final String GUEST_BIND_CONFIRM_AGAIN_MODEL = "com.elvano.sdk.gtarcade.module.account.bind.GuestBindConfirmAgainModel";
    /**
     * GUEST_BIND_SECOND_CONFIRM_MODEL_EXIT is named "SECOND" while its model is
     * GUEST_BIND_CONFIRM_AGAIN_MODEL. The names differ, but they sit side by side as a pair.
     */
    public static int GUEST_BIND_SECOND_CONFIRM_MODEL_EXIT;

    public static final String GUEST_BIND_AGREEMENT_MODEL = "com.elvano.sdk.gtarcade.module.account.bind.GuestBindAgreementModel";
    public static int GUEST_BIND_AGREEMENT_MODEL_EXIT;

    public static final String GUEST_BIND_RESULT_MODEL = "com.elvano.sdk.gtarcade.module.account.bind.GuestBindResultModel";

    public static final String GUEST_BIND_CHECK_FAIL_MODEL = "com.elvano.sdk.gtarcade.module.account.bind.GuestBindCheckFailModel";


    /**
     * The permission models are split by package: the SD card and account ones sit under
     * module.login, and the web ones under module.web.
     */
    public static final String PERMISSION_SDCARD_MODEL = "com.elvano.sdk.gtarcade.module.login.PerSDCardModel";
    public static final String PERMISSION_SDCARD_EXT_MODEL = "com.elvano.sdk.gtarcade.module.login.PerSDCardExtModel";
    public static final String PERMISSION_ACCOUNT_GUIDE_MODEL = "com.elvano.sdk.gtarcade.module.login.PerAccountGuideModel";
    public static final String PERMISSION_ACCOUNT_MODEL = "com.elvano.sdk.gtarcade.module.login.PerAccountModel";
    public static final String PERMISSIONS_SD_CONFIRM_MODEL = "com.elvano.sdk.gtarcade.module.login.PermissionsSDConfirmModel";
    public static final String PERMISSIONS_SD_HINT_MODEL = "com.elvano.sdk.gtarcade.module.login.PermissionsSDHintModel";
    public static final String WEB_PERMISSIONS_HINT_MODEL = "com.elvano.sdk.gtarcade.module.web.PermissionsHintModel";
    public static final String WEB_UPLOAD_MODEL = "com.elvano.sdk.gtarcade.module.web.UploadModel";

    public static final String SENDCODE_MODEL = "com.elvano.sdk.gtarcade.module.base.sendcode.SendCodeModel";

    public static final String REGISTER_CAPTCHA_MODEL = "com.elvano.sdk.gtarcade.module.register.RegisterCaptchaModel";

    public static final String REGISTER_MODEL_NEW = "com.elvano.sdk.gtarcade.module.register.RegisterModelNew";
    /**
     * Of the register models, only REGISTER_MODEL_NEW has an exit field.
     */
    public static int REGISTER_MODEL_NEW_EXIT;

    public static final String PASSWORD_SETTINGS_MODEL = "com.elvano.sdk.gtarcade.module.register.PasswordSettingsModel";

    public static final String RISK_CONTROL_MODEL = "com.elvano.sdk.gtarcade.module.register.RiskControlModel";

    public static final String BULLETIN_MODEL =  "com.elvano.sdk.gtarcade.module.login.BulletinModel";

    public static final String PGS_BIND_SUGGEST_MODEL = "com.elvano.sdk.gtarcade.module.account.bind.PGSBindSuggestModel";
    /**
     * GUEST_ACCOUNT_BIND_DEVICEID is a key placed among the class names, like EVER_LOGIN_PGS.
     */
    public static final String GUEST_ACCOUNT_BIND_DEVICEID = "guest_account_bind_deviceid";
    

    public static final String LOGOUT_MODEL = "com.elvano.sdk.gtarcade.module.exit.LogoutModel";


    /**
     * Each login channel has three codes in order: call, request and return failure. For example,
     * GTA uses 100113, 100114 and 100115, and guest uses 100110, 100111 and 100112. They are
     * strings, so compare them with equals rather than by number.
     */
    public static final String EXC_CODE_GTA_CALL_FAILURE = "100113";
    public static final String EXC_CODE_GTA_REQUEST_FAILURE = "100114";
    public static final String EXC_CODE_GTA_RETURN_FAILURE = "100115";

    /**
     * The register variants skip the call stage and have only request and return codes: 100157 and
     * 100158 for GTA, and 100155 and 100156 for guest.
     */
    public static final String EXC_CODE_GTA_REGISTER_REQUEST_FAILURE = "100157";
    public static final String EXC_CODE_GTA_REGISTER_RETURN_FAILURE = "100158";

    public static final String EXC_CODE_FACEBOOK_CALL_FAILURE = "100116";
    public static final String EXC_CODE_FACEBOOK_REQUEST_FAILURE = "100117";
    public static final String EXC_CODE_FACEBOOK_RETURN_FAILURE = "100118";

    public static final String EXC_CODE_GOOGLE_CALL_FAILURE = "100119";
    public static final String EXC_CODE_GOOGLE_REQUEST_FAILURE = "100120";
    public static final String EXC_CODE_GOOGLE_RETURN_FAILURE = "100121";

    public static final String EXC_CODE_DMM_CALL_FAILURE = "100122";
    public static final String EXC_CODE_DMM_REQUEST_FAILURE = "100123";
    public static final String EXC_CODE_DMM_RETURN_FAILURE = "100124";

    public static final String EXC_CODE_FAST_LOGIN_CALL_FAILURE = "100125";
    public static final String EXC_CODE_FAST_LOGIN_REQUEST_FAILURE = "100126";
    public static final String EXC_CODE_FAST_LOGIN_RETURN_FAILURE = "100127";

    public static final String EXC_CODE_GUEST_CALL_FAILURE = "100110";
    public static final String EXC_CODE_GUEST_REQUEST_FAILURE = "100111";
    public static final String EXC_CODE_GUEST_RETURN_FAILURE = "100112";

    public static final String EXC_CODE_GUEST_REGISTER_REQUEST_FAILURE = "100155";
    public static final String EXC_CODE_GUEST_REGISTER_RETURN_FAILURE = "100156";

    /**
     * Auth failures use one code per channel: 100133 for Facebook, 100134 for Google and 100135
     * for DMM. GTA, guest and fast login have none.
     */
    public static final String EXC_CODE_FACEBOOK_AUTH_FAILURE = "100133";
    public static final String EXC_CODE_GOOGLE_AUTH_FAILURE = "100134";
    public static final String EXC_CODE_DMM_AUTH_FAILURE = "100135";

    public static final String GO_TO_PAGE = "go_to_page";

    /**
     * This is a mutable global flag that starts false. It is a plain field with no volatile or
     * lock, so it holds the last value written.
     */
    public static boolean isPermissionActivityFinish = false;


    /**
     * 0x0000 is simply the int 0, the same start value the exit fields get by default.
     */
    public static int EXIT_TYPE = 0x0000;

    public static final String ACCOUNT_DELETE_MODEL = "com.elvano.sdk.gtarcade.module.login.AccountDeleteModel";
    public static final String ACCOUNT_DELETE_DETAILS_MODEL = "com.elvano.sdk.gtarcade.module.login.AccountDeleteDetailsModel";
    /**
     * ACCOUNT_DELETE_END_TIME's value is the generic "end_time", so it carries no account-delete
     * prefix against other keys with that text.
     */
    public static final String ACCOUNT_DELETE_END_TIME = "end_time";
    public static final String ACCOUNT_DELETE_RESTORE_TOKEN = "restore_token";

    //默认走非GeeTest接口
    public static boolean isGeeTestRegisterCaptcha = false;
    /**
     * Both GeeTest flags start false and stay so until some code sets them. Each is a separate
     * field, so setting one leaves the other unchanged.
     */
    public static boolean isGeeTestRegisterCaptchaUZ = false;

    /**
     * The three notch keys differ only by prefix. Each must be read with the same constant it was
     * written with.
     */
    public static final String NOTCH_SCREEN = "notch_screen";
    public static final String GTA_SDK_NOTCH_SCREEN = "gta_sdk_notch_screen";
    public static final String GTA_SDK_OBTAIN_NOTCH_SCREEN = "gta_sdk_obtain_notch_screen";

    /**
     * The captcha time keys are one per flow (select, register mobile, change mobile, forgot
     * account, upgrade mobile), so each flow is tracked under its own key.
     */
    public static final String CAPTCHA_TIME_SELECT_MODEL = "captcha_time_select_model";
    public static final String CAPTCHA_TIME_REGISTER_MOBILE = "captcha_time_register_mobile";
    public static final String CAPTCHA_TIME_CHANGE_MOBILE = "captcha_time_change_mobile";
    public static final String CAPTCHA_TIME_FORGOT_ACCOUNT = "captcha_time_forgot_account";
    public static final String CAPTCHA_TIME_UPGRADE_MOBILE = "captcha_time_upgrade_mobile";
}

/*
 * Declares string constants under the event-statistics label held in EVENT_LABEL: top-level event
 * names, many PascalCase event keys, a few snake_case keys such as "event_type" and "extend1", and
 * numeric-string codes. Three nested classes, register, password and cc, group short lowercase
 * identifiers under their own EVENT_SECOND value. There are no methods and no mutable state, so no
 * call order applies. Every member is a static final String initialised from a literal, which
 * makes each one a compile-time constant. Java copies the value into each class that reads it, so
 * changing a value takes effect only after those classes are recompiled.
 */
package com.elvano.sdk.gtarcade.constant.analysis;

/**
 * The final modifier blocks subclassing, but with no declared constructor Java supplies a public
 * no-argument one, so instances can still be created; they carry no instance fields.
 */
public final class OtherConst {

    /**
     * 事件统计
     */
    public static final String EVENT_LABEL = "mellerel_funnel";

    /**
     * GTA
     */
    public static final String EVENT_CC = "cc";
    /**
     * EVENT_REGISTER holds "register", while register.EVENT_SECOND holds "gta", so the two are not
     * interchangeable. EVENT_PASSWORD and password.EVENT_SECOND both hold "password". KEY_REGISTER
     * holds "Register", which String.equals treats as different from "register".
     */
    public static final String EVENT_REGISTER = "register";
    public static final String EVENT_PASSWORD = "password";

    /**
     * These keys start with a capital letter, unlike the lowercase IDs in the nested classes. For
     * example, "Start".equals("start") is false, so KEY_START and register.ID_START cannot stand
     * in for each other unless equalsIgnoreCase is used.
     */
    public static final String KEY_START = "Start";
    public static final String KEY_RETURN = "Return";
    public static final String KEY_EMAIL = "Email";
    public static final String KEY_SUCCESS = "Success";
    public static final String KEY_GTAREGISTER = "GtaRegister";
    public static final String KEY_GUESTREGISTER = "GuestRegister";
    public static final String KEY_STARTGUESTREGISTER = "StartGuestRegister";
    public static final String KEY_RESULTRETURNED = "ResultReturned";
    public static final String KEY_REGISTRATIONSUCCESS = "RegistrationSuccess";
    public static final String KEY_GUESTREGISTERSUCCESS = "GuestRegisterSuccess";
    public static final String KEY_REGISTRATIONFAILED = "RegistrationFailed";
    public static final String KEY_GUESTREGISTERFAILED = "GuestRegisterFailed";
    public static final String KEY_GTAREGISTERSUCCESS = "GtaRegisterSuccess";
    public static final String KEY_GTAREGISTERFAILED = "GtaRegisterFailed";
    public static final String KEY_GTAREGISTERFAILEDDETAIL = "GtaRegisterFailedDetail";
    public static final String KEY_GUESTREGISTERFAILEDDETAIL = "GuestRegisterFailedDetail";
    public static final String KEY_REACHREGISTERPAGE = "ReachRegisterPage";
    public static final String KEY_USERTERMS = "UserTerms";
    public static final String KEY_CLOSEREGISTER = "CloseRegister";
    public static final String KEY_SENDEMAIL = "SendEmail";
    public static final String KEY_RETOLOGIN = "RetoLogin";
    public static final String KEY_REACHBINDEMAILPAGE = "ReachBindEmailPage";
    public static final String KEY_BINDEMAIL = "BindEmail";
    public static final String KEY_BINDEMAILSUCCESS = "BindEmailSuccess";
    /**
     * The value ends in a lowercase "failed". It is also distinct from KEY_BIND_EMAIL_FAILED,
     * which holds "bindEmailFailed", so a lookup must use the exact constant.
     */
    public static final String KEY_BINDEMAILFAILED = "BindEmailfailed";
    public static final String KEY_LOGINOUT = "LoginOut";
    public static final String KEY_REQUEST_GTA_REGISTER = "RequestGtaRegister";
    public static final String KEY_START_GTA_REGISTER = "StartGtaRegister";
    /**
     * From here through KEY_CHECK_EMAIL_BIND_FAILED the values begin with a lowercase letter. For
     * example, "gtaRegisterFailed" differs from KEY_GTAREGISTERFAILED ("GtaRegisterFailed") only
     * in its first letter. They are separate keys under String.equals and would merge under
     * equalsIgnoreCase.
     */
    public static final String KEY_GTA_REGISTER_FAILED = "gtaRegisterFailed";
    public static final String KEY_GUEST_REGISTER_FAILED = "guestRegisterFailed";
    public static final String KEY_GUEST_DEVICEID_FAILED = "guestBindDeviceIdFailed";
    public static final String KEY_SEND_EMAIL_FAILED = "sendEmailFailed";
    public static final String KEY_BIND_EMAIL_FAILED = "bindEmailFailed";
    public static final String KEY_CHECK_EMAIL_BIND_FAILED = "checkEmailBindsFailed";
    public static final String KEY_GUEST_UPGRADE_ACCOUNT_FAILED = "GuestUpgradeToAccountFailed";
    public static final String KEY_GUEST_UPGRADE_THIRD_FAILED = "GuestUpgradeToThirdFailed";

    public static final String KEY_BEGINCHECKAC = "BeginCheckAc";
    public static final String KEY_SUCCESSCHECKAC = "SuccessCheckAc";
    public static final String KEY_FAILEDCHECKAC = "FailedCheckAc";
    public static final String KEY_BINDREGISTEREDAC = "BindRegisteredAc";
    public static final String KEY_BEGINBINDREGISTEREDAC = "BeginBindRegisteredAc";
    public static final String KEY_SUCCESSBINDREGISTEREDAC = "SuccessBindRegisteredAc";
    public static final String KEY_FAILEDBINDREGISTEREDAC = "FailedBindRegisteredAc";
    public static final String KEY_AGREEBINDREGISTEREDAC = "AgreeBindRegisteredAc";
    public static final String KEY_DISAGREEBINDREGISTEREDAC = "DisagreeBindRegisteredAc";
    public static final String KEY_BINDOLDACCLICKNEXT = "BindOldAcClickNext";
    public static final String KEY_BINDOLDACCLICKNEXTCLICKCANCEL = "BindOldAcClickNextClickCancel";
    public static final String KEY_XSDKBEGINCHECK = "XSDKBeginCheck";
    public static final String KEY_XSDKCHECKPASS = "XSDKCheckPass";
    public static final String KEY_XSDKCHECKNOTPASS = "XSDKCheckNotPass";

    public static final String KEY_GTALOGINSUCCESS = "GtaLoginSuccess";
    public static final String KEY_GTA_LOGIN_FAILED = "GtaLoginFailed";

    public static final String KEY_GUESTLOGINSUCCESS = "GuestLoginSuccess";
    public static final String KEY_GUEST_LOGIN_FAILED = "GuestLoginFailed";
    public static final String KEY_THIRD_LOGIN_FAILED = "ThirdLoginFailed";

    /**
     * There are two parallel sets of four values: a base value, a Success variant, a Failed
     * variant and a UZ variant. The sets differ only in the Rg or Lg segment after "Gta".
     */
    public static final String KEY_GTARGCAPTCHAGT = "GtaRgCaptchaGT";
    public static final String KEY_GTARGCAPTCHAGT_SUCCESS = "GtaRgCaptchaGTSuccess";
    public static final String KEY_GTARGCAPTCHAGT_FAILED = "GtaRgCaptchaGTFailed";
    public static final String KEY_GTARGCAPTCHAUZ = "GtaRgCaptchaUZ";
    public static final String KEY_GTALGCAPTCHAGT = "GtaLgCaptchaGT";
    public static final String KEY_GTALGCAPTCHAGT_SUCCESS = "GtaLgCaptchaGTSuccess";
    public static final String KEY_GTALGCAPTCHAGT_FAILED = "GtaLgCaptchaGTFailed";
    public static final String KEY_GTALGCAPTCHAUZ = "GtaLgCaptchaUZ";

    /**
     * The constant name ends in COOLOFF, but the value spells out "CoolingOff". It belongs with
     * KEY_ACCOUNTCOOLOFF and KEY_CLOSEACCOUNTCOOLOFF, which are declared further down, so
     * searching by value finds all three.
     */
    public static final String KEY_OPENACCOUNTCOOLOFF = "OpenAccountCoolingOff";
    public static final String KEY_SUCCESSGTA = "SuccessGta";
    public static final String KEY_UPTOGTAFAILTURE = "UpToGtaFailture";
    public static final String KEY_ACCOUNTOCCUPY = "AccountOccupy";

    public static final String KEY_AUTHORIZE = "Authorize";
    public static final String KEY_REGISTER = "Register";
    public static final String KEY_FACEBOOK_AUTH_FAILED = "FacebookAuthFailed";
    public static final String KEY_GOOGLE_AUTH_FAILED = "GoogleAuthFailed";
    public static final String KEY_TWITTER_AUTH_FAILED = "TwitterAuthFailed";
    public static final String KEY_APPLE_AUTH_FAILED = "AppleAuthFailed";

    public static final String KEY_ALL_AGREE_AGREEMENT = "AllAgreeAgreement";
    public static final String KEY_SECURE_LOGIN = "SecureLogin";
    public static final String KEY_OPEN_PRIVACY_POLICY = "OpenPrivacyPolicy";

    /**
     * XSdk Login
     */
    public static final String KEY_SDK_LOGIN_VERIFY = "SdkLoginVerify";

    /**
     * These values are lowercase words, unlike the PascalCase event keys around them.
     */
    public static final String KEY_ACCOUNT = "account";
    public static final String KEY_APPID = "appid";

    public static final String KEY_LOGIN = "Login";
    public static final String KEY_LOGIN_SUCCESS = "LoginSuccess";
    public static final String KEY_LOGIN_FAILED = "LoginFailed";
    public static final String KEY_GOOGLE_LOGIN_FAILED = "GoogleLoginFailed";
    public static final String KEY_FB_LOGIN_FAILED = "FBLoginFailed";
    public static final String KEY_VK_LOGIN_FAILED = "VKLoginFailed";
    public static final String KEY_NAVER_LOGIN_FAILED = "NaverLoginFailed";
    public static final String KEY_HUAWEI_LOGIN_FAILED = "HuaweiLoginFailed";
    public static final String KEY_TWITTER_LOGIN_FAILED = "TwitterLoginFailed";

    public static final String KEY_REJECT = "Reject";
    public static final String KEY_REVOKE = "Revoke";

    public static final String KEY_ADDNEW = "AddNew";
    /**
     * Success values exist in two word orders, "Success" plus a name here and a name plus
     * "Success" further down. For example, KEY_SUCCESSGTA is "SuccessGta" and KEY_GTA_SUCCESS is
     * "GtaSuccess"; the two never compare equal.
     */
    public static final String KEY_SUCCESSGOOGLE = "SuccessGoogle";
    public static final String KEY_SUCCESSFB = "SuccessFB";
    public static final String KEY_SUCCESSVK = "SuccessVK";
    public static final String KEY_SUCCESSNAVER = "SuccessNaver";
    public static final String KEY_SUCCESSHUAWEI = "SuccessHuawei";
    public static final String KEY_SUCCESSTWITTER = "SuccessTwitter";
    public static final String KEY_UPTOGOOGLE = "UpToGoogle";
    public static final String KEY_UPTOFB = "UpToFB";
    public static final String KEY_UPTOVK = "UpToVK";
    public static final String KEY_UPTONAVER = "UpToNaver";
    public static final String KEY_UPTOHUAWEI = "UpToHuawei";
    public static final String KEY_UPTOTWITTER = "UpToTwitter";
    /**
     * The value is "UptoGta" with a lowercase t, while the other values in this group and
     * KEY_UPTOGTAFAILTURE use "UpTo". Building "UpTo" + "Gta" gives "UpToGta", which does not
     * equal this constant, so callers must reference it directly.
     */
    public static final String KEY_UPTOGTA = "UptoGta";
    public static final String KEY_UPTOGOOGLEFAILTURE = "UpToGoogleFailture";
    public static final String KEY_UPTOFBFAILTURE = "UpToFBFailture";
    public static final String KEY_UPTOVKFAILTURE = "UpToVKFailture";
    public static final String KEY_UPTONAVERFAILTURE = "UpToNaverFailture";
    public static final String KEY_UPTOHUAWEIFAILTURE = "UpToHuaweiFailture";
    public static final String KEY_UPTOTWITTERFAILTURE = "UpToTwitterFailture";
    public static final String KEY_UPTODMM = "UpToDmm";
    public static final String KEY_UPTODMMFAILTURE = "UpToDmmFailture";
    public static final String KEY_SUCCESSDMM = "SuccessDmm";
    public static final String KEY_PGS_SUCCESS = "PGSSuccess";
    public static final String KEY_FB_SUCCESS = "FBSuccess";
    public static final String KEY_GTA_SUCCESS = "GtaSuccess";
    public static final String KEY_GOOGLE_SUCCESS = "GoogleSuccess";
    public static final String KEY_TWITTER_SUCCESS = "TwitterSuccess";
    public static final String KEY_NAVER_SUCCESS = "NaverSuccess";
    public static final String KEY_HUAWEI_SUCCESS = "HuaweiSuccess";
    public static final String KEY_DEVICE_SUCCESS = "DeviceSuccess";
    public static final String KEY_DMM_SUCCESS = "DmmSuccess";
    public static final String KEY_GUEST_SUCCESS = "GuestSuccess";
    public static final String KEY_SELECTAGE = "SelectAge";

    public static final String KEY_CLICKDELACCOUNTINSTRUCTIONS = "ClickDelAccountInstructions";
    public static final String KEY_OPENDELACCOUNTINSTRUCTIONS = "OpenDelAccountInstructions";
    public static final String KEY_CLOSEDELACCOUNTINSTRUCTIONS = "CloseDelAccountInstructions";
    public static final String KEY_OPENPERSONALCENTER = "OpenPersonalCenter";
    public static final String KEY_OPENCUSTOMERSERVICE = "OpenCustomerService";
    public static final String KEY_CLOSEPERSONALCENTER = "ClosePersonalCenter";
    public static final String KEY_AGREESECONDPRIVACY = "AgreeSecondPrivacy";
    public static final String KEY_DISAGREESECONDPRIVACY = "DisagreeSecondPrivacy";

    public static final String KEY_OVER_LOGIN = "OverLogin";
    public static final String KEY_CONTINUETOLOGIN = "ContinueToLogin";

    /**
     * These codes cover "0" through "4", each used once, but they are declared out of numeric
     * order. They are Strings, so "1".equals(1) is false; Integer.parseInt(KEY_CLICK) gives 1.
     */
    public static final String KEY_VISIT = "0"; // 用户访问
    public static final String KEY_EXPOSURE = "2"; // 页面展现
    public static final String KEY_INSTALL = "3"; // 安装
    public static final String KEY_CLICK = "1"; // 点击
    public static final String KEY_LEAVE = "4";

    /**
     * These values repeat the codes above: KEY_FIRST equals KEY_CLICK ("1"), KEY_SECOND equals
     * KEY_EXPOSURE ("2"), KEY_THIRD equals KEY_INSTALL ("3") and KEY_FOURTH equals KEY_LEAVE
     * ("4"). A received value alone cannot show which constant produced it.
     */
    public static final String KEY_FIRST = "1";
    public static final String KEY_SECOND = "2";
    public static final String KEY_THIRD = "3";
    public static final String KEY_FOURTH = "4";

    public static final String KEY_OPENWEBRECHARGE = "OpenWebRecharge";
    public static final String KEY_CLOSECUSTOMERSERVICE = "CloseCustomerService";
    public static final String KEY_CLOSEHISTORYPAGE = "CloseHistoryPage";
    public static final String KEY_CLOSEWEBRECHARGE = "CloseWebRecharge";
    public static final String KEY_ENTERHISTORYPAGE = "EnterHistoryPage";

    public static final String KEY_BASIC = "Basic";
    public static final String KEY_DEVICEBIND = "DeviceBind";
    public static final String KEY_DEVICEGUEST = "DeviceGuest";
    public static final String KEY_DEVICEGUESTFAILTURE = "DeviceGuestFailture";
    public static final String KEY_DEVICEGUESTSUCCESS = "DeviceGuestSuccess";
    public static final String KEY_ACCOUNTCOOLOFF = "AccountCoolingOff";
    public static final String KEY_ACCOUNTRESTORECANCELLOGIN = "AccountRestoreCancelLogin";
    public static final String KEY_ACCOUNTRESTORESUCCESS = "AccountRestoreSuccess";
    public static final String KEY_ACCOUNTRESTOREFAILED = "AccountRestoreFailed";
    public static final String KEY_ACCOUNTUPGRADE = "AccountUpgrade";
    /**
     * The value ends in a lowercase "success", unlike KEY_DEVICEGUESTSUCCESS and
     * KEY_ACCOUNTRESTORESUCCESS nearby, so the exact constant must be used when matching.
     */
    public static final String KEY_ACCOUNTUPGRADESUCCESS = "AccountUpgradesuccess";
    public static final String KEY_ACCOUNTUPGRADEFAILTURE = "AccountUpgradeFailture";
    public static final String KEY_NETWORKERROR = "NetworkError";
    public static final String KEY_DOUBLECHECK = "DoubleCheck";
    public static final String KEY_CUSTOMERSERVICE = "CustomerService";
    public static final String KEY_PERSONALCENTER = "PersonalCenter";
    public static final String KEY_WEBRECHARGE = "WebRecharge";
    public static final String KEY_CLOSE_PRIVACY = "ClosePrivacy";

    public static final String KEY_REFRESH_CAPTCHA_FAILED = "refreshCaptchaFailed";
    public static final String KEY_SHOW_CAPTCHA_FAILED = "showCaptchaFailed";
    public static final String KEY_CAPTCHA_VALIDATE_FAILED = "captchaValidateFailed";

    public static final String KEY_GUEST_LOGIN = "GuestLogin";
    public static final String KEY_NORMAL_LOGIN = "NormalLogin";
    /**
     * From here to KEY_ERROR the values are lowercase, mostly snake_case, such as "key_module" and
     * "event_level1". The extend keys form a base "extend" plus the numbered variants "extend1" to
     * "extend3".
     */
    public static final String KEY_MODULE = "key_module";
    public static final String KEY_FUNCTION = "key_function";

    public static final String KEY_EVENT_LEVEL_ONE = "event_level1";
    public static final String KEY_EVENT_LEVEL_TWO = "event_level2";

    public static final String KEY_EVENT_TYPE = "event_type";

    public static final String KEY_EXTEND = "extend";

    public static final String KEY_EXTEND_ONE = "extend1";

    public static final String KEY_EXTEND_TWO = "extend2";

    public static final String KEY_EXTEND_THREE = "extend3";

    public static final String KEY_SDK_VERSION = "sdk_version";

    public static final String KEY_STATUS = "status";

    public static final String KEY_VALUE = "value";

    public static final String KEY_ERROR = "error";

    public static final String KEY_DMM_LOGIN_FAILED = "DmmLoginFailed";
    public static final String KEY_BEGIN_LOGIN = "BeginLogin";
    public static final String KEY_USER_AGREEMENT = "UserAgreement";

    public static final String KEY_NORMAL_LOGIN_SUCCESS = "NormalLoginSuccess";
    public static final String KEY_NORMAL_LOGIN_FAILED = "NormalLoginFailed";
    public static final String KEY_OPEN_SECURE_LOGIN = "OpenSecureLogin";

    public static final String KEY_ACCOUNT_LOGIN_FAILED = "AccountLoginFailed";
    /**
     * The constant name omits a word that the value contains: it holds
     * "AccountDeleteRestoreFailed".
     */
    public static final String KEY_ACCOUNT_DELETE_FAILED = "AccountDeleteRestoreFailed";
    public static final String KEY_DEVICE_LOGIN = "DeviceLogin";
    public static final String KEY_DEVICE_LOGIN_FAILED = "DeviceLoginFailed";
    public static final String KEY_DEVICEID_LOGIN_FAILED = "DeviceIdLoginFailed";
    public static final String KEY_AUTO_LOGIN = "AutoLogin";
    public static final String KEY_AUTO_LOGIN_SUCCESS = "AutoLoginSuccess";
    public static final String KEY_AUTO_LOGIN_FAILED = "AutoLoginFailed";

    /**
     * This block and the next three each have nine members with the same suffixes in the same
     * order, from Guest through Dmm. The casing of a suffix can differ between groups: here it is
     * "Fb", while the UpTo and Success values use "FB". So "Auto" + "FB" gives "AutoFB", which
     * does not equal KEY_AUTO_FB.
     */
    public static final String KEY_AUTO_GUEST = "AutoGuest";
    public static final String KEY_AUTO_GOOGLE = "AutoGoogle";
    public static final String KEY_AUTO_FB  = "AutoFb";
    public static final String KEY_AUTO_VK  = "AutoVK";
    public static final String KEY_AUTO_NAVER  = "AutoNaver";
    public static final String KEY_AUTO_HUAWEI  = "AutoHuawei";
    public static final String KEY_AUTO_TWITTER  = "AutoTwitter";
    public static final String KEY_AUTO_GTA = "AutoGta";
    public static final String KEY_AUTO_DMM = "AutoDmm";

    public static final String KEY_AUTO_GUEST_SUCCESS = "AutoGuestSuccess";
    public static final String KEY_AUTO_GOOGLE_SUCCESS = "AutoGoogleSuccess";
    public static final String KEY_AUTO_FB_SUCCESS = "AutoFbSuccess";
    public static final String KEY_AUTO_VK_SUCCESS = "AutoVKSuccess";
    public static final String KEY_AUTO_NAVER_SUCCESS = "AutoNaverSuccess";
    public static final String KEY_AUTO_HUAWEI_SUCCESS = "AutoHuaweiSuccess";
    public static final String KEY_AUTO_TWITTER_SUCCESS = "AutoTwitterSuccess";
    public static final String KEY_AUTO_GTA_SUCCESS = "AutoGtaSuccess";
    public static final String KEY_AUTO_DMM_SUCCESS = "AutoDmmSuccess";

    public static final String KEY_AUTO_GUEST_FAILED = "AutoGuestFailed";
    public static final String KEY_AUTO_GOOGLE_FAILED = "AutoGoogleFailed";
    public static final String KEY_AUTO_FB_FAILED = "AutoFbFailed";
    public static final String KEY_AUTO_VK_FAILED = "AutoVKFailed";
    public static final String KEY_AUTO_NAVER_FAILED = "AutoNaverFailed";
    public static final String KEY_AUTO_HUAWEI_FAILED = "AutoHuaweiFailed";
    public static final String KEY_AUTO_TWITTER_FAILED = "AutoTwitterFailed";
    public static final String KEY_AUTO_GTA_FAILED = "AutoGtaFailed";
    public static final String KEY_AUTO_DMM_FAILED = "AutoDmmFailed";

    public static final String KEY_CHOOSE_GUEST = "ChooseGuest";
    public static final String KEY_CHOOSE_GOOGLE = "ChooseGoogle";
    public static final String KEY_CHOOSE_FB = "ChooseFb";
    public static final String KEY_CHOOSE_VK = "ChooseVK";
    public static final String KEY_CHOOSE_NAVER = "ChooseNaver";
    public static final String KEY_CHOOSE_HUAWEI = "ChooseHuawei";
    public static final String KEY_CHOOSE_TWITTER = "ChooseTwitter";
    public static final String KEY_CHOOSE_GTA = "ChooseGta";
    public static final String KEY_CHOOSE_DMM = "ChooseDmm";

    /**
     * This value is "Leave", whereas KEY_LEAVE holds the code "4". The two names look alike but
     * their values share nothing.
     */
    public static final String KEY_LEAVE_PASSWORD = "Leave";

    public static final String KEY_INITCONFIG_FAILED = "GetInitConfigFailed";

    public static final String KEY_PLAYER_BEHAVIOR = "player_behavior";

    public static final String KEY_OTHER = "Other";

    public static final String KEY_RECHARGE = "Recharge";
    /**
     * This is the only value in the class that contains a space.
     */
    public static final String KEY_RETRIEVE_PASSWORD = "Retrieve Password";

    public static final String KEY_POPUPAPPEARS = "PopupAppears";
    public static final String KEY_RECHARGELIMITREMINDER = "RechargeLimitReminder";
    public static final String KEY_RETURNLOGINPAGE = "ReturnLoginPage";
    /**
     * The value ends in a capital L ("OpenExternaL"); because String.equals is case-sensitive,
     * only that exact spelling matches.
     */
    public static final String KEY_OPENEXTERNAL = "OpenExternaL";
    public static final String KEY_PRIVACY = "Privacy";
    public static final String KEY_PRIVACY_CONTROL = "PrivacyControl";
    public static final String KEY_HISTORYACCOUNTPAGE = "HistoryAccountPage";
    public static final String KEY_JAPANRECHARGERESTRICTIONS = "JapanRechargeRestrictions";
    public static final String KEY_CLOSEACCOUNTCOOLOFF = "CloseAccountCoolingOff";

    public static final String KEY_USER_CANCEL = "UserCancel";
    public static final String KEY_OPEN_LOGIN = "OpenLogin";
    public static final String KEY_OPEN_PRIVACY = "OpenPrivacy";

    /**
     * This nested class, like the other two, is public static and not final, and is named in
     * lowercase; members are reached as OtherConst.register.ID_START. All three classes define
     * ID_START as "start". Equal string literals are interned, so those fields refer to the same
     * String instance.
     */
    public static class register {
        public static final String EVENT_SECOND = "gta";
        public static final String ID_START = "start";
        public static final String ID_RETURN = "return";
        public static final String ID_REGISTER_TO_LOGIN = "retologin";
        public static final String ID_REGISTER_FAIL = "registerfail";
        public static final String ID_LOGIN_SUCCESS = "loginsuccess";
        public static final String ID_ACCOUNT_OCCUPY = "accountoccupy";
        public static final String ID_LOGIN_BT = "loginbt";
        public static final String ID_USER_TERMS = "userterms";
    }

    /**
     * ID_RETURN repeats register.ID_RETURN ("return"), and ID_EMAIL ("email") differs from the
     * outer KEY_EMAIL ("Email") only in case.
     */
    public static class password {
        public static final String EVENT_SECOND = "password";
        public static final String ID_START = "start";
        public static final String ID_SUCCESS = "success";
        public static final String ID_RETURN = "return";
        public static final String ID_EMAIL = "email";
    }

    /**
     * This is the smallest group, with only EVENT_SECOND and ID_START. EVENT_SECOND holds "cc",
     * the same value as the outer EVENT_CC.
     */
    public static class cc {
        public static final String EVENT_SECOND = "cc";
        public static final String ID_START = "start";
    }

}

/*
 * Models the server's start-up configuration reply: the JSON field "data" becomes a list of
 * InitConfig entries, and the class is also marked as a row of the "config" table keyed by id. It
 * inherits the success check, status and description that InitManager reads. InitManager turns it
 * into JSON to cache in preferences and parses it back when the request fails. The string
 * constants are exact key names for single settings.
 */
package com.elvano.sdk.gtarcade.module.base.response;

import com.elvano.android.framework.db.annotation.Id;
import com.elvano.android.framework.db.annotation.Table;
import com.elvano.android.framework.json.annotation.JSONField;

import java.util.List;

@Table(name = "config")
public class ConfigResponse extends BaseResponse {
	private static final long serialVersionUID = 2588959691355355419L;

	/**
	 * Key strings are used as written, case included, and often differ from the constant name, as
	 * when USE_BROWSER_PAY holds "lifeBrowser".
	 */
	public static final String USE_BROWSER = "useBrowser";

	public static final String USE_BROWSER_PAY = "lifeBrowser";
	public static final String WEBPAY = "webPayUrl";

	public static final String FORGET_PSW = "forgotpwdUrl";

	public static final String LOGIN = "loginStatus";

	public static final String REGISTER = "contractUrl";

	public static final String NEW_CONTRACT_URL = "newContractUrl";

	public static final String NEW_CONTRACT_URL_1 = "newContractUrl_1";

	public static final String NEW_CONTRACT_URL_2 = "newContractUrl_2";

	public static final String NEW_CONTRACT_URL_3 = "newContractUrl_3";

	public static final String NEW_CONTRACT_URL_4 = "newContractUrl_4";

	public static final String SUPPORT = "supportUrl";

	public static final String ADD_LIFE = "addLife";
	public static final String GTARCADE_VISIBILITY = "gtarcadeVisibility";
	public static final String FACEBOOK_VISIBILITY = "facebokVisibility";
	public static final String TWITTER_VISIBILITY = "twitterVisibility";
	public static final String GOOGLE_VISIBILITY = "googleVisibility";
	public static final String GUEST_VISIBILITY = "guestVisibility";
	public static final String PGS_VISIBILITY = "PGSLogin";
	public static final String IS_OPEN_GDPR = "isOpenGdpr";
	public static final String GDPR_URL_TERMS = "gdprUrlTerms";
	public static final String GDPR_URL_PRIVACY = "gdprUrlPrivacy";

	public static final String GUEST_AUTO_UPGRADE_STATUS = "guestAutoUpgradeStatus";

	public static final String REGISTER_CAPTCHA_STATUS = "registerCaptchaStatus";

	public static final String REGISTER_CAPTCHA_TYPE = "registerCaptchaType";

	public static final String SHUMEIID_LOGIN = "ShumeiIDLogin";

	public static final String GUEST_BIND_SHUMEIID = "GuestBindShumeiID";

	public static final String ACCOUNT_RESTORE = "DelAccountInstructions";

	public static final String BIND_REGISTERED_ACCOUNT_SWITCH = "bindRegisteredAc";
	public static final String BIND_REGISTERED_ACCOUNT_PRIVACY_URL = "acBindingContract";

	public static final String GOOGLE_RECOMMEND = "googleRecommend";

	public static final String OPEN_COUNTRY_PAY_COMPLIANCE = "jpRechargeLimit";

	/**
	 * 激活码
	 */
	public static final String ACTIVATION_CODE = "useActivationCode";

	/**
	 * gdpr协议版本
	 */
	public static final String GDPR_VERSION = "gdprVersion";

	public static final String LOGIN_METHOD_ORDER = "LoginMethodOrder";


	public static final String ACCOUNT_PROTECT = "protectStatus";

	/**
	 * Primary key of the "config" table under the framework's db annotations.
	 */
	@Id
	private int id;

	/**
	 * Mapped to the JSON key "data", so the cached copy written with toJSONString and read back
	 * with parseObject depends on this same name.
	 */
	@JSONField(name = "data")
	private List<InitConfig> config;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public List<InitConfig> getConfig() {
		return config;
	}

	public void setConfig(List<InitConfig> config) {
		this.config = config;
	}
}

/*
 * Keeps one process-wide store of the configuration entries sent by the server, along with the
 * logged-in account, deep-link login state and a list of host/DNS pairs. parse walks a
 * ConfigResponse once and files each entry by its key. Some entries are kept as fields for later
 * getters. Others are turned straight into visibility switches on SdkManager's config. Entries
 * flagged as menu items are also collected into the toolbar list. Getters return null until parse
 * has stored the matching key. setLoginAccount also reads the deep-link flag, so set that flag
 * before the account arrives.
 */
package com.elvano.sdk.gtarcade.config;

import android.text.TextUtils;

import com.elvano.sdk.gtarcade.SdkManager;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.module.base.Account;
import com.elvano.sdk.gtarcade.module.base.GtaLog;
import com.elvano.sdk.gtarcade.module.base.response.ConfigResponse;
import com.elvano.sdk.gtarcade.module.base.response.CountryResponse;
import com.elvano.sdk.gtarcade.module.base.response.HttpHostDns;
import com.elvano.sdk.gtarcade.module.base.response.InitConfig;
import com.elvano.sdk.gtarcade.module.init.InitManager;
import com.elvano.sdk.gtarcade.module.login.LoginManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SdkConfig {

  /**
   * Created lazily by getInstance and never reset, so every caller shares one set of fields.
   */
  private static SdkConfig sSdkConfig;

  private Account mAccount;
  private InitConfig mSupportConfig, mForgetPswConfig, mRegisterProtocalConfig;
  private InitConfig mWebPayConfig, guestAutoUpgradeStatusConfig;
  private CountryResponse.InitCountry euCountry;
  /**
   * Holds entries for the keys newContractUrl and newContractUrl_1 through _4, in the order parse
   * met them. It is emptied at the start of each successful parse.
   */
  private List<InitConfig> mEuUrlConfig;
  private InitConfig mIsOpenGdpr, mIsOpenActivationCode;
  private InitConfig mGdprVersion, mGdprUrlTerms, mGdprUrlPrivacy;
  private InitConfig mBindRegisteredAccountSwitch, mBindRegisteredAccountPrivacy;
  private InitConfig mLoginMethodOrder;
  private InitConfig mAccountRestore;
  private InitConfig mOpenDeviceIdLogin;
  private InitConfig mOpenGuestBindDeviceId;
  private InitConfig mOpenCountryPayCompliance;
  private InitConfig mRegisterCaptchaStatus;
  private InitConfig mRegisterCaptchaType;
  private InitConfig mGoogleRecommende;
  private InitConfig mAddLife;
  private InitConfig mUseBrowser;
  private InitConfig mUseBrowserPay;

  /**
   * This is the only list wrapped as synchronized, because setHostDNS, clearHostDNS and getHostDNS
   * may touch it from different callers.
   */
  private List<HttpHostDns> mHttpHostDns;
  private List<InitConfig> mToolbarList;

  // deeplink授权登录信息
  private boolean isDeepLinkAuthorization = false;
  private String deepLinkCode = "";
  private String deepLinkExpireAt = "";

  /**
   * All three lists are created here and are only cleared or added to afterwards, so their getters
   * never return null.
   */
  private SdkConfig() {
    mHttpHostDns = Collections.synchronizedList(new ArrayList<HttpHostDns>());
    mEuUrlConfig = new ArrayList<>();
    mToolbarList = new ArrayList<>();
  }

  /**
   * Synchronized so that two first calls racing each other cannot build two instances.
   */
  public static final synchronized SdkConfig getInstance() {
    if (sSdkConfig == null) {
      sSdkConfig = new SdkConfig();
    }
    return sSdkConfig;
  }

  /**
   * A null response, a failed response or a null config list returns before anything changes, so
   * earlier values stay. Single-entry fields are only overwritten when their key is present again.
   * A key missing from a later response therefore keeps its old entry, and only the toolbar and EU
   * lists start empty. A key seen twice keeps the later entry.
   */
  public void parse(ConfigResponse response) {
    if (response == null || !response.isSuccess()) return;
    List<InitConfig> configs = response.getConfig();
    if (configs == null) return;
    mToolbarList.clear();
    mEuUrlConfig.clear();
    for (InitConfig config : configs) {
      if ("isOpenGdpr".equals(config.getKey())) { // 是否开启隐私政策的开关
        mIsOpenGdpr = config;
      } else if ("guestVisibility".equals(config.getKey())) {
        // Skips empty values and the case where SdkManager has no config yet. A value of "1" hides
        // the option, so "1" gives setEnableGuest(false), while "0" or any other non-empty value
        // gives true.
        if (!TextUtils.isEmpty(config.getValue()) && SdkManager.getInstance().getConfig() != null) {
          SdkManager.getInstance().getConfig().setEnableGuest(!config.getValue().equals("1"));
        }
      } else if ("gtarcadeVisibility".equals(config.getKey())) {
        if (!TextUtils.isEmpty(config.getValue()) && SdkManager.getInstance().getConfig() != null) {
          SdkManager.getInstance()
              .getConfig()
              .setGtarcadeVisibility(!config.getValue().equals("1"));
        }
      } else if ("facebokVisibility".equals(config.getKey())) {
        if (!TextUtils.isEmpty(config.getValue()) && SdkManager.getInstance().getConfig() != null) {
          SdkManager.getInstance().getConfig().setFacebokVisibility(!config.getValue().equals("1"));
        }
      } else if ("twitterVisibility".equals(config.getKey())) {
        if (!TextUtils.isEmpty(config.getValue()) && SdkManager.getInstance().getConfig() != null) {
          SdkManager.getInstance().getConfig().setTwitterVisibility(!config.getValue().equals("1"));
        }
      } else if ("PGSLogin".equals(config.getKey())) {
        if (!TextUtils.isEmpty(config.getValue()) && SdkManager.getInstance().getConfig() != null) {
          // Inverted compared with the other visibility keys: here "1" turns the PGS option on,
          // and any other non-empty value turns it off.
          SdkManager.getInstance().getConfig().setPGSVisibility(config.getValue().equals("1"));
        }
      } else if ("DelAccountInstructions".equals(config.getKey())) {
        // 注销账号
        mAccountRestore = config;
      } else if ("googleVisibility".equals(config.getKey())) {
        if (!TextUtils.isEmpty(config.getValue()) && SdkManager.getInstance().getConfig() != null) {
          SdkManager.getInstance().getConfig().setGoogleVisibility(!config.getValue().equals("1"));
        }
      } else if ("useActivationCode".equals(config.getKey())) {
        mIsOpenActivationCode = config;
      } else if ("gdprVersion".equals(config.getKey())) {
        mGdprVersion = config;
      } else if ("gdprUrlTerms".equals(config.getKey())) {
        mGdprUrlTerms = config;
      } else if ("gdprUrlPrivacy".equals(config.getKey())) {
        mGdprUrlPrivacy = config;
      } else if ("bindRegisteredAc".equals(config.getKey())) {
        mBindRegisteredAccountSwitch = config;
      } else if ("acBindingContract".equals(config.getKey())) {
        mBindRegisteredAccountPrivacy = config;
      } else if ("forgotpwdUrl".equals(config.getKey())) {
        mForgetPswConfig = config;
      } else if ("contractUrl".equals(config.getKey())) {
        mRegisterProtocalConfig = config;
      } else if ("supportUrl".equals(config.getKey())) {
        mSupportConfig = config;
      } else if ("webPayUrl".equals(config.getKey())) { // 走浏览器支付的url
        mWebPayConfig = config;
      } else if ("newContractUrl".equals(config.getKey())) { // 欧盟登录的配置
        // Each of the five contract keys appends rather than replaces. A response carrying
        // newContractUrl and newContractUrl_2 leaves two entries, in response order.
        mEuUrlConfig.add(config);
      } else if ("newContractUrl_1".equals(config.getKey())) { // 欧盟登录的配置
        mEuUrlConfig.add(config);
      } else if ("newContractUrl_2".equals(config.getKey())) { // 欧盟登录的配置
        mEuUrlConfig.add(config);
      } else if ("newContractUrl_3".equals(config.getKey())) { // 欧盟登录的配置
        mEuUrlConfig.add(config);
      } else if ("newContractUrl_4".equals(config.getKey())) { // 欧盟登录的配置
        mEuUrlConfig.add(config);
      } else if ("guestAutoUpgradeStatus".equals(config.getKey())) {
        guestAutoUpgradeStatusConfig = config;
      } else if ("LoginMethodOrder".equals(config.getKey())) { // 登陆方式排序
        mLoginMethodOrder = config;
      } else if ("ShumeiIDLogin".equals(config.getKey())) { // 设备登录功能开关
        mOpenDeviceIdLogin = config;
      } else if ("GuestBindShumeiID".equals(config.getKey())) { // 游客绑定设备功能开关
        mOpenGuestBindDeviceId = config;
      } else if ("jpRechargeLimit".equals(config.getKey())) {
        mOpenCountryPayCompliance = config;
      } else if ("registerCaptchaStatus".equals(config.getKey())) {
        mRegisterCaptchaStatus = config;
        // Either captcha key makes parse recompute both Constants flags from Tools. The
        // recomputation runs again each time one of the two keys appears.
        Constants.isGeeTestRegisterCaptcha = Tools.isGeeTestRegisterCaptcha();
        Constants.isGeeTestRegisterCaptchaUZ = Tools.isGeeTestRegisterCaptchaUZ();
      } else if ("registerCaptchaType".equals(config.getKey())) {
        mRegisterCaptchaType = config;
        Constants.isGeeTestRegisterCaptcha = Tools.isGeeTestRegisterCaptcha();
        Constants.isGeeTestRegisterCaptchaUZ = Tools.isGeeTestRegisterCaptchaUZ();
      } else if ("googleRecommend".equals(config.getKey())) { // google账号推荐
        mGoogleRecommende = config;
      } else if ("addLife".equals(config.getKey())) {
        mAddLife = config;
      } else if ("useBrowser".equals(config.getKey())) {
        mUseBrowser = config;
      } else if ("lifeBrowser".equals(config.getKey())) {
        mUseBrowserPay = config;
      }

      // Runs for every entry, whether or not its key matched above, so an unrecognized key can
      // still reach the toolbar list.
      if (config.isMenu()) mToolbarList.add(config);
    }
  }

  /**
   * Stored as given and returned unchanged by getEuCountry. Nothing in this class reads it.
   */
  public void setEuCountry(CountryResponse.InitCountry euCountry) {
    this.euCountry = euCountry;
  }

  /**
   * Opens the authorization UI only when the deep-link flag is set and the new account is
   * non-null. The flag is cleared before the UI opens, so a second login does not open it again.
   * Passing null stores null and leaves the flag set for the next non-null account.
   */
  public void setLoginAccount(Account mAccount) {
    this.mAccount = mAccount;
    // 判断是否deeplink授权
    if (isDeepLinkAuthorization() && this.mAccount != null) {
      // 授权后直接清除标志
      this.isDeepLinkAuthorization = false;
      // 打开授权界面
      LoginManager.getInstance().openAuthorizationUi(InitManager.getInstance().getContext());
    }
  }

  public Account getAccount() {
    return mAccount;
  }

  /** 判断deeplink拉起登陆是否授权 */
  public boolean isDeepLinkAuthorization() {
    return isDeepLinkAuthorization;
  }

  /**
   * Must be set to true before setLoginAccount is called, or the authorization UI is not opened
   * for that login.
   */
  public void setDeepLinkAuthorization(boolean deepLinkAuthorization) {
    isDeepLinkAuthorization = deepLinkAuthorization;
  }

  public String getDeepLinkCode() {
    return deepLinkCode;
  }

  /**
   * Defaults to an empty string, so readers see "" rather than null until the deep-link code is
   * set.
   */
  public void setDeepLinkCode(String deepLinkCode) {
    this.deepLinkCode = deepLinkCode;
  }

  public String getDeepLinkExpireAt() {
    return deepLinkExpireAt;
  }

  /**
   * Stored as the raw string received and never parsed or compared in this class.
   */
  public void setDeepLinkExpireAt(String deepLinkExpireAt) {
    this.deepLinkExpireAt = deepLinkExpireAt;
  }

  public InitConfig getForgetPswConfig() {
    return mForgetPswConfig;
  }

  public InitConfig getRegisterProtocalConfig() {
    return mRegisterProtocalConfig;
  }

  public InitConfig getSupportConfig() {
    return mSupportConfig;
  }

  public InitConfig getWebPayConfig() {
    return mWebPayConfig;
  }

  /**
   * Returns the live list, which the next successful parse clears and refills.
   */
  public List<InitConfig> getEuUrlConfig() {
    return mEuUrlConfig;
  }

  public InitConfig getIsOpenGdpr() {
    return mIsOpenGdpr;
  }

  public InitConfig getIsOpenActivationCode() {
    return mIsOpenActivationCode;
  }

  public InitConfig getGdprVersion() {
    return mGdprVersion;
  }

  public InitConfig getGdprUrlTerms() {
    return mGdprUrlTerms;
  }

  public InitConfig getGdprUrlPrivacy() {
    return mGdprUrlPrivacy;
  }

  public InitConfig getBindRegisteredAccountSwitch() {
    return mBindRegisteredAccountSwitch;
  }

  public InitConfig getBindRegisteredAccountPrivacy() {
    return mBindRegisteredAccountPrivacy;
  }

  public CountryResponse.InitCountry getEuCountry() {
    return euCountry;
  }

  public InitConfig getGuestAutoUpgradeStatusConfig() {
    return guestAutoUpgradeStatusConfig;
  }

  public InitConfig getLoginMethodOrder() {
    return mLoginMethodOrder;
  }

  /**
   * Appends without checking for duplicates, so adding the same host twice leaves two entries. The
   * log line shows the new size.
   */
  public void setHostDNS(HttpHostDns httpHostDns) {
    mHttpHostDns.add(httpHostDns);
    GtaLog.d(
        "host:"
            + httpHostDns.getHost()
            + " ,dns:"
            + httpHostDns.getDns()
            + " ,mHttpHostDns size:"
            + mHttpHostDns.size());
  }

  public InitConfig getAccountRestore() {
    return mAccountRestore;
  }

  /**
   * The only way to empty the DNS list, since parse leaves it alone.
   */
  public void clearHostDNS() {
    mHttpHostDns.clear();
  }

  /**
   * Returns the live synchronized list rather than a copy. Iterating over it still needs a block
   * synchronized on the list itself.
   */
  public List<HttpHostDns> getHostDNS() {
    GtaLog.d("mHttpHostDns size:" + mHttpHostDns.size());
    return mHttpHostDns;
  }

  public InitConfig getOpenDeviceIdLogin() {
    return mOpenDeviceIdLogin;
  }

  public InitConfig getOpenGuestBindDeviceId() {
    return mOpenGuestBindDeviceId;
  }

  public InitConfig getOpenCountryPayCompliance() {
    return mOpenCountryPayCompliance;
  }

  public InitConfig getRegisterCaptchaStatus() {
    return mRegisterCaptchaStatus;
  }

  public InitConfig getRegisterCaptchaType() {
    return mRegisterCaptchaType;
  }

  public InitConfig getGoogleRecommende() {
    return mGoogleRecommende;
  }

  /**
   * Returns the stored addLife entry, or null if parse has not seen that key, not a boolean.
   */
  public InitConfig isAddLife() {
    return mAddLife;
  }

  public InitConfig getUseBrowser() {
    return mUseBrowser;
  }

  /**
   * Overrides the parsed useBrowser entry until a later parse meets that key again.
   */
  public void setUseBrowser(InitConfig mUseBrowser) {
    this.mUseBrowser = mUseBrowser;
  }

  public InitConfig getUseBrowserPay() {
    return mUseBrowserPay;
  }

  /**
   * Replaces the entry that parse stored from the lifeBrowser key, which this getter/setter pair
   * exposes.
   */
  public void setUseBrowserPay(InitConfig mUseBrowserPay) {
    this.mUseBrowserPay = mUseBrowserPay;
  }
}

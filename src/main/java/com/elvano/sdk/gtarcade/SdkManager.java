/*
 * Acts as the single facade that game code calls into the SDK. init stores the GameConfig,
 * restores the saved language and starts logging, analytics, monitoring, Facebook and InitManager.
 * Many later calls first pass isInited, which shows a toast when InitManager is not ready, and
 * often also need a logged-in Account from SdkConfig before delegating to UiManager,
 * UpgradeManager, LoginManager, BindManager or WebManager. The web pay, shop, personal-center and
 * support pages are built by appending query parameters to a base URL. Play Games achievements and
 * snapshots are wrapped behind callbacks, and getHttpDNS chains an A query and then an AAAA query
 * into one JSON result.
 */
package com.elvano.sdk.gtarcade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.play.games.inputmapping.Input;
import com.elvano.analysis.AnalysisSDK;
import com.elvano.sdk.gtarcade.callback.AccountLinkCallback;
import com.elvano.sdk.gtarcade.callback.BindAccountCallback;
import com.elvano.sdk.gtarcade.callback.BindCheckEmailCallback;
import com.elvano.sdk.gtarcade.callback.BindEmailCallback;
import com.elvano.sdk.gtarcade.callback.EUSelectcallback;
import com.elvano.sdk.gtarcade.callback.InitCallback;
import com.elvano.sdk.gtarcade.callback.LinkStatusCallback;
import com.elvano.sdk.gtarcade.callback.LoginCallback;
import com.elvano.sdk.gtarcade.callback.OnHttpDnsCallback;
import com.elvano.sdk.gtarcade.callback.OnHttpRequestCallback;
import com.elvano.sdk.gtarcade.callback.PayCallback;
import com.elvano.sdk.gtarcade.callback.SnapshotLoadCallback;
import com.elvano.sdk.gtarcade.callback.SnapshotSaveCallback;
import com.elvano.sdk.gtarcade.callback.UserAgreementCallback;
import com.elvano.sdk.gtarcade.callback.UserNameCallback;
import com.elvano.sdk.gtarcade.common.monitor.MonitorUtils;
import com.elvano.sdk.gtarcade.common.oauth.facebook.FacebookManager;
import com.elvano.sdk.gtarcade.common.util.GtaAnalysisUtils;
import com.elvano.sdk.gtarcade.common.util.GtaMonitorUtils;
import com.elvano.sdk.gtarcade.common.util.LanguageReader;
import com.elvano.sdk.gtarcade.common.util.PreferenceTools;
import com.elvano.sdk.gtarcade.common.util.ToastUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.common.util.UrlUtils;
import com.elvano.sdk.gtarcade.config.GameConfig;
import com.elvano.sdk.gtarcade.config.PayConfig;
import com.elvano.sdk.gtarcade.config.SdkConfig;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.module.UiManager;
import com.elvano.sdk.gtarcade.module.account.AccountManager;
import com.elvano.sdk.gtarcade.module.account.bind.BindManager;
import com.elvano.sdk.gtarcade.module.account.pay.ComplianceCallback;
import com.elvano.sdk.gtarcade.module.account.pay.JaPayComplianceManager;
import com.elvano.sdk.gtarcade.module.account.upgrade.UpgradeManager;
import com.elvano.sdk.gtarcade.module.base.Account;
import com.elvano.sdk.gtarcade.module.base.GtaLog;
import com.elvano.sdk.gtarcade.module.base.response.InitConfig;
import com.elvano.sdk.gtarcade.module.exit.LogoutCallback;
import com.elvano.sdk.gtarcade.module.init.InitManager;
import com.elvano.sdk.gtarcade.module.input.MyInputMapProvider;
import com.elvano.sdk.gtarcade.module.login.LoginManager;
import com.elvano.sdk.gtarcade.module.web.WebManager;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only the game config itself; account, web-pay and support settings are read from the
 * SdkConfig singleton, and the init state is read from InitManager.
 */
public final class SdkManager {
	/**
	 * google 成就页面
	 */
	private static final int RC_ACHIEVEMENT_UI = 9003;
	/**
	 * google SnapShot页面
	 */
	private static final int RC_SAVED_GAMES = 9009;
	/**
	 * Created lazily on the first getInstance call and never reset.
	 */
	private static SdkManager sSdkManager;
	/**
	 * Null until init is called with a non-null config, and replaced on every later init call. It
	 * is read by the URL builders, enterGame, levelUp, euCompliance and setDeepLink, each of which
	 * treats null as "not initialized".
	 */
	private GameConfig mGameConfig;

	/**
	 * The method is synchronized, so concurrent first calls still create only one instance.
	 */
	public static synchronized SdkManager getInstance() {
		if (sSdkManager == null) {
			sSdkManager = new SdkManager();
		}
		return sSdkManager;
	}

	/**
	 * 游客升级
	 *
	 * @param mContext
	 */
	public void guestUpgrade(Context mContext) {
		Account account = SdkConfig.getInstance().getAccount();
		// isInited is evaluated first, so the toast appears even when there is no account. Nothing
		// happens for a non-guest account.
		if (isInited(mContext) && (account != null) && account.isGuest()) {
			UpgradeManager.getInstance().guestUpgrade(mContext);
		}
	}

	//显示绑定面板
	public void showBindAccountView(Context mContext, BindAccountCallback l) {
		Account account = SdkConfig.getInstance().getAccount();
		if (isInited(mContext) && (account != null)) {
			UpgradeManager.getInstance().showBindAccountView(mContext, l);
		}
	}

	/**
	 * 初始化sdk方法，必须首先调用
	 *
	 * @param mContext
	 * @param config
	 * @param callBack
	 */
	public void init(Context mContext, GameConfig config,
					 InitCallback callBack) {

		// With a null config, the method only shows the uninitialized toast and returns.
		// mGameConfig and InitManager are left untouched, so later isInited checks stay false.
		if (config == null) {

			ToastUtils.show(mContext, Tools.getString(mContext, "gta_uninitialized"));

			return;
		}

		GtaLog.initAdLog(mContext);

		// The directory is the one persisted by setLanguageDir, so a language chosen in an earlier
		// session is applied before any UI loads.
		String dir = PreferenceTools.getString(mContext, "language_dir");

		GtaLog.i("语言初始化:" + dir);

		GtaLog.i("GTA版本号:" + SdkManager.getVersion() + " ,版本号Code:" + SdkManager.getVersionCode());

		//设置指定语言
		if (!TextUtils.isEmpty(dir)) {
			LanguageReader.getInstance().setPath(dir);
		}

		// The config is stored before the subsystems below start, so getConfig() already returns
		// it while InitManager.init runs. GtaAnalysisUtils also receives it directly.
		this.mGameConfig = config;

		FacebookManager.getInstance().init(mContext);
		GtaAnalysisUtils.getInstance().isInvokeAnalysis(mGameConfig);
		GtaMonitorUtils.getInstance().initYZMonitorUtils(mContext);

		MonitorUtils.getInstance().init(mContext);

		GtaLog.d("是否开启3.0.0版数据统计 = " + mGameConfig.isOpenAnalysis());

		// AnalysisSDK is started only when the config enables it; otherwise that SDK is never
		// initialized.
		if (mGameConfig.isOpenAnalysis()) {
			AnalysisSDK.getInstance().init(mContext, true);
		}

		// Completion or failure of initialization is reported through callBack by InitManager, not
		// by this method.
		InitManager.getInstance().init(mContext, callBack, mGameConfig);

		GtaLog.d("游戏名称 = " + Tools.getAppName(mContext));

		Tools.printKeyHash(mContext);
		Tools.printSHA1(mContext);
	}

	// 开始登录 显示登录页面
	public void login(Context mContext, LoginCallback l) {
		//登录统计
		GtaAnalysisUtils.getInstance().reportFirst("BeginLogin", "开始登录", "1");
		// Both analytics events are sent before the init check, so login attempts are counted even
		// when the SDK is not ready.
		GtaAnalysisUtils.getInstance().reportFirst("Login", "登录", "2");

		// The cached language map is cleared and the path is re-applied from preferences, so the
		// login UI uses the latest language even if setLanguageDir was not called.
		if (isInited(mContext)) {

			//清除存放语言文件的map
			LanguageReader.getInstance().clear(mContext);

			String dir = PreferenceTools.getString(mContext, "language_dir");
			//设置指定语言
			if (!TextUtils.isEmpty(dir)) {
				LanguageReader.getInstance().setPath(dir);
			}
			UiManager.getInstance().login(mContext, l);
		}
	}

	// 渠道自动登录选择页面
	public void automaticLoginPage(Context mContext, LoginCallback l) {
		// Unlike login, this path performs no init check and no language refresh.
		UiManager.getInstance().automaticLoginPage(mContext, l);
	}

	/**
	 * Besides returning the state, this helper shows a toast as a side effect whenever the SDK is
	 * not initialized.
	 */
	private boolean isInited(Context mContext) {
		boolean isInited = InitManager.getInstance().isInited();
		if (!isInited) {
			ToastUtils.show(mContext, Tools.getString(mContext, "gta_uninitialized"));
		}
		return isInited;
	}

	// 查询账号绑定状态
	public void queryLinkStatus(Context mContext, LinkStatusCallback l) {
		if (isInited(mContext)) {
			UpgradeManager.getInstance().queryLinkStatus(mContext, l);
		}
	}

	// 渠道与GTA账号绑定
	public void accountLink(Context mContext, int type, AccountLinkCallback l) {
		// When the SDK is not initialized, the caller gets both the toast from isInited and
		// onFailed(-1).
		if (isInited(mContext) && SdkConfig.getInstance().getAccount() != null) {
			UpgradeManager.getInstance().accountLink(mContext, type, l, false);
		} else
			l.onFailed(-1, "account is null,bind failure");
	}

	/**
	 * 用于现有账号的自动绑定
	 * */
	public void accountLink(Context mContext, int type, AccountLinkCallback l,boolean isAuto) {
		// Same checks as the three-argument overload, but isAuto is passed through instead of
		// false.
		if (isInited(mContext) && SdkConfig.getInstance().getAccount() != null) {
			UpgradeManager.getInstance().accountLink(mContext, type, l, isAuto);
		} else
			l.onFailed(-1, "account is null,bind failure");
	}

	// 登出
	public void logout(Context mContext, LogoutCallback l) {
		if (isInited(mContext)) {
			UiManager.getInstance().logout(mContext, l);
		}
	}

	/**
	 * 用户隐私协议
	 * @param mContext
	 * @param type 协议类型
	 * @param l
	 */
	public void userAgreement(Context mContext, String type, UserAgreementCallback l) {

		// A null, empty or "EU" type fails with code -1. Any other type opens the agreement UI,
		// but the type string itself is not passed to UiManager.
		if (TextUtils.isEmpty(type) || "EU".equals(type)) {
			l.onFailed(-1, "参数错误，未指定调用的用户隐私类型，协议类型 = "
					+ Tools.userAgreementType(type));
		}else {
			UiManager.getInstance().userAgreement(mContext, true, l);
		}


	}

	/**
	 * ja 支付合规
	 *
	 * @param mContext
	 * @param
	 */
	public void jaPayCompliance(Context mContext, ComplianceCallback l, String amount) {
		// There is no init or account check here; everything is left to JaPayComplianceManager.
		JaPayComplianceManager.getInstance().jaPayCompliance(mContext,l,amount);
	}

	/**
	 * EU数据
	 * @param mContext
	 * @param l
	 */
	public void euCompliance(Context mContext, EUSelectcallback l) {
		// The region picker opens only when init has stored a config that enables EU compliance.
		// Otherwise the callback gets code 230.
		if (getInstance().getConfig() != null && getInstance().getConfig().isShowEUCompliance()){
			UiManager.getInstance().selectRegion(mContext, l);
		}else {
			l.onFailed(230, "该应用设置开启欧盟协议");
		}

	}

	// web 充值
	public void webPay(Context mContext, PayConfig config, PayCallback l) {
		if (isInited(mContext) && SdkConfig.getInstance().getAccount() != null) {
			String payConfig = "https://pay.gtarcade.com/mpay/sdk/index";
			// The built-in URL is used unless SdkConfig holds a web-pay config with a non-empty
			// value.
			if (SdkConfig.getInstance().getWebPayConfig() != null
					&& !TextUtils.isEmpty(SdkConfig.getInstance().getWebPayConfig()
					.getValue())) {
				GtaLog.i("webPayConfig Url :"
						+ SdkConfig.getInstance().getWebPayConfig().getValue());
				payConfig = SdkConfig.getInstance().getWebPayConfig().getValue();
			}
			// Any existing op_id parameter is stripped first, presumably so getPayParams can add
			// its own without creating a duplicate.
			payConfig = UrlUtils.removeQueryParam(payConfig, "op_id");
			String payUrl = UrlUtils.getPayParams(mContext, payConfig.contains("?") ? "&" : "?", config,
					mGameConfig);
			GtaLog.i("webPay Url :" + payConfig + payUrl);
			//充值统计
			GtaAnalysisUtils.getInstance().reportFirst("Recharge", "充值", "9");
			GtaAnalysisUtils.getInstance().reportSecond("WebRecharge", "网页充值", "9.1");
			// The page opens inside the SDK's web view, and the pay result comes back through l.
			UiManager.getInstance().loadPayWeb(mContext, payConfig + payUrl, l);
		} else {
			l.onFinish(-1, "支付失败，未初始化或者账号信息丢失");
		}

	}

	/**
	 * The URL is derived the same way as in webPay, but the extra true argument goes to
	 * getPayParams and the page opens in the external browser. l is only used on the failure path.
	 */
	public void openFeaturePage(Context mContext, PayConfig config, PayCallback l) {
		GtaLog.i("openFeaturePage-Start");

		if (isInited(mContext) && SdkConfig.getInstance().getAccount() != null) {//判断为注册或登录用户
			String payConfig = "https://pay.gtarcade.com/mpay/sdk/index";
			if (SdkConfig.getInstance().getWebPayConfig() != null
					&& !TextUtils.isEmpty(SdkConfig.getInstance().getWebPayConfig().getValue())) {
				GtaLog.i("webPayConfig Url :" + SdkConfig.getInstance().getWebPayConfig().getValue());
				payConfig = SdkConfig.getInstance().getWebPayConfig().getValue();
			}
			GtaLog.i("openFeaturePage-url:" + payConfig);
			payConfig = UrlUtils.removeQueryParam(payConfig, "op_id");
			GtaLog.i("openFeaturePage-url-removeOpId:" + payConfig);
			String payUrl = UrlUtils.getPayParams(mContext, payConfig.contains("?") ? "&" : "?", config, mGameConfig, true);

			GtaAnalysisUtils.getInstance().reportFirst("Recharge", "充值", "9");
			GtaAnalysisUtils.getInstance().reportSecond("WebRecharge", "网页充值", "9.1");
			GtaAnalysisUtils.getInstance().reportSecond("OpenExternaL", "打开外链充值", "9.1.3");

			GtaLog.i("openFeaturePage-openUrlInBrowser:" + payConfig + payUrl);
			Tools.openUrlInBrowser(mContext, payConfig + payUrl);
		} else {
			l.onFinish(-1, "支付失败，未初始化或者账号信息丢失");
		}
	}

	public void webShop(Context mContext) {
		if (isInited(mContext) && SdkConfig.getInstance().getAccount() != null) {
			// The shop base URL is fixed and has no query, so "?" is always the separator. When
			// checks fail, there is no callback, only the toast from isInited.
			String shopConfig = "https://shop.gtarcade.com/default/verify";

			String payUrl = UrlUtils.getWebShopParams(mContext, "?",
					mGameConfig);

			//充值统计
			GtaAnalysisUtils.getInstance().reportFirst("Recharge", "充值", "9");
			GtaAnalysisUtils.getInstance().reportSecond("WebRecharge", "网页充值", "9.1");
			GtaAnalysisUtils.getInstance().reportSecond("OpenExternaL", "打开外链充值", "9.1.3");

			GtaLog.i("webShop:" + shopConfig + payUrl);
			Tools.openUrlInBrowser(mContext, shopConfig + payUrl);
		}
	}

	public void myCenter(Context mContext, LogoutCallback l) {
		if (isInited(mContext) && SdkConfig.getInstance().getAccount() != null) {
			// Without a config, the SDK requests the remote config again and shows a network-error
			// toast, so the user can retry once it arrives.
			if (mGameConfig != null) {
				String msgCenterUrl = "https://acct.gtarcade.com/cn/sdk?";
				String personalCenterUrl = getMyCenterUrl(msgCenterUrl, mContext);
				String msgCenterParams = UrlUtils.getParams(mContext, personalCenterUrl.contains("?") ? "&" : "?", mGameConfig);
				GtaLog.d("个人中心Url =" + personalCenterUrl + msgCenterParams);
				//拓展模块统计
				GtaAnalysisUtils.getInstance().reportFirst("Other", "拓展模块", "8");
				GtaAnalysisUtils.getInstance().reportSecond("PersonalCenter", "使用个人中心功能", "8.2");
				WebManager.getInstance().myCenter(mContext, personalCenterUrl + msgCenterParams, l);
			} else {
				InitManager.getInstance().getConfig(mContext);
				ToastUtils.show(mContext, Tools.getString(mContext, "gta_network_error"));
			}
		} else {
			ToastUtils.show(mContext, Tools.getString(mContext, "gta_data_exception"));
		}
	}

	/**
	 * 个人中心获取语言
	 *
	 * @param centerUrl
	 * @param mContext
	 * @return
	 */
	private String getMyCenterUrl(String centerUrl, Context mContext) {
		// Four device codes are mapped to site codes: ko→kr, ja→jp, zh_cn→cn and in→id. Any other
		// code is used as is. Only the first path segment "/cn/" is rewritten; a URL without it is
		// returned unchanged.
		String mLanguage = UrlUtils.getLanguage(mContext);
		GtaLog.d("getMyCenterUrl()... getLanguage == " + mLanguage);
		if (!TextUtils.isEmpty(mLanguage)) {//区分语言标识
			if ("ko".equals(mLanguage)) { //韩语
				mLanguage = "kr";
			} else if ("ja".equals(mLanguage)) { //日语
				mLanguage = "jp";
			} else if ("zh_cn".equals(mLanguage)) { //中文
				mLanguage = "cn";
			} else if ("in".equals(mLanguage)) { //印度尼西亚地区
				mLanguage = "id";
			}
		}
		GtaLog.d("getMyCenterUrl()... mLanguage == " + mLanguage);
		if (centerUrl.contains("/cn/")) {
			centerUrl = centerUrl.replace("/cn/", "/" + mLanguage + "/");
		}
		GtaLog.d("getMyCenterUrl()... centerUrl == " + centerUrl);
		return centerUrl;
	}

	/**
	 * 绑定账号页地址获取语言
	 *
	 * @param centerUrl
	 * @param mContext
	 * @return
	 */
	public String getBindAccountPrivacyUrl(String centerUrl, Context mContext) {
		String mLanguage = UrlUtils.getLanguage(mContext);
		GtaLog.d("getBindAccountPrivacyUrl()... getLanguage == " + mLanguage);
		if (!TextUtils.isEmpty(mLanguage)) {//区分语言标识
			if ("ko".equals(mLanguage)) { //韩语
				mLanguage = "kr";
			} else if ("ja".equals(mLanguage)) { //日语
				mLanguage = "jp";
			} else if ("zh_cn".equals(mLanguage)) { //中文
				mLanguage = "zh";
			} else if ("in".equals(mLanguage)) { //印度尼西亚地区
				mLanguage = "id";
			}
		}
		GtaLog.d("getBindAccountPrivacyUrl()... mLanguage == " + mLanguage);
		if (centerUrl.contains("/%s/")) {
			centerUrl = centerUrl.replace("/%s/", "/" + mLanguage + "/");
		}
		GtaLog.d("getBindAccountPrivacyUrl()... centerUrl == " + centerUrl);
		return centerUrl;
	}

	/**
	 * 获取GTA用户名回调
	 * @param mContext
	 * @param l
	 */
	public void queryGTaUserName(Context mContext, UserNameCallback l) {

		// There is no init check here; AccountManager handles the whole query.
		AccountManager.getInstance().queryGTaUserName(mContext,l);
	}

	/**
	 * 处理游戏手柄
	 * @param mContext
	 * @param inputMaps
	 */
	public void registerInput(Activity mContext, Map<String, Object> inputMaps) {
		GtaLog.i("registerInput:");
		// The loop only logs each entry. The map itself is handed unchanged to MyInputMapProvider,
		// which builds the controller mapping.
		if(!inputMaps.isEmpty()){
			for(Map.Entry<String,Object> msg:inputMaps.entrySet()){
				GtaLog.i("key=" + msg.getKey() + ",value=" + msg.getValue());
			}
		}
		Input.getInputMappingClient(mContext).setInputMappingProvider(new MyInputMapProvider(inputMaps));
	}

	/**
	 * Support客服功能
	 */
	public void support(Context mContext) {
		// When not initialized or not logged in, nothing happens beyond the isInited toast.
		if (isInited(mContext) && SdkConfig.getInstance().getAccount() != null) {
			String dir = PreferenceTools.getString(mContext, "language_dir");
			GtaLog.i("语言输出：" + dir);
			InitConfig config = SdkConfig.getInstance().getSupportConfig();
			// A missing support config triggers a refetch of the remote config and a network-error
			// toast instead of opening anything.
			if (config != null) {
				String url = config.getValue();
				String param = UrlUtils.getParams(mContext, (url.contains("?") ? "&" : "?"), mGameConfig);
				GtaLog.i("bcore客服:" + url + param);
				//拓展模块统计
				GtaAnalysisUtils.getInstance().reportFirst("Other", "拓展模块", "8");
				GtaAnalysisUtils.getInstance().reportSecond("CustomerService", "使用客服功能", "8.1");
				// Tools.isUserBrowser decides between the external browser and the SDK's own web
				// view. Both receive the same URL plus params.
				if (Tools.isUserBrowser()) {
					// 在外部浏览器打开
					Tools.openUrlInBrowser(mContext, url + param);
				} else {
					// 使用gta 的webview
					UiManager.getInstance().loadWeb(mContext, url + param, false, true, 2);
				}
			} else {
				InitManager.getInstance().getConfig(mContext);
				ToastUtils.show(mContext, Tools.getString(mContext, "gta_network_error"));
			}

		}
	}

	/**
	 * 获取mGameConfig
	 *
	 * @return
	 */
	public GameConfig getConfig() {
		// Returns null before a successful init call.
		return mGameConfig;
	}

	/**
	 * 设置语言
	 */
	public void setLanguageDir(Context mContext, String dir) {
		// The value is persisted first and then read back, so the path applied below is exactly
		// what init and login will restore later. Clearing the map forces language strings to
		// reload from the new path.
		PreferenceTools.saveString(mContext, "language_dir", dir);
		Log.d("游戏设置的语言 = ", dir);
		GtaLog.d("游戏设置的语言 = " + dir);
		//切换语言以后，清除存放语言文件的map
		LanguageReader.getInstance().clear(mContext);

		String dir2 = PreferenceTools.getString(mContext, "language_dir");
		//设置指定语言
		if (!TextUtils.isEmpty(dir2)) {
			LanguageReader.getInstance().setPath(dir2);
		}
	}

	public void enterGame(String s, String s1, int i, int i1, String s2, String s3) {
		// The field is copied to a local so the null check and the call use the same reference.
		// Calls before init are only logged and are not queued.
		GameConfig mGameConfig = this.mGameConfig;
		if (mGameConfig != null) {
			mGameConfig.enterGame(s, s1, i, i1, s2, s3);
			return;
		}
		GtaLog.d(" enterGame,gta do not init,please enter game again");
	}

	public void levelUp(String s, String s1, int i, int i1, String s2, String s3) {
		GameConfig mGameConfig = this.mGameConfig;
		if (mGameConfig != null) {
			mGameConfig.levelUp(s, s1, i, i1, s2, s3);
			return;
		}
		GtaLog.d("levelUp,gta do not init,please enter game again");
	}

	/**
	 * The unlock is fire-and-forget: no result is observed or reported.
	 */
	public void unLockAchievements(Activity mContext, String id) {
		if (!isInited(mContext)) {
			return;
		}
		PlayGames.getAchievementsClient(mContext).unlock(id);
	}

	public void unLockIncrementAchievements(Activity mContext, String id, int num) {
		if (!isInited(mContext)) {
			return;
		}
		PlayGames.getAchievementsClient(mContext).increment(id, num);
	}

	/**
	 * There is no init check here. The achievements screen starts with request code 9003, and its
	 * result reaches onActivityResult, which forwards it to UpgradeManager.
	 */
	public void showAchievements(Activity context) {
		PlayGames.getAchievementsClient(context).getAchievementsIntent().addOnSuccessListener(new OnSuccessListener<Intent>() {
			@Override
			public void onSuccess(Intent intent) {
				context.startActivityForResult(intent, RC_ACHIEVEMENT_UI);
			}
		});
	}

	/**
	 * 保存游戏快照到谷歌服务
	 *
	 * @param activity    Activity 上下文
	 * @param saveName    存档名称（唯一标识）
	 * @param data        要保存的数据
	 * @param coverImage  封面图
	 * @param description 描述信息
	 * @param callback    回调接口
	 */
	public void saveSnapshot(Activity activity, String saveName, String data, Bitmap coverImage, String description, SnapshotSaveCallback callback) {
		// Each failure path calls callback.onFailed once and returns; a null callback is allowed
		// throughout.
		if (!isInited(activity)) {
			if (callback != null) {
				callback.onFailed("SDK not initialized");
			}
			return;
		}
		if (saveName == null || data == null) {
			if (callback != null) {
				callback.onFailed("saveName or data is null");
			}
			return;
		}
		// The string is encoded to UTF-8 bytes before the async work starts, matching the UTF-8
		// decoding in loadSnapshot.
		byte[] dataBytes = data.getBytes(StandardCharsets.UTF_8);

		SnapshotsClient snapshotsClient = PlayGames.getSnapshotsClient(activity);
		// loadSnapshot passes the same conflict-policy value, so both paths open snapshots the
		// same way.
		int conflictPolicy = 3;
		snapshotsClient.open(saveName, true, conflictPolicy)
				.continueWithTask(new Continuation<SnapshotsClient.DataOrConflict<Snapshot>, Task<SnapshotMetadata>>() {
					@Override
					public Task<SnapshotMetadata> then(Task<SnapshotsClient.DataOrConflict<Snapshot>> task) throws Exception {
						// Rethrowing the open failure makes the chained task fail, so it reaches
						// the failure listener below instead of being written over.
						if (!task.isSuccessful()) {
							throw task.getException();
						}
						SnapshotsClient.DataOrConflict<Snapshot> result = task.getResult();
						Snapshot snapshot = result.getData();
						// The code only handles getData(). When there is a conflict and no data,
						// it fails with this exception instead of resolving the conflict. If the
						// snapshot is present, the bytes are written, the cover and description
						// are applied, and commitAndClose's task becomes the chain's result.
						if (snapshot == null) {
							throw new Exception("snapshot is null after open");
						}
						// 写入数据
						snapshot.getSnapshotContents().writeBytes(dataBytes);
						// 设置元数据（描述和封面）
						SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder()
								.setCoverImage(coverImage)
								.setDescription(description)
								.build();
						// 提交并关闭
						return snapshotsClient.commitAndClose(snapshot, metadataChange);
					}
				})
				.addOnSuccessListener(new OnSuccessListener<SnapshotMetadata>() {
					@Override
					public void onSuccess(SnapshotMetadata snapshotMetadata) {
						GtaLog.i("saveSnapshot success: " + saveName);
						if (callback != null) {
							callback.onSuccess(saveName);
						}
					}
				})
				.addOnFailureListener(new OnFailureListener() {
					@Override
					public void onFailure(Exception e) {
						// A failure at any stage—open, write, commit or the thrown exceptions
						// above—ends up here with its message.
						GtaLog.e("saveSnapshot failed: " + e.getMessage());
						if (callback != null) {
							callback.onFailed(e.getMessage());
						}
					}
				});
	}

	/**
	 * 加载游戏快照内容
	 *
	 * @param activity 当前 Activity 上下文
	 * @param saveName 存档名称（唯一标识）
	 * @param callback 回调接口
	 */
	public void loadSnapshot(Activity activity, String saveName, SnapshotLoadCallback callback) {
		// The guards mirror saveSnapshot, without the data check.
		if (!isInited(activity)) {
			if (callback != null) {
				callback.onFailed("SDK not initialized");
			}
			return;
		}
		if (saveName == null) {
			if (callback != null) {
				callback.onFailed("saveName is null");
			}
			return;
		}
		// 获取服务
		SnapshotsClient snapshotsClient = PlayGames.getSnapshotsClient(activity);
		int conflictPolicy = 3;

		// 打开（读取）快照
		snapshotsClient.open(saveName, true, conflictPolicy)
				.continueWith(new Continuation<SnapshotsClient.DataOrConflict<Snapshot>, byte[]>() {
					@Override
					public byte[] then(Task<SnapshotsClient.DataOrConflict<Snapshot>> task) throws Exception {
						if (!task.isSuccessful()) {
							throw task.getException();
						}
						SnapshotsClient.DataOrConflict<Snapshot> result = task.getResult();
						Snapshot snapshot = result.getData();

						if (snapshot == null) {
							throw new Exception("snapshot is null after open");
						}

						// 读取数据
						try {
							// The finally block releases the snapshot with discardAndClose even if
							// readFully throws. Discard is used because nothing was changed.
							return snapshot.getSnapshotContents().readFully();
						} finally {
							snapshotsClient.discardAndClose(snapshot);
						}
					}
				})
				.addOnSuccessListener(new OnSuccessListener<byte[]>() {
					@Override
					public void onSuccess(byte[] bytes) {
						GtaLog.i("loadSnapshot success: " + saveName);
						// The bytes are decoded as UTF-8, undoing the encoding in saveSnapshot. An
						// empty snapshot yields "".
						String dataString = new String(bytes, StandardCharsets.UTF_8);
						if (callback != null) {
							callback.onSuccess(dataString);
						}
					}
				})
				.addOnFailureListener(new OnFailureListener() {
					@Override
					public void onFailure(Exception e) {
						GtaLog.e("loadSnapshot failed: " + e.getMessage());
						if (callback != null) {
							callback.onFailed(e.getMessage());
						}
					}
				});
	}

	public void showSavedGamesUI(Activity context) {
		// The picker shows at most 5 snapshots, and the two true flags are passed straight to
		// getSelectSnapshotIntent. Its result returns with request code 9009 through
		// onActivityResult.
		int MAX_SNAPSHOT_RESULTS = 5;
		PlayGames.getSnapshotsClient(context)
				.getSelectSnapshotIntent("See My Saves", true, true,
						MAX_SNAPSHOT_RESULTS)
				.addOnSuccessListener(new OnSuccessListener<Intent>() {
					@Override
					public void onSuccess(Intent intent) {
						context.startActivityForResult(intent, RC_SAVED_GAMES);
					}
				});
	}

	/**
	 * 处理网页授权登录的 deep link
	 * @param activity
	 * @param intent
	 */
	public void setDeepLink(Activity activity,Intent intent){
		GtaLog.d("setDeepLink");
		// The analytics event fires before any check, so every incoming link is counted, even ones
		// later rejected.
		GtaAnalysisUtils.getInstance().reportSecond("SecureLogin","网页授权登录","10.11");
		if (!isInited(activity)){
			GtaLog.d("setDeepLink-not init");
			return;
		}
		if (intent == null){
			GtaLog.d("setDeepLink-intent is null");
			return;
		}
		Uri data = intent.getData();
		if (data == null){
			GtaLog.d("setDeepLink-data is null");
			return;
		}
		String host = data.getHost();
		GtaLog.d("setDeepLink-data host is "+host);
		// Without a config the value stays empty, so every link is rejected by the check below.
		String appLinksValue = "";
		if (mGameConfig!=null){
			appLinksValue = mGameConfig.getAppLinksValue();
		}
		if (TextUtils.isEmpty(appLinksValue) || !appLinksValue.equals(host)){
			GtaLog.d("setDeepLink-applinks value !=");
			return;
		}

		String code = data.getQueryParameter("code");
		String expire_at = data.getQueryParameter("expire_at");
		// Both query parameters must be present and non-empty before anything is stored.
		if (TextUtils.isEmpty(code) || TextUtils.isEmpty(expire_at)){
			GtaLog.d("setDeepLink-code or expire_at is missing");
			return;
		}
		SdkConfig.getInstance().setDeepLinkCode(code);
		SdkConfig.getInstance().setDeepLinkExpireAt(expire_at);
		// With no logged-in account, the code and expiry stay stored and the authorization flag is
		// set, deferring the flow until login instead of opening the UI now.
		if (SdkConfig.getInstance().getAccount() == null){//判断当前account信息为空
			GtaLog.d("setDeepLink-本地 Account 信息为空");
			SdkConfig.getInstance().setDeepLinkAuthorization(true);
			return;
		}
		GtaLog.d("setDeepLink-onRequest");
		GtaAnalysisUtils.getInstance().reportThird("OpenSecureLogin","打开授权登录","10.11.1");
		LoginManager.getInstance().openAuthorizationUi(activity);
	}


	/**
	 * oauth登录
	 * @param activity
	 * @param callback
	 * @param loginType
	 * @param autoLogin
	 */
	public boolean oauthLogin(Activity activity, LoginCallback callback,int loginType,boolean autoLogin){
		//登录统计
		GtaAnalysisUtils.getInstance().reportFirst("BeginLogin", "开始登录", "1");
		GtaAnalysisUtils.getInstance().reportFirst("Login", "登录", "2");
		if (isInited(activity)){
			//清除存放语言文件的map
			LanguageReader.getInstance().clear(activity);

			String dir = PreferenceTools.getString(activity, "language_dir");
			//设置指定语言
			if (!TextUtils.isEmpty(dir)) {
				LanguageReader.getInstance().setPath(dir);
			}
			// The return value is LoginManager's result; the uninitialized path below returns
			// false after calling onFailed(-2).
			return LoginManager.getInstance().oauthLogin(activity,callback,loginType,autoLogin);
		}
		if (callback!=null){
			callback.onFailed(-2,"登录失败，SDK为初始化");
		}
		return false;
	}

	/**
	 * email账号绑定
	 */
	public void isBindEmail(Context mContext, BindCheckEmailCallback l){
		// A null callback returns before the init check, so no toast is shown in that case.
		if (l == null){
			return;
		}
		if (isInited(mContext) && SdkConfig.getInstance().getAccount() != null) {
			BindManager.getInstance().requestCheckBindEmail(mContext,l);
		}else {
			l.onBindCheck(false,"uninitialized or not login");
		}
	}

	public void bindEmail(Context mContext, BindEmailCallback l){
		// Unlike isBindEmail, a null callback still reaches BindManager when the checks pass.
		if (isInited(mContext) && SdkConfig.getInstance().getAccount() != null) {
			BindManager.getInstance().bindEmail(mContext,l);
		}else {
			if (l != null){
				l.onBindEmail(false,null,"uninitialized or not login");
			}

		}
	}

	/**
	 * 显示登录页面
	 * @param mContext
	 * @param l
	 */
	public void showLoginMenu(Context mContext, LoginCallback l){
		// Only the init check is applied; no analytics or language refresh happens here, unlike
		// login.
		if (isInited(mContext)) {
			LoginManager.getInstance().showLoginMenu(mContext, l);
		}
	}

	/**
	 * HttpDns 解析
	 */
	public void getHttpDNS(String host,OnHttpDnsCallback callback){
		GtaLog.i("getHttpDNS  host:" + host);
		Map<String,String> headers = new HashMap<>();
		// The query goes to the resolver's IP address and uses the Host header "dns.google". host
		// is inserted without URL encoding.
		String httpDnsUrl = "https://8.8.8.8/resolve?name=" + host + "&type=A";
		headers.put("Host","dns.google");
		try {
			// The result starts as {"host":…, "ipv4":[], "ipv6":[]}, and the two arrays are filled
			// in place by the callbacks.
			JSONObject resultJson = new JSONObject();
			JSONArray ipv4Json = new JSONArray();
			JSONArray ipv6Json = new JSONArray();
			resultJson.put("host",host);
			resultJson.put("ipv4",ipv4Json);
			resultJson.put("ipv6",ipv6Json);
			UrlUtils.httpRequest(httpDnsUrl, headers, new OnHttpRequestCallback() {
				@Override
				public void onResult(String result) {
					GtaLog.i("getHttpDNS onResult:" + result);
					try {
						JSONObject object = new JSONObject(result);
						JSONArray array = object.optJSONArray("Answer");
						for (int i = 0; i < array.length(); i ++){
							JSONObject json = array.optJSONObject(i);
							int type = json.optInt("type");
							if (type == 1){
								String msg = json.optString("data");
								GtaLog.i("getHttpDNS new host:" + msg);
								ipv4Json.put(msg);
							}
						}
						resultJson.put("ipv4",ipv4Json);
						// The IPv6 lookup runs on both the success and the error path, so the
						// callback is reached only after the AAAA query completes.
						getHttpDNSV6(host,ipv6Json,resultJson,callback);
					}catch (Throwable e){
						GtaLog.i("getHttpDNS error");
						e.printStackTrace();
						getHttpDNSV6(host,ipv6Json,resultJson,callback);
					}
				}
			});

		} catch (JSONException e) {
			try {
				// Only put can throw JSONException here. In that case, a fresh empty result is
				// delivered immediately and no request is made.
				JSONObject resultJson = new JSONObject();
				JSONArray ipv4Json = new JSONArray();
				JSONArray ipv6Json = new JSONArray();
				resultJson.put("host", host);
				resultJson.put("ipv4", ipv4Json);
				resultJson.put("ipv6", ipv6Json);
				callback.onResult(resultJson.toString());
			}catch (Throwable ignored){

			}
			e.printStackTrace();
		}
	}

	private void getHttpDNSV6(String host, JSONArray ipv6Json, JSONObject resultJson, OnHttpDnsCallback callback){
		GtaLog.i("getHttpDNSV6 host:" + host);
		try {
			String httpDnsUrl = "https://[2001:4860:4860::8888]/resolve?name=" + host + "&type=AAAA";
			Map<String, String> headers = new HashMap<>();
			headers.put("Host", "dns.google");
			UrlUtils.httpRequest(httpDnsUrl, headers, new OnHttpRequestCallback() {
				@Override
				public void onResult(String result) {
					GtaLog.i("getHttpDNSV6 onResult:" + result);
					try {
						JSONObject object = new JSONObject(result);
						JSONArray array = object.optJSONArray("Answer");
						for (int i = 0; i < array.length(); i++) {
							JSONObject json = array.optJSONObject(i);
							int type = json.optInt("type");
							// Only answers of DNS type 28 (AAAA records) are added to ipv6.
							if (type == 28) {
								String msg = json.optString("data");
								GtaLog.i("getHttpDNSv6 new host:" + msg);
								ipv6Json.put(msg);
							}
						}
						resultJson.put("ipv6", ipv6Json);
						callback.onResult(resultJson.toString());
					} catch (Exception e) {
						GtaLog.i("getHttpDNSV6 error");
						callback.onResult(resultJson.toString());
					}
				}
			});
		}catch (Throwable e){
			callback.onResult(resultJson.toString());
		}
	}

	/**
	 * 返回结果监听
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Pass on the activity result to the helper for handling
		GtaLog.d("onActivityResult, requestCode: " + requestCode + " ,resultCode: " + resultCode + " ,data: " + data);
		// Every request code is forwarded, including 9003 and 9009 from the Play Games screens;
		// this class handles none of them itself.
		UpgradeManager.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Read from Constants and logged by init next to getVersion.
	 */
	public static int getVersionCode(){
		return Constants.SDK_VERSION_CODE;
	}

	public static String getVersion(){
		return Constants.SDK_VERSION;
	}
}

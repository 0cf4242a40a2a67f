/*
 * Builds the signed, URL-encoded parameter strings sent to the server for payment, general and
 * web-shop requests, and runs plain GET requests on a new thread. The three builders follow the
 * same steps. Each reads a counter, session id and session key through PreferenceTools and signs
 * the first few parameters with Tools.getSign. It then appends game, role, device and language
 * fields from GameConfig, writes the counter back and serializes with the caller's charset. Every
 * builder reads and writes the stored "sequence" value, so the order of calls decides which number
 * each request carries. getOpIdFromConfig and getLanguage supply fallback values for op_id and
 * lang.
 */
package com.elvano.sdk.gtarcade.common.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.elvano.android.framework.HttpUtils;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.gtarcade.callback.OnHttpRequestCallback;
import com.elvano.sdk.gtarcade.config.GameConfig;
import com.elvano.sdk.gtarcade.config.PayConfig;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.module.base.GtaLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UrlUtils {

	/**
	 * Returns at once and does the request on a new thread. callback.onResult runs on that thread
	 * with the body, or with an empty string when anything in the try fails. The URL is passed
	 * through HttpUtils.serverUrl before the connection is opened.
	 */
	public static void httpRequest(final String mUrl,
			final Map<String, String> header,
			final OnHttpRequestCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				GtaLog.i("httpRequest:request start mUrl：" + mUrl);
				HttpURLConnection connection = null;
				BufferedReader reader = null;
				try {
					URL url = new URL(HttpUtils.serverUrl(mUrl));
					connection = (HttpURLConnection) url.openConnection();
					connection.setRequestMethod("GET");
					connection.setConnectTimeout(10000);
					connection.setReadTimeout(10000);
					// header must not be null: a null map throws here, and the Throwable catch
					// turns that into an empty-string result.
					for (Map.Entry<String, String> entry : header.entrySet()) {
						connection.setRequestProperty(entry.getKey(),
								entry.getValue());
					}
					InputStream in = connection.getInputStream();
					// 对获取到的输入流进行读取
					reader = new BufferedReader(new InputStreamReader(in));
					StringBuilder response = new StringBuilder();
					String line;
					// readLine strips line breaks, so a multi-line body reaches the callback
					// joined into a single line.
					while ((line = reader.readLine()) != null) {
						response.append(line);
					}
					GtaLog.i("httpRequest:onResult :" + response.toString());
					callback.onResult(response.toString());
				} catch (MalformedURLException e) {
					e.printStackTrace();
					callback.onResult("");
				} catch (ProtocolException e) {
					e.printStackTrace();
					callback.onResult("");
				} catch (IOException e) {
					e.printStackTrace();
					callback.onResult("");
				} catch (Throwable e) {
					callback.onResult("");
				} finally {
					if (reader != null) {
						try {
							reader.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (connection != null) {
						connection.disconnect();
					}
					GtaLog.i("httpRequest:request end");
				}
			}
		}).start();
	}

	/**
	 * Returns url unchanged when either argument is empty or the parameter is absent; otherwise
	 * rebuilds the URI with every other query key.
	 */
	public static String removeQueryParam(String url, String paramName){
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(paramName)) return url;
        Uri uri = Uri.parse(url);
        // getQueryParameter returns null only when the name is absent; a present but empty value
        // such as "?x=" gives "" and still leads to removal.
        String p = uri.getQueryParameter(paramName);
        if (p == null) {
            return url;
        }
        Uri.Builder builder = uri.buildUpon();
        builder.clearQuery();

        for (String key : uri.getQueryParameterNames()) {
            if (!key.equals(paramName)) {
                // getQueryParameter yields only the first value, so a key repeated in the original
                // query comes back once, with its first value.
                builder.appendQueryParameter(key, uri.getQueryParameter(key));
            }
        }

        return builder.build().toString();
    }

	/**
	 * Same as the five-argument form with orderIdFirst false, so the product fields are included.
	 */
	public static String getPayParams(Context context, String charset,
			PayConfig payConfig, GameConfig gameConfig) {
		return getPayParams(context, charset, payConfig, gameConfig, false);
	}

	/**
	 * Returns "" when either config is null, and in that case the stored counter is not touched.
	 */
	public static String getPayParams(Context context, String charset,
			PayConfig payConfig, GameConfig gameConfig, boolean orderIdFirst) {
		if (payConfig == null || gameConfig == null) {
			return "";
		}
		RequestParams params = new RequestParams();
		// The sent number is one above the stored value. For example, stored 5 sends sequence "6"
		// and saves 7 at the end.
		int sequence = PreferenceTools.getInt(context, "sequence");
		params.addBodyParameter("sequence", String.valueOf(sequence + 1));
		params.addBodyParameter("app_id", gameConfig.getAppId());
		params.addBodyParameter("sessionId", PreferenceTools.getString(context,
				"sessionId"));

		String sessionKey = PreferenceTools.getString(context, "sessionKey");
		// Only sequence, app_id and sessionId are in params at this point, so only those three
		// enter the ticket. Parameters added later are not covered, and moving one above this call
		// changes the ticket.
		String ticket = Tools.getSign(params, sessionKey);
		params.addBodyParameter("sdk_picUpload", "1");
		params.addBodyParameter("ticket", ticket);

		params.addBodyParameter("os", Tools.getAndroidVerion());
		params.addBodyParameter("device_name",
				Uri.encode(Tools.getDeviceName(), "UTF-8"));
		String roleName = gameConfig.getRoleName();
		if (!TextUtils.isEmpty(roleName)) {
			params.addBodyParameter("role_name", Uri.encode(roleName, "UTF-8"));
		}
		String timeZone = Tools.getTimeZone();
		if (!TextUtils.isEmpty(timeZone)) {
			params.addBodyParameter("time_zone", Uri.encode(timeZone, "UTF-8"));
		}
		String gameId = gameConfig.getGameId();
		if (!TextUtils.isEmpty(gameId)) {
			params.addBodyParameter("game_id", gameId);
		}
		int userGrade = gameConfig.getGrade();
		// -1 is treated as unset, so the field is left out rather than sent as "-1"; vip_grade
		// below follows the same rule.
		if (userGrade != -1) {
			params.addBodyParameter("grade",
					Uri.encode(String.valueOf(userGrade), "UTF-8"));
		}
		int vipRole = gameConfig.getVipGrade();
		if (vipRole != -1) {
			params.addBodyParameter("vip_grade",
					Uri.encode(String.valueOf(vipRole), "UTF-8"));
		}
		String language = PreferenceTools.getString(context, "language_dir");
		if (!TextUtils.isEmpty(language)) {
			// Besides adding lang, this points LanguageReader at the stored language as a side
			// effect.
			LanguageReader.getInstance().setPath(language);
			String mLanguage = Uri.encode(language, "UTF-8");
			params.addBodyParameter("lang", mLanguage);
		}
		params.addBodyParameter("gta_version_android", "3.6.4");
		params.addBodyParameter("is_topup", "1");
		params.addBodyParameter("cps_id", Tools.getCpsId(context));
		// When orderIdFirst is true, product_id, price, price_name and product_desc are skipped.
		// order_id and extra are still added whenever they are non-empty.
		if (!orderIdFirst) {
			if (!TextUtils.isEmpty(payConfig.product_id)) {
				params.addBodyParameter("product_id",
						Uri.encode(payConfig.product_id, "UTF-8"));
			}
			if (!TextUtils.isEmpty(payConfig.price)) {
				params.addBodyParameter("price", payConfig.price);
			}
			if (!TextUtils.isEmpty(payConfig.priceName)) {
				params.addBodyParameter("price_name", payConfig.priceName);
			}
			if (!TextUtils.isEmpty(payConfig.productDesc)) {
				params.addBodyParameter("product_desc",
						Uri.encode(payConfig.productDesc, "UTF-8"));
			}
		}
		if (!TextUtils.isEmpty(payConfig.orderId)) {
			params.addBodyParameter("order_id", payConfig.orderId);
		}
		if (!TextUtils.isEmpty(payConfig.extra)) {
			params.addBodyParameter("extra", payConfig.extra);
		}
		// op_id prefers the value from the bundled asset config and falls back to GameConfig only
		// when that comes back empty.
		String opId = getOpIdFromConfig(context);
		if (TextUtils.isEmpty(opId)) {
			opId = gameConfig.getOpId();
		}
		if (!TextUtils.isEmpty(opId)) {
			params.addBodyParameter("op_id", opId);
		}
		String serverName = gameConfig.getServerName();
		if (!TextUtils.isEmpty(serverName)) {
			params.addBodyParameter("server_name",
					Uri.encode(serverName, "UTF-8"));
		}
		String serverId = gameConfig.getServerId();
		if (!TextUtils.isEmpty(serverId)) {
			params.addBodyParameter("server_id",
					Uri.encode(serverId, "UTF-8"));
		}
		String roleId = gameConfig.getRoleId();
		if (!TextUtils.isEmpty(roleId)) {
			params.addBodyParameter("role_id", Uri.encode(roleId, "UTF-8"));
		}
		// Saves the counter two above the value read, one above the number just sent, so the next
		// builder call sends a higher number.
		sequence = sequence + 2;
		PreferenceTools.saveInt(context, "sequence", sequence);
		String str = params.toString(charset);
		return str;
	}

	/**
	 * Builds the general request string and returns "" for a null config. Unlike getPayParams,
	 * op_id comes only from GameConfig, and lang falls back to the device locale when none is
	 * stored.
	 */
	public static String getParams(Context context, String charset,
			GameConfig gameConfig) {
		if (gameConfig == null) {
			return "";
		}
		RequestParams params = new RequestParams();
		int sequence = PreferenceTools.getInt(context, "sequence");
		params.addBodyParameter("sequence", String.valueOf(sequence + 1));
		params.addBodyParameter("app_id", gameConfig.getAppId());
		params.addBodyParameter("sessionId", PreferenceTools.getString(context,
				"sessionId"));

		String sessionKey = PreferenceTools.getString(context, "sessionKey");

		String ticket = Tools.getSign(params, sessionKey);
		params.addBodyParameter("sdk_picUpload", "1");
		params.addBodyParameter("ticket", ticket);
		params.addBodyParameter("os",
				Uri.encode(Tools.getAndroidVerion(), "UTF-8"));
		params.addBodyParameter("device_name",
				Uri.encode(Tools.getDeviceName(), "UTF-8"));
		String server = gameConfig.getServerName();
		if (!TextUtils.isEmpty(server)) {
			params.addBodyParameter("server_name",
					Uri.encode(server, "UTF-8"));
		}
		String roleName = gameConfig.getRoleName();
		if (!TextUtils.isEmpty(roleName)) {
			params.addBodyParameter("role_name", Uri.encode(roleName, "UTF-8"));
		}
		String timeZone = Tools.getTimeZone();
		if (!TextUtils.isEmpty(timeZone)) {
			params.addBodyParameter("time_zone", Uri.encode(timeZone, "UTF-8"));
		}
		String serverId = gameConfig.getServerId();
		if (!TextUtils.isEmpty(serverId)) {
			params.addBodyParameter("server_id",
					Uri.encode(serverId, "UTF-8"));
		}
		String roleId = gameConfig.getRoleId();
		if (!TextUtils.isEmpty(roleId)) {
			params.addBodyParameter("role_id", Uri.encode(roleId, "UTF-8"));
		}
		String gameId = gameConfig.getGameId();
		if (!TextUtils.isEmpty(gameId)) {
			params.addBodyParameter("game_id", Uri.encode(gameId, "UTF-8"));
		}
		int userGrade = gameConfig.getGrade();
		if (userGrade != -1) {
			params.addBodyParameter("grade",
					Uri.encode(String.valueOf(userGrade), "UTF-8"));
		}
		String opId = gameConfig.getOpId();
		if (!TextUtils.isEmpty(opId)) {
			params.addBodyParameter("op_id", opId);
		}
		int vipRole = gameConfig.getVipGrade();
		if (vipRole != -1) {
			params.addBodyParameter("vip_grade",
					Uri.encode(String.valueOf(vipRole), "UTF-8"));
		}
		// Each flag is "1" when the matching visibility getter returns false and "0" when it
		// returns true.
		params.addBodyParameter(
				"isSupportGoogle",
				gameConfig.isGoogleVisibility() == false ? "1" : "0");
		params.addBodyParameter(
				"isSupportTwitter",
				gameConfig.isTwitterVisibility() == false ? "1" : "0");
		params.addBodyParameter(
				"isSupportFacebook",
				gameConfig.isFacebokVisibility() == false ? "1" : "0");
		String language = PreferenceTools.getString(context, "language_dir");
		if (!TextUtils.isEmpty(language)) {
			LanguageReader.getInstance().setPath(language);
			String mLanguage = Uri.encode(String.valueOf(language), "UTF-8");
			params.addBodyParameter("lang", mLanguage);
		} else {
			// With no stored language, the device locale decides lang; a null or empty result from
			// getLanguage leaves lang out.
			String l = getLanguage(context);
			if (!TextUtils.isEmpty(l)) {
				String mLanguage = Uri.encode(l, "UTF-8");
				params.addBodyParameter("lang", mLanguage);
			}
		}
		params.addBodyParameter("version", "2");
		params.addBodyParameter("gta_version_android", Constants.SDK_VERSION);
		// Same counter rule as getPayParams: stored 5 sends "6" and saves 7.
		sequence = sequence + 2;
		PreferenceTools.saveInt(context, "sequence", sequence);
		return params.toString(charset);
	}

	/**
	 * Uses two parameter sets. params exists only to compute the session ticket, and paramsWeb is
	 * what gets serialized and returned.
	 */
	public static String getWebShopParams(Context context, String charset,
			GameConfig gameConfig) {
		if (gameConfig == null) {
			return "";
		}
		RequestParams params = new RequestParams();
		RequestParams paramsWeb = new RequestParams();
		int sequence = PreferenceTools.getInt(context, "sequence");
		sequence = sequence + 1;
		// One Unix-seconds timestamp is shared by both sets, so the ticket and the sign cover the
		// same time value.
		String currentTimeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		params.addBodyParameter("sequence", String.valueOf(sequence));
		params.addBodyParameter("app_id", gameConfig.getAppId());
		params.addBodyParameter("sessionId", PreferenceTools.getString(context,
				"sessionId"));
		params.addBodyParameter("time", currentTimeStamp);

		String sessionKey = PreferenceTools.getString(context, "sessionKey");

		// This ticket covers sequence, app_id, sessionId and time, all taken from params.
		String ticket = Tools.getSign(params, sessionKey);
		paramsWeb.addBodyParameter("ticket", ticket);

		String gameId = gameConfig.getGameId();
		if (!TextUtils.isEmpty(gameId)) {
			paramsWeb.addBodyParameter("game_id", Uri.encode(gameId, "UTF-8"));
		}

		String opId = gameConfig.getOpId();
		if (!TextUtils.isEmpty(opId)) {
			paramsWeb.addBodyParameter("op_id", opId);
		}

		String serverId = gameConfig.getServerId();
		if (!TextUtils.isEmpty(serverId)) {
			paramsWeb.addBodyParameter("server_id",
					Uri.encode(serverId, "UTF-8"));
		}
		String roleId = gameConfig.getRoleId();
		if (!TextUtils.isEmpty(roleId)) {
			paramsWeb.addBodyParameter("role_id", Uri.encode(roleId, "UTF-8"));
		}
		String language = PreferenceTools.getString(context, "language_dir");
		if (!TextUtils.isEmpty(language)) {
			LanguageReader.getInstance().setPath(language);
			String mLanguage = Uri.encode(String.valueOf(language), "UTF-8");
			paramsWeb.addBodyParameter("lang", mLanguage);
		} else {
			String l = getLanguage(context);
			if (!TextUtils.isEmpty(l)) {
				String mLanguage = Uri.encode(l, "UTF-8");
				paramsWeb.addBodyParameter("lang", mLanguage);
			}
		}
		paramsWeb.addBodyParameter("time", currentTimeStamp);
		paramsWeb.addBodyParameter("shop_app", "sdkandroid");

		String mSignKey = "WEB_SHOP_SIGN_KEY";
		// sign covers only what paramsWeb holds here: ticket, any of game_id, op_id, server_id,
		// role_id and lang that were set, plus time and shop_app. Every field appended after this
		// line is outside the sign, so moving a field across it changes the sign.
		String sign = Tools.getSign(paramsWeb, mSignKey);
		paramsWeb.addBodyParameter("sign", sign);
		String serverName = gameConfig.getServerName();
		if (!TextUtils.isEmpty(serverName)) {
			paramsWeb.addBodyParameter("server_name",
					Uri.encode(serverName, "UTF-8"));
		}
		String roleName = gameConfig.getRoleName();
		if (!TextUtils.isEmpty(roleName)) {
			paramsWeb.addBodyParameter("role_name", Uri.encode(roleName, "UTF-8"));
		}

		String deviceName = Tools.getDeviceName();
		paramsWeb.addBodyParameter("device_name",
				Uri.encode(deviceName, "UTF-8"));
		String osVersion = Tools.getAndroidVerion();
		paramsWeb.addBodyParameter("os", Uri.encode(osVersion, "UTF-8"));
		paramsWeb.addBodyParameter("app_id", gameConfig.getAppId());
		paramsWeb.addBodyParameter("sessionId", PreferenceTools.getString(context,
				"sessionId"));
		paramsWeb.addBodyParameter("sequence", String.valueOf(sequence));
		// Here the stored value is the number just sent, one above the value read. For example,
		// stored 5 sends "6" and saves 6, so the next builder call sends 7.
		PreferenceTools.saveInt(context, "sequence", sequence);
		String str = paramsWeb.toString(charset);
		return str;
	}

	/**
	 * Reads the asset bcore_module_config.json and searches the sdk_list array under platform_sdk
	 * for the first entry whose sdk_id equals the literal below. It returns the opid string from
	 * that entry's extr object; a matching entry without extr is passed over and the search
	 * continues.
	 */
	private static String getOpIdFromConfig(Context context) {
		try {
			InputStream inputStream = context.getAssets().open(
					"bcore_module_config.json");
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(inputStream));
			StringBuilder builder = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				builder.append(line);
			}
			reader.close();
			JSONObject configRoot = new JSONObject(builder.toString());
			JSONObject platformSdkObj = configRoot
					.optJSONObject("platform_sdk");
			if (platformSdkObj != null) {
				JSONArray sdkList = platformSdkObj.optJSONArray("sdk_list");
				if (sdkList != null) {
					for (int i = 0; i < sdkList.length(); i++) {
						JSONObject sdkObj = sdkList.optJSONObject(i);
						if (sdkObj != null) {
							String sdkId = sdkObj.optString("sdk_id");
							if ("0010021".equals(sdkId)) {
								JSONObject extrObj = sdkObj
										.optJSONObject("extr");
								if (extrObj != null) {
									return extrObj.optString("opid", "");
								}
							}
						}
					}
				}
			}
		} catch (Throwable e) {
			// Any failure, such as a missing asset or malformed JSON, is logged and ends in the ""
			// return below. Callers therefore see the same value as when nothing is found.
			GtaLog.e("getOpIdFromConfig error: " + e.getMessage());
		}
		return "";
	}

	/**
	 * Returns the lower-cased language code, with "_cn" appended only for a zh language whose
	 * country ends up as cn, and returns null when the locale has no language. Example: zh with
	 * country CN gives "zh_cn", while en_US gives "en".
	 */
	public static String getLanguage(Context context) {
		Locale locale = context.getResources().getConfiguration().locale;
		String language = locale.getLanguage();
		String mLanguage = null;
		if (!TextUtils.isEmpty(language)) {
			mLanguage = language.toLowerCase();
		}
		String country = locale.getCountry();
		String mCountry = null;
		if (!TextUtils.isEmpty(country)) {
			mCountry = country.toLowerCase();
		}

		GtaLog.d("DisplayName = " + locale.getDisplayName());
		// The display name can override the country. It is rendered in the default locale's
		// language, so these checks fire only when that name is written in Chinese. Containing 中文
		// picks cn if 中国 also appears, otherwise tw, and the two later checks override for 简体中文
		// and 繁體中文.
		if (!TextUtils.isEmpty(locale.getDisplayName())
				&& locale.getDisplayName().contains("中文")) {
			if (locale.getDisplayName().contains("中国")) {
				mCountry = "cn";
			} else {
				mCountry = "tw";
			}
		}
		if (!TextUtils.isEmpty(locale.getDisplayName())
				&& locale.getDisplayName().contains("简体中文")) {
			mCountry = "cn";
		}
		if (!TextUtils.isEmpty(locale.getDisplayName())
				&& locale.getDisplayName().contains("繁體中文")) {
			mCountry = "tw";
		}
		GtaLog.d("mLanguage = " + mLanguage + " ,mCountry = " + mCountry);
		try {
			// Only the cn case changes the result: a tw country leaves a zh language as plain
			// "zh".
			if (!TextUtils.isEmpty(mCountry) && mCountry.equals("cn")
					&& !TextUtils.isEmpty(mLanguage)
					&& mLanguage.contains("zh")) {
				mLanguage = mLanguage + "_" + mCountry;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mLanguage;
	}

}

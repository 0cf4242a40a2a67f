/*
 * Extends MelleRelHttpApi so that every request, whether sync or async and with one URL or
 * several, first has its host rewritten by getDomain. The four overloads without headers pass null
 * headers to the matching header-taking overloads, which call the parent with the rewritten URL.
 * The multi-URL forms use only the first URL. getDomain picks a pair of host strings from the
 * China or Test URL tables on first use and caches them in realStr and tempStr for this instance.
 */
package com.elvano.su.platform.utils;

import android.text.TextUtils;

import com.mellerel.framework.IHttpRequestJsonCallBack;
import com.mellerel.framework.MelleRelHttpApi;
import com.mellerel.framework.MelleRelPublicVariables;
import com.mellerel.framework.url.China;
import com.mellerel.framework.url.Test;
import com.mellerel.framework.util.MelleRelLog;
import com.elvano.android.framework.crypt.Base64;

import java.util.Map;

import org.json.JSONObject;

public class DomainHttpApi extends MelleRelHttpApi {

	private static final String TAG = MelleRelHttpApi.class.getSimpleName();

	/**
	 * Cached host pair: tempStr is the text to be replaced and realStr is its replacement. Both
	 * are filled on first use in China or Test mode and are then reused while both are non-empty,
	 * even if the URL type changes later.
	 */
	private String realStr = null;
	private String tempStr = null;

	@Override
	public void send(MelleRelHttpMethod method, String url, Map<String, String> params, IHttpRequestJsonCallBack cb) {
		send(method, url, params, null, cb);
	}

	@Override
	public void send(MelleRelHttpMethod method, String[] urls, Map<String, String> params,
	                 IHttpRequestJsonCallBack cb) {
		send(method, urls, params, null, cb);
	}

	@Override
	public JSONObject sendSync(MelleRelHttpMethod method, String url, Map<String, String> params) {
		return sendSync(method, url, params, null);
	}

	@Override
	public JSONObject sendSync(MelleRelHttpMethod method, String[] urls, Map<String, String> params) {
		return sendSync(method, urls, params, null);
	}


	@Override
	public void send(MelleRelHttpMethod method, String url, Map<String, String> params, Map<String, String> headers, IHttpRequestJsonCallBack cb) {
		super.send(method, getDomain(url), params, headers, cb);
	}

	@Override
	public void send(MelleRelHttpMethod method, String[] urls, Map<String, String> params, Map<String, String> headers, IHttpRequestJsonCallBack cb) {
		// Only urls[0] is sent; an empty array throws ArrayIndexOutOfBoundsException.
		super.send(method, getDomain(urls[0]), params, headers, cb);
	}

	@Override
	public JSONObject sendSync(MelleRelHttpMethod method, String url, Map<String, String> params, Map<String, String> headers) {
		return super.sendSync(method, getDomain(url), params, headers);
	}

	@Override
	public JSONObject sendSync(MelleRelHttpMethod method, String[] urls, Map<String, String> params, Map<String, String> headers) {
		return super.sendSync(method, getDomain(urls[0]), params, headers);
	}

	/**
	 * Returns url unchanged for URL types other than China and Test. Otherwise the table row
	 * URLS[0] supplies two entries: domain type 1 makes entry 1 the real host and entry 0 the one
	 * replaced, and any other type swaps them.
	 */
	private String getDomain(String url) {

		MelleRelLog.d("result", "original url：" + url);
		if (MelleRelPublicVariables.SP_URL_TYPE == MelleRelPublicVariables.SP_URL_TYPE_CHINA) {

			if (TextUtils.isEmpty(realStr) || TextUtils.isEmpty(tempStr)) {
				if (1 == PluginDomain.getDomainType()) {
					realStr = China.URLS[0][1];
					tempStr = China.URLS[0][0];
				} else {
					realStr = China.URLS[0][0];
					tempStr = China.URLS[0][1];
				}

				// Both entries are Base64-decoded; if decoding throws, any entry not yet decoded
				// keeps the value read from the table.
				try {
					realStr = new String(Base64.decode(realStr));
					tempStr = new String(Base64.decode(tempStr));
				} catch (Exception e) {
					MelleRelLog.d(TAG,"老framework没有做base64加密");
				}
			}
		} else if (MelleRelPublicVariables.SP_URL_TYPE == MelleRelPublicVariables.SP_URL_TYPE_TEST) {

			if (TextUtils.isEmpty(realStr) || TextUtils.isEmpty(tempStr)) {
				if (1 == PluginDomain.getDomainType()) {
					realStr = Test.URLS[0][1];
					tempStr = Test.URLS[0][0];
				} else {
					realStr = Test.URLS[0][0];
					tempStr = Test.URLS[0][1];
				}

				try {
					realStr = new String(Base64.decode(realStr));
					tempStr = new String(Base64.decode(tempStr));
				} catch (Exception e) {
					MelleRelLog.d(TAG,"老framework没有做base64加密");
				}
			}

		}else{//其他类型不替换域名
			return url;
		}

		// Skipped when url already contains realStr, so an already rewritten URL is left as it is;
		// otherwise every occurrence of tempStr becomes realStr.
		if (!url.contains(realStr)) {
			url = url.replace(tempStr, realStr);
		}

		return url;
	}
}

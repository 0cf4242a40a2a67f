/*
 * Logs the method and URL of each request at debug level, then hands the request unchanged to the
 * inherited send.
 */
package com.elvano.sdk.gtarcade.common.util;

import com.elvano.android.framework.HttpUtils;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.gtarcade.module.base.GtaLog;

/**
 * The SDK's HTTP client: sends through HttpUtils (which honours sdk.server.base) and logs.
 */
public class GtarcadeHttp extends HttpUtils {

    public <T> void sendRequest(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
        // Only the method and URL are logged, not the params.
        GtaLog.d("sendRequest " + method + " " + url);
        send(method, url, params, callBack);
    }
}

/*
 * Inspects each HTTP exchange in one of two modes chosen at construction. With mode 0 it
 * short-circuits requests when the client's context reports no available network, returning a
 * synthetic 20006 result marked as intercepted. With any other mode it looks in an ApiRequest's
 * response body for a key-change signal, resets the client's stored key for that request's user
 * token and app key, and, for retryable requests, reissues the request synchronously through the
 * same client and returns that result instead.
 */
package app.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.centauri.comm.CTILog;
import com.centauri.oversea.newapi.CTIPayNewAPI;

import httpcore.HttpRequest2;
import httpcore.HttpResult;
import httpcore.Interceptor;
import request.RetryableRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 秘钥拦截器
 */
public final class KeyChangeInterceptor implements Interceptor {
    public final int mode;
    public PayClient client;

    public KeyChangeInterceptor(PayClient client, int mode) {
        this.mode = mode;
        this.client = client;
    }

    @Override
    public final HttpResult intercept(HttpRequest2 httpRequest, HttpResult httpResult) {
        // Mode 0 is the only value that checks the network; every other value checks keys.
        if (this.mode != 0) {
            if (httpRequest != null && httpRequest instanceof ApiRequest) {
                ApiRequest apiRequest = (ApiRequest) httpRequest;
                if (httpResult != null && !TextUtils.isEmpty(httpResult.body)) {
                    try {
                        // A body that is not JSON throws here, is logged, and the original result
                        // is returned.
                        if (needChangeKey(httpResult.body)) {
                            CTILog.i("APEndGetKeyInterceptor", "NeedChangeKey|" + httpResult.body);
                            if (this.client != null) {
                                String appKey = apiRequest.getAppKey();
                                String userToken = apiRequest.getUserToken();
                                PayClient payClient = this.client;
                                Context applicationContext = CTIPayNewAPI.singleton().getApplicationContext();
                                payClient.keyStore.resetKey(applicationContext, userToken, appKey);
                            }
                            // A request that is not retryable gets its key reset but is not
                            // reissued, so the caller receives the original response.
                            if (apiRequest instanceof RetryableRequest) {
                                ((RetryableRequest) apiRequest).prepareRetry();
                                return this.client.executeSync(apiRequest);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (!(this.client == null || this.client.context == null)) {
            ConnectivityManager connectivityManager = (ConnectivityManager) this.client.context.getSystemService("connectivity");
            boolean available = false;
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    // Uses isAvailable rather than isConnected; no active network at all counts as
                    // unavailable.
                    available = activeNetworkInfo.isAvailable();
                }
            }
            if (!available) {
                HttpResult noNetworkResult = HttpResponse.createResponse(20006, "The network is not connected, please check");
                noNetworkResult.intercepted = true;
                return noNetworkResult;
            }
        }
        return httpResult;
    }

    /**
     * Returns true if any listed section holds an integer ret of 1094 or 1099:
     * {"order":{"ret":1094}} returns true, a top-level ret alone returns false, and a listed key
     * whose value is not an object throws JSONException.
     */
    public final boolean needChangeKey(String body) throws JSONException {
        JSONObject jsonObject = new JSONObject(body);
        for (String key : new String[]{"order", "provide", "get_ip", "get_key", "info"}) {
            if (jsonObject.has(key)) {
                int ret = jsonObject.getJSONObject(key).optInt("ret");
                if (ret == 1094 || ret == 1099) {
                    return true;
                }
            }
        }
        return false;
    }
}

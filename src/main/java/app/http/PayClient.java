/*
 * Holds the shared state of the payment client: one HttpClient, one KeyStore, the Android context
 * and the current user token and app key. Requests go out either asynchronously on the
 * dispatcher's executor with a callback, or synchronously, returning the HttpResult;
 * KeyChangeInterceptor uses the synchronous path to replay requests. ensureKeys keeps the
 * in-memory keys aligned with local storage per user token and app key pair, restoring them when
 * memory is incomplete or resetting them when storage is incomplete too.
 */
package app.http;

import android.content.Context;
import android.text.TextUtils;

import httpcore.Dispatcher;
import httpcore.HttpCall;
import httpcore.HttpClient;
import httpcore.HttpRequest2;
import httpcore.HttpResult;
import keystore.KeyStore;
import util.CryptoUtil;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 当前对象代表客户端
 */
public final class PayClient {

    public AtomicBoolean initialized = new AtomicBoolean(false);

    public final HttpClient httpClient = new HttpClient();

    public Context context;

    /**
     * Entries are addressed by user token and app key; both ensureKeys and KeyChangeInterceptor
     * reset entries through it.
     */
    public final KeyStore keyStore = new KeyStore();

    public boolean enabled = true;

    public String userToken;

    public String appKey;

    public EventListener listener;

    public ServerConfig serverConfig;

    public PayClient(CryptoUtil cryptoUtil) {
    }

    /**
     * 异步提交
     */
    public final void submitAsync(ApiRequest request, CallbackHolder callback) {
        callback.request = request;
        HttpCall call = new HttpCall(httpClient, request);
        Dispatcher dispatcher = httpClient.dispatcher;
        // With no dispatcher the request is dropped without error and the callback is never run.
        if (dispatcher == null) {
            return;
        }
        HttpCall.AsyncCall asyncCall = call.new AsyncCall(callback, false);
        // Queuing happens under the dispatcher's lock, so it is serialised with any other code
        // that locks the same dispatcher.
        synchronized (dispatcher) {
            dispatcher.executor.execute(asyncCall);
        }
    }

    /**
     * 同步提交
     */
    public final HttpResult executeSync(ApiRequest request) {
        // Each call builds a fresh HttpCall on the shared client and returns what its
        // execute(true) returns.
        return new HttpCall(httpClient, request).execute(true);
    }

    public final void onRequest(HttpRequest2 request) {
        if (request == null || !(request instanceof ApiRequest)) {
            return;
        }
        ApiRequest apiRequest = (ApiRequest) request;
    }

    /**
     * 检查内存中的秘钥是否齐全；缺失时从本地存储恢复，恢复失败则重置秘钥并返回true
     */
    public final boolean ensureKeys(Context context, String userToken, String appKey) {
        // An empty appKey or userToken, or a null context, skips all work and returns false.
        if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(userToken) && context != null && !TextUtils.isEmpty("4.06.171")) {

            String baseKey = keyStore.getBaseKey(userToken, appKey);
            String cryptKey = keyStore.getCryptKey(userToken, appKey);
            String keyTime = keyStore.getCryptKeyTime(userToken, appKey);

            // One missing in-memory value is enough to reload all three from storage.
            if (TextUtils.isEmpty(baseKey) || TextUtils.isEmpty(cryptKey) || TextUtils.isEmpty(keyTime)) {

                String storedBaseKey = keyStore.loadBaseKey(context, userToken, appKey);

                String storedKeyTime = "";
                String storedCryptKey;
                if (!TextUtils.isEmpty(userToken) && !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty("4.06.171")) {
                    // The stored crypt key is decrypted with the stored base key, so without a
                    // base key the crypt key counts as missing.
                    String decryptKey = keyStore.loadBaseKey(context, userToken, appKey);
                    if (!TextUtils.isEmpty(decryptKey)) {
                        String encryptedKey = "";
                        try {
                            // Storage keys join the fixed prefix, app key and user token, giving
                            // each pair its own entries; a read failure leaves the value empty.
                            encryptedKey = KeyStore.readValue(context, "4.06.171" + "_" + appKey + "_" + userToken + "_CryptEncodeKey");
                        } catch (Exception e) {
                        }
                        storedCryptKey = TextUtils.isEmpty(encryptedKey) ? "" : CryptoUtil.decrypt(encryptedKey, decryptKey);
                        if (TextUtils.isEmpty(storedCryptKey)) {
                            storedCryptKey = "";
                        }
                    } else {
                        storedCryptKey = "";
                    }
                } else {
                    storedCryptKey = "";
                }
                if (!TextUtils.isEmpty(userToken) && !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty("4.06.171")) {
                    try {
                        storedKeyTime = KeyStore.readValue(context, "4.06.171" + "_" + appKey + "_" + userToken + "_CryptEncodeKeyTime");
                    } catch (Exception e) {
                    }
                }
                // Partial storage is never used: if any of the three is empty, the keys are reset
                // and true tells the caller so.
                if (TextUtils.isEmpty(storedBaseKey) || TextUtils.isEmpty(storedCryptKey) || TextUtils.isEmpty(storedKeyTime)) {
                    keyStore.resetKey(context, userToken, appKey);
                    return true;
                }
                // Restored values reach memory only when all three were found, after which the
                // method returns false.
                keyStore.setBaseKey(userToken, appKey, storedBaseKey);
                keyStore.setCryptKey(userToken, appKey, storedCryptKey);
                keyStore.setCryptKeyTime(userToken, appKey, storedKeyTime);
            }
        }
        return false;
    }
}

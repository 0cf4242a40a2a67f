/*
 * Runs SDK start-up through one shared instance. init keeps the context and callback and calls
 * getConfig. getConfig posts a config request and, when SdkManager already holds a game config, a
 * separate country request. A successful config reply, or the final failure path with no reply,
 * goes through loadConfig. loadConfig falls back to the preferences cache and then to a bundled
 * asset, caches the result, and on success fills SdkConfig and starts several sign-in managers.
 * Only after that is isInited set and the callback fired once by completeInit. The country reply
 * only passes its data to SdkConfig.setEuCountry and does not hold back completion.
 */
package com.elvano.sdk.gtarcade.module.init;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.elvano.android.framework.JsonUtils;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.gtarcade.SdkManager;
import com.elvano.sdk.gtarcade.callback.InitCallback;
import com.elvano.sdk.gtarcade.callback.ProgressRequestCallback;
import com.elvano.sdk.gtarcade.callback.RetryProgressRequestCallback;
import com.elvano.sdk.gtarcade.common.oauth.dmm.DmmManager;
import com.elvano.sdk.gtarcade.common.oauth.naver.NaverManager;
import com.elvano.sdk.gtarcade.common.oauth.pgs.PGSManager;
import com.elvano.sdk.gtarcade.common.oauth.vk.VKManager;
import com.elvano.sdk.gtarcade.common.util.GtaMonitorUtils;
import com.elvano.sdk.gtarcade.common.util.GtarcadeHttp;
import com.elvano.sdk.gtarcade.common.util.PreferenceTools;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.config.GameConfig;
import com.elvano.sdk.gtarcade.config.SdkConfig;
import com.elvano.sdk.gtarcade.module.base.GtaLog;
import com.elvano.sdk.gtarcade.module.base.response.ConfigResponse;
import com.elvano.sdk.gtarcade.module.base.response.CountryResponse;

import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public final class InitManager {
    private static InitManager sInitManager;
    /**
     * The last context given to init, returned by getContext.
     */
    private Context mContext;
    /**
     * Set true after either config outcome, even when no configuration could be parsed, and never
     * reset.
     */
    private boolean isInited;
    private GtarcadeHttp mHttpUtils;
    /**
     * Cleared by completeInit before the callback runs, so onCompleted fires at most once per
     * init.
     */
    private InitCallback mInitCallback;

    private InitManager(){
        // One client is shared by the config and country requests.
        mHttpUtils = new GtarcadeHttp();
    }

    public static synchronized InitManager getInstance() {
        if(sInitManager == null){
            sInitManager = new InitManager();
        }
        return sInitManager;
    }

    public void init(final Context context, InitCallback callback, GameConfig config) {
        mContext = context;

        // The callback completes and isInited turns true once the config request has ended and its
        // config (or the cached or bundled one, when the request fails) is parsed.
        mInitCallback = callback;

        getConfig(context);
    }

    public Context getContext() {
        return mContext;
    }

    public void getConfig(final Context context) {
        RequestParams params = new RequestParams();
        Tools.completeRequest(params);
        String url = "https://sdk.api.example/sdk/v4/config";
        Log.d("result", url + params);
        // Init completes only from onSuccess or onFailure2. onFailure just logs and passes on to
        // the superclass, which is also given the method, url and params of this request.
        mHttpUtils.sendRequest(HttpRequest.HttpMethod.POST, url, params, new RetryProgressRequestCallback<ConfigResponse>(context, false, HttpRequest.HttpMethod.POST, url, params) {
            @Override
            public void onSuccess(ConfigResponse configResponse) {
                super.onSuccess(configResponse);
                // Runs before isInited and completeInit, so SdkConfig is already filled when the
                // callback runs.
                loadConfig(configResponse);
                isInited = true;
                completeInit();
            }

            @Override
            public void onFailure(HttpException httpException, String s) {
                GtaLog.e("init->loadConfig http onFailure error:" + httpException.getMessage());
                super.onFailure(httpException, s);
            }

            @Override
            public void onFailure2(HttpException httpException, String s) {
                GtaLog.e("init->loadConfig http onFailure2 error:" + httpException.getMessage());
                super.onFailure2(httpException, s);

                // Fall back to the cached or bundled config
                loadConfig(null);
                isInited = true;
                completeInit();
            }

            // Returns an empty string if the bundled asset cannot be opened or read.
            private String getFromAsset()
            {
                String Result = "";
                try{
                    InputStream sdkConfigIS = context.getResources().getAssets().open("yz_default_config");
                    int lenght = sdkConfigIS.available();
                    byte[] buffer = new byte[lenght];
                    sdkConfigIS.read(buffer);
                    Result = EncodingUtils.getString(buffer, "UTF-8");
                    sdkConfigIS.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return Result;
            }

            private void loadConfig(ConfigResponse response){
                try {
                    // A reply that carries an error reports its own status and desc; no reply at
                    // all reports status -1.
                    if (response != null && !response.isSuccess()) {
                        int status = response.getStatus();
                        String desc = response.getDesc();
                        GtaMonitorUtils.getInstance().reportMonitor("GetInitConfigFailed", "获取初始化配置失败", status, desc);
                    } else if(response == null) {
                        GtaMonitorUtils.getInstance().reportMonitor("GetInitConfigFailed", "获取初始化配置失败", -1, "获取初始化配置失败");
                    }

                    // Fallback order: the cached JSON from preferences first, and the asset only
                    // when that cache is empty, so a first start with no network reads the asset.
                    if(response == null || !response.isSuccess()) {
                        String defConfig = PreferenceTools.getString(context, "gtarcade_config");
                        defConfig = TextUtils.isEmpty(defConfig) ? getFromAsset() : defConfig;
                        response = JsonUtils.parseObject(defConfig, ConfigResponse.class);
                    }

                    GtaLog.showLargeLog("init->loadConfig:"+JsonUtils.toJSONString(response), 3800);
                    // Whatever response now holds is written back, so a successful server reply
                    // becomes the cache that the next failed start reads.
                    PreferenceTools.saveString(context, "gtarcade_config", JsonUtils.toJSONString(response));

                    // A config that still fails this check skips SdkConfig and the manager inits,
                    // yet the caller still marks init as done.
                    if (response != null && response.isSuccess()) {
                        SdkConfig.getInstance().parse(response);
                        DmmManager.getInstance().init(context);
                        NaverManager.getInstance().init(context);
                        VKManager.init(context);
                        PGSManager.getInstance().init(context);
                    }
                } catch (Exception e) {
                    // Exceptions stop here, so the caller's isInited and completeInit still run.
                    GtaLog.i("init->loadConfig报错:"+e.toString());
                    e.printStackTrace();
                }
            }
        });

        // Sent alongside the config request without waiting for it; its outcome has no effect on
        // completeInit.
        if(SdkManager.getInstance().getConfig() != null){
            RequestParams p = new RequestParams();
            p.addBodyParameter("app_id", SdkManager.getInstance().getConfig().getAppId());
            mHttpUtils.sendRequest(HttpRequest.HttpMethod.POST, "https://sdk.api.example/sdk/v4/getCountry", p,
                    new ProgressRequestCallback<CountryResponse>(context, false) {
                        @Override
                        public void onSuccess(CountryResponse resp) {
                            super.onSuccess(resp);
                            loadCountry(resp);
                        }

                        @Override
                        public void onFailure(HttpException ex, String reason) {
                            super.onFailure(ex, reason);
                        }

                        private void loadCountry(CountryResponse response) {
                            GtaLog.i("init->loadCountry:" + JsonUtils.toJSONString(response));

                            // A failed or missing reply leaves the previous EU country value in
                            // SdkConfig.
                            if (response != null && response.isSuccess()) {
                                SdkConfig.getInstance().setEuCountry(response.getData());
                            }
                        }
                    });
        }
    }

    private void completeInit() {
        if (mInitCallback != null) {
            InitCallback callback = mInitCallback;
            mInitCallback = null;
            callback.onCompleted();
        }
    }

    public boolean isInited() {
        return isInited;
    }
}

/*
 * Routes an ad-template interface into Firebase Analytics, with optional consent-manager (CMP)
 * setup. init stores the activity, parses the JSON config, gets the analytics instance and starts
 * a remote-config fetch. When the fetch completes, the remote "will_pay" flag decides whether the
 * locally configured will_pay event is logged and reported over HTTP. startCmp reads the config
 * and activity that init stored, so it must run after init; its callbacks then enable collection
 * and push consent states to Firebase. track maps an event id to a configured name and value, logs
 * it and reports it, all on one lazily created shared instance.
 */
package com.elvano.adsdk.firebase;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus;
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.elvano.adsdk.base.AdvertHttp;
import com.elvano.adsdk.base.AdvertLogInfo;
import com.elvano.adsdk.util.AdLog;
import com.elvano.adsdk.util.JsonUtil;
import com.elvano.bcore.module.ad.AdvertTemplate;

import java.util.EnumMap;
import java.util.Map;

import net.consentmanager.sdk.CmpManager;
import net.consentmanager.sdk.common.CmpError;
import net.consentmanager.sdk.common.callbacks.OnButtonClickedCallback;
import net.consentmanager.sdk.common.callbacks.OnCloseCallback;
import net.consentmanager.sdk.common.callbacks.OnErrorCallback;
import net.consentmanager.sdk.common.callbacks.OnNotOpenedCallback;
import net.consentmanager.sdk.common.callbacks.OnOpenCallback;
import net.consentmanager.sdk.consentlayer.model.CmpConfig;
import net.consentmanager.sdk.consentlayer.model.valueObjects.CmpButtonEvent;

import org.json.JSONObject;

public class FrieBaseImplAd extends AdvertTemplate {


  private static String TAG = FrieBaseImplAd.class.getSimpleName();
  /**
   * Parsed config from init; it stays null if init got empty JSON or parsing threw, and track,
   * startCmp and the fetch listener all read it.
   */
  private JSONObject jsonData;

  /**
   * Kept from init to scope the remote-config listener and to create and initialize the CMP
   * manager.
   */
  private Activity act;

  /**
   * Set in init only after the JSON parses; analytics calls elsewhere depend on it being set.
   */
  private FirebaseAnalytics mFirebaseAnalytics;
  /**
   * Created only by initCMPSdk; the consent update reads it.
   */
  private CmpManager mCmpManager;


  /**
   * Private so that instances come only from getInstance.
   */
  private FrieBaseImplAd() {
  }

  private static FrieBaseImplAd frieBaseImplAd;

  /**
   * Created on the first call and the same instance is returned afterwards.
   */
  public static FrieBaseImplAd getInstance() {
    if (frieBaseImplAd == null) {
      frieBaseImplAd = new FrieBaseImplAd();
    }
    return frieBaseImplAd;
  }

  @Override
  public void init(Activity act, String json) {
    this.act = act;
    // With null or empty JSON only the activity is stored; analytics and remote config are not set
    // up.
    if (!TextUtils.isEmpty(json)) {

      // Any exception from parsing or setup is caught and logged; if the JSON fails to parse,
      // mFirebaseAnalytics is never assigned.
      try {
        jsonData = new JSONObject(json);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(act);
        AdLog.d(TAG, "FrieBaseImplAd init success");

        // 初始化 远程配置
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // The listener is bound to the activity and runs whether the fetch succeeded or failed, so
        // the flag read below uses whatever remote values are active at that point.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(act,
            new OnCompleteListener<Boolean>() {
              @Override
              public void onComplete(Task<Boolean> task) {
                boolean updated;
                String eventName = null;
                if (task.isSuccessful()) {
                  updated = task.getResult();
                  AdLog.d(TAG, "配置参数更新: " + updated);
                } else {
                  AdLog.d(TAG, "远程配置获取失败");
                }

                // The event name comes from the local JSON config; remote config only gates
                // whether it is sent.
                JSONObject eventWillPayData = JsonUtil.getConfigData("will_pay", jsonData);
                if (eventWillPayData != null) {
                  eventName = eventWillPayData.optString("event_name");
                } else {
                  AdLog.d(TAG, "未配置 will_pay 事件id");
                }
                String eventId = "will_pay";
                // For example, with the remote flag true and a will_pay entry whose event_name is
                // "x", "x" is logged with an empty bundle and reported with eventId "will_pay" and
                // "x" as both name and value; an absent flag reads as false and nothing is sent.
                if (mFirebaseRemoteConfig.getBoolean(eventId)) {
                  AdLog.d(TAG, "远程配置获取事件id成功, eventId = " + eventId);
                  AdLog.d(TAG, "远程配置事件名称 eventName = " + eventName);
                  if (!TextUtils.isEmpty(eventName)) {
                    Bundle bundle = new Bundle();
                    mFirebaseAnalytics.logEvent(eventName, bundle);
                    AdLog.d(TAG, "eventId = " + eventId + ", eventName = " + eventName);
                    Map<String, String> body = AdvertLogInfo.getInstance()
                        .toMapParams("FireBase", eventId, eventName, eventName);
                    AdvertHttp.getCallHttp(body);
                  }
                } else {
                  AdLog.d(TAG, "远程配置获取事件id失败, eventId = " + eventId);
                }
              }
            });

        // This runs right after the fetch is scheduled, before its listener fires.
        AdLog.d(TAG, "Firebase 远程配置 success");
      } catch (Exception e) {
        AdLog.d(TAG, "Firebase 远程配置异常");
        e.printStackTrace();
      }

    }
  }

  /**
   * Returns without creating a CMP manager when the config has no CMP section.
   */
  private void initCMPSdk(JSONObject json) {
    AdLog.d(TAG, "Firebase initCMPSdk");
    JSONObject cmpData = JsonUtil.getCMPConfigData(json);
    if (cmpData == null) {
      AdLog.d(TAG, "Firebase initCMPSdk 未配置 CMP 参数，暂不加载 CMP——SDK");
      return;
    }

    OnOpenCallback onOpenCallback =
        new OnOpenCallback() {
          @Override
          public void onConsentLayerOpened() {
            AdLog.d(TAG, "Firebase onConsentLayerOpened");
          }
        };

    // Closing the layer and the layer not opening both push consent to Firebase, so the consent is
    // set whichever way the layer ends.
    OnCloseCallback onCloseCallback =
        new OnCloseCallback() {
          @Override
          public void onConsentLayerClosed() {
            AdLog.d(TAG, "Firebase onConsentLayerClosed");
            // 更新 Firebase 的  Consent 状态
            updateFirebaseConsentStatus();
          }
        };

    OnNotOpenedCallback onNotOpenedCallback =
        new OnNotOpenedCallback() {
          @Override
          public void onConsentLayerNotOpened() {
            AdLog.d(TAG, "Firebase onConsentLayerNotOpened");
            // 更新 Firebase 的  Consent 状态
            updateFirebaseConsentStatus();
          }
        };

    OnErrorCallback onErrorCallback =
        new OnErrorCallback() {
          @Override
          public void onErrorOccurred(CmpError cmpError, String s) {
            AdLog.d(TAG, "Firebase onErrorOccurred 初始化时报错：" + cmpError);
          }
        };

    // A button click only enables analytics collection; consent states are updated by the close
    // callback.
    OnButtonClickedCallback onButtonClickedCallback =
        new OnButtonClickedCallback() {
          @Override
          public void onButtonClicked(CmpButtonEvent cmpButtonEvent) {
            AdLog.d(TAG, "Firebase onButtonClickedCallback 按钮点击" + cmpButtonEvent);

            /* 这里补一个  按钮点击 动作 */
            setAnalyticsCollectionEnabled();

          }
        };

    AdLog.d(TAG, "Firebase initCMPSdk 已配置 CMP 参数，开始初始化");

    // 更改下面的值进行定制
    CmpConfig cmpConfig = CmpConfig.INSTANCE;
    // The three strings are read in order, so a missing key throws and leaves it and every later
    // one empty; for example, a missing cmpDomain leaves both domain and appName as "". isDebug is
    // true only for the exact string "true".
    String id = "", domain = "", appName = "";
    boolean isDebug = false;
    try {
      id = cmpData.getString("cmpId");
      domain = cmpData.getString("cmpDomain");
      appName = cmpData.getString("cmpAppName");
      if (cmpData.has("isDebug")) {
        isDebug = "true".equals(cmpData.getString("isDebug"));
      }
    } catch (Exception e) {
      AdLog.d(TAG, "Firebase initCMPSdk 解析 cmpConfigData 失败：" + e.getMessage());
    }

    cmpConfig.setId(id);
    cmpConfig.setDomain(domain);
    cmpConfig.setAppName(appName);
    cmpConfig.setLanguage("EN"); // The language of the default layer
    cmpConfig.setTimeout(4000); // Timeout for the API call in ms
    // Only set this to true for testing
    cmpConfig.setDebugMode(isDebug);

    // All five callbacks are registered before initialize starts the consent flow.
    mCmpManager = CmpManager.createInstance(act, cmpConfig, onOpenCallback, onCloseCallback,
        onNotOpenedCallback, onErrorCallback, onButtonClickedCallback);
    mCmpManager.initialize(act, null);
  }

  /**
   * Does nothing if init never created the analytics instance.
   */
  private void setAnalyticsCollectionEnabled() {
    AdLog.d(TAG, "Firebase setAnalyticsCollectionEnabled");
    if (mFirebaseAnalytics != null) {
      AdLog.d(TAG, "Firebase setAnalyticsCollectionEnabled mFirebaseAnalytics not null");
      mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
    }
  }

  /**
   * Enables collection first, then derives two statuses that start as DENIED and become GRANTED
   * only when both the purpose and the vendor check of their pair pass. For example, if the first
   * purpose is granted but its vendor is not, analytics storage stays DENIED.
   */
  private void updateFirebaseConsentStatus() {
    AdLog.d(TAG, "Firebase updateFirebaseConsentStatus - Start");

    setAnalyticsCollectionEnabled();

    ConsentStatus isAnalytics = ConsentStatus.DENIED;
    ConsentStatus otherStatus = ConsentStatus.DENIED;

    if (mCmpManager.hasPurposeConsent("c54")) {
      AdLog.d(TAG, "Firebase updateFirebaseConsentStatus - hasPurposeConsent c54");
      if (mCmpManager.hasVendorConsent("s26")) {
        AdLog.d(TAG, "Firebase updateFirebaseConsentStatus - hasVendorConsent s26");
        isAnalytics = ConsentStatus.GRANTED;
      }
    }
    /* Update Consent for the remaining categories*/
    if (mCmpManager.hasPurposeConsent("c52")) {
      AdLog.d(TAG, "Firebase updateFirebaseConsentStatus - hasPurposeConsent c52");
      if (mCmpManager.hasVendorConsent("s1")) {
        AdLog.d(TAG, "Firebase updateFirebaseConsentStatus - hasVendorConsent s1");
        otherStatus = ConsentStatus.GRANTED;
      }
    }

    AdLog.d(TAG, "Firebase updateFirebaseConsentStatus - isAnalytics：" + isAnalytics + "，otherStatus：" + otherStatus);

    // All four consent types are always written; the three ad-related types share one status.
    Map<ConsentType, ConsentStatus> status = new EnumMap<>(ConsentType.class);
    status.put(ConsentType.ANALYTICS_STORAGE, isAnalytics);
    status.put(ConsentType.AD_STORAGE, otherStatus);
    status.put(ConsentType.AD_USER_DATA, otherStatus);
    status.put(ConsentType.AD_PERSONALIZATION, otherStatus);
    mFirebaseAnalytics.setConsent(status);

    AdLog.d(TAG, "Firebase updateFirebaseConsentStatus - END");
  }

  @Override
  public void startCmp(Map<String, Object> map) {
    AdLog.d(TAG, "Firebase StartCmp");
    // Uses the config that init parsed, so init must come first.
    initCMPSdk(jsonData);
    AdLog.d(TAG, "Firebase EndCmp");
  }

  @Override
  public void track(String eventId, Map<String, String> params) {

    // Nothing is logged or reported when the event id has no entry or its name is empty.
    JSONObject eventData = JsonUtil
        .getEventData(eventId, jsonData);

    if (eventData != null) {
      String eventName = eventData.optString("event_name");
      if (!TextUtils.isEmpty(eventName)) {
        // When no value is derived from the entry and params, the event name doubles as the value;
        // for example, an event named "y" with no value is sent with event_value "y".
        String value = JsonUtil.getEventValue(eventData, params);
        if (value == null) {
          value = eventName;
        }

        Bundle bundle = new Bundle();
        bundle.putString("event_value", value);
        mFirebaseAnalytics.logEvent(eventName, bundle);

        AdLog.d(TAG, "eventId:" + eventId + " ; eventName :" + eventName + "; eventValue:" + value);
        // The same value sent to Firebase is reported over HTTP with the event id and name.
        Map<String, String> body = AdvertLogInfo.getInstance()
            .toMapParams("FireBase", eventId, eventName, value);
        AdvertHttp.getCallHttp(body);
      }

    }
  }

  /**
   * The lifecycle hooks do no work for this provider.
   */
  @Override
  public void onStart() {

  }

  @Override
  public void onResume() {

  }

  @Override
  public void onPause() {

  }

  @Override
  public void onStop() {

  }


}

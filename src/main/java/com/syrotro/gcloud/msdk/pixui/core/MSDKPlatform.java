/*
 * Holds process-wide MSDK state in static fields: a one-time initialization guard, the cached and
 * current Activity, the lifecycle manager, and the init-complete result with its observer.
 * initialize() sets up logging from MSDKPIXINI and then calls registerMSDKLifeCycle. That method
 * caches the activity, registers the configured channel observers plus a NetworkLifeCycleCallback
 * with the dispatcher, and replays onCreate through the manager. Forwarded activity callbacks
 * reach the manager only while it exists, and releaseActivity() clears it along with both cached
 * activities.
 */
package com.syrotro.gcloud.msdk.pixui.core;

import android.app.Activity;
import android.content.Intent;

import com.syrotro.gcloud.msdk.api.MSDKRet;
import com.syrotro.gcloud.msdk.api.account.MSDKAccount;
import com.syrotro.gcloud.msdk.api.config.MSDKConfig;
import com.syrotro.gcloud.msdk.api.friend.MSDKFriend;
import com.syrotro.gcloud.msdk.api.game.MSDKGame;
import com.syrotro.gcloud.msdk.api.group.MSDKGroup;
import com.syrotro.gcloud.msdk.api.login.MSDKLogin;
import com.syrotro.gcloud.msdk.api.minors.MSDKMinors;
import com.syrotro.gcloud.msdk.api.notice.MSDKNotice;
import com.syrotro.gcloud.msdk.api.push.MSDKPush;
import com.syrotro.gcloud.msdk.api.tools.MSDKTools;
import com.syrotro.gcloud.msdk.api.webview.MSDKWebView;
import com.syrotro.gcloud.msdk.core.interfaces.ILifeCycle;
import com.syrotro.gcloud.msdk.pixui.core.lifecycle.MSDKPIXLifeCycleDispatcher;
import com.syrotro.gcloud.msdk.pixui.core.lifecycle.MSDKPIXLifeCycleManager;
import com.syrotro.gcloud.msdk.pixui.core.log.MSDKPIXLogger;
import com.syrotro.gcloud.msdk.pixui.core.tools.MSDKLog;
import com.syrotro.gcloud.msdk.pixui.core.tools.MSDKPIXINI;
import com.syrotro.gcloud.msdk.pixui.core.tools.NetworkLifeCycleCallback;
import com.syrotro.gcloud.msdk.tools.MSDKModules;

public class MSDKPlatform {
	
	private static final String MSDK_LIFECYCLE_OBSERVERS = "MSDK_LIFECYCLE_OBSERVERS";
	/**
	 * Volatile so that the unlocked first check in initialize() sees a write made under initLock
	 * by another thread.
	 */
	private static volatile boolean isInited;
	/**
	 * Activity passed to registerMSDKLifeCycle; getActivity() returns it and getActivityCur()
	 * falls back to it.
	 */
	private static volatile Activity mActivityCached;
	private static volatile Activity mActivityCur;
	public static MSDKPIXLifeCycleManager mMSDKPIXLifeCycleManager;
	public static long param;
	private static MSDKInitObserver sdkInitObserver;
	private static boolean sdkInitialized;
	private static Object initLock = new Object();

	/**
	 * Double-checked locking runs the setup at most once per process. Later calls, even with
	 * another activity, do nothing, and the method returns true in every case.
	 */
	public static boolean initialize(Activity activity){
		if (!isInited) {
			synchronized (initLock) {
				if (!isInited) {
					NDKHelper.loadSO();
					MSDKLog.initForceDebug(activity);
					MSDKLog.setIsDebug(MSDKPIXINI.isDebug());
					MSDKLog.setIsCloseLog(MSDKPIXINI.isClose());
					MSDKLog.setIsUseXLog(MSDKPIXINI.isUseXLog());
					int gameID = MSDKPIXINI.getGameID();
					MSDKLog.setGameID(gameID);
					MSDKPIXLogger.setGameID(gameID);
					MSDKLog.d("", "get activity : " + activity);
					registerMSDKLifeCycle(activity);
					// isInited is set only after registration finishes, so a concurrent caller
					// waits on initLock and does not skip ahead of a half-done setup.
					isInited = true;
				}
			}
		}
		return true;
	}

	public static void registerMSDKLifeCycle(Activity activity){
		// A null activity or the one already cached is ignored, so repeat calls for the same
		// activity register nothing. After releaseActivity() clears the cache, that same activity
		// registers again.
		if (activity == null || activity == mActivityCached) {
			return;
		}
		mActivityCached = activity;

		if (mMSDKPIXLifeCycleManager == null) {
			mMSDKPIXLifeCycleManager = new MSDKPIXLifeCycleManager();
		}

		// MSDK_LIFECYCLE_OBSERVERS is a comma-separated list of channel names; for example, "A,B"
		// looks up observers for A and then B.
		String preLoadLifecycleObserver = MSDKPIXINI.getValue(MSDK_LIFECYCLE_OBSERVERS, "");
		// With an empty config, no channel observers are loaded, but the NetworkLifeCycleCallback
		// is still registered.
		if(!preLoadLifecycleObserver.isEmpty()){
			String[] preLoadArray = preLoadLifecycleObserver.split(",");
			preLifeCycleMonitor(activity, preLoadArray);
		} else {
			preLifeCycleMonitor(activity, null);
		}
		// The manager is initialized with the activity before execOnCreate replays onCreate with
		// that activity's launch intent.
		mMSDKPIXLifeCycleManager.initialize(activity);

		Intent intent = mActivityCached.getIntent();
		mMSDKPIXLifeCycleManager.execOnCreate(intent);
	}

	/**
	 * Lookup failures are caught and logged per channel, so one bad entry stops neither the
	 * remaining channels nor the network callback registration.
	 */
	private static synchronized void preLifeCycleMonitor(final Activity activity, String[] channels) {
		if (channels != null && channels.length > 0) {
			for (String channel : channels) {
				try {
					// Example: channel "Foo" gives "com.syrotro.gcloud.msdk.FooLifeCycleObserver".
					// Entries are not trimmed, so spaces around commas become part of the class
					// name.
					String channelLifeCycleClsName = String.format("com.syrotro.gcloud.msdk.%sLifeCycleObserver", channel);
//注册用户实现的声名周期回调
					ILifeCycle tmpLifeCycle = (ILifeCycle) MSDKModules.getInstance().getChannelInstance(ILifeCycle.class, channelLifeCycleClsName);
					if (tmpLifeCycle != null) {
						MSDKPIXLifeCycleDispatcher.getInstance().registerLifeCycle(tmpLifeCycle);
					} else {
						MSDKLog.w("", "'" + channelLifeCycleClsName + "' hook lifecycle error, make sure there is such class !!!");
					}
				} catch (Exception e) {
					MSDKLog.d("", "addActivityLifeMonitor for channel : " + channel + " failed : " + e.getMessage());
				}
			}
		} else {
			MSDKLog.d("", "addActivityLifeMonitor with empty channels");
		}
//注册框架本身的声名周期回调
		NetworkLifeCycleCallback tmpNetworkLifeCycle = new NetworkLifeCycleCallback();
		MSDKPIXLifeCycleDispatcher.getInstance().registerLifeCycle(tmpNetworkLifeCycle);
	}

	/**
	 * Unregisters the shared activity callback before the cache is cleared, because getActivity()
	 * returns null afterwards and the application could no longer be reached.
	 */
	public static void releaseActivity(){
		if(MSDKPIXLifeCycleManager.mMSDKPIXActivityLifeCycleCallback != null){
			Activity activity = getActivity();
			if(activity != null)
				activity.getApplication().unregisterActivityLifecycleCallbacks(MSDKPIXLifeCycleManager.mMSDKPIXActivityLifeCycleCallback);
			MSDKPIXLifeCycleManager.mMSDKPIXActivityLifeCycleCallback = null;
		}

		if (mActivityCached != null) {
			mActivityCached = null;
		}

		if (mActivityCur != null) {
			mActivityCur = null;
		}

		if (mMSDKPIXLifeCycleManager != null) {
			mMSDKPIXLifeCycleManager = null;
		}
	}
	
	/**
	 * Prefers the activity set through setActivityCur and otherwise returns the cached one; both
	 * may be null.
	 */
	public static Activity getActivityCur(){
		if(mActivityCur == null){
			return mActivityCached;
		}else{
			return mActivityCur;
		}
	}
	
	public static void setActivityCur(Activity activity){
		mActivityCur = activity;
	}
	
	public static Activity getActivity() {
		return mActivityCached;
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reads the static field once into a local, so the null check and the call use the same
		// manager even if releaseActivity runs meanwhile; a null manager drops the callback.
		MSDKPIXLifeCycleManager mgr = mMSDKPIXLifeCycleManager;
		if (mgr == null) {
			return;
		}
		mgr.execOnActivityResult(requestCode, resultCode, data);
	}

	public static void onNewIntent(Intent intent) {
		MSDKPIXLifeCycleManager mgr = mMSDKPIXLifeCycleManager;
		if(mgr == null){
			return;
		}
		mgr.execOnNewIntent(intent);
	}

	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
		MSDKPIXLifeCycleManager mgr = mMSDKPIXLifeCycleManager;
		if(mgr == null){
			return;
		}
		mgr.execOnRequestPermissionsResult(requestCode, permissions, grantResult);
	}

	/**
	 * Result reported if init completes without providing a result of its own.
	 */
	private static MSDKRet initCacheRet = new MSDKRet(101, -1);
	/**
	 * Marks init done, keeps the latest non-null result, and notifies the observer that was
	 * registered before completion.
	 */
	private static synchronized void onMSDKInitComplete(MSDKRet initRet) {
		sdkInitialized = true;
		if (initRet != null) {
			initCacheRet = initRet;
		}

		if (sdkInitObserver != null) {
			sdkInitObserver.onInitCompleteNotify(initCacheRet);
		}
	}


	/**
	 * After completion the observer is called at once with the cached result and is not stored.
	 * Before completion it replaces any earlier observer, so only the last one is notified. Both
	 * methods lock the same monitor, so an observer cannot fall between storing and completion.
	 */
	public static synchronized void setMSDKInitObserver(MSDKInitObserver eventObserver) {
		if (sdkInitialized) {
			if (eventObserver != null) {
				eventObserver.onInitCompleteNotify(initCacheRet);
			}
		} else {
			sdkInitObserver = eventObserver;
		}
	}

	/**
	 * Empty subclasses expose each MSDK API class under the MSDKPlatform name and add no members.
	 */
	public static class Minors extends MSDKMinors {}

	public static class Account extends MSDKAccount {}

	public static class Tools extends MSDKTools {}

	public static class Config extends MSDKConfig {}

	public static class Game extends MSDKGame {}

	public static class Notice extends MSDKNotice {}

	public static class Push extends MSDKPush {}

	public static class WebView extends MSDKWebView {}

	public static class Login extends MSDKLogin {}

	public static class Group extends MSDKGroup {}

	public static class Friend extends MSDKFriend {}
}

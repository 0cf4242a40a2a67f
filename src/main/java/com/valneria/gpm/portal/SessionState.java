/*
 * Holds per-launch session identity in one process-wide instance and passes it to the native
 * layer. initSessionState must run first. It stamps the boot time, a random seed and a fresh
 * session id, then loads or creates a device-stable id kept in private shared preferences, and
 * forwards every value in one initNativeSession call. Until then the getters return empty-string
 * defaults. The CDN-URL flag is separate and stays set for the life of the process once disabled.
 */
package com.valneria.gpm.portal;

import android.content.Context;
import android.content.SharedPreferences;

import com.valneria.gpm.jni.GPMNativeHelper;
import com.valneria.gpm.utils.GPMLogger;

import java.util.Random;
import java.util.UUID;

public class SessionState {

	private long mBootTime = 0;
	private long mUUIDHigh = 0;
	private long mUUIDLow = 0;
	private String mSessionId = "";
	private String mUniversalSessionId = "";
	private String mAppId = "";
	private String mBundleId = "";
	private String mAppDistVersion = "";
	private int mAppBuildVersion = 0;
	private int mEngineType = 0;
	private int mRandSeed = 0;
	private boolean mDisableDomCDNURL = false;

	/**
	 * Volatile, so the double-checked lock in getInstance never hands out a partly built object.
	 */
	private static volatile SessionState sInstance = null;

	/**
	 * If either persisted half is 0 or the string is still "NA", a new random UUID replaces all
	 * three values and is written back, so later launches reuse it. Only when no preferences
	 * object comes back do the "NA" and zero fallbacks remain.
	 */
	private void initUUids(Context ctx) {
		mUniversalSessionId = "NA";
		mUUIDHigh = 0;
		mUUIDLow = 0;
		SharedPreferences settings = ctx.getSharedPreferences("tri_cfg", Context.MODE_PRIVATE);
		if (null != settings) {
			mUUIDHigh = settings.getLong("tri_uuid_high", 0);
			mUUIDLow = settings.getLong("tri_uuid_low", 0);
			mUniversalSessionId = settings.getString("tri_uuid_str", "NA");
			if (mUUIDHigh == 0 || mUUIDLow == 0 || "NA".equals(mUniversalSessionId)) {
				UUID uuid = UUID.randomUUID();
				mUUIDHigh = uuid.getMostSignificantBits();
				mUUIDLow = uuid.getLeastSignificantBits();
				mUniversalSessionId = uuid.toString();
				GPMLogger.d("valneria did: " + mUniversalSessionId);
				
				SharedPreferences.Editor editor = settings.edit();
				if (null != editor) {
					editor.putLong("tri_uuid_high", mUUIDHigh);
					editor.putLong("tri_uuid_low", mUUIDLow);
					editor.putString("tri_uuid_str", mUniversalSessionId);
					// commit writes synchronously, and its success result is ignored.
					editor.commit();
				}

			}
		}
	}

	public void initSessionState(Context ctx, String appId, String bundleId, String appDistVersion, int appBuildVersion,
			String engineName, boolean gfxinfoEnabled) {
		
		mAppId = appId;
		mBootTime = System.currentTimeMillis();
		mRandSeed = new Random().nextInt();
		// Unlike the universal id, this id is new on every call.
		mSessionId = UUID.randomUUID().toString();

		initUUids(ctx);

		mBundleId = bundleId;
		mAppDistVersion = appDistVersion;
		mAppBuildVersion = appBuildVersion;

		// 8: unknown engine, 0: unity
		mEngineType = 8;
		if ("unity".equalsIgnoreCase(engineName)) {
			mEngineType = 0;
		}

		// Boot time is sent in whole seconds cast to int, so 5,999 ms becomes 5.
		GPMNativeHelper.initNativeSession(mAppId, 841, "8.4.1.2.3.5",
				mAppDistVersion, mAppBuildVersion, mEngineType, (int) (mBootTime / 1000),
				mRandSeed, mBundleId, mSessionId, mUniversalSessionId, mUUIDHigh, mUUIDLow, 20251219, gfxinfoEnabled);
	}

	public String getSessionId() {
		return mSessionId;
	}
	
	public String getUniversalSessionId() {
		return mUniversalSessionId;
	}

	public static SessionState getInstance() {

		if (sInstance == null) {
			synchronized (SessionState.class) {
				if (sInstance == null)
					sInstance = new SessionState();
			}
		}

		return sInstance;
	}

	public void disableDomCDNURL() {
		mDisableDomCDNURL = true;
	}

	public boolean isDomCDNURLDiabled() {
		return mDisableDomCDNURL;
	}
}

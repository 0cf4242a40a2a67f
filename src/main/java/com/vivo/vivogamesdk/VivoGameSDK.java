/*
 * Wraps a device-side VivoSDKUtil class, found by reflection, behind a lazily created singleton
 * used to read phone temperature and to subscribe to frequency-limit changes. The constructor
 * resolves the class and its getters once. isAvailable compares the reported SDK version with the
 * version a caller needs. After that check, registerGame stores the callback and starts
 * VivoCPUTemperatureObserver on a single-thread executor, which keeps polling until unregisterGame
 * clears isRegisterGame.
 */
package com.vivo.vivogamesdk;

import android.os.SystemProperties;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class VivoGameSDK {
    private static final String TAG = "VivoGameSDK";
    static final boolean DEBUG = SystemProperties.getBoolean("persist.sys.log.ctrl", false);
    private static volatile VivoGameSDK instance = null;
    GameEngineCallBack mCallBack;
    private String SDKVersion = null;
    volatile boolean isRegisterGame = false;
    private boolean isSDKSupport = false;
    private final VivoCPUTemperatureObserver mNoteObserver = new VivoCPUTemperatureObserver(this);
    private final ExecutorService mSingleThreadExecutor = Executors.newSingleThreadExecutor();
    private Class VivoGameSDKUtilClass = null;
    Object mVivoSDKUtil = null;
    private Method getInstanceMethod = null;
    private Method getPhoneTemperatureMethod = null;
    Method getFreqLimitLevelMethod = null;
    private Method getSDKVersionMethod = null;

    /**
     * If the class or its getInstance cannot be found, isSDKSupport stays false and no getter is
     * resolved, so every public call reports unavailable, false or -1.
     */
    private VivoGameSDK() {
        try {
            this.VivoGameSDKUtilClass = Class.forName("com.vivo.vivogamesdk.VivoSDKUtil");
            this.getInstanceMethod = this.VivoGameSDKUtilClass.getMethod("getInstance", new Class[0]);
            this.mVivoSDKUtil = this.getInstanceMethod.invoke(this.VivoGameSDKUtilClass, new Object[0]);
            this.isSDKSupport = true;
        } catch (Exception e) {
            this.isSDKSupport = false;
            if (DEBUG) {
                Log.d(TAG, "get VivoSDKUtil class error, SDK is not support!");
            }
            e.printStackTrace();
        }
        if (this.isSDKSupport) {
            try {
                // The getters are looked up in this order and the first failure skips the rest, so
                // a missing getPhoneTemperature also leaves the version null, which makes
                // isAvailable return false.
                this.getFreqLimitLevelMethod = this.VivoGameSDKUtilClass.getMethod("getFreqLimitLevel", new Class[0]);
                this.getPhoneTemperatureMethod = this.VivoGameSDKUtilClass.getMethod("getPhoneTemperature", new Class[0]);
                this.getSDKVersionMethod = this.VivoGameSDKUtilClass.getMethod("getSDKVersion", new Class[0]);
                this.SDKVersion = (String) this.getSDKVersionMethod.invoke(this.mVivoSDKUtil, new Object[0]);
            } catch (Exception e2) {
                if (DEBUG) {
                    Log.d(TAG, "SDK not support some method.");
                }
                e2.printStackTrace();
            }
        }
    }

    // Compares the SDK version with the requested one part by part; true if the SDK is at least as new.
    private boolean SDKVersionCheck(String apiVersion) {
        String[] v1;
        String[] v2;
        if (apiVersion != null) {
            try {
                // The pattern allows one digit per part, so V1.10.0 is rejected as badly formatted
                // and the result is false.
                if (Pattern.compile("V\\d\\.\\d\\.\\d").matcher(apiVersion).matches()) {
                    // Splitting 'V1.2.0' on V or a dot gives '', '1', '2', '0', so comparison
                    // starts at index 1. Example: SDK V1.2.0 against V1.1.5 returns true at the
                    // second part, and equal versions return true. A non-numeric part, or an SDK
                    // string longer than the request whose earlier parts are all equal, throws and
                    // ends in false.
                    v1 = this.SDKVersion.split("V|\\.");
                    v2 = apiVersion.split("V|\\.");
                    int i = 1;
                    int length = v1.length;
                    while (i < length) {
                        if (Integer.parseInt(v1[i]) > Integer.parseInt(v2[i])) {
                            return true;
                        }
                        if (Integer.parseInt(v1[i]) < Integer.parseInt(v2[i])) {
                            return false;
                        }
                        i++;
                    }
                    return true;
                }
                if (DEBUG) {
                    Log.d(TAG, "apiVersion's format is error, pls like V1.1.0 ");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static VivoGameSDK getInstance() {
        // Double-checked locking depends on instance being volatile, so another thread never sees
        // a partly built object.
        if (instance == null) {
            synchronized (VivoGameSDK.class) {
                if (instance == null) {
                    instance = new VivoGameSDK();
                }
            }
        }
        return instance;
    }

    public int getPhoneTemperature() {
        if (!this.isRegisterGame) {
            if (DEBUG) {
                Log.d(TAG, "please register vivogamesdk first!");
            }
            return -1;
        } else if (this.getPhoneTemperatureMethod == null) {
            return -1;
        } else {
            try {
                // A negative reading becomes the same -1 that signals not registered, a missing
                // getter or a failed call.
                int PhoneTemperature = ((Integer) this.getPhoneTemperatureMethod.invoke(this.mVivoSDKUtil, new Object[0])).intValue();
                if (PhoneTemperature >= 0) {
                    return PhoneTemperature;
                }
                return -1;
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }
    }

    public boolean isAvailable(String apiVersion) {
        boolean Available = false;
        if (this.isSDKSupport) {
            if (apiVersion == null) {
                if (DEBUG) {
                    Log.d(TAG, "api Version is null");
                }
            } else if (this.SDKVersion == null) {
                if (DEBUG) {
                    Log.d(TAG, "getSDKVersion fail");
                }
            } else if (SDKVersionCheck(apiVersion)) {
                Available = true;
            }
        }
        return Available;
    }

    /**
     * A call made while already registered returns true without replacing the callback or starting
     * a second observer. The flag is set before execute so the observer's loop condition holds on
     * its first check. On the single-thread executor, an observer queued by registering again
     * starts only after the previous loop has ended.
     */
    public synchronized boolean registerGame(String apiVersion, GameEngineCallBack callBack) {
        boolean registered = true;
        synchronized (this) {
            if (!this.isRegisterGame) {
                if (!isAvailable(apiVersion) || callBack == null) {
                    registered = false;
                } else {
                    this.isRegisterGame = true;
                    this.mCallBack = callBack;
                    this.mSingleThreadExecutor.execute(this.mNoteObserver);
                    registered = true;
                }
            }
        }
        return registered;
    }

    /**
     * The observer sees the cleared flag at its next loop check, which may come up to one 5-second
     * sleep later.
     */
    public synchronized void unregisterGame() {
        if (this.isRegisterGame) {
            this.isRegisterGame = false;
            this.mCallBack = null;
        }
    }
}

/*
 * Runs on the SDK's single worker thread and polls the reflected frequency-limit getter, passing
 * each new level to the registered engine callback. It reads isRegisterGame,
 * getFreqLimitLevelMethod, mVivoSDKUtil and mCallBack directly from its owning VivoGameSDK, so
 * registerGame must set the flag before submitting this task.
 */
package com.vivo.vivogamesdk;

import android.util.Log;

final class VivoCPUTemperatureObserver implements Runnable {
    final VivoGameSDK sdk;
    private Integer freqLimitLevelInteger;
    private int freqLimitLevel;
    private int lastFreqLimitLevel;
    private final int timetick;

    VivoCPUTemperatureObserver(VivoGameSDK sdk) {
        this.sdk = sdk;
        this.freqLimitLevelInteger = -1;
        this.freqLimitLevel = -1;
        // Starting at -1, the same value that means no reading, makes the first real level count
        // as a change, so it gets reported.
        this.lastFreqLimitLevel = -1;
        this.timetick = 5000;
    }

    // Polls the frequency limit level every 5 seconds while registered and reports changes.
    public void run() {
        while (this.sdk.isRegisterGame) {
            try {
                if (this.sdk.getFreqLimitLevelMethod != null) {
                    this.freqLimitLevelInteger = (Integer) this.sdk.getFreqLimitLevelMethod.invoke(this.sdk.mVivoSDKUtil, new Object[0]);
                    this.freqLimitLevel = this.freqLimitLevelInteger.intValue();
                    if (VivoGameSDK.DEBUG) {
                        Log.d("VivoGameSDK", "freqLimitLevel = " + this.freqLimitLevel + ".");
                    }
                }
                // Example: readings -1, 2, 2, 3 notify 2 and then 3. The last level is updated
                // even when there is no callback, so a change seen then is not reported later.
                if (!(this.freqLimitLevel == -1 || this.freqLimitLevel == this.lastFreqLimitLevel)) {
                    if (this.sdk.mCallBack != null) {
                        if (VivoGameSDK.DEBUG) {
                            Log.d("VivoGameSDK", "notifySystemTemperature.");
                        }
                        this.sdk.mCallBack.notifySystemTemperature(this.freqLimitLevel);
                    }
                    this.lastFreqLimitLevel = this.freqLimitLevel;
                }
                Thread.sleep(5000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

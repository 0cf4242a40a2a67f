/*
 * Registers one headset-plug receiver on the application context and forwards each plug state to
 * Unity; the method is synchronized so concurrent calls cannot create two.
 */
package com.tencent.tmgp;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.unity3d.player.UnityPlayer;

/**
 * Headset plug: tells the game "1" when a headset is plugged in and "0" when it is pulled out,
 * as UnitySendMessage("Boot", "OnHeadSetPlugChanged", state).
 */
public class AudioUtility {
    private static BroadcastReceiver sReceiver;

    public static synchronized void registerHeadSetPlug(Activity activity) {
        // A null activity or an existing receiver makes the call a no-op, so repeated calls never
        // stack receivers.
        if (activity == null || sReceiver != null) return;
        sReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()) && intent.hasExtra("state")) {
                    // Any state other than 1, for example 0 or an unexpected 2, is sent as "0".
                    String state = intent.getIntExtra("state", 0) == 1 ? "1" : "0";
                    UnityPlayer.UnitySendMessage("Boot", "OnHeadSetPlugChanged", state);
                }
            }
        };
        activity.getApplicationContext().registerReceiver(sReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
    }
}

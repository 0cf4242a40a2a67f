/*
 * Responds to a network-change broadcast by logging it and, when the DNS core is enabled, emptying
 * the DNS cache.
 */
package com.tencent.special.httpdns;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.special.httpdns.core.DnsRefresher;
import com.tencent.special.httpdns.core.HttpDnsCore;
import com.tencent.special.httpdns.base.DnsCacheManager;
import com.tencent.special.httpdns.base.log.LogDispatcher;

public class Cache {

    /**
     * 网络变化会收到通知，在此类中做相应处理响应网络切换
     */
    public static class ConnectReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            LogDispatcher.log("Network change.");

            if (HttpDnsCore.isEnabled) {
                // The cache is cleared before the refresh so that no entry from the previous
                // network is served after the switch.
                DnsCacheManager.clear();
                DnsRefresher.refresh();
            }
        }
    }

}

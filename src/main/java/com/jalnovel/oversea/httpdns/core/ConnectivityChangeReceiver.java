/*
 * Watches connectivity-change broadcasts. Only when the network type differs from the one last
 * seen does it clear the DNS cache and notify every registered listener. The last type is kept in
 * a volatile field. Listeners sit in a list guarded by the receiver's own monitor, which both
 * addListener and onReceive take.
 */
package com.jalnovel.oversea.httpdns.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnovel.oversea.httpdns.base.log.DnsLog;
import com.jalnovel.oversea.httpdns.NetworkUtils;
import com.jalnovel.oversea.httpdns.DnsCache;

import java.util.ArrayList;
import java.util.List;

public final class ConnectivityChangeReceiver extends BroadcastReceiver {
    List<NetworkChangeListener> mNetworkChangeListenerList = new ArrayList<com.jalnovel.oversea.httpdns.core.NetworkChangeListener>();
    private volatile int mCurNetworkType = -1;// 全局变量保存当前网络类型

    /**
     * A null context counts as a change. The first real reading only records the type and returns
     * false. For example, -1 then type A gives false, and a later type B reading gives true and
     * stores B.
     */
    private boolean isNetworkChanged(Context context) {
        if (context == null) {
            return true;
        }
        int nt = NetworkUtils.getNetworkType(context);
        if (mCurNetworkType == -1) {
            mCurNetworkType = nt;
        } else if (mCurNetworkType != nt) {
            mCurNetworkType = nt;
            return true;
        }
        return false;
    }

    public void addListener(NetworkChangeListener listener) {
        synchronized (this) {
            // Null and already-registered listeners are skipped, so each listener is called once
            // per change.
            if (listener != null && !mNetworkChangeListenerList.contains(listener)) {
                mNetworkChangeListenerList.add(listener);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isNetworkChanged(context)) {
            DnsLog.d("Network change.");
            // The cache is cleared before listeners run, so any lookup they trigger finds no old
            // entries.
            DnsCache.clearCache();
            synchronized (this) {
                for (NetworkChangeListener listener : mNetworkChangeListenerList) {
                    listener.onChange();
                }
            }
        }
    }
}

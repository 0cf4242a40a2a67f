package com.belmeno.tgpatask;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belmeno.tgpatask.transceivertool.command.TNetCommandTask;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * What the transceiver tasks read: the app context that the host gives with init(), the network
 * facts, the control config, and the list of command tasks that a task queues for the host.
 */
public class TransceiverManager {
    private static final TransceiverManager instance = new TransceiverManager();

    public String netaccesstype = "";
    public String localIp4 = "";
    /**
     * Command tasks queued by other tasks; the host takes them from here and runs each one as
     * checkParamValid() then executeTask().
     */
    public final LinkedList<TNetCommandTask> taskList = new LinkedList<>();

    private Context appContext;
    private final ControlConfig controlConfig = new ControlConfig();

    private TransceiverManager() {
    }

    public static TransceiverManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public Context getAppContext() {
        return appContext;
    }

    public ControlConfig getControlConfig() {
        return controlConfig;
    }

    /**
     * Puts a task at the given position of the list; a negative position, or one past the end,
     * appends it.
     */
    public void addTaskList(int position, TNetCommandTask task) {
        synchronized (taskList) {
            if (position < 0 || position > taskList.size()) {
                taskList.add(task);
            } else {
                taskList.add(position, task);
            }
        }
    }

    /**
     * netaccesstype is the active network's type ("wifi", "mobile", "other" or "none"); localIp4 the
     * first IPv4 address of an interface that is up and not loopback.
     */
    public void refreshNetworkInfo() {
        if (appContext == null) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        netaccesstype = info == null || !info.isConnected() ? "none"
                : info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi"
                : info.getType() == ConnectivityManager.TYPE_MOBILE ? "mobile" : "other";
        localIp4 = "";
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        localIp4 = address.getHostAddress();
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The task types ("log", …) that the host releases; a command task of another type fails
     * with ERROR_CONFIG_FUNC_CLOSE.
     */
    public static class ControlConfig {
        private final List<String> releaseTaskFuncList = Collections.synchronizedList(new ArrayList<String>());

        public List<String> getReleaseTaskFuncList() {
            return releaseTaskFuncList;
        }
    }
}

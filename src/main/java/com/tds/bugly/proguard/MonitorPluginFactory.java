/*
 * Turns a plugin config into a monitor plugin by its name, trying five name groups in turn: looper
 * metrics and memory quantiles, thread monitors, memory monitors, traffic and battery, and page
 * launch. Each group returns null for names it does not handle, so the first match is used. A null
 * config, an empty name or an unmatched name gives null, and only unmatched names are logged.
 * Memory monitors come from getInstance calls, while the other groups construct a new plugin on
 * each call.
 */
package com.tds.bugly.proguard;

import android.text.TextUtils;

import com.tds.rmonitor.base.config.DefaultPluginConfig;
import com.tds.rmonitor.base.plugin.monitor.QAPMMonitorPlugin;
import com.tds.rmonitor.common.logger.Logger;
import com.tds.rmonitor.fd.FdLeakMonitor;
import com.tds.rmonitor.looper.LooperMonitor;
import com.tds.rmonitor.natmem.NatMemMonitor;

public class MonitorPluginFactory implements PluginFactory {
    public static final String TAG = "RMonitor_init";

    @Override
    public QAPMMonitorPlugin createPlugin(DefaultPluginConfig config) {
        // A null config and a null or empty plugin name both return null without logging.
        if (config == null) {
            return null;
        }
        String name = config.pluginName;
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        // The order of the groups could only matter if two of them accepted the same name; their
        // names do not overlap, so each name maps to exactly one plugin.
        QAPMMonitorPlugin plugin = createLooperPlugin(name);
        if (plugin == null) {
            plugin = createThreadPlugin(name);
        }
        if (plugin == null) {
            plugin = createMemoryPlugin(name);
        }
        if (plugin == null) {
            plugin = createTrafficPlugin(name);
        }
        if (plugin == null) {
            plugin = createPagePlugin(name);
        }

        if (plugin == null) {
            Logger.INSTANCE.i(TAG, Strings.concat("create plugin fail {", name, "}"));
        }
        return plugin;
    }

    public final QAPMMonitorPlugin createLooperPlugin(String name) {
        if ("looper_metric".equals(name)) {
            return new LooperMetricPlugin();
        } else if ("memory_quantile".equals(name)) {
            return new MemoryQuantilePlugin();
        } else if ("sub_memory_quantile".equals(name)) {
            return new MemoryQuantilePlugin();
        }
        return null;
    }

    public final QAPMMonitorPlugin createThreadPlugin(String name) {
        if ("looper_stack".equals(name)) {
            return new LooperMonitor();
        } else if ("work_thread_lag".equals(name)) {
            return new WorkThreadLagMonitor();
        }
        return null;
    }

    public final QAPMMonitorPlugin createMemoryPlugin(String name) {
        // These six names are the same ones ConfigFactory builds configurations for.
        if ("activity_leak".equals(name)) {
            return ActivityLeakMonitor.Holder.getInstance();
        } else if ("big_bitmap".equals(name)) {
            return BigBitmapMonitor.getInstance();
        } else if ("fd_leak".equals(name)) {
            return FdLeakMonitor.Holder.getInstance();
        } else if ("native_memory".equals(name)) {
            return NatMemMonitor.getInstance();
        } else if ("java_memory_ceiling_hprof".equals(name)) {
            return JavaMemoryCeilingMonitor.getInstance();
        } else if ("asan".equals(name)) {
            return AsanMonitor.getInstance();
        }
        return null;
    }

    public final QAPMMonitorPlugin createTrafficPlugin(String name) {
        // The battery plugins share this group with the traffic and network quality plugins.
        if ("traffic".equals(name)) {
            return new TrafficPlugin();
        } else if ("traffic_detail".equals(name)) {
            return new TrafficDetailPlugin();
        } else if ("net_quality".equals(name)) {
            return new NetQualityPlugin();
        } else if ("battery_element".equals(name)) {
            return new BatteryElementPlugin();
        } else if ("battery_ele_metric".equals(name)) {
            return new BatteryEleMetricPlugin();
        } else if ("battery_metric".equals(name)) {
            return new BatteryMetricPlugin();
        }
        return null;
    }

    public final QAPMMonitorPlugin createPagePlugin(String name) {
        if ("page_launch".equals(name)) {
            return new PageLaunchPlugin();
        }
        return null;
    }
}

/*
 * Describes each monitoring plugin as a name, an entrance holding a fully qualified class-name
 * string, a mutable PluginConfig and a mutable report counter. The abstract base has a private
 * constructor, so only the nested subclasses below can extend it, which keeps the set of plugin
 * kinds limited to this file. Each subclass only supplies default name and entrance values, and a
 * caller may override either when constructing it. The config is built from the plugin name at
 * construction, so passing a different pluginName to a subclass also changes which default config
 * is produced.
 */
package com.tds.rmonitor.base.config

import com.tds.bugly.proguard.PluginConfig
import com.tds.bugly.proguard.PluginConfigFactory

abstract class DefaultPluginConfig private constructor(
        @JvmField val pluginName: String,
        @JvmField val entrance: String,
        @JvmField var config: PluginConfig = PluginConfigFactory.createPluginDefaultConfig(pluginName),
        @JvmField var curReportNum: Int = 0
) {

    /**
     * Example: LoopStackPlugin() yields pluginName looper_stack and entrance
     * com.tds.rmonitor.looper.LooperMonitor. Its config comes from
     * createPluginDefaultConfig("looper_stack"), and curReportNum starts at 0.
     */
    class LoopStackPlugin(pluginName: String = "looper_stack", entrance: String = "com.tds.rmonitor.looper.LooperMonitor") : DefaultPluginConfig(pluginName, entrance)
    class LooperMetricPlugin(pluginName: String = "looper_metric", entrance: String = "com.tds.rmonitor.metrics.looper.DropFrameMonitor") : DefaultPluginConfig(pluginName, entrance)
    class WorkThreadLagPlugin(pluginName: String = "work_thread_lag", entrance: String = "com.tds.rmonitor.looper.WorkThreadMonitor") : DefaultPluginConfig(pluginName, entrance)
    class DBPlugin(pluginName: String = "db", entrance: String = "com.tds.rmonitor.db.SQLiteLintCore") : DefaultPluginConfig(pluginName, entrance)
    class IOPlugin(pluginName: String = "io", entrance: String = "com.tds.rmonitor.io.IoCanaryCore") : DefaultPluginConfig(pluginName, entrance)
    class LeakPlugin(pluginName: String = "activity_leak", entrance: String = "com.tds.rmonitor.memory.leakdetect.MemoryLeakMonitor") : DefaultPluginConfig(pluginName, entrance)
    class CeilingHprofPlugin(pluginName: String = "java_memory_ceiling_hprof", entrance: String = "com.tds.rmonitor.memory.ceil.MemoryCeilingMonitor") : DefaultPluginConfig(pluginName, entrance)
    class QQBatteryPlugin(pluginName: String = "battery", entrance: String = "com.tds.rmonitor.qqbattery.QQBatteryMonitor") : DefaultPluginConfig(pluginName, entrance)
    class DevicePlugin(pluginName: String = "device", entrance: String = "com.tds.rmonitor.device.DeviceInfoMonitor") : DefaultPluginConfig(pluginName, entrance)

    class MemoryQuantilePlugin(pluginName: String = "memory_quantile", entrance: String = "com.tds.rmonitor.metrics.MemoryQuantileMonitor") : DefaultPluginConfig(pluginName, entrance)
    /**
     * Shares its entrance with MemoryQuantilePlugin but has a different name, so the two get
     * default configs built from different names.
     */
    class SubMemoryQuantilePlugin(pluginName: String = "sub_memory_quantile", entrance: String = "com.tds.rmonitor.metrics.MemoryQuantileMonitor") : DefaultPluginConfig(pluginName, entrance)

    class BigBitmapPlugin(pluginName: String = "big_bitmap", entrance: String = "com.tds.rmonitor.bigbitmap.BigBitmapMonitor") : DefaultPluginConfig(pluginName, entrance)

    class FdLeakPlugin(pluginName: String = "fd_leak", entrance: String = "com.tds.rmonitor.fd.FdLeakMonitor") : DefaultPluginConfig(pluginName, entrance)

    class NatMemPlugin(pluginName: String = "native_memory", entrance: String = "com.tds.rmonitor.natmem.NatMemMonitor") : DefaultPluginConfig(pluginName, entrance)
    class AsanPlugin(pluginName: String = "asan", entrance: String = "com.tds.rmonitor.asan.AddressSanitizer") : DefaultPluginConfig(pluginName, entrance)

    class LaunchMetricPlugin(pluginName: String = "launch_metric", entrance: String = "") : DefaultPluginConfig(pluginName, entrance)

    /**
     * From here on the entrances point into com.tds.bugly packages rather than com.tds.rmonitor,
     * except for PageLaunchPlugin.
     */
    class TrafficMetricPlugin(pluginName: String = "traffic", entrance: String = "com.tds.bugly.traffic.TrafficPlugin") : DefaultPluginConfig(pluginName, entrance)
    class TrafficDetailMetricPlugin(pluginName: String = "traffic_detail", entrance: String = "com.tds.bugly.traffic.TrafficDetailPlugin") : DefaultPluginConfig(pluginName, entrance)

    class NetQualityPlugin(pluginName: String = "net_quality", entrance: String = "com.tds.bugly.network.NetQualityMonitor") : DefaultPluginConfig(pluginName, entrance)

    class BatteryMetricPlugin(pluginName: String = "battery_metric", entrance: String = "com.tds.bugly.battery.plugins.BatteryMetricPlugin") : DefaultPluginConfig(pluginName, entrance)
    class BatteryElementMetricPlugin(pluginName: String = "battery_ele_metric", entrance: String = "com.tds.bugly.battery.plugins.BatteryElementMetricPlugin") : DefaultPluginConfig(pluginName, entrance)
    class BatteryElementPlugin(pluginName: String = "battery_element", entrance: String = "com.tds.bugly.battery.plugins.BatteryElementPlugin") : DefaultPluginConfig(pluginName, entrance)

    class PageLaunchPlugin(pluginName: String = "page_launch", entrance: String = "com.tds.rmonitor.pagelaunch.PageLaunchPlugin") : DefaultPluginConfig(pluginName, entrance)

}

/*
 * Drops calls below a global minimum level and sends every other call to each registered ILogNode
 * in order. The node list is copy-on-write, so nodes can be added while another thread is logging.
 * The list starts empty, so nothing is printed until addLogNode is called.
 */
package com.jalnovel.oversea.httpdns.base.log;

import android.util.Log;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * HttpDNS的日志入口，把日志分发给各个日志节点。
 * 默认只输出INFO及以上级别，setLogLevel(Log.DEBUG)后输出DEBUG日志。
 */
public final class DnsLog {
    private static final String TAG = "HttpDns";
    private static final List<ILogNode> sLogNodes = new CopyOnWriteArrayList<ILogNode>();
    /**
     * Uses android.util.Log constants, where DEBUG is 3, INFO is 4 and WARN is 5. A call is passed
     * on only when its level is at least this value.
     */
    private static volatile int sLogLevel = Log.INFO;

    public static void setLogLevel(int logLevel) {
        sLogLevel = logLevel;
    }

    public static void addLogNode(ILogNode node) {
        // Null nodes are ignored. Adding the same node twice makes it print every line twice.
        if (node != null) {
            sLogNodes.add(node);
        }
    }

    public static int getLogNodeListSize() {
        return sLogNodes.size();
    }

    public static void d(String format, Object... args) {
        println(Log.DEBUG, null, format, args);
    }

    public static void i(String format, Object... args) {
        println(Log.INFO, null, format, args);
    }

    public static void w(Throwable tr, String format, Object... args) {
        println(Log.WARN, tr, format, args);
    }

    // 只有带参数时才格式化，不带参数的日志内容原样输出
    private static void println(int level, Throwable tr, String format, Object... args) {
        if (level < sLogLevel) {
            return;
        }
        // Locale.US keeps formatted numbers in ASCII digits whatever the device locale is.
        String msg = args == null || args.length == 0 ? format : String.format(Locale.US, format, args);
        for (ILogNode node : sLogNodes) {
            node.println(level, TAG, msg, tr);
        }
    }
}

/*
 * Keeps one process-wide list of log nodes and passes each println call to every node in the order
 * they were added. A null node is ignored, but the same node added twice is kept twice, so it
 * prints twice.
 */
package com.jalnovel.gem.utils.log;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册的打印节点类。
 * 用于管理注册的打印节点类。
 */
public final class LogNodeRegistry {
    private static final List<ILogNode> nodes = new ArrayList<ILogNode>();

    public static void addNode(ILogNode log) {
        if (log != null) {
            nodes.add(log);
        }
    }

    public static int getNodeCount() {
        return nodes.size();
    }

    public static void println(int logLevel, String tag, String msg, Throwable tr) {
        for (ILogNode node : nodes) {
            node.println(logLevel, tag, msg, tr);
        }
    }
}

/*
 * Sums socket descriptors from a report keyed by fd type, treating key 1 as sockets, and returns
 * the total under "socket".
 */
package com.tds.bugly.proguard;

import java.util.HashMap;
import java.util.Map;

public class SocketFdStatistic extends StatisticBase<Map<Integer, FdStatisticItem>> {
    @Override
    public String getType() {
        return "socket";
    }

    @Override
    public Map<String, Integer> summarize(Map<Integer, FdStatisticItem> report) {
        FdStatisticItem socket = report.get(1);
        if (socket == null) {
            // Returns null when there is no type 1 entry or it has no named counts; for example,
            // counts {a=2, b=3} give {socket=5}.
            return null;
        }
        Map<String, Integer> counts = socket.getCountsByName();
        if (counts.size() > 0) {
            int count = 0;
            for (Integer value : counts.values()) {
                count += value;
            }
            Map<String, Integer> result = new HashMap<String, Integer>();
            result.put("socket", count);
            return result;
        }
        return null;
    }
}

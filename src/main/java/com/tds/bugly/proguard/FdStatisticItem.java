/*
 * Tallies file descriptors of one type, keeping a total count and a count per name. getItems
 * converts the name counts into items on first use, and items sort by count, largest first.
 */
package com.tds.bugly.proguard;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FdStatisticItem implements Comparable<FdStatisticItem> {
    public final int type;
    public int count;

    public List<FdItem> items;
    public final Map<String, Integer> countsByName = new HashMap<String, Integer>();

    public FdStatisticItem(int type) {
        this.type = type;
        this.count = 0;
    }

    /**
     * Example: increment("a") twice leaves count at 2 and countsByName as {a=2}.
     */
    public void increment(String name) {
        count++;

        Integer currentCount = countsByName.get(name);
        if (currentCount == null) {
            currentCount = 0;
            countsByName.put(name, currentCount);
        }
        countsByName.put(name, currentCount + 1);
    }

    public Map<String, Integer> getCountsByName() {
        return countsByName;
    }

    public List<FdItem> getItems() {
        // The list is cached on the first call, so names counted afterwards do not appear in it.
        if (items == null) {
            items = FdItemConverter.toItems(countsByName);
        }
        return items;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "FdStatisticItem{" +
                "type=" + type +
                ", count=" + count +
                '}';
    }

    public int getCount() {
        return count;
    }

    @Override
    public int compareTo(FdStatisticItem item) {
        // Subtracting in reverse puts higher counts first; for counts 5 and 3 the result is 3 - 5
        // = -2, so 5 sorts ahead.
        return item.count - count;
    }
}

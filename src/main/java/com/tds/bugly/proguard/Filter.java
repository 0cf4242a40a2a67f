/*
 * Predicate contract: accept returns whether the given object passes the filter.
 */
package com.tds.bugly.proguard;

public interface Filter {
    boolean accept(Object object);
}

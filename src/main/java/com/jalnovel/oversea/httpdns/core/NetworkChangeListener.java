/*
 * A single callback with no arguments and no result, so onChange receives no details about the
 * change.
 */
package com.jalnovel.oversea.httpdns.core;

public interface NetworkChangeListener {
    void onChange();
}

/*
 * Closes any Closeable without throwing: null is skipped, and a failure only prints its stack
 * trace.
 */
package com.belmeno.mgpa.toolkit.util;

import java.io.Closeable;

public class CloserUtil {
    /**
     * Closes quietly; null is ignored.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

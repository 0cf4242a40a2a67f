package com.belmeno.tgpatask.transceivertool.util;

import java.util.UUID;

public class CosSigUtil {
    /**
     * A random id for one upload event.
     */
    public static String getUUID() {
        return UUID.randomUUID().toString();
    }
}

/*
 * Holds the log tag shared by the transceiver tool's log calls.
 */
package com.belmeno.tgpatask.transceivertool.constant;

public final class ConfigConsts {
    public static final String LOG_TAG = "TransceiverTool";

    private ConfigConsts() {
    }
}

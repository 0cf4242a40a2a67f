/*
 * Result of the init request, filled from JSON. allOpen and clientMessage read the keys all_open
 * and client_message named by their annotations.
 */
package com.elvano.sdk.refund.base;

import com.elvano.android.framework.json.annotation.JSONField;

/**
 * Answer of the init request: data (this channel's switch), all_open (all channels), is_yz and
 * the three client hints.
 */
public class ConfigResponse extends BaseResponse {

    private boolean data;
    @JSONField(name = "all_open")
    private boolean allOpen;
    private boolean is_yz;
    @JSONField(name = "client_message")
    private ClientMessage clientMessage;

    public boolean isData() {
        return data;
    }

    public boolean isAllOpen() {
        return allOpen;
    }

    public boolean isIs_yz() {
        return is_yz;
    }

    public ClientMessage getClientMessage() {
        return clientMessage;
    }

    /**
     * Nested object under client_message holding three text strings, read only through their
     * getters.
     */
    public static class ClientMessage {
        private String refund1;
        private String refund2;
        private String refund3;

        public String getRefund1() {
            return refund1;
        }

        public String getRefund2() {
            return refund2;
        }

        public String getRefund3() {
            return refund3;
        }
    }
}

/*
 * Builds an error report as an org.json object through the nested Builder. The Builder constructor
 * sets module, exc_type and exc_reason, and the optional methods add more keys. build returns the
 * same MonitorData the Builder keeps writing to, so Builder calls made after build still change
 * the report. MonitorUtils logs the result of toJson.
 */
package com.elvano.sdk.gtarcade.common.monitor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One error report: module, type (client/server), reason (user/channel/developer) and details.
 */
public class MonitorData {
    private final JSONObject json = new JSONObject();

    /**
     * The constructor is private, so instances come only from Builder.
     */
    private MonitorData() {
    }

    /**
     * Returns the live object, not a copy, so edits by the caller change the report.
     */
    public JSONObject toJson() {
        return json;
    }

    public static class Builder {
        private final MonitorData data = new MonitorData();

        public Builder(String module, String excType, String excReason) {
            put("module", module);
            put("exc_type", excType);
            put("exc_reason", excReason);
        }

        /**
         * With org.json, a null value removes the key. Setting the same key twice keeps the last
         * value.
         */
        private Builder put(String key, String value) {
            try {
                data.json.put(key, value);
            } catch (JSONException ignored) {
                // keys are never null
            }
            return this;
        }

        public Builder excCode(String code) {
            return put("exc_code", code);
        }

        public Builder excThirdCode(String code) {
            return put("exc_third_code", code);
        }

        public Builder excTitle(String title) {
            return put("exc_title", title);
        }

        public Builder excDesc(String desc) {
            return put("exc_desc", desc);
        }

        public Builder excDetail(String detail) {
            return put("exc_detail", detail);
        }

        public MonitorData build() {
            return data;
        }
    }
}

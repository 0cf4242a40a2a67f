/*
 * Assembles a usage log from three optional sections, each a JSON object filled by setters, and
 * renders them in toJson under sdk_info, event and error. Setters write straight into their
 * section's JSONObject, so the last value set for a key wins. A section that is never set is left
 * out of the output.
 */
package com.galratix.games.api.store;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One usage log: the SDK's information, with an event or an error.
 */
public class UsageLogRequestModel {

    private SdkInfo sdkInfo;
    private Event event;
    private Error error;

    public void setSdkInfo(SdkInfo sdkInfo) {
        this.sdkInfo = sdkInfo;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public void setError(Error error) {
        this.error = error;
    }

    JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (sdkInfo != null) {
            // sdk_info is copied by re-parsing its text, so the output does not change if the same
            // SdkInfo is modified afterwards. Event and error are put as they are.
            json.put("sdk_info", new JSONObject(sdkInfo.values.toString()));
        }
        if (event != null) {
            json.put("event", event.values);
        }
        if (error != null) {
            json.put("error", error.values);
        }
        return json;
    }

    /**
     * Turns JSONException into an unchecked exception, so the setters need no throws clause. With
     * org.json, a null value removes the key instead of storing it.
     */
    private static void put(JSONObject values, String key, Object value) {
        try {
            values.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static class SdkInfo {
        private final JSONObject values = new JSONObject();

        public void setUserId(String userId) { put(values, "user_id", userId); }

        public void setAppId(String appId) { put(values, "app_id", appId); }

        public void setConsumerKey(String consumerKey) { put(values, "consumer_key", consumerKey); }

        public void setVersion(String version) { put(values, "version", version); }

        public void setType(String type) { put(values, "type", type); }

        /**
         * Stored as a JSON boolean, not a string.
         */
        public void setSandbox(boolean sandbox) { put(values, "sandbox", sandbox); }

        public void setEnvironment(String environment) { put(values, "environment", environment); }

        public void setUseStandaloneAuth(boolean useStandaloneAuth) { put(values, "use_standalone_auth", useStandaloneAuth); }

        public void setAuthType(String authType) { put(values, "auth_type", authType); }

        public void setPlayDevice(String playDevice) { put(values, "play_device", playDevice); }

        public void setReceiptSdkType(String receiptSdkType) { put(values, "receipt_sdk_type", receiptSdkType); }

        public void setReceiptSdkVersion(String receiptSdkVersion) { put(values, "receipt_sdk_version", receiptSdkVersion); }

        public void setGameEngineVersion(String gameEngineVersion) { put(values, "game_engine_version", gameEngineVersion); }
    }

    public static class Event {
        private final JSONObject values = new JSONObject();

        public void setKind(String kind) { put(values, "kind", kind); }

        public void setName(String name) { put(values, "name", name); }
    }

    public static class Error {
        private final JSONObject values = new JSONObject();

        public void setKind(String kind) { put(values, "kind", kind); }

        public void setErrorNumber(String errorNumber) { put(values, "error_number", errorNumber); }

        /**
         * Kept as a string, so a status such as 404 is written as "404".
         */
        public void setHttpStatus(String httpStatus) { put(values, "http_status", httpStatus); }

        public void setRawJson(String rawJson) { put(values, "raw_json", rawJson); }
    }
}

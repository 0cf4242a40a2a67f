/*
 * Defines an analytics plug-in that can be initialised, report named events with string parameters
 * and a real-time flag, and take a push token.
 */
package com.tencent.gcloud.msdk.core.Report;

import java.util.HashMap;

/**
 * An analytics report plug-in.
 */
public interface ReportInterface {
    void init();

    void reportEvent(String seqID, String eventName, HashMap<String, String> params, boolean isRealTime, String extraJson);

    void setPushToken(String seqID, String token);
}

/*
 * Forwards MSDK report events to Facebook App Events. init sets up the Facebook SDK through
 * FacebookUtil. reportEvent creates a logger from the current activity on each call and logs the
 * named event, copying string parameters into a Bundle when there are any. Push tokens are
 * ignored.
 */
package com.tencent.gcloud.msdk.report;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.tencent.gcloud.msdk.api.MSDKPlatform;
import com.tencent.gcloud.msdk.common.FacebookUtil;
import com.tencent.gcloud.msdk.core.Report.ReportInterface;
import com.tencent.gcloud.msdk.tools.IT;
import com.tencent.gcloud.msdk.tools.MSDKLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FacebookReport implements ReportInterface {

    @Override
    public void init() {
        MSDKLog.d("Facebook Report init");
        FacebookUtil.initialize("");
    }

    @Override
    public void reportEvent(String csDataStr, String eventName, HashMap<String, String> params, boolean isRealTime, String extraJson) {
        MSDKLog.d("[ " + csDataStr + " ] reportEvent eventName : " + eventName + ", isRealTime : " + isRealTime + ", params : " + (params != null?params.toString():"NULL") + " extraJson : " + extraJson);
        // A null or empty event name drops the event after logging an error, and no callback is
        // made.
        if (IT.isEmpty(eventName)) {
            MSDKLog.e("[ " + csDataStr + "] must specify the eventName");
            return ;
        }

        // The logger is built from the activity, so this check must come before newLogger.
        if (MSDKPlatform.getActivity() == null) {
            MSDKLog.e("[ " + csDataStr + "] must execute MSDKPlatform.initialize() first !!!");
            return;
        }
        AppEventsLogger logger = AppEventsLogger.newLogger(MSDKPlatform.getActivity());

        Bundle facebookParams = null;
        // An empty map is treated like null and logged without a Bundle. For example,
        // {"level":"3"} becomes a Bundle holding level = "3".
        if (params != null && params.size() != 0) {
            MSDKLog.d("[" + csDataStr + "] Facebook report with eventName : " + eventName + " and has parameters");

            Iterator<Map.Entry<String, String>> entry = params.entrySet().iterator();
            facebookParams = new Bundle();
            while (entry.hasNext()) {
                Map.Entry<String, String> tempEntry = entry.next();
                facebookParams.putString(tempEntry.getKey(), tempEntry.getValue());
            }
            logger.logEvent(eventName, facebookParams);
        } else {
            MSDKLog.d("[" + csDataStr + "] Facebook report with eventName :  " + eventName + " and has no parameter");
            logger.logEvent(eventName);
        }
    }

    @Override
    public void setPushToken(String csDataStr, String token) {
        MSDKLog.d("[ " + csDataStr + " ] Facebook push token, not need");
    }
}

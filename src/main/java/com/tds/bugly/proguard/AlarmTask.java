/*
 * Holds one scheduled alarm's state: cancel flag, listener or pending intent, trigger time and
 * alarm type. toJson adds the type to the JSON built by the base task.
 */
package com.tds.bugly.proguard;

import android.app.AlarmManager;
import android.app.PendingIntent;

import com.tds.rmonitor.common.logger.Logger;

import org.json.JSONObject;

public final class AlarmTask extends BaseTask {
    public static final String TAG = "AlarmInfo";

    public boolean cancelled = false;
    public AlarmManager.OnAlarmListener alarmListener;
    public PendingIntent pendingIntent;
    public long triggerAtMillis;
    public int alarmType;

    @Override
    public JSONObject toJson(long time) {
        JSONObject result = super.toJson(time);
        try {
            // If this put throws, the error is logged and the base JSON is still returned without
            // the alarm_type field.
            result.put("alarm_type", alarmType);
        } catch (Throwable t) {
            Logger.INSTANCE.exception(TAG, t);
        }
        return result;
    }
}

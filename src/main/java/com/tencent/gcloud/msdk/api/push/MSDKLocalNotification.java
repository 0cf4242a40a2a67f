/*
 * Holds a local notification's settings as plain public data with no logic. Date, hour and minute
 * are kept as strings, and no field has an initial value beyond the Java default.
 */
package com.tencent.gcloud.msdk.api.push;

/**
 * A local notification as the game describes it.
 */
public class MSDKLocalNotification {
    public int type;
    public String title;
    public String content;
    public String date;
    public String hour;
    public String min;
    public int ring;
    public String ringRaw;
    public int lights;
    public int vibrate;
    public String iconRes;
    public String packageDownloadUrl;
    public long builderID;
    public int styleID;
    public int actionType;
    public String activity;
    public String url;
    public String intent;
    public String packageName;
}

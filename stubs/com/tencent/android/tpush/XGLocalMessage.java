// Stand-in for the push SDK (a push service, not part of this build): a local notification, kept
// as the fields it was given.
package com.tencent.android.tpush;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Setters only store their arguments in an insertion-ordered map keyed by the setter's name, so
 * toString lists them in the order they were set; no value is checked or converted.
 */
public class XGLocalMessage {
    public final Map<String, Object> fields = new LinkedHashMap<>();

    public void setType(int v) { fields.put("type", v); }
    public void setTitle(String v) { fields.put("title", v); }
    public void setContent(String v) { fields.put("content", v); }
    public void setDate(String v) { fields.put("date", v); }
    public void setHour(String v) { fields.put("hour", v); }
    public void setMin(String v) { fields.put("min", v); }
    public void setRing(int v) { fields.put("ring", v); }
    public void setRing_raw(String v) { fields.put("ring_raw", v); }
    public void setLights(int v) { fields.put("lights", v); }
    public void setVibrate(int v) { fields.put("vibrate", v); }
    public void setIcon_res(String v) { fields.put("icon_res", v); }
    public void setPackageDownloadUrl(String v) { fields.put("packageDownloadUrl", v); }
    public void setBuilderId(long v) { fields.put("builderId", v); }
    public void setStyle_id(int v) { fields.put("style_id", v); }
    public void setAction_type(int v) { fields.put("action_type", v); }
    public void setActivity(String v) { fields.put("activity", v); }
    public void setUrl(String v) { fields.put("url", v); }
    public void setIntent(String v) { fields.put("intent", v); }
    public void setPackageName(String v) { fields.put("packageName", v); }

    @Override
    public String toString() {
        return "XGLocalMessage" + fields;
    }
}

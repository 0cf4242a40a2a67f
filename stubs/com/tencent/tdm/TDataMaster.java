// Stand-in for the TDM analytics SDK (an outside report service, not part of this build): records
// each call with its arguments; nothing is sent.
package com.tencent.tdm;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TDataMaster {
    private static final TDataMaster INSTANCE = new TDataMaster();
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    public static TDataMaster getInstance() { return INSTANCE; }

    public void initialize(Context context) { calls.add("initialize"); }
    public void initialize() { calls.add("initialize"); }
    public void setLogLevel(int level) { calls.add("setLogLevel " + level); }
    /**
     * Always gives this fixed text, where the real SDK reports its own version string.
     */
    public String getTDMSDKVersion() { return "stand-in"; }
    public void enableDeviceInfo(boolean enable) { calls.add("enableDeviceInfo " + enable); }
    public void enableReport(boolean enable) { calls.add("enableReport " + enable); }
    public void reportEvent(int srcId, String name, Map<String, String> params) { calls.add("reportEvent " + srcId + " " + name + " " + params); }

    public void reportBinary(int srcId, String name, byte[] data, int length) {
        calls.add("reportBinary " + srcId + " " + name + " " + new String(Arrays.copyOf(data, length)));
    }
}

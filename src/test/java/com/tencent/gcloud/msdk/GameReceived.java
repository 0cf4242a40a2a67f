package com.tencent.gcloud.msdk;

import com.tencent.gcloud.msdk.tools.IT;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Test helper: the plug-in results that the game received through the engine stand-in. */
public final class GameReceived {
    private final int mark = UnityPlayer.messages.size();

    /** Results received since this object was made. */
    public List<JSONObject> results() throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        List<String[]> all = new ArrayList<>(UnityPlayer.messages);
        for (String[] m : all.subList(mark, all.size())) {
            if (m[0].equals(IT.GAME_OBJECT) && m[1].equals("OnPluginRetCallback")) out.add(new JSONObject(m[2]));
        }
        return out;
    }

    /** "observer/method/retCode/seqID" of each result since this object was made. */
    public List<String> keys() throws JSONException {
        List<String> out = new ArrayList<>();
        for (JSONObject r : results()) {
            out.add(r.getInt("observerID") + "/" + r.optInt("methodNameID") + "/" + r.optInt("retCode") + "/" + r.optString("seqID"));
        }
        return out;
    }
}

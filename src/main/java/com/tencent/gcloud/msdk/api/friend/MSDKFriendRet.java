package com.tencent.gcloud.msdk.api.friend;

import com.tencent.gcloud.msdk.api.MSDKRet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A friend query's result, read from its JSON form (missing fields keep their defaults).
 */
public class MSDKFriendRet extends MSDKRet {
    public MSDKFriendRet(JSONObject json) throws JSONException {
        super(json.optInt("methodNameID"), json.optInt("retCode"), json.optInt("thirdCode"), json.optString("thirdMsg"));
        extraJson = json.optString("extraJson");
    }
}

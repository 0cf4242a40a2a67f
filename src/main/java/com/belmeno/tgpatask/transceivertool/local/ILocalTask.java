package com.belmeno.tgpatask.transceivertool.local;

import com.belmeno.tgpatask.VmpCallback;
import com.belmeno.tgpatask.transceivertool.json.LocalTaskParam;

import java.util.HashMap;

/**
 * A probe that the host starts with a new instance per request: checkParam keeps the parameters
 * in the instance, and exceuteLocalTask returns an ErrorCode key at once and hands the result to
 * the callback later.
 */
public interface ILocalTask {
    int exceuteLocalTask(LocalTaskParam param, String uuid, VmpCallback callback);

    int checkParam(HashMap<String, String> param);
}

package com.belmeno.tgpatask;

/**
 * Result sink of the host: each local task hands its result JSON
 * ({"localTaskApi":{"code","msg","param","data","cmd"}}) to notifySystemInfo.
 */
public interface VmpCallback {
    void notifySystemInfo(String json);
}

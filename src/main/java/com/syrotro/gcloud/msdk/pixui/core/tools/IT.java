package com.syrotro.gcloud.msdk.pixui.core.tools;

/**
 * The PixUI core's services to its plug-ins: results go to the game as the MSDK core sends them.
 */
public final class IT {
    public static boolean isNonEmpty(String s) {
        return com.tencent.gcloud.msdk.tools.IT.isNonEmpty(s);
    }

    public static void onPluginRetCallback(int observerId, Object ret, String seqID) {
        com.tencent.gcloud.msdk.tools.IT.onPluginRetCallback(observerId, ret, seqID);
    }
}

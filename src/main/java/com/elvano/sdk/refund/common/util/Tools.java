package com.elvano.sdk.refund.common.util;

import android.content.Context;

import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.refund.RefundSdkManager;
import com.elvano.sdk.refund.config.RefundConfig;
import com.elvano.sdk.refund.constant.Constants;

import java.util.Map;

/**
 * The refund SDK's helpers. Texts and the request signature are the account SDK's (the same
 * language files and signing scheme).
 */
public final class Tools {

    /**
     * The text of key in the SDK's language files, or "" when there is none.
     */
    public static String getString(Context context, String key) {
        return com.elvano.sdk.gtarcade.common.util.Tools.getString(context, key);
    }

    /**
     * Adds ts (epoch seconds) and, last, sign over all the parameters with signKey.
     */
    public static void completeRequest(Context context, RequestParams params, String signKey) {
        params.addBodyParameter("ts", String.valueOf(System.currentTimeMillis() / 1000L));
        params.addBodyParameter("sign", com.elvano.sdk.gtarcade.common.util.Tools.getSign(params, signKey));
    }

    /**
     * Whether the host SDK named in the config is GTABOBCAT, whose pages use its own colours.
     */
    public static boolean isGtaBobcat() {
        RefundConfig config = RefundSdkManager.getInstance().getConfig();
        return config != null && Constants.GTA_BOBCAT_SDK.equals(config.getSdkType());
    }

    public static String toString(Map<String, Object> map) {
        return String.valueOf(map);
    }
}

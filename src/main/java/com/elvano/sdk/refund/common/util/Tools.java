package com.elvano.sdk.refund.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.refund.RefundSdkManager;
import com.elvano.sdk.refund.config.RefundConfig;
import com.elvano.sdk.refund.constant.Constants;

import org.apache.http.NameValuePair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Tools {

    /**
     * The string resource of that name, or "" when there is none.
     */
    public static String getString(Context context, String key) {
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    /**
     * Adds ts (epoch seconds) and, last, sign: the MD5 of the sorted "name=value" pairs joined by
     * '&' followed by the key.
     */
    public static void completeRequest(Context context, RequestParams params, String signKey) {
        params.addBodyParameter("ts", String.valueOf(System.currentTimeMillis() / 1000L));
        List<String> pairs = new ArrayList<String>();
        for (NameValuePair pair : params.getBodyParams()) {
            if (!TextUtils.isEmpty(pair.getName())) {
                pairs.add("&" + pair.getName() + "=" + pair.getValue());
            }
        }
        Collections.sort(pairs);
        params.addBodyParameter("sign", CryptUtils.getMD5(TextUtils.join("", pairs).substring(1) + signKey));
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

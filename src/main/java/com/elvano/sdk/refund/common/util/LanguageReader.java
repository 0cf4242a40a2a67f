package com.elvano.sdk.refund.common.util;

import android.content.Context;

import java.util.Locale;

/**
 * The language that the refund server answers in.
 */
public final class LanguageReader {

    private static LanguageReader sLanguageReader;

    public static synchronized LanguageReader getInstance() {
        if (sLanguageReader == null) {
            sLanguageReader = new LanguageReader();
        }
        return sLanguageReader;
    }

    /**
     * "zh_cn" for simplified Chinese, else the device language code (e.g. "en").
     */
    public String getSdkLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        if ("zh".equals(locale.getLanguage()) && "CN".equals(locale.getCountry())) {
            return "zh_cn";
        }
        return locale.getLanguage().toLowerCase(Locale.ROOT);
    }
}

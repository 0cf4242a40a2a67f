package com.elvano.sdk.refund.common.util;

import android.content.Context;

/**
 * The language that the refund server answers in: the account SDK's language folder in use.
 */
public final class LanguageReader {

    private static LanguageReader sLanguageReader;

    public static synchronized LanguageReader getInstance() {
        if (sLanguageReader == null) {
            sLanguageReader = new LanguageReader();
        }
        return sLanguageReader;
    }

    public String getSdkLanguage(Context context) {
        return com.elvano.sdk.gtarcade.common.util.LanguageReader.getInstance().getLanguage(context);
    }
}

package com.elvano.sdk.gtarcade.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.elvano.sdk.gtarcade.module.base.GtaLog;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The SDK's texts: the asset "gta_language/<dir>/strings.json" (a flat JSON object key → text)
 * of the folder the game set (setPath), else of the device language, over the "en" texts for keys
 * that folder lacks.
 */
public class LanguageReader {
    private static final String ROOT = "gta_language/";
    private static final String FALLBACK = "en";
    private static LanguageReader sInstance;

    private String mPath;
    private final Map<String, String> mTexts = new HashMap<String, String>();

    public static synchronized LanguageReader getInstance() {
        if (sInstance == null) {
            sInstance = new LanguageReader();
        }
        return sInstance;
    }

    public synchronized void setPath(String dir) {
        if (!TextUtils.equals(dir, mPath)) {
            mPath = dir;
            mTexts.clear();
        }
    }

    /**
     * Drops the loaded texts and the folder set; the next read loads again.
     */
    public synchronized void clear(Context context) {
        mPath = null;
        mTexts.clear();
    }

    /**
     * The folder in use: the one set, else the device language.
     */
    public synchronized String getLanguage(Context context) {
        return TextUtils.isEmpty(mPath) ? Tools.getLanguage(context) : mPath;
    }

    /**
     * The text of key, or "" when no file holds it.
     */
    public synchronized String getString(Context context, String key) {
        if (mTexts.isEmpty()) {
            load(context, FALLBACK);
            String dir = getLanguage(context);
            if (!FALLBACK.equals(dir)) {
                load(context, dir);
            }
        }
        String text = mTexts.get(key);
        return text == null ? "" : text;
    }

    private boolean load(Context context, String dir) {
        try {
            InputStream in = context.getAssets().open(ROOT + dir + "/strings.json");
            byte[] buffer = new byte[in.available()];
            int n = in.read(buffer);
            in.close();
            JSONObject json = new JSONObject(new String(buffer, 0, Math.max(n, 0), StandardCharsets.UTF_8));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                mTexts.put(key, json.optString(key));
            }
            return true;
        } catch (Exception e) {
            GtaLog.d("LanguageReader: no texts for " + dir + ": " + e);
            return false;
        }
    }
}

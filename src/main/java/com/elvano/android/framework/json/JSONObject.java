/*
 * Parses text with org.json into this ordered map, keeping each value as org.json gave it: nested
 * objects and arrays stay org.json types, and JSON null stays org.json.JSONObject.NULL. The
 * getters read those values back, and toString serializes the map through org.json again.
 */
package com.elvano.android.framework.json;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * A JSON object as an ordered map; missing keys read as null / 0.
 */
public class JSONObject extends LinkedHashMap<String, Object> {

    public static JSONObject parse(String text) {
        try {
            org.json.JSONObject source = new org.json.JSONObject(text);
            JSONObject object = new JSONObject();
            for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
                String key = keys.next();
                object.put(key, source.get(key));
            }
            return object;
        } catch (org.json.JSONException e) {
            // Malformed text becomes an unchecked IllegalArgumentException that wraps the
            // JSONException.
            throw new IllegalArgumentException(e);
        }
    }

    public String getString(String key) {
        Object value = get(key);
        // The NULL marker counts as missing, so {"a":null} gives null rather than the text "null".
        return value == null || value == org.json.JSONObject.NULL ? null : value.toString();
    }

    public int getIntValue(String key) {
        Object value = get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        String s = getString(key);
        // Text such as "42" parses to 42, and an empty or missing value gives 0. Non-numeric text
        // such as "abc" throws NumberFormatException.
        return s == null || s.isEmpty() ? 0 : Integer.parseInt(s);
    }

    @Override
    public String toString() {
        return new org.json.JSONObject(this).toString();
    }
}

/*
 * Wraps one shared Gson, set up so that a field's @JSONField name replaces its Java name, plus a
 * passthrough to the framework's JSONObject parser.
 */
package com.elvano.android.framework;

import com.elvano.android.framework.json.JSONObject;
import com.elvano.android.framework.json.annotation.JSONField;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;

/**
 * JSON text to objects and back. A field's @JSONField name is its JSON name both ways.
 */
public class JsonUtils {
    private static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(new FieldNamingStrategy() {
        @Override
        public String translateName(Field f) {
            JSONField field = f.getAnnotation(JSONField.class);
            // Without the annotation the name stays exactly as declared, e.g. field userId maps to
            // key userId.
            return field != null ? field.name() : FieldNamingPolicy.IDENTITY.translateName(f);
        }
    }).create();

    public static <T> T parseObject(String text, Class<T> clazz) {
        // Gives null for empty text; malformed JSON throws Gson's JsonSyntaxException.
        return GSON.fromJson(text, clazz);
    }

    public static JSONObject parseObject(String text) {
        return JSONObject.parse(text);
    }

    public static String toJSONString(Object object) {
        return GSON.toJson(object);
    }
}

package com.elvano.sdk.gtarcade.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

/**
 * A drawable by name: the drawable resource of that name, else the asset of that name
 * (with or without ".png"); null when neither exists.
 */
public class DrawableUtils {

    public static Drawable getDrawable(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id != 0) {
            return context.getResources().getDrawable(id, context.getTheme());
        }
        for (String file : new String[]{name, name + ".png"}) {
            try {
                InputStream in = context.getAssets().open(file);
                Drawable drawable = Drawable.createFromStream(in, name);
                in.close();
                return drawable;
            } catch (Exception ignored) {
                // try the next form
            }
        }
        return null;
    }
}

package com.tencent.friday.uikit.a.a;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.friday.uikit.jce.UnityKit.UKImage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Image loading of the UI kit: a UKImage's inline bytes or file are decoded at once; a URL image is
 * fetched on the loader thread that the one-time init() starts, and shows when it arrives.
 */
public final class ImageLoader {
    private static final String TAG = "FridayImage";

    private static ExecutorService sLoader;

    public static synchronized void init() {
        if (sLoader == null) {
            sLoader = Executors.newSingleThreadExecutor();
        }
    }

    /** The image as a drawable, or null when it has no source or does not decode. */
    public static Drawable drawable(Resources res, UKImage image) {
        if (image.data != null) {
            return bitmap(res, BitmapFactory.decodeByteArray(image.data, 0, image.data.length));
        }
        if (image.filePath != null) {
            return bitmap(res, BitmapFactory.decodeFile(image.filePath.val));
        }
        if (image.url == null) {
            return null;
        }
        final LayerDrawable holder = new LayerDrawable(new Drawable[] {new ColorDrawable(Color.TRANSPARENT)});
        holder.setId(0, 1);
        final String url = image.url.val;
        sLoader.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                final Bitmap b = BitmapFactory.decodeStream(in);
                if (b != null) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        holder.setDrawableByLayerId(1, new BitmapDrawable(res, b));
                        holder.invalidateSelf();
                    });
                }
            } catch (IOException e) {
                Log.w(TAG, "image " + url, e);
            }
        });
        return holder;
    }

    private static Drawable bitmap(Resources res, Bitmap b) {
        return b == null ? null : new BitmapDrawable(res, b);
    }
}

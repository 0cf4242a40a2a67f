// Stand-in for the Facebook gaming media upload (an outside service, not part of this build):
// records each upload and keeps its callback; the answer comes only from a caller's own call.
package com.facebook.gamingservices;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.GraphRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GamingImageUploader {
    /** Each upload as {caption, Bitmap or Uri, callback}. */
    public static final List<Object[]> uploads = Collections.synchronizedList(new ArrayList<>());

    public GamingImageUploader(Context context) {}

    public void uploadToMediaLibrary(String caption, Bitmap image, boolean shouldLaunchMediaDialog, GraphRequest.Callback callback) {
        uploads.add(new Object[]{caption, image, callback});
    }
}

// Stand-in for the Facebook gaming video upload (an outside service, not part of this build): a
// file that cannot be opened is refused; each upload is recorded with the image uploads, and the
// answer comes only from a caller's own call of the kept callback.
package com.facebook.gamingservices;

import android.content.Context;
import android.net.Uri;

import com.facebook.GraphRequest;

import java.io.File;
import java.io.FileNotFoundException;

public class GamingVideoUploader {
    public GamingVideoUploader(Context context) {}

    public void uploadToMediaLibrary(String caption, Uri video, GraphRequest.Callback callback) throws FileNotFoundException {
        if (video == null || video.getPath() == null || !new File(video.getPath()).isFile()) {
            throw new FileNotFoundException(String.valueOf(video));
        }
        GamingImageUploader.uploads.add(new Object[]{caption, video, callback});
    }
}

// Stand-in for the Facebook photo share model (see ShareContent).
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

public final class SharePhotoContent extends ShareContent {
    private final List<SharePhoto> photos;

    private SharePhotoContent(Builder builder) {
        super(builder);
        photos = builder.photos;
    }

    public List<SharePhoto> getPhotos() { return photos; }

    public static final class Builder extends ShareContent.Builder {
        private final List<SharePhoto> photos = new ArrayList<>();

        public Builder addPhoto(SharePhoto photo) {
            // A null photo is added here; the SDK skips it.
            photos.add(photo);
            return this;
        }

        public SharePhotoContent build() { return new SharePhotoContent(this); }
    }
}

// Stand-in for the Facebook video share model (see ShareContent).
package com.facebook.share.model;

public final class ShareVideoContent extends ShareContent {
    private final ShareVideo video;

    private ShareVideoContent(Builder builder) {
        super(builder);
        video = builder.video;
    }

    public ShareVideo getVideo() { return video; }

    public static final class Builder extends ShareContent.Builder {
        private ShareVideo video;

        public Builder setVideo(ShareVideo video) {
            this.video = video;
            return this;
        }

        public ShareVideoContent build() { return new ShareVideoContent(this); }
    }
}

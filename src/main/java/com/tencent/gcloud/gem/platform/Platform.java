package com.tencent.gcloud.gem.platform;

/**
 * The network-quality SDK's channel to the game (com.jalnovel.gcloud.gem.platform.Platform).
 */
public class Platform extends com.jalnovel.gcloud.gem.platform.Platform {
    private static final Platform INSTANCE = new Platform();

    public static Platform get() {
        return INSTANCE;
    }
}

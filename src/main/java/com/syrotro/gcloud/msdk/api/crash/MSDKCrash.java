package com.syrotro.gcloud.msdk.api.crash;

/**
 * The data that the game attaches to a crash report (binary and text), kept until a crash asks
 * for it.
 */
public class MSDKCrash {
    private static volatile byte[] sAttachment;
    private static volatile String sAttachmentMessage;

    public static void setAttachment(byte[] data, String message) {
        sAttachment = data;
        sAttachmentMessage = message;
    }

    public static byte[] attachmentForException() {
        return sAttachment;
    }

    public static String attachmentMessageForException() {
        return sAttachmentMessage;
    }
}

package com.tds.feedback.upload;

/**
 * Called by the crash reporter around each report upload.
 */
public interface UploadHandleListener {
    void onUploadStart(int requestKey);

    void onUploadEnd(int requestKey, int responseKey, long sent, long received, boolean result, String exMsg, String exceptionType, long exceptionTime);
}

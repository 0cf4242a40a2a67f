package com.tds.bugly.library;

import com.tds.feedback.eup.CrashHandleListener;
import com.tds.feedback.upload.UploadHandleListener;

/**
 * The crash reporter's settings: the listeners it calls while it handles and uploads a crash.
 */
public class BuglyBuilder {
    public CrashHandleListener crashHandleListener;
    public UploadHandleListener uploadHandleListener;

    public BuglyBuilder setCrashHandleListener(CrashHandleListener listener) {
        crashHandleListener = listener;
        return this;
    }

    public BuglyBuilder setUploadHandleListener(UploadHandleListener listener) {
        uploadHandleListener = listener;
        return this;
    }
}

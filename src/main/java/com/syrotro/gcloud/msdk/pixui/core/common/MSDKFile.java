package com.syrotro.gcloud.msdk.pixui.core.common;

import com.syrotro.gcloud.msdk.pixui.core.tools.MSDKLog;

import java.io.File;
import java.nio.file.Files;

public class MSDKFile {
    /** The whole file, or null when it cannot be read. */
    public static byte[] readFileWithReturnByte(String path) {
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (Exception e) {
            MSDKLog.e("", "read " + path + " failed : " + e);
            return null;
        }
    }
}

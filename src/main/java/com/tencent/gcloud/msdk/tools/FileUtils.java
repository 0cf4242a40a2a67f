/*
 * True only for a non-empty path naming an existing regular file, not a directory.
 */
package com.tencent.gcloud.msdk.tools;

import java.io.File;

public class FileUtils {
    public static boolean isFileExist(String path) {
        return !IT.isEmpty(path) && new File(path).isFile();
    }
}

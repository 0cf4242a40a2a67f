package com.belmeno.tgpatask.transceivertool.util;

import android.content.Context;

import java.io.File;

public class FileUtil {
    /**
     * The app's own external files folder, or its internal files folder when there is no
     * external storage; null without a context.
     */
    public static String getExFileDir(Context context) {
        if (context == null) {
            return null;
        }
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * True for an existing file or folder.
     */
    public static boolean checkFileExsits(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean checkDirExsits(String path) {
        return path != null && new File(path).isDirectory();
    }

    public static long getFileSize(String path) {
        return new File(path).length();
    }
}

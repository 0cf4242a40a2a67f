/*
 * Holds a file with its size and modify time, both read once when the object is built. It sorts by
 * that time and joins file names for reports.
 */
package com.belmeno.tgpatask.transceivertool.command.transferfile;

import java.io.File;
import java.util.List;

/**
 * A file to upload; ordered by modify time, oldest first.
 */
public class UploadFileInfo implements Comparable<UploadFileInfo> {
    public File fileHandle;
    public long fileSize;
    public long modifyTime;

    public UploadFileInfo(File file) {
        fileHandle = file;
        // length() and lastModified() give 0 for a missing file, so such a file sorts first.
        fileSize = file.length();
        modifyTime = file.lastModified();
    }

    @Override
    public int compareTo(UploadFileInfo other) {
        return Long.compare(modifyTime, other.modifyTime);
    }

    public static String getAllFileName(List<UploadFileInfo> list) {
        StringBuilder sb = new StringBuilder();
        for (UploadFileInfo info : list) {
            // A comma goes only between names: [a.log, b.log] gives "a.log,b.log", and an empty
            // list gives an empty string.
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(info.fileHandle.getName());
        }
        return sb.toString();
    }
}

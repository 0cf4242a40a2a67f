/*
 * Zips one group of files into a single archive and PUTs it to the given URL, then records status,
 * error code, sizes and times in result for the host. The constructor copies data and fills the
 * result fields known up front. checkParamValid must pass before executeTask runs, and it also
 * sets the default upload method. Any exception while zipping or uploading ends as FAILED with
 * ERROR_SYSTEM_COMPRESS.
 */
package com.belmeno.tgpatask.transceivertool.command.transferfile;

import com.belmeno.tgpatask.TransceiverManager;
import com.belmeno.tgpatask.transceivertool.command.TNetCommandTask;
import com.belmeno.tgpatask.transceivertool.constant.ErrorCode;
import com.belmeno.tgpatask.transceivertool.constant.TaskStatus;
import com.belmeno.tgpatask.transceivertool.report.ReportBase;
import com.belmeno.tgpatask.transceivertool.util.FileUtil;
import com.belmeno.tgpatask.transceivertool.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * One group of files that TransferFileV2Task found: zipped into
 * <exFileDir>/ENQSDK/zipfiles/<destName> and uploaded with its own authCode.
 */
public class TransferFileV2SubTask extends TNetCommandTask {
  /**
   * The group's files, in the order they were passed. The same list object is kept.
   */
  private final ArrayList<UploadFileInfo> files;

  public TransferFileV2SubTask(String name, long taskID, String type, Map<String, String> data, String taskScene, ArrayList<UploadFileInfo> files) {
    this.name = name;
    this.taskID = taskID;
    this.type = type;
    this.taskScene = taskScene;
    // data is copied so the method default added in checkParamValid does not change the caller's
    // map. server_path below still reads the caller's map.
    this.data = new HashMap<>(data);
    this.result = new HashMap<>();
    this.files = files;
    result.put("taskScene", taskScene);
    result.put("taskid", String.valueOf(taskID));
    result.put("event_type", name);
    result.put("filename", UploadFileInfo.getAllFileName(files));
    result.put("server_path", data.get("destName"));
  }

  @Override
  public boolean checkParamValid() {
    // A null or empty url, authCode or destName rejects the task before anything is written.
    for (String key : new String[]{"url", "authCode", "destName"}) {
      if (data.get(key) == null || data.get(key).isEmpty()) {
        return false;
      }
    }
    // A missing method becomes tdm-binary, which executeTask passes on to the upload.
    if (data.get("method") == null || data.get("method").isEmpty()) {
      data.put("method", "tdm-binary");
    }
    // A null or empty file list also fails the check, since there is nothing to zip.
    return files != null && !files.isEmpty();
  }

  @Override
  public void executeTask() {
    long begin = System.currentTimeMillis();
    try {
      File zipDir = new File(FileUtil.getExFileDir(TransceiverManager.getInstance().getAppContext()), "ENQSDK/zipfiles");
      File zipFile = new File(zipDir, data.get("destName"));
      // destName comes from the request. With zipDir /a/zipfiles, the name ../x resolves to /a/x,
      // which lacks the /a/zipfiles/ prefix and ends as FAILED with ERROR_PARAM_TASK_INVALID. The
      // separator suffix also rejects names that resolve to zipDir itself.
      if (!zipFile.getCanonicalPath().startsWith(zipDir.getCanonicalPath() + File.separator)) {
        status = TaskStatus.FAILED.getKey();
        errorCode = ErrorCode.ERROR_PARAM_TASK_INVALID.getKey();
        return;
      }
      // Runs only after the name check, so a rejected name creates no folder. If the folder cannot
      // be made, FileOutputStream throws instead.
      zipDir.mkdirs();
      long size = 0;
      // try-with-resources closes the stream, which writes the zip's closing directory, before the
      // upload reads the file.
      try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile))) {
        for (UploadFileInfo info : files) {
          // Entries use bare file names, so two files with the same name make putNextEntry throw a
          // duplicate-entry ZipException. That ends in ERROR_SYSTEM_COMPRESS.
          zos.putNextEntry(new ZipEntry(info.fileHandle.getName()));
          Files.copy(info.fileHandle.toPath(), zos);
          // Adds up the lengths recorded when each UploadFileInfo was built. The sum is the
          // uncompressed total, not the archive's size.
          size += info.fileSize;
        }
      }
      result.put("filesize", String.valueOf(size));
      long uploadBegin = System.currentTimeMillis();
      errorCode = ReportBase.getInstance().upload2Cos(zipFile.getPath(), data.get("destName"), data.get("url"), data.get("authCode"), data.get("method"));
      result.put("upload_time", String.valueOf(System.currentTimeMillis() - uploadBegin));
      // Only a missing answer (ERROR_HTTP_RESP_NULL) becomes REDO. Read failures and non-2xx
      // answers are FAILED.
      if (errorCode == ErrorCode.SUCCESS.getKey()) {
        status = TaskStatus.DONE.getKey();
      } else if (errorCode == ErrorCode.ERROR_HTTP_RESP_NULL.getKey()) {
        status = TaskStatus.REDO.getKey();
      } else {
        status = TaskStatus.FAILED.getKey();
      }
    } catch (Exception e) {
      LogUtil.e(tag, String.format("TaskId=%d Fail:%s", taskID, e));
      status = TaskStatus.FAILED.getKey();
      errorCode = ErrorCode.ERROR_SYSTEM_COMPRESS.getKey();
    } finally {
      // Runs on every path, including the early return after the name check, so event_code and
      // event_total_time are always set.
      result.put("event_code", String.valueOf(errorCode));
      result.put("event_total_time", String.valueOf(System.currentTimeMillis() - begin));
    }
  }
}

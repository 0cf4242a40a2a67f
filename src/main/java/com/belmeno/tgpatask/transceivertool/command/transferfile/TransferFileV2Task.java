/*
 * Gathers log files named by a list of paths or wildcard patterns, filters them by modification
 * time, and hands them to TransceiverManager as upload subtasks. checkParamValid turns the
 * incoming map into the private *Param fields, expanding relative paths and clamping times and
 * counts. executeTask reads those fields, so it relies on checkParamValid having run first. It
 * checks the task type and path rules in prepare, collects files through getUploadFileList and
 * getFileList, keeps the newest ones, and groups them into TransferFileV2SubTask batches, each
 * with its own authorization code and numbered destination name. The outcome goes to status,
 * errorCode and the result map.
 */
package com.belmeno.tgpatask.transceivertool.command.transferfile;

import com.belmeno.tgpatask.TransceiverManager;
import com.belmeno.tgpatask.transceivertool.command.TNetCommandTask;
import com.belmeno.tgpatask.transceivertool.constant.ErrorCode;
import com.belmeno.tgpatask.transceivertool.constant.TaskStatus;
import com.belmeno.tgpatask.transceivertool.util.CosSigUtil;
import com.belmeno.tgpatask.transceivertool.util.FileUtil;
import com.belmeno.tgpatask.transceivertool.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class TransferFileV2Task extends TNetCommandTask {

  private static final int DEFAUT_TASK_FILE_MAX_NUM = 20;        // 默认每个任务上报最多包含20个文件
  private static final int DEFAUT_TOTAL_FILE_MAX_NUM = 100;      // 默认每次最多上报100个文件
  private static final long DEFAULT_FILE_MODIFY_TIME_INTERVAL = 7 * 24 * 3600 * 1000L;        // 默认检索文件时间范围一周(7*24*3600*1000毫秒)
  /**
   * The same 80 MB (83,886,080 bytes) is both the size above which a file is sent alone and the
   * running total that closes a batch.
   */
  private static final long DEFAULT_FILE_NOT_COMPRESS_MAX_SIZE = 80* 1024 * 1024;             // 默认单文件最大80M


  private String urlParam = "";                       // 上传地址
  private String logPathParam = "";                   // 原始日志文件地址
  private String authCodesParam = "";                 // 授权码，多个授权码用;;间隔，每次上传包含20个文件增加一个授权码
  private String destNameParam = "";                  // 上传目标文件名
  private long startTimeParam = 0;                    // 过滤文件的开始时间
  private long endTimeParam = 0;                      // 过滤文件的结束时间
  /**
   * After checkParamValid this always lies between 1 and 100, and the sorted file list is cut to
   * this many newest files.
   */
  private int maxFileNumParam = 0;                    // 每次检索文件的最大数量
  private String suffixParam = "";                    // 上报文件后缀

  /**
   * Copies the caller's map so later writes such as the normalized maxFileNum stay in this task,
   * and seeds every result key with an empty string so the report has all keys even if execution
   * fails early.
   */
  public TransferFileV2Task(String name, long taskID, String type, Map<String, String> data, String taskScene){
    this.name = name;
    this.taskScene = taskScene;
    this.taskID = taskID;
    this.type = type;
    this.result = new HashMap<>();
    this.data = new HashMap<>();
    this.data.putAll(data);
    result.put("taskScene", taskScene);
    result.put("taskid", String.valueOf(taskID));
    result.put("event_id", CosSigUtil.getUUID());
    result.put("event_type", name);
    result.put("network_type", "");
    result.put("client_addr", "");
    result.put("filename", "");
    result.put("filesize", "");
    result.put("client_path", "");
    result.put("server_path", "");
    result.put("upload_time", "");
    result.put("event_code", "");
    result.put("event_total_time", "");
  }

  @Override
  public void executeTask(){
    ErrorCode errorCode = ErrorCode.SUCCESS;
    long beginTimeStamp = System.currentTimeMillis();
    long startTimeStamp = 0;
    try{
      startTimeStamp = beginTimeStamp;
      LogUtil.i(tag, String.format(Locale.ENGLISH, "TaskId=%d Begin: msg=%s,startTimeStamp=%d", taskID, data.toString(), startTimeStamp));
      // Any failure here returns early, but the finally block still writes event_code and
      // event_total_time.
      errorCode = prepare();

      if (errorCode != ErrorCode.SUCCESS){
        status = TaskStatus.FAILED.getKey();
        this.errorCode = errorCode.getKey();
        return;
      }

      ArrayList<UploadFileInfo> list = getUploadFileList(logPathParam,startTimeParam, endTimeParam);
      if (0 == list.size()){
        LogUtil.debug("TaskId=%d Failed: Get src filelist is empty", taskID);
        status = TaskStatus.FAILED.getKey();
        this.errorCode = ErrorCode.ERROR_SYSTEM_FILELIST_EMPTY.getKey();
        return;
      }

      // More than 100 matches fails the whole task rather than truncating, even when maxFileNum
      // would keep fewer.
      if (list.size() > DEFAUT_TOTAL_FILE_MAX_NUM){
        LogUtil.debug("TaskId=%d Failed: Get src filelist is too large, more then 100.", taskID);
        status = TaskStatus.FAILED.getKey();
        this.errorCode = ErrorCode.ERROR_SYSTEM_FILE_SIZE.getKey();
        return;
      }

      // Newest first by modifyTime, so the trim below drops the oldest files.
      Collections.sort(list, new Comparator<UploadFileInfo>() {
        @Override
        public int compare(UploadFileInfo info1, UploadFileInfo info2) {
          return Long.compare(info2.modifyTime, info1.modifyTime);
        }
      });

      // Example: 25 matches with maxFileNumParam 10 leaves the 10 most recent, since clearing the
      // subList view removes the rest from list itself.
      if(list.size() > maxFileNumParam){
        list.subList(maxFileNumParam,list.size()).clear();
      }
      LogUtil.debug("TaskId=%d, all file name: %s.",taskID, UploadFileInfo.getAllFileName(list));

      long nFileZipMaxSize = Math.max(getAllFileSize(list)/10,DEFAULT_FILE_NOT_COMPRESS_MAX_SIZE);
      ArrayList<UploadFileInfo> tmpList = null;
      long nFileSum = 0;
      // Example: "x;;a;;b" gives three entries; index 0 is skipped, so codes "a" and "b" allow at
      // most two subtasks.
      String[] split = authCodesParam.split(";;");
      // 授权码从下标1开始使用
      int nFileNum = 1;
      // The loop ends once every usable code is spent; any remaining files are not uploaded.
      for (int nIndex = 0; nIndex < list.size() && nFileNum <= split.length - 1; ++nIndex) {
        if(tmpList == null){
          tmpList = new ArrayList<UploadFileInfo>();
          nFileSum = 0;
        }
        // Alias of the open batch, which stays open across an oversized file because tmpList is
        // not reset in that branch.
        final ArrayList<UploadFileInfo> uploadList = tmpList;
        final UploadFileInfo file = list.get(nIndex);
        // 如果是单文件超过最大单文件限制,单独上传
        if (file.fileSize > DEFAULT_FILE_NOT_COMPRESS_MAX_SIZE){
          final ArrayList<UploadFileInfo> uploadFileInfoList = new ArrayList<UploadFileInfo>();
          uploadFileInfoList.add(file);
          final String authCode = split[nFileNum];
          String destName = destNameParam;
          if (suffixParam != null && !suffixParam.isEmpty()) {
            // Example: destName "log", nFileNum 2 and suffix ".zip" give "log_2.zip"; without a
            // suffix, "log_2".
            destName = String.format(Locale.ENGLISH,"%s_%d%s",destName,nFileNum, suffixParam);
          }else{
            destName = String.format(Locale.ENGLISH,"%s_%d",destName,nFileNum);
          }
          // A single-file subtask receives that file's own path, while batch subtasks receive the
          // whole expanded logPathParam.
          String logPath = file.fileHandle.getPath();
          // Copy of the field map with per-subtask overrides; this local shadows the data field.
          Map<String, String> data = new HashMap<>(this.data);
          data.put("authCode",authCode);
          data.put("destName",destName);
          data.put("logPath",logPath);
          TransceiverManager.getInstance().addTaskList(-1, new TransferFileV2SubTask(name, taskID,"log", data, taskScene, uploadFileInfoList));
          LogUtil.debug("TaskId=%d add task: logPath=%s,destName=%s", taskID, logPath, destName);
          nFileNum++;
        }else{
          nFileSum += file.fileSize;
          uploadList.add(file);
          // The file that crosses the limit is still included, so a batch can exceed 80 MB: 30 +
          // 30 + 30 MB closes at 90 MB with three files.
          if(nFileSum > DEFAULT_FILE_NOT_COMPRESS_MAX_SIZE || uploadList.size() >= DEFAUT_TASK_FILE_MAX_NUM){
            final String authCode = split[nFileNum];
            String destName = destNameParam;
            if (suffixParam != null && !suffixParam.isEmpty()) {
              destName = String.format(Locale.ENGLISH,"%s_%d%s",destName,nFileNum, suffixParam);
            }else{
              destName = String.format(Locale.ENGLISH,"%s_%d",destName,nFileNum);
            }
            String logPath = logPathParam;
            Map<String, String> data = new HashMap<>(this.data);
            data.put("authCode",authCode);
            data.put("destName",destName);
            data.put("logPath",logPath);
            TransceiverManager.getInstance().addTaskList(-1, new TransferFileV2SubTask(name, taskID,"log", data, taskScene, uploadList));
            LogUtil.debug("TaskId=%d add task: logPath=%s,destName=%s", taskID, logPath, destName);
            // Resetting to null makes the next iteration start a fresh batch and zero nFileSum.
            tmpList = null;
            nFileNum++;
          }else {
            tmpList = uploadList;
          }
        }
      }

      // 如果还有未达到上报限制的文件，则做一次上报
      if(tmpList != null && 0 < tmpList.size() && nFileNum < split.length){
        final String authCode = split[nFileNum];
        String destName = destNameParam;
        if (suffixParam != null && !suffixParam.isEmpty()) {
          destName = String.format(Locale.ENGLISH,"%s_%d%s",destName,nFileNum, suffixParam);
        }else{
          destName = String.format(Locale.ENGLISH,"%s_%d",destName,nFileNum);
        }
        String logPath = logPathParam;
        Map<String, String> data = new HashMap<>(this.data);
        data.put("authCode",authCode);
        data.put("destName",destName);
        data.put("logPath",logPath);
        TransceiverManager.getInstance().addTaskList(-1, new TransferFileV2SubTask(name, taskID,"log", data, taskScene, tmpList));
        LogUtil.debug("TaskId=%d add task: logPath=%s,destName=%s", taskID, logPath, destName);
      }

      status = TaskStatus.DONE.getKey();
      this.errorCode = ErrorCode.SUCCESS.getKey();
    } catch (Exception e) {
      status = TaskStatus.FAILED.getKey();
      this.errorCode = ErrorCode.ERROR_TASK_FAIL_UNKNOWN.getKey();
      LogUtil.debug("TaskId=%d Fail:%s", taskID, e.toString());
    } finally {
      // Runs after early returns too, so the failure codes set before returning are reported.
      long lTotalTime = System.currentTimeMillis() - startTimeStamp;
      LogUtil.debug("TaskId=%d End, total time: %d", taskID, lTotalTime);
      result.put("event_code", String.valueOf(this.errorCode));
      result.put("event_total_time", String.valueOf(lTotalTime));
    }
  }

  /**
   * Returns the first failing check: task type must be in the released function list, then every
   * path must pass checkFileGDPR.
   */
  private ErrorCode prepare(){
    if (!TransceiverManager.getInstance().getControlConfig().getReleaseTaskFuncList().contains(type)) {
      LogUtil.e(tag, String.format("forbidden task type %s", type));
      return ErrorCode.ERROR_CONFIG_FUNC_CLOSE;
    }

    if (!checkFileGDPR(logPathParam)) {
      LogUtil.debug("TaskId=%d Failed: checkFileGDPR fail", taskID);
      return ErrorCode.ERROR_PRIVATE_FILE;
    }

    // These report the raw logPath and destName from the request, not the expanded logPathParam or
    // numbered subtask names.
    result.put("filename", data.get("logPath"));
    result.put("client_path", data.get("logPath"));
    result.put("server_path", data.get("destName"));
    result.put("network_type", TransceiverManager.getInstance().netaccesstype);
    result.put("client_addr", TransceiverManager.getInstance().localIp4);
    return ErrorCode.SUCCESS;
  }


  @Override
  public boolean checkParamValid(){
    if (data == null){
      return false;
    }

    if (!data.containsKey("type")){
      return false;
    }

    if(!data.containsKey("logPath") || data.get("logPath") == null || data.get("logPath").length() < 1){
      return false;
    }

    // Blank entries are skipped before a separator is added, so the rebuilt list has no empty
    // items.
    String[] logPaths = data.get("logPath").split(";");
    StringBuilder newLogPaths = new StringBuilder();
    String sdcardDir = FileUtil.getExFileDir(TransceiverManager.getInstance().getAppContext());
    String fileSeparator = java.io.File.separator;
    boolean isfirst = true;

    for (String path : logPaths){
      if(path == null || path.trim().isEmpty()){
        continue;
      }
      if (!isfirst){
        newLogPaths.append(";");
      }
      // Entries starting with "/" are kept; others are placed under the app's external files
      // directory, e.g. "logs/a.txt" becomes "<dir>/logs/a.txt".
      if (path.startsWith("/")){
        newLogPaths.append(path);
      }else {
        newLogPaths.append(sdcardDir).append(fileSeparator).append(path);
      }
      isfirst = false;
    }
    logPathParam = newLogPaths.toString();

    long currentTimeStamp = System.currentTimeMillis();
    try {
      if(data.containsKey("endTime")){
        long endTimeTmp = Long.parseLong(data.get("endTime"));
        // An end time in the future is clamped to now.
        if(endTimeTmp > currentTimeStamp){
          endTimeParam = currentTimeStamp;
        }else{
          endTimeParam = endTimeTmp;
        }
      }
      else{
        endTimeParam = currentTimeStamp;
      }

      if(data.containsKey("startTime")){
        long starTimeTmp = Long.parseLong(data.get("startTime"));
        // A start not before the end, or a missing start, falls back to one week (604,800,000 ms)
        // before the end.
        if (starTimeTmp >= endTimeParam){
          startTimeParam = endTimeParam - DEFAULT_FILE_MODIFY_TIME_INTERVAL;
        }else{
          startTimeParam = starTimeTmp;
        }
      }
      else{
        startTimeParam = endTimeParam - DEFAULT_FILE_MODIFY_TIME_INTERVAL;
      }

    } catch (Exception e) {
      LogUtil.debug("parse start/end time exception!");
      return false;
    }

    try{
      // A missing key makes parseInt throw, which lands in the catch and yields 10; the normalized
      // value is written back so subtasks inherit it.
      int maxFileNum = Integer.parseInt(data.get("maxFileNum"));
      if(maxFileNum < 1){
        data.put("maxFileNum", String.valueOf(10));
        maxFileNumParam = 10;
      }else if(maxFileNum >= 100){
        data.put("maxFileNum", String.valueOf(100));
        maxFileNumParam = 100;
      }else{
        data.put("maxFileNum", String.valueOf(maxFileNum));
        maxFileNumParam = maxFileNum;
      }
    }catch (Exception e){
      data.put("maxFileNum", String.valueOf(10));
      maxFileNumParam = 10;
    }

    if(!data.containsKey("authCodes") || data.get("authCodes") == null || data.get("authCodes").length() < 1){
      return false;
    }
    authCodesParam = data.get("authCodes");

    if(!data.containsKey("url") || data.get("url") == null || data.get("url").length() < 1){
      return false;
    }
    urlParam = data.get("url");

    if(!data.containsKey("destName") || data.get("destName") == null || data.get("destName").length() < 1){
      return false;
    }
    destNameParam = data.get("destName");

    // May be null; executeTask checks for null before using it.
    suffixParam = data.get("suffix");

    if(!data.containsKey("bucket") || data.get("bucket") == null || data.get("bucket").length() < 1){
      data.put("bucket", "transceivertoolsg");
    }

    if(!data.containsKey("sensitiveInfo") || data.get("sensitiveInfo") == null){
      data.put("sensitiveInfo","");
    }
    return true;
  }

  /**
   * Sum of fileSize over the list; long avoids overflow for the total.
   */
  private long getAllFileSize(ArrayList<UploadFileInfo> list){
    long fileSize = 0;
    for (UploadFileInfo uploadFileInfo: list){
      fileSize += uploadFileInfo.fileSize;
    }
    return fileSize;
  }

  /**
   * 获取文件/文件夹下所有文件列表,不包含子目录文件
   * @param directory 文件路径
   * @return 文件数组
   */
  private ArrayList<UploadFileInfo> getFileList(String directory, long startTime, long endTime) {

    // A file path yields one entry only if its modification time is in range; otherwise the list
    // is empty.
    ArrayList<UploadFileInfo> arrayList = new ArrayList<UploadFileInfo>();
    final java.io.File path = new java.io.File(directory);
    if(path.isFile() && checkFileModifyTime(path,startTime,endTime)){
      arrayList.add(new UploadFileInfo(path));
      return arrayList;
    }
    if(path.isDirectory()){
      // Lists only the top level of the directory, with no name pattern.
      return getFileList(path, null, startTime, endTime);
    }
    return arrayList;
  }

  private ArrayList<UploadFileInfo> getFileList(java.io.File directory, Pattern pattern, long startTime, long endTime) {
    ArrayList<UploadFileInfo> arrayList = new ArrayList<UploadFileInfo>();
    if (directory == null || !directory.isDirectory()){
      return arrayList;
    }

    // listFiles returns null when the directory cannot be read, which gives an empty list.
    java.io.File[] files = directory.listFiles();
    if (files != null && files.length != 0) {
      for (java.io.File subFile : files) {
        if (subFile.isFile() && checkFileModifyTime(subFile,startTime,endTime)) {
          if (pattern == null){
            arrayList.add(new UploadFileInfo(subFile));
            continue;
          }
          // matches() requires the pattern to cover the whole file name, not just a part of it.
          if(pattern.matcher(subFile.getName()).matches()) {
            arrayList.add(new UploadFileInfo(subFile));
          }
        }
      }
    }
    return arrayList;
  }

  private boolean checkFileModifyTime(java.io.File file, long startTime, long endTime) {
    if (file == null) {
      return false;
    }
    // File.lastModified returns 0 when the time cannot be read, so such files are dropped unless
    // startTime is 0 or less. Both bounds are inclusive.
    long lastModifyTimeTmp = file.lastModified();
    return lastModifyTimeTmp >= startTime && lastModifyTimeTmp <= endTime;
  }

  private ArrayList<UploadFileInfo> getUploadFileList(String directorys, long startTime, long endTime) {
    ArrayList<UploadFileInfo> arrayList = new ArrayList<UploadFileInfo>();
    if (directorys == null || directorys.isEmpty()) {
      return arrayList;
    }
    String[] directoryList = directorys.split(";");
    for (String directory : directoryList) {
      if(directory == null || directory.trim().isEmpty()){
        continue;
      }
      // Backslashes become "/" and one trailing slash is removed, so "dir/" and "dir" are treated
      // alike.
      String directoryFormatter = directory.replace("\\", "/");
      if (directoryFormatter.endsWith("/")) {
        directoryFormatter = directoryFormatter.substring(0, directoryFormatter.length() - 1);
      }
      if (FileUtil.checkFileExsits(directoryFormatter)) {
        arrayList.addAll(getFileList(directoryFormatter,startTime,endTime));
      } else {
        // A path that does not exist is read as a directory plus a wildcard name in its last
        // segment.
        int n = directoryFormatter.lastIndexOf("/");
        String filePath = directoryFormatter.substring(0, n);
        if(FileUtil.checkDirExsits(filePath)){
          String reg = directoryFormatter.substring(n+1);
          // Dots are escaped before "*" becomes ".*", so the dots added there stay wildcards:
          // "*.log" becomes ".*\.log" and "app_?.txt" becomes "app_.\.txt".
          reg =reg.replace(".", "\\.")
                  .replace("*", ".*")
                  .replace("?", ".");
          try {
            Pattern pattern = Pattern.compile(reg);
            arrayList.addAll(getFileList(new java.io.File(filePath), pattern, startTime, endTime));
          } catch (Exception e) {
            // A name that still fails to compile is logged and skipped, and other entries are
            // still processed.
            LogUtil.d(tag, "Pattern compilation failed for: " + reg);
          }
        }
      }
    }
    return arrayList;
  }

  /**
   * Fails if the external files directory or package name is empty. Then each entry is checked
   * against both rules below, and the first that breaks one fails the whole list.
   */
  private boolean checkFileGDPR(String fileDictory){
    String sdDir = FileUtil.getExFileDir(TransceiverManager.getInstance().getAppContext());
    String packageName = TransceiverManager.getInstance().getAppContext().getPackageName();
    if (sdDir == null || sdDir.length() == 0) {
      return false;
    }
    if (packageName == null || packageName.length() == 0) {
      return false;
    }

    for (String path : fileDictory.split(";")) {
      if (path == null || path.trim().isEmpty()) {
        continue;
      }
      // 防止跳转
      if (path.contains("..")) {
        return false;
      }

      // 绝对路径
      if (path.startsWith("/") && !containsPathSegment(path, packageName)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Exact match per segment after backslashes become "/": with segment "app", "/x/app/y" matches
   * but "/x/app2/y" does not.
   */
  private static boolean containsPathSegment(String path, String segment) {
    for (String part : path.replace("\\", "/").split("/")) {
      if (part.equals(segment)) {
        return true;
      }
    }
    return false;
  }
}

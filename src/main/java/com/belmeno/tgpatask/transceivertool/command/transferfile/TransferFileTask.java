/*
 * Uploads log files named by a task's parameters to a remote store via ReportBase.upload2Cos.
 * checkParamValid must run before executeTask: it copies the required entries of the data map into
 * the Param fields and writes defaults for bucket, method, maxFileNum, maxFileSize and
 * sensitiveInfo back into that map. executeTask checks the path, resolves it against the app's
 * external files directory and lists matching files newest first. When several files match, it
 * queues one child TransferFileTask per file with its own auth code and numbered destName, then
 * stops. When one file matches, it zips it under ENQSDK/zipfiles and uploads the archive. The
 * outcome lands in status, errorCode and the result map.
 */
package com.belmeno.tgpatask.transceivertool.command.transferfile;

import com.belmeno.tgpatask.TransceiverManager;
import com.belmeno.tgpatask.transceivertool.command.TNetCommandTask;
import com.belmeno.tgpatask.transceivertool.constant.ErrorCode;
import com.belmeno.tgpatask.transceivertool.constant.TaskStatus;
import com.belmeno.tgpatask.transceivertool.report.ReportBase;
import com.belmeno.tgpatask.transceivertool.util.CosSigUtil;
import com.belmeno.tgpatask.transceivertool.util.FileUtil;
import com.belmeno.tgpatask.transceivertool.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The Param fields keep their empty or zero initial values until checkParamValid copies the
 * matching data entries in, and executeTask reads them from there.
 */
public class TransferFileTask extends TNetCommandTask {
	
	private String logPathParam = "";
	private String authCodeParam = "";
	private String authCodesParam = "";
	private String urlParam = "";
	private String destNameParam = "";
	
	/**
	 * checkParamValid defaults methodParam to "tdm-binary", clamps maxFileNumParam to 1..10 and
	 * clamps maxFileSizeParam to 1..104857600 bytes.
	 */
	private String methodParam = "";
	private int  maxFileNumParam = 0;
	private long  maxFileSizeParam = 0;
	private String suffixParam = "";
	
	/**
	 * The caller's map is copied into a fresh HashMap, so defaults written later by
	 * checkParamValid land only in this task's copy. Every result key is pre-filled with an empty
	 * string so that the report has all fields even when executeTask returns early.
	 */
	public TransferFileTask(String taskName,long taskID,String type,Map <String, String> data,String taskScene) {
		
		this.name = taskName;
		this.taskScene = taskScene;
		this.taskID = taskID;
		this.type = type;
		
		this.result = new HashMap <String, String> ();
		this.data = new HashMap <String, String> ();
		this.data.putAll(data);
		
		this.result.put("taskScene",taskScene);
		this.result.put("taskid",String.valueOf(this.taskID));
		this.result.put("event_id",CosSigUtil.getUUID());
		this.result.put("event_type",this.name);
		
		this.result.put("network_type","");
		this.result.put("client_addr","");
		this.result.put("filename", "");
		this.result.put("filesize", "");
		this.result.put("client_path", "");
		this.result.put("server_path", "");
		this.result.put("upload_time", "");
		this.result.put("event_code", "");
		this.result.put("event_total_time", "");
	}
	
	/**
	 * 根据日志路径参数查找日志文件
	 * 多个文件时,为每个文件添加单文件上传任务
	 * 单个文件时,压缩后上传到COS
	 */

	@Override
	public void executeTask() {
		
		// This start time feeds event_total_time in the finally block, which covers every early
		// return.
		long startTimeStamp = System.currentTimeMillis();
		LogUtil.i(tag,String.format(Locale.ENGLISH, "TaskId=%d Begin: msg=%s,startTimeStamp=%d", this.taskID,this.data.toString(),startTimeStamp));
		
		try {
			
			// The path is vetted before any filesystem access: it must not contain "..", and an
			// absolute path must include the app's package name as a whole segment.
			if(checkFileGDPR(this.logPathParam) == false) {
				LogUtil.e(tag, String.format(Locale.ENGLISH, "TaskId=%d Failed: checkFileGDPR fail", this.taskID));
				this.status = TaskStatus.FAILED.getKey();
				errorCode = ErrorCode.ERROR_PRIVATE_FILE.getKey();
				return;
			}
			
			this.result.put("filename", data.get("logPath"));
			this.result.put("client_path", data.get("logPath"));
			this.result.put("server_path", data.get("destName"));
			this.result.put("network_type", TransceiverManager.getInstance().netaccesstype);
			this.result.put("client_addr", TransceiverManager.getInstance().localIp4);
			
			//check task type 
			if(TransceiverManager.getInstance().getControlConfig().getReleaseTaskFuncList().contains(this.type) == false) {
				// Reached when the task type is not in the control config's release list; this
				// returns with ERROR_CONFIG_FUNC_CLOSE before any file is listed.
				LogUtil.e(tag,String.format("forbidden task type %s", this.name));
		    	errorCode = ErrorCode.ERROR_CONFIG_FUNC_CLOSE.getKey();
				return;
			}
			
			
			String logRealPath = "";
			// A relative path is joined to the external files directory, so "logs/app.log" becomes
			// "<exFileDir>/logs/app.log".
			if(this.logPathParam.startsWith("/")) {
				logRealPath = this.logPathParam;
			} else {
				String appExFileDir = FileUtil.getExFileDir(TransceiverManager.getInstance().getAppContext());
				logRealPath = String.format("%s%s%s", appExFileDir,File.separator,this.logPathParam);
			}
			
			ArrayList<UploadFileInfo> srcFileList = getFileListOrderByTimeDesc(logRealPath);
			if(srcFileList.size() == 0) {
				LogUtil.e(tag,String.format(Locale.ENGLISH, "TaskId=%d Failed: Get src filelist is empty", this.taskID));
		    	this.status = TaskStatus.FAILED.getKey();
		    	errorCode = ErrorCode.ERROR_SYSTEM_FILELIST_EMPTY.getKey();
				return;
			} 
			
			if(srcFileList.size() > 1) {
				// The existing comment below says the first element is empty. For example,
				// ";;a;;b;;c" splits into ["", "a", "b", "c"], which gives three usable codes. The
				// check compares against maxFileNum rather than the file count, so with the
				// default of 10 it needs ten codes even if only two files match.
				String []autocodes = this.authCodesParam.split(";;");
				if( (autocodes.length-1) < this.maxFileNumParam) {
					LogUtil.e(tag,String.format(Locale.ENGLISH, "TaskId=%d Failed: maxFileNum=%d,authcode.size=%d", this.taskID,this.maxFileNumParam,autocodes.length));
			    	this.status = TaskStatus.FAILED.getKey();
			    	errorCode = ErrorCode.ERROR_PARAM_TASK_INVALID.getKey();
					return;
				}
				//如果上传多文件, 则遍历上传文件列表,递归添加单个文件上传的上传任务
				int i = 0; 
				for(UploadFileInfo uploadFileItem : srcFileList) {
					// The loop stops after maxFileNum files, and because the list is sorted newest
					// first, the newest files are the ones queued.
					if(i < srcFileList.size() && i < this.maxFileNumParam) {
						//authcodes的第一个为空,所以需要从第二个开始获取
						String authcodeItem = autocodes[i+1];
						//上传名称格式设定为: destName_num.suffix
						String destNameItem ="";
						if( (this.suffixParam == null) || this.suffixParam.isEmpty()){
							// For example, with destName "log" the first file gets "log_1", or
							// "log_1.zip" when suffix is ".zip".
							destNameItem = String.format(Locale.ENGLISH, "%s_%d", this.destNameParam,i+1);
						} else {
							destNameItem = String.format(Locale.ENGLISH, "%s_%d%s", this.destNameParam,i+1,this.suffixParam);
						}
						
						String srcFileName = uploadFileItem.fileHandle.getPath();
						// The child inherits this task's data, including the filled-in defaults
						// and authCodes, so its own checkParamValid passes. Its logPath names a
						// single file, so it takes the single-file branch. Its type is "log",
						// which must itself be in the release list.
						HashMap <String, String> map = new HashMap <String, String> (this.data);
						map.put("authCode", authcodeItem);
						map.put("destName", destNameItem);
						map.put("logPath", srcFileName);
						TransferFileTask task =  new TransferFileTask(name,taskID,"log", map,taskScene);
						TransceiverManager.getInstance().addTaskList(1,task);
						LogUtil.i(tag,String.format(Locale.ENGLISH, "TaskId=%d add task: logPath=%s,destName=%s",this.taskID, srcFileName,destNameItem));
					} else {
						break;
					}
					i++;
				}
				
				//子任务已添加,则认为任务执行成功
				this.status = TaskStatus.DONE.getKey();
				// The parent reports success as soon as its children are queued; their upload
				// results are recorded in their own tasks.
				errorCode = ErrorCode.SUCCESS.getKey();
				return;
			} else {
				//如果上传单文件, 则获取该文件列表的大小.
				long logUploadFileSize = getFileSize(srcFileList,this.maxFileNumParam);
				// With one file, the sum covers just that file, provided maxFileNum is within
				// 1..10.
				this.result.put("filesize", String.valueOf(logUploadFileSize));
				// A zero-byte file is rejected, as is anything over maxFileSize, which defaults to
				// 104857600 bytes.
				if( (logUploadFileSize > this.maxFileSizeParam) || (logUploadFileSize < 1)) {
					LogUtil.e(tag,String.format(Locale.ENGLISH, "TaskId=%d Failed: Src fileSize is not ok: %d",this.taskID,logUploadFileSize));
			    	this.status = TaskStatus.FAILED.getKey();
			    	errorCode = ErrorCode.ERROR_SYSTEM_FILE_SIZE.getKey();
					return;
				}
				
				String appExFileDir = FileUtil.getExFileDir(TransceiverManager.getInstance().getAppContext());
			    // Without an external files directory there is nowhere to write the archive, so
			    // the task fails with ERROR_SYSTEM_IO.
			    if( (appExFileDir != null) && (appExFileDir.length() != 0)){
			    	
			    	//zipfiles文件夹目的:创建文件夹,存放压缩后的文件,如果已经存在,不会有任何影响.直接跳过.
			    	String zipFileSrcPath;
			    	// Both branches yield the same layout, for example "/x/files" and "/x/files/"
			    	// each become "/x/files/ENQSDK/zipfiles/".
			    	if(appExFileDir.endsWith("/") == false) {
			    		zipFileSrcPath  = String.format("%s/ENQSDK/zipfiles/", appExFileDir);
			    	} else {
			    		zipFileSrcPath  = String.format("%sENQSDK/zipfiles/", appExFileDir);
			    	}
			    	File file = new File(zipFileSrcPath);
			    	if (!file.exists()) {
			    		// The mkdirs result is only logged; if the directory cannot be created,
			    		// the failure shows up later as a compression error.
			    		LogUtil.v(tag, String.valueOf(file.mkdirs()));
			    	}
			    	
			    	//压缩后的文件名称采用destName
			    	zipFileSrcPath = String.format("%s%s", zipFileSrcPath,this.destNameParam); 
			    	// Canonicalising the path catches a destName that escapes the zip directory,
			    	// such as "../../x", which resolves outside zipfiles and is rejected.
			    	if(!new File(zipFileSrcPath).getCanonicalPath().startsWith(file.getCanonicalPath() + File.separator)) {
			    		LogUtil.e(tag,String.format(Locale.ENGLISH, "TaskId=%d Failed: invalid destName %s",this.taskID,this.destNameParam));
			    		this.status = TaskStatus.FAILED.getKey();
			    		errorCode = ErrorCode.ERROR_PARAM_TASK_INVALID.getKey();
			    		return;
			    	}
			    	
			    	//压缩
			    	errorCode = compressFile(srcFileList,zipFileSrcPath,this.maxFileNumParam);
			    	// This timestamp is taken after compression, so upload_time measures only the
			    	// upload call.
			    	long upload2CosStartTimeStamp =  System.currentTimeMillis();
			    	LogUtil.v(tag,String.valueOf(upload2CosStartTimeStamp));
			    	// The archive is uploaded only if compression reported success and the zip
			    	// file actually exists on disk.
			    	if(( errorCode == ErrorCode.SUCCESS.getKey()) && FileUtil.checkFileExsits(zipFileSrcPath)) {
				    	long zippedFileSize = FileUtil.getFileSize(zipFileSrcPath);
						// The compressed archive has its own cap of 20 MiB (20971520 bytes),
						// separate from maxFileSize, and an empty archive is also rejected.
						if(  (zippedFileSize <= 20*1024*1024)&& (zippedFileSize >= 1) ) {
							//上传COS
							errorCode = ReportBase.getInstance().upload2Cos(zipFileSrcPath,this.destNameParam,this.urlParam,this.authCodeParam,this.methodParam);
							long upload2CosEndTimeStamp =  System.currentTimeMillis();
							this.result.put("upload_time", String.valueOf(upload2CosEndTimeStamp-upload2CosStartTimeStamp));
							
							// A success code marks the task DONE, a null HTTP response marks it
							// REDO, and any other code marks it FAILED; errorCode keeps the
							// upload's code in each case.
							if( errorCode == ErrorCode.SUCCESS.getKey()) {
								this.status = TaskStatus.DONE.getKey();
								return;
							} else if(errorCode == ErrorCode.ERROR_HTTP_RESP_NULL.getKey()) {
								this.status = TaskStatus.REDO.getKey();
								LogUtil.e(tag, String.format(Locale.ENGLISH, "TaskId=%d Fail:response is null(timeout) ", this.taskID));
							} else {
								this.status = TaskStatus.FAILED.getKey();
								LogUtil.e(tag,String.format(Locale.ENGLISH, "TaskId=%d Faild:cos server error(reporter invalid/auth fail/parse fail) ", this.taskID));
							}
						} else {
							LogUtil.e(tag,String.format(Locale.ENGLISH, "TaskId=%d Failed: compressed filesize is not ok: %d",this.taskID,zippedFileSize));
					    	this.status = TaskStatus.FAILED.getKey();
					    	errorCode = ErrorCode.ERROR_SYSTEM_FILE_SIZE.getKey();
							return;
						}
					} else {
						LogUtil.e(tag,String.format(Locale.ENGLISH, "TaskId=%d Failed: Compress zip file %s",this.taskID,zipFileSrcPath));
				    	this.status = TaskStatus.FAILED.getKey();
				    	errorCode = ErrorCode.ERROR_SYSTEM_COMPRESS.getKey();
						return;
					}
			    } else {
			    	LogUtil.e(tag,String.format(Locale.ENGLISH, "TaskId=%d Failed: can not get exFileDir",this.taskID));
			    	this.status = TaskStatus.FAILED.getKey();
			    	errorCode = ErrorCode.ERROR_SYSTEM_IO.getKey();
					return;
			    }
			}
		} catch (Exception e) {
			// Any exception thrown along the way, including from getCanonicalPath, ends the task
			// as FAILED with ERROR_TASK_FAIL_UNKNOWN.
			this.status = TaskStatus.FAILED.getKey();
			errorCode = ErrorCode.ERROR_TASK_FAIL_UNKNOWN.getKey();
			LogUtil.i(tag,String.format(Locale.ENGLISH, "TaskId=%d Fail:%s", this.taskID,e.toString()));
		} finally {
			
			LogUtil.i(tag,String.format(Locale.ENGLISH, "TaskId=%d End ", this.taskID));
	    	// The finally block runs on every return, so event_code and event_total_time are
	    	// always written, even on the early-exit paths.
	    	this.result.put("event_code",String.valueOf(errorCode));
			long totalTime = System.currentTimeMillis() - startTimeStamp;
			this.result.put("event_total_time", String.valueOf(totalTime));
			
		}
	}


	/**
	 * The keys type, logPath, authCode, authCodes, url and destName are required, and apart from
	 * type each must be non-empty. Missing optional keys are filled in within data itself, which
	 * is why child tasks copied from data see the same defaults.
	 */
	@Override
	public boolean checkParamValid() {
		
		if( this.data == null) {
			return false;
		}
		
		if( this.data.containsKey("type") == false) {
			return false;
		}
		
		//logPath
		if((this.data.containsKey("logPath") == false)
				|| (this.data.get("logPath") == null)
				|| (this.data.get("logPath").length() < 1 )) {
			return false;
		} else {
			this.logPathParam = this.data.get("logPath");
		}
		
		//authCode
		if((this.data.containsKey("authCode") == false)
				|| (this.data.get("authCode") == null )
				|| (this.data.get("authCode").length() < 1 )) {
			return false;
		} else {
			this.authCodeParam = this.data.get("authCode");
		}
		
		//authCodes
		if((this.data.containsKey("authCodes") == false)
				|| (this.data.get("authCodes") == null )
				|| (this.data.get("authCodes").length() < 1 )) {
			return false;
		} else {
			this.authCodesParam = this.data.get("authCodes");
		}
		
		//url
		if((this.data.containsKey("url") == false)
				|| (this.data.get("url") == null )
				|| (this.data.get("url").length() < 1 )) {
			return false;
		} else {
			this.urlParam = this.data.get("url");
		}
		
		//destName
		if((this.data.containsKey("destName") == false)
				|| (this.data.get("destName") == null )
				|| (this.data.get("destName").length() < 1 )) {
			return false;
		} else {
			this.destNameParam = this.data.get("destName");
		}
		
		
		//bucket
		if((this.data.containsKey("bucket") == false)
				|| (this.data.get("bucket") == null )
				|| (this.data.get("bucket").length() < 1 )) {
			this.data.put("bucket", "transceivertool");
		} 
		
		
		//suffix
		this.suffixParam = this.data.get("suffix");
		
		
		//methodParam
		if((this.data.containsKey("method") == false)
				|| (this.data.get("method") == null )
				|| (this.data.get("method").length() < 1 )) {
			
			this.data.put("method", "tdm-binary");
			
		} 
		this.methodParam = this.data.get("method");
		
		
		//maxFileNumParam
		try {
			// A missing key passes null to parseInt, which throws and falls through to the
			// default. The values "0", "15" and "abc" all end up as 10.
			int tmp = Integer.parseInt(this.data.get("maxFileNum"));
			if(tmp < 1 || tmp > 10) {
				this.data.put("maxFileNum", String.valueOf(10));
				tmp = 10;
			}
			
			this.maxFileNumParam = tmp; 
		} catch (Exception e) {
			this.data.put("maxFileNum", String.valueOf(10));
			this.maxFileNumParam = 10;
		}
		
		
		//maxFileSizeParam
		try {
			// The value is parsed as an int, so a number beyond the int range fails to parse and
			// gets the 104857600-byte default.
			int tmp = Integer.parseInt(this.data.get("maxFileSize"));
			if(tmp < 1 || tmp > 100*1024*1024) {
				this.data.put("maxFileSize", String.valueOf(100*1024*1024));
				tmp = 100*1024*1024;
			}
			this.maxFileSizeParam = tmp;
		} catch (Exception e) {
			this.data.put("maxFileSize", String.valueOf(100*1024*1024));
			this.maxFileSizeParam = 100*1024*1024;
		}
		
		//sensitiveInfo
		if((this.data.containsKey("sensitiveInfo") == false)
				|| (this.data.get("sensitiveInfo") == null )) {
		
			// sensitiveInfo only needs to be present in data; this class itself never reads it.
			this.data.put("sensitiveInfo", "");
		} 

		return true;
	}
	
	
	/**
	 * This sums the sizes of the first fileNum entries; for example, sizes 5, 3 and 2 with fileNum
	 * 2 give 8. A fileNum outside 1..10 returns 0, which executeTask then rejects as too small.
	 */
	private long getFileSize(ArrayList<UploadFileInfo> srcFileList,int fileNum) {
		long fileSize = 0;
		if(fileNum < 1 || fileNum > 10) {
			return fileSize;
		}
		
		int i = 0;
		for(UploadFileInfo uploadFileItem : srcFileList) {
			if(i < fileNum) {
				fileSize += uploadFileItem.fileSize;
				i++;
			} else {
				break;
			}
		}
		return fileSize;
	}
	/**
	 * 打包压缩文件列表,压缩文件路径
	 * @param srcFileList
	 * @param zipFileSrcPath
	 * @param fileNum
	 * @return 错误码, ErrorCode.SUCCESS 表示压缩成功
	 */
	private int compressFile(ArrayList<UploadFileInfo> srcFileList,String zipFileSrcPath,int fileNum){ 
		
    	// Each entry is named by the file's bare name and copied through a 1 KiB buffer. A missing
    	// source maps to ERROR_SYSTEM_NO_FILE and any other I/O error maps to ERROR_SYSTEM_IO.
    	int errorCode = ErrorCode.SUCCESS.getKey();
    	
    	File zipFile = new File(zipFileSrcPath); //新建的zip压缩包 
    	ZipOutputStream  zos = null;
        FileInputStream  fis = null;
        
        try {
			zos = new ZipOutputStream(new FileOutputStream(zipFile));
			
			int i = 0;
			for(UploadFileInfo uploadFileItem : srcFileList) {
				
				fis = new FileInputStream(uploadFileItem.fileHandle);// 实例化文件输入流对象
				zos.putNextEntry(new ZipEntry( uploadFileItem.fileHandle.getName())); // 实例化ZipEntry对象
				
				byte[] buffer = new byte[1024];
				int len = 0;
				while ((len = fis.read(buffer)) != -1) {
					zos.write(buffer, 0, len);
				}
				fis.close();
				
				i++;
				// The counter is checked after each entry is written, so with fileNum 1 only the
				// first, newest file goes into the archive.
				if(i >= fileNum) {
					break;
				}
			}
			
		} catch (FileNotFoundException e) {
			errorCode = ErrorCode.ERROR_SYSTEM_NO_FILE.getKey();
		} catch (IOException e) {
			errorCode = ErrorCode.ERROR_SYSTEM_IO.getKey();
		} finally {
			try {
				if (zos != null) {
					zos.close();
				}
				
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return errorCode;
    }
	
	/**
	 * 获取日志路径下的日志文件列表
     * 1. @logPath 是文件夹,返回文件夹下的所有文件,按时间降序排列
     * 2. @logPath 是文件,直接返回.
     * 3. @logPath 不存在时,最后一段可以是正则表达式. 如: xxxx.log.[0-9]
     * */
	private ArrayList<UploadFileInfo> getFileListOrderByTimeDesc(String logPath) {
		
		ArrayList<UploadFileInfo> fileList = new ArrayList<UploadFileInfo>();
		
		//防止路径最后多一个"/" ,如: xxxx.log.[0-9]/ . 
		//需要去掉最后的"/" ,否则无法获取父路径
		if(logPath != null) {
			// Exactly one trailing slash is removed, which lets the regex fallback below treat the
			// last segment as a pattern.
			if(logPath.endsWith("/")) {
				logPath = logPath.substring(0, logPath.length()-1);
			}
		}
		
        // For an existing path, a file is returned alone and a directory yields its regular files
        // only; subdirectories are not searched.
        if(FileUtil.checkFileExsits(logPath)) {

        	File file = new File(logPath);
        	if(file.isFile()) {
        		fileList.add(new UploadFileInfo(file));
        	} else if(file.isDirectory()) {
        		File[] tmp = file.listFiles();
        		if(tmp == null) return fileList;
        		
        		for(File item:tmp) {
        			if(item.isFile()) fileList.add(new UploadFileInfo(item));
        		}
        	}
        	//然后按时间降序排序
        	Collections.sort(fileList); 
        	// Sorting uses UploadFileInfo's natural ordering, and reversing the result gives the
        	// descending order.
        	Collections.reverse(fileList);
        	
        	return fileList;
        	
        } else {

        	// For example, "/data/logs/app.log.[0-9]" splits into ["", "data", "logs",
        	// "app.log.[0-9]"]. A path with fewer than three parts, such as "a/b", returns an
        	// empty list.
        	String[] dirs = logPath.split("/");
        	if(dirs.length < 3) {
        		return fileList;
        	}
        	
        	String tmpString = dirs[dirs.length-1]; //xxxxlog.log.[0-9]
        	
        	//最后一段作为正则表达式匹配文件名
        	Pattern pattern = null;
            try {
            	// A last segment that is not a valid regex yields an empty list, which executeTask
            	// reports as ERROR_SYSTEM_FILELIST_EMPTY.
            	pattern = Pattern.compile(tmpString);
			} catch (Exception e) {
				e.printStackTrace();
				return fileList;
			}

            //拼接上父路径
    		StringBuilder sb = new StringBuilder();
        	// The parent is always rebuilt as an absolute path, and empty segments are skipped, so
        	// "/data/logs/app.log.[0-9]" gives "/data/logs".
        	for(int i=0;i<dirs.length-1;i++) {
        		if(dirs[i].length() > 0) {
        			sb.append("/");
        			sb.append(dirs[i]);
        		}
        	}
        	
        	File file = new File(sb.toString());
        	// If the parent itself is a file, it is returned as-is without checking it against the
        	// pattern.
        	if(file.isFile()) {
        		fileList.add(new UploadFileInfo(file));
        		return fileList;
        	} else if(file.isDirectory()) {
        		File[] tmp = file.listFiles();
        		if(tmp == null) return fileList;
        		
        		for(File item:tmp) {
        			if(item.isFile()) {
        				// matches() requires the whole name to match, so "app.log.3" is accepted
        				// while "app.log.10" is not.
        				Matcher matcher = pattern.matcher(item.getName());
            			if(matcher.matches()) fileList.add(new UploadFileInfo(item));
        			}
        		}
        		//然后按时间降序排序
        		Collections.sort(fileList);
        		Collections.reverse(fileList);
        	}
        }
        return fileList;
    }
	
	/**
	 * The check fails if the external files directory or the package name is unavailable. It also
	 * rejects any path containing "..", even inside a name such as "a..b". Relative paths pass
	 * because executeTask prefixes them with the external files directory.
	 */
	private boolean checkFileGDPR(String srcDestPath) {
		//路径合法性检测: 不能包含"..", 绝对路径必须包含本应用包名
		String appExFileDir = FileUtil.getExFileDir(TransceiverManager.getInstance().getAppContext());
		String packageName = TransceiverManager.getInstance().getAppContext().getPackageName();
		if((appExFileDir == null) || (appExFileDir.length() == 0) || (packageName == null) || (packageName.length() == 0)) {
			return false;
		} else {
			if(srcDestPath.contains("..")) {
				return false;
			} else if(srcDestPath.startsWith("/")) {
				return containsPathSegment(srcDestPath, packageName);
			} else {
				return true;
			}
		}
	}

	/**
	 * Segments are compared for exact equality, so a package "com.x.app" does not match the
	 * segment "com.x.app2".
	 */
	private boolean containsPathSegment(String path, String segment) {
		for(String part : path.split("/")) {
			if(part.equals(segment)) {
				return true;
			}
		}
		return false;
	}
}

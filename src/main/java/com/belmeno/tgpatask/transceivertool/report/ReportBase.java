package com.belmeno.tgpatask.transceivertool.report;

import com.belmeno.tgpatask.transceivertool.constant.ConfigConsts;
import com.belmeno.tgpatask.transceivertool.constant.ErrorCode;
import com.belmeno.tgpatask.transceivertool.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;

/**
 * Task reports and uploads to the object storage.
 */
public class ReportBase {
    private static final ReportBase instance = new ReportBase();

    public static ReportBase getInstance() {
        return instance;
    }

    /**
     * Logs one task event with its fields.
     */
    public static void report(String event, HashMap<String, String> params) {
        LogUtil.i(ConfigConsts.LOG_TAG, "report " + event + " " + params);
    }

    /**
     * PUTs the file as a binary body ("tdm-binary", the one method the tasks send) to
     * url/destName, with authCode as the Authorization header.
     *
     * @return SUCCESS for a 2xx answer, ERROR_HTTP_RESP_NULL when no answer came, ERROR_SYSTEM_IO
     * when the file cannot be read, ERROR_TASK_FAIL_UNKNOWN for any other answer
     */
    public int upload2Cos(String filePath, String destName, String url, String authCode, String method) {
        byte[] body;
        try {
            body = Files.readAllBytes(new File(filePath).toPath());
        } catch (IOException e) {
            LogUtil.e(ConfigConsts.LOG_TAG, "upload2Cos read " + filePath + ": " + e);
            return ErrorCode.ERROR_SYSTEM_IO.getKey();
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url.endsWith("/") ? url + destName : url + "/" + destName).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(body.length);
            connection.setRequestProperty("Authorization", authCode);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            LogUtil.i(ConfigConsts.LOG_TAG, String.format("upload2Cos %s (%s): HTTP %d", destName, method, code));
            return code / 100 == 2 ? ErrorCode.SUCCESS.getKey() : ErrorCode.ERROR_TASK_FAIL_UNKNOWN.getKey();
        } catch (IOException e) {
            LogUtil.e(ConfigConsts.LOG_TAG, "upload2Cos: " + e);
            return ErrorCode.ERROR_HTTP_RESP_NULL.getKey();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

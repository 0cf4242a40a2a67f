/*
 * Sends MSDK report events to TDataMaster. init prepares the singleton with the current activity,
 * sets its log level from the debug config and reports the plugin. reportEvent reads the source ID
 * from config on each call and then takes one of three paths: raw bytes from a parameter string,
 * the contents of a file named by a parameter, or the plain key/value map. The binary and file
 * paths both end in reportBinary.
 */
package com.tencent.gcloud.msdk.report;

import com.tencent.gcloud.msdk.api.MSDKPlatform;
import com.tencent.gcloud.msdk.core.Report.ReportInterface;
import com.tencent.gcloud.msdk.tools.FileUtils;
import com.tencent.gcloud.msdk.tools.IT;
import com.tencent.gcloud.msdk.tools.MSDKLog;
import com.tencent.tdm.TDataMaster;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

public class TDMReport implements ReportInterface {
    /**
     * Config key that getSrcId reads the numeric source ID from.
     */
    private final String REPORT_TDM_SRC_ID = "TDM_SRC_ID";
    private final String MSDK_TDM_DEBUG = "TDM";
    private final String MSDK_TDM_CHANNEL = "TDM";

    @Override
    public void init() {
        MSDKLog.d("TDM init start");
        TDataMaster tdm = TDataMaster.getInstance();
        tdm.initialize(MSDKPlatform.getActivity());
        boolean debug = IT.getDebugConfig(MSDK_TDM_DEBUG, false);
        // The "TDM" debug flag set to true gives log level 1; otherwise the level is 3.
        tdm.setLogLevel(debug ? 1 : 3);
        IT.reportPlugin("5.20.000.4804", MSDK_TDM_CHANNEL, tdm.getTDMSDKVersion(), null, null);
    }

    @Override
    public void reportEvent(String csDataStr, String eventName, HashMap<String, String> params, boolean isRealTime, String extraJson) {
        MSDKLog.d("[" + csDataStr + "] reportEvent eventName : " + eventName + ", isRealTime : " + isRealTime + ", params : " + (params != null ? params.toString() : "NULL") + " extraJson : " + extraJson);
        // A null or empty event name drops the event, so nothing reaches TDataMaster.
        if (IT.isEmpty(eventName)) {
            MSDKLog.e("eventName is empty, return");
            return;
        }

        // Read once, before branching, so all three paths report under the same ID.
        int srcID = getSrcId();
        // Null params are sent as an empty map. A binary entry wins over a file entry. Its bytes come from
        // the platform default charset, e.g. "abc" gives 3 bytes.
        if (params == null) {
            params = new HashMap<String, String>();
        }
        if (params.containsKey("MSDKReportBinary")) {
            byte[] binary = params.get("MSDKReportBinary").getBytes();
            reportBinary(eventName, srcID, binary);
        } else if (params.containsKey("MSDKReportFile")) {
            String fileName = params.get("MSDKReportFile");
            reportFile(eventName, srcID, fileName);
        } else {
            // The whole map is passed as given, with no filtering of keys.
            TDataMaster.getInstance().reportEvent(srcID, eventName, params);
        }
    }

    /**
     * A missing file or a null read result ends the call with only an error log. Otherwise the
     * file bytes go through the same binary path.
     */
    private void reportFile(String eventName, int srcID, String fileName) {
        if (!FileUtils.isFileExist(fileName)) {
            MSDKLog.e("file is not exists, return");
            return;
        }
        byte[] data = readFile(fileName);
        if (data == null) {
            MSDKLog.e("file can not be read, return");
            return;
        }
        reportBinary(eventName, srcID, data);
    }

    private void reportBinary(String eventName, int srcID, byte[] data) {
        // The length passed is always the full array length.
        TDataMaster.getInstance().reportBinary(srcID, eventName, data, data.length);
    }

    private int getSrcId() {
        // Falls back to 0 when the key is absent. That value is logged as an error but still
        // returned and used for reporting.
        int srcID = IT.getConfig(REPORT_TDM_SRC_ID, 0);
        if (srcID == 0) {
            MSDKLog.e("TDM SRC_ID is null");
        }
        return srcID;
    }

    /**
     * Returns null when the file cannot be opened or its size cannot be queried. Once the buffer
     * exists it is returned after a single read, e.g. an empty file gives a zero-length array
     * because read returns 0, not -1.
     */
    private byte[] readFile(String fileName) {

        byte[] buffer = null;
        File file = new File(fileName);
        FileInputStream fs = null;
        try
        {
            fs = new FileInputStream(file);
            buffer = new byte[fs.available()];
            if(fs.read(buffer) == -1) {
                MSDKLog.e("read from file error");
            }
        }
        catch(FileNotFoundException e)
        {
            MSDKLog.e(e.getMessage());
        }
        catch(IOException e) {
            MSDKLog.e( "error occur while file read, message : " + e.getMessage());
        } finally {
            // Runs on every path once the stream was opened. A failure to close is only logged, so
            // the buffer is still returned.
            if(fs!=null){
                try
                {
                    fs.close();
                }
                catch(IOException e)
                {
                    MSDKLog.e("error occur while close file, message : " + e.getMessage());
                }
            }
        }
        return buffer;
    }

    @Override
    public void setPushToken(String csDataStr, String token) {
        MSDKLog.d("[ " + csDataStr + " ] TDMReport push token, not need");
    }
}

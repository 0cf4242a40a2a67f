/*
 * Runs an ICMP reachability probe as a local task and reports round-trip statistics.
 * exceuteLocalTask first calls checkParam, which validates the request map and stores host, count,
 * size, timeout and interval in this object's fields. It then hands an AsyncTask to the cached
 * thread pool and returns at once. The task reads those same fields and resolves the host on a
 * helper thread. It then calls the native ping and parses its semicolon-separated reply into min,
 * max and average RTT and a loss rate. In every outcome it sends a JSON result to the callback and
 * a report record.
 */
package com.belmeno.tgpatask.transceivertool.local;

import com.belmeno.tgpatask.TransceiverManager;
import com.belmeno.tgpatask.VmpCallback;
import com.belmeno.tgpatask.transceivertool.constant.ConfigConsts;
import com.belmeno.tgpatask.transceivertool.constant.ErrorCode;
import com.belmeno.tgpatask.transceivertool.cpp.NativeManager;
import com.belmeno.tgpatask.transceivertool.json.LocalTaskParam;
import com.belmeno.tgpatask.transceivertool.report.ReportBase;
import com.belmeno.tgpatask.transceivertool.util.LogUtil;
import com.belmeno.tgpatask.transceivertool.util.ThreadPoolManager;

import java.net.InetAddress;
import java.util.HashMap;

import org.json.JSONObject;

public class IcmpDetect implements ILocalTask {
    /**
     * Probe settings written by checkParam and read later by AsyncTask; they keep their values
     * across calls on the same object, so a timeout or interval left out of a later request reuses
     * the last accepted one.
     */
    String host = "";
    int count = 3;
    int size = 32;
    int timeout = 1000;
    int interval = 10;

    @Override
    public int exceuteLocalTask(LocalTaskParam param, String uuid, VmpCallback notifyCallback) {
        // Validation runs synchronously, so a bad request is rejected with its error code before
        // any thread is started.
        int res = checkParam(param.param);
        if (res != ErrorCode.SUCCESS.getKey())
            return res;

        AsyncTask icmpTask = new AsyncTask(param, uuid, notifyCallback);
        // The caller gets SUCCESS as soon as the task is queued; the real outcome arrives only
        // through notifyCallback and the report.
        ThreadPoolManager.getInstance().executeTaskByCachedExecutor(icmpTask);
        return ErrorCode.SUCCESS.getKey();
    }

    @Override
    public int checkParam(HashMap<String, String> extraData) {
        // Without an application context no probe is attempted, and the same init error code is
        // returned as for a null map.
        if (TransceiverManager.getInstance().getAppContext() == null) {
            LogUtil.e(ConfigConsts.LOG_TAG, "please init first");
            return ErrorCode.ERROR_DATA_INIT_INVALID.getKey();
        }
        if (extraData == null) {
            LogUtil.e(ConfigConsts.LOG_TAG, "extraData is null");
            return ErrorCode.ERROR_DATA_INIT_INVALID.getKey();
        }
        //域名有效性校验
        if (extraData.get("host") == null || extraData.get("host").length() < 4) {
            LogUtil.e(ConfigConsts.LOG_TAG, "invalid host");
            return ErrorCode.ERROR_PARAM_TASK_INVALID.getKey();
        }
        // Any host string of four or more characters passes here; whether it resolves is found out
        // only later, in the DNS step.
        host = extraData.get("host");

        //发包次数
        try {
            // A missing count is written back into the caller's map as 1, so the field default of
            // 3 is not used when the key is absent; accepted range is 1 to 200.
            if (!extraData.containsKey("count"))
                extraData.put("count", "1");
            int temp = Integer.parseInt(extraData.get("count"));
            if (temp < 1 || temp > 200) {
                LogUtil.e(ConfigConsts.LOG_TAG, "invalid count");
                return ErrorCode.ERROR_PARAM_TASK_INVALID.getKey();
            } else
                count = temp;
        } catch (Exception e) {
            LogUtil.e(ConfigConsts.LOG_TAG, "invalid count");
            return ErrorCode.ERROR_PARAM_TASK_INVALID.getKey();
        }
        //请求包大小
        try {
            // A missing size defaults to 16; values from 16 to 1472 are accepted and become the
            // length of the payload buffer passed to ping.
            if (!extraData.containsKey("size"))
                extraData.put("size", String.valueOf(16));
            int temp = Integer.parseInt(extraData.get("size"));
            if (temp < 16 || temp > 1472) {
                LogUtil.e(ConfigConsts.LOG_TAG, "invalid size");
                return ErrorCode.ERROR_PARAM_TASK_INVALID.getKey();
            }
            else
                size = temp;
        } catch (Exception e) {
            LogUtil.e(ConfigConsts.LOG_TAG, "invalid size");
            return ErrorCode.ERROR_PARAM_TASK_INVALID.getKey();
        }
        //超时时间
        try {
            // Only values from 2 to 999 replace timeout; anything else, including a missing key
            // that makes parseInt throw, keeps the current value and does not fail validation.
            int temp = Integer.parseInt(extraData.get("timeout"));
        if( temp >= 1000 || temp <= 1)
            ;
        else
            timeout = temp;
        }catch (Exception e) {
            e.printStackTrace();
        }
        //每次发包间的间隔
        try {
            // Same pattern as timeout: only 2 to 1499 replaces interval, and a missing or
            // unparsable value keeps the current one without an error.
            int temp = Integer.parseInt(extraData.get("interval"));
            if( temp >= 1500 || temp <= 1)
                ;
            else
                interval = temp;
        }catch (Exception e) {
            e.printStackTrace();
        }
        return ErrorCode.SUCCESS.getKey();
    }

    /**
     * Carries one probe off the caller's thread; resCode and msg start as success and are
     * overwritten by whichever failure path runs.
     */
    private class AsyncTask implements Runnable {
        LocalTaskParam rawData;
        String uuid;
        InetAddress targetIp;
        VmpCallback customCallback;
        int resCode = ErrorCode.SUCCESS.getKey();

        AsyncTask(LocalTaskParam rawData, String uuid, VmpCallback notifyCallback) {
            this.rawData = rawData;
            this.uuid = uuid;
            this.customCallback = notifyCallback;
        }

        @Override
        public void run() {
            JSONObject rootLTA = new JSONObject();
            JSONObject localTaskApi = new JSONObject();
            JSONObject data = new JSONObject();
            String msg = "";

            long start = System.currentTimeMillis();
            long executeTime = 0;
            try {
                TransceiverManager.getInstance().refreshNetworkInfo();

                // Resolution runs on its own thread so a slow lookup cannot hold this task beyond
                // the fixed wait below; the address, if found, lands in targetIp.
                Thread dnsThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            targetIp = InetAddress.getByName(host);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                dnsThread.start();

                // dns两秒超时
                Thread.sleep(2000);
                // The wait is always the full two seconds even if the lookup ends sooner; a thread
                // still running or a null address both map to the DNS error, and the return still
                // passes through finally so the failure is reported.
                if (dnsThread.isAlive() || targetIp == null) {
                    LogUtil.e(ConfigConsts.LOG_TAG, "parse host timeout or failed");
                    resCode = ErrorCode.ERROR_DATA_DNS_PARSE.getKey();
                    msg = "detect failed response:null";
                    return;
                }
                byte[] array = new byte[size];
                // The address is passed as a literal IP string, so the native side does no name
                // lookup of its own.
                String resInfo = NativeManager.getInstance().ping(targetIp.getHostAddress(), array, count, interval, timeout);
                if (resInfo == null) {
                    LogUtil.e(ConfigConsts.LOG_TAG, "detect failed response:null");
                    resCode = ErrorCode.ERROR_HTTP_RESP_NULL.getKey();
                    msg = "detect failed response:null";
                    return;
                } else {
                    // Example: reply "12.5;-1.000;10.0;" with count 3 gives two received, min
                    // 10.0, max 12.5, total 22.5 and avg 11.25.
                    String[] lines = resInfo.split(";");
                    int pkgRece = 0;
                    float minRTT = 0;
                    float maxRTT = 0;
                    float avgRTT = 0;
                    float pkgLossRate = 0;
                    float totalRTT = 0;
                    for (String eachLine : lines) {
                        if (eachLine.length() < 1)
                            continue;
                        // A token of -1.000 is left out of both the received count and the RTT
                        // figures, so it counts toward loss.
                        if (eachLine.compareToIgnoreCase("-1.000") == 0)
                            continue;
                        float float_value = Float.parseFloat(eachLine);
                        pkgRece += 1;
                        // minRTT of 0 serves as unset, so the first counted value always becomes
                        // the minimum.
                        if ((minRTT > float_value) || minRTT == 0)
                            minRTT = float_value;
                        if (maxRTT < float_value)
                            maxRTT = float_value;
                        totalRTT += float_value;
                    }
                    // With nothing received avgRTT stays 0 instead of dividing by zero.
                    if (pkgRece != 0)
                        avgRTT = (float) totalRTT / pkgRece;

                    //统计发包丢包率
                    pkgLossRate = count != 0? (count - pkgRece) * 100 / count : 0;
                    // The loss rate above is computed in integers before the float store: 3 sent
                    // and 2 received gives (1*100)/3 = 33, reported as 33.0.
                    data.put("ip", targetIp.getHostAddress());
                    // The raw reply is kept with semicolons turned into spaces and the trailing
                    // space trimmed.
                    data.put("raw_info", resInfo.replaceAll(";", " ").trim());
                    data.put("min_rtt", String.valueOf(minRTT));
                    data.put("max_rtt", String.valueOf(maxRTT));
                    data.put("avg_rtt", String.valueOf(avgRTT));
                    data.put("pkg_loss_rate", String.valueOf(pkgLossRate));
                    data.put("send_pkg", String.valueOf(count));
                    data.put("rece_pkg", String.valueOf(pkgRece));
                    LogUtil.i(ConfigConsts.LOG_TAG, String.format("remote server response:%s", resInfo));
                }
            } catch (Exception e) {
                // Any other exception, such as a reply token Float.parseFloat cannot read, becomes
                // the generic task failure with the exception text as msg.
                resCode = ErrorCode.ERROR_TASK_FAIL_UNKNOWN.getKey();
                msg = e.toString();
                LogUtil.e(ConfigConsts.LOG_TAG, String.format("Exceptin:%s\n", e.toString()));
            } finally {
                try {
                    // Runs on success, on each early return and after an exception, so callback
                    // and report always get a result; on failure data is an empty object.
                    localTaskApi.put("code", resCode);
                    localTaskApi.put("msg", msg);
                    localTaskApi.put("param", LocalTaskParam.generateJsonStr(rawData));
                    localTaskApi.put("data", data);
                    localTaskApi.put("cmd", rawData.cmd);
                    rootLTA.put("localTaskApi", localTaskApi);
                    if (customCallback != null) {
                        customCallback.notifySystemInfo(rootLTA.toString());
                    }
                    // executeTime spans everything from the start of run, including the DNS wait,
                    // the ping and the callback.
                    executeTime = System.currentTimeMillis() - start;

                    HashMap<String, String> myReportParamList = new HashMap<>();
                    myReportParamList.put("type", rawData.type);
                    myReportParamList.put("cmd", rawData.cmd);
                    myReportParamList.put("name", rawData.name);
                    myReportParamList.put("param", LocalTaskParam.generateJsonStr(rawData));
                    myReportParamList.put("taskUuid", uuid);
                    myReportParamList.put("invokeCode", "");
                    myReportParamList.put("executeCode", String.valueOf(resCode));
                    myReportParamList.put("executeTime", String.valueOf(executeTime));
                    myReportParamList.put("executeResult", data.toString());
                    // The report carries the same code and data as the callback, plus task
                    // identity and timing; invokeCode is always sent empty.
                    ReportBase.report("localTaskApi", myReportParamList);
                } catch (Exception e) {
                    LogUtil.e(ConfigConsts.LOG_TAG, String.format("Exceptin:%s", e.toString()));
                    e.printStackTrace();
                }
            }
        }
    }

}

/*
 * Checks a map of UDP probe parameters, then on a pooled thread resolves the host, sends a series
 * of UDP packets through NetUtil and reduces the per-packet results to minimum, maximum and
 * average RTT plus a loss percentage. checkParam writes the checked values into instance fields
 * that the inner runnable reads later, so validation has to finish before the task is queued,
 * which exceuteLocalTask ensures. The runnable's finally block builds a JSON envelope with the
 * code, message, parameters and data, hands it to the optional callback and reports the same run
 * as an event.
 */
package com.belmeno.tgpatask.transceivertool.local;

import com.belmeno.tgpatask.TransceiverManager;
import com.belmeno.tgpatask.VmpCallback;
import com.belmeno.tgpatask.transceivertool.constant.ConfigConsts;
import com.belmeno.tgpatask.transceivertool.constant.ErrorCode;
import com.belmeno.tgpatask.transceivertool.json.LocalTaskParam;
import com.belmeno.tgpatask.transceivertool.model.NetworkData;
import com.belmeno.tgpatask.transceivertool.report.ReportBase;
import com.belmeno.tgpatask.transceivertool.util.LogUtil;
import com.belmeno.tgpatask.transceivertool.util.NetUtil;
import com.belmeno.tgpatask.transceivertool.util.ThreadPoolManager;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class UdpDetect implements ILocalTask {
    String host;
    int port = 80;
    int localPort = 0;
    /**
     * After a successful check this default is not used, because a missing count is written into
     * the map as "1" before parsing.
     */
    int count = 3;
    /**
     * Kept when the timeout key is missing, unparseable or out of range; values set by an earlier
     * checkParam call on the same instance also persist.
     */
    int timeout = 200;
    /**
     * checkParam never changes this, so every send uses a 10 passed as the interval.
     */
    int interval = 10;
    String content = "123";
    String localIP;

    @Override
    public int exceuteLocalTask(LocalTaskParam data, String uuid, VmpCallback customCallback) {
        int code;
        // check params
        code = checkParam(data.param);
        if (code != ErrorCode.SUCCESS.getKey()) {
            return code;
        }
        AsyncTask task = new AsyncTask(data, uuid, customCallback);
        // Runs on the cached executor, so SUCCESS here means the task was queued, not that any
        // packet was answered.
        ThreadPoolManager.getInstance().executeTaskByCachedExecutor(task);
        return ErrorCode.SUCCESS.getKey();
    }

    @Override
    public int checkParam(HashMap<String, String> map) {
        int code;

        // The manager must be initialised with an app context before any probe is accepted.
        if (TransceiverManager.getInstance().getAppContext() == null) {
            LogUtil.e(ConfigConsts.LOG_TAG, "please init first");
            code = ErrorCode.ERROR_DATA_INIT_INVALID.getKey();
            return code;
        }

        //check host
        if ((map.get("host") == null) || map.get("host").length() < 4) {
            LogUtil.e(ConfigConsts.LOG_TAG, "invalid host");
            code = ErrorCode.ERROR_PARAM_TASK_INVALID.getKey();
            return code;
        } else {
            host = map.get("host");
        }

        //check port
        try {
            // Port is required: a missing key makes parseInt receive null and throw, which the
            // catch turns into a parameter error.
            int tempPort = Integer.parseInt(map.get("port"));
            if (tempPort > 65535 || tempPort < 1) {
                LogUtil.e(ConfigConsts.LOG_TAG, "invalid port");
                code = ErrorCode.ERROR_PARAM_TASK_INVALID.getKey();
                return code;
            } else {
                port = tempPort;
            }
        } catch (Exception e) {
            LogUtil.e(ConfigConsts.LOG_TAG, "invalid port");
            code = ErrorCode.ERROR_PARAM_TASK_INVALID.getKey();
            return code;
        }

        //check count
        try {
            // The default is written into the caller's map, so it also shows up in the parameters
            // echoed in the result and report.
            if (!map.containsKey("count")) {//缺省指定一个
                map.put("count", "1");
            }

            int tempCount = Integer.parseInt(map.get("count"));
            if (tempCount > 200 || tempCount < 1) {
                LogUtil.e(ConfigConsts.LOG_TAG, "invalid count");
                code = ErrorCode.ERROR_PARAM_TASK_INVALID.getKey();
                return code;
            } else {
                count = tempCount;
            }
        } catch (Exception e) {
            LogUtil.e(ConfigConsts.LOG_TAG, "invalid count");
            code = ErrorCode.ERROR_PARAM_TASK_INVALID.getKey();
            return code;
        }

        //check timeout
        try {
            // Timeout is optional and failures are only printed; a value such as 1500 or 1 is
            // ignored silently, leaving the current timeout.
            int tempTimeOut = Integer.parseInt(map.get("timeout"));
            if (tempTimeOut < 1500 && tempTimeOut > 1) {
                timeout = tempTimeOut;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //check content
        if ((map.get("content") == null) || map.get("content").length() < 2 || map.get("content").length() > 60000) {
            LogUtil.e(ConfigConsts.LOG_TAG, "invalid content");
            code = ErrorCode.ERROR_PARAM_TASK_INVALID.getKey();
            return code;
        } else {
            content = map.get("content");
        }

        code = ErrorCode.SUCCESS.getKey();
        return code;
    }

    // 执行任务
    private class AsyncTask implements Runnable {
        private VmpCallback customCallback = null;
        private LocalTaskParam rawData = null;
        private String uuid;
        /**
         * Written by the DNS thread and read by this task's thread after the fixed wait.
         */
        private InetAddress targetIp;

        private int resCode = ErrorCode.SUCCESS.getKey();

        AsyncTask(LocalTaskParam rawData, String uuid, VmpCallback customCallback) {
            this.rawData = rawData;
            this.uuid = uuid;
            this.customCallback = customCallback;
        }

        @Override
        public void run() {
            String msg = "";
            JSONObject localTask = new JSONObject();
            JSONObject data = new JSONObject();
            long currentTime = System.currentTimeMillis();
            try {
                String remoteServerResponse = "";
                TransceiverManager.getInstance().refreshNetworkInfo();

                // resolve the host in a separate thread, giving it at most 2 seconds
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
                // The task always waits the full two seconds, even when resolution ends early; a
                // lookup still running afterwards is not interrupted, and the isAlive check below
                // treats it as a failure.
                Thread.sleep(2000);

                if (!dnsThread.isAlive() && targetIp != null) {
                    int totalRtt = 0, minRtt = 0, maxRtt = 0, receivedPackage = 0;
                    float avgRtt;
                    int loss = 0;
                    // Returns one NetworkData per packet, whose mResult, mRTT and mRawContent
                    // drive the statistics below.
                    ArrayList<NetworkData> result = NetUtil.sendUDPClient(targetIp.getHostAddress(), port, count, content, timeout, interval);
                    String testString = "";

                    for (NetworkData item : result) {
                        // Each packet adds one space-separated entry, with "x" standing in when
                        // nothing was received, so entries stay aligned with packets.
                        remoteServerResponse = String.format(Locale.ENGLISH, "%s%s ", remoteServerResponse, item.mRawContent != null ? item.mRawContent : "x");
                        if (!item.mResult) {
                            // Failed packets appear as -1 in raw_info and are left out of every
                            // RTT statistic.
                            testString = String.format("%s%s ", testString, "-1");
                            continue;
                        }

                        testString = String.format(Locale.ENGLISH, "%s%d ", testString, item.mRTT);
                        receivedPackage++;
                        // The first reply always sets minRtt.
                        if ((minRtt > item.mRTT) || (receivedPackage == 1)) {
                            minRtt = item.mRTT;
                        }
                        if (maxRtt < item.mRTT) {
                            maxRtt = item.mRTT;
                        }
                        totalRtt += item.mRTT;
                    }

                    if (receivedPackage != 0) {
                        // The total is cast before the division, so totals of 10 ms
                        // over 3 replies give 3.33, not 3.0.
                        avgRtt = (float) totalRtt / receivedPackage;
                    } else {
                        avgRtt = 0;
                    }

                    if (count != 0) {
                        // Integer division truncates: with 3 sent and 2 received, (1 * 100) / 3
                        // gives 33.
                        loss = ((count - receivedPackage) * 100) / count;
                    }

                    // 填充data字段
                    data.put("ip", targetIp.getHostAddress());
                    data.put("raw_info", testString);
                    data.put("raw_response", remoteServerResponse);
                    data.put("min_rtt", String.valueOf(minRtt));
                    data.put("max_rtt", String.valueOf(maxRtt));
                    data.put("avg_rtt", String.valueOf(avgRtt));
                    data.put("pkg_loss_rate", String.valueOf(loss));
                    data.put("send_pkg", String.valueOf(count));
                    data.put("rece_pkg", String.valueOf(receivedPackage));

                    LogUtil.i(ConfigConsts.LOG_TAG, String.format("remote server response: %s", remoteServerResponse));
                } else {
                    LogUtil.e(ConfigConsts.LOG_TAG, "parse host timeout or failed");
                    resCode = ErrorCode.ERROR_DATA_DNS_PARSE.getKey();
                    msg = "detect failed response:null";
                }
            } catch (Exception e) {
                // Any other exception becomes an unknown failure whose message is the exception
                // text, and data keeps whatever fields were already put.
                resCode = ErrorCode.ERROR_TASK_FAIL_UNKNOWN.getKey();
                msg = e.toString();
                LogUtil.e(ConfigConsts.LOG_TAG, String.format("Exception:%s", e.toString()));
            } finally {
                try {
                    // The envelope is built for every outcome, so callers can tell success from
                    // failure by the code field.
                    localTask.put("code", resCode);
                    localTask.put("msg", msg);
                    localTask.put("param", LocalTaskParam.generateJsonStr(rawData));
                    localTask.put("data", data);
                    localTask.put("cmd", rawData.cmd);

                    // 返调用结果
                    JSONObject callback = new JSONObject();
                    callback.put("localTaskApi", localTask);

                    // Without a callback the result is only reported, not delivered.
                    if (customCallback != null) {
                        customCallback.notifySystemInfo(callback.toString());
                    }

                    // Elapsed time includes the two-second DNS wait, so it is never below about
                    // 2000 ms.
                    long totalCurrentTime = System.currentTimeMillis() - currentTime;
                    HashMap<String, String> event = new HashMap<>();
                    event.put("type", rawData.type);
                    event.put("cmd", rawData.cmd);
                    event.put("name", rawData.name);
                    event.put("param", LocalTaskParam.generateJsonStr(rawData));
                    event.put("taskUuid", uuid);
                    event.put("invokeCode", "");
                    event.put("executeCode", String.valueOf(resCode));
                    event.put("executeTime", String.valueOf(totalCurrentTime));
                    event.put("executeResult", data.toString());

                    // The event carries the same data JSON as its executeResult, tagged with the
                    // task uuid, and leaves invokeCode empty.
                    ReportBase.report("localTaskApi", event);
                } catch (Exception e) {
                    // Failures while building or delivering the result are logged and swallowed,
                    // so the executor thread does not see them.
                    LogUtil.e(ConfigConsts.LOG_TAG, String.format("Exception:%s", e.toString()));
                    e.printStackTrace();
                }
            }
        }
    }
}

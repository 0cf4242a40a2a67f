/*
 * Runs a repeating UDP round-trip probe against one host and port on a background thread and
 * reports results as JSON. start validates the task map into the singleton's fields, stops any
 * probe already running, then startSafely builds an UdpDetectRtt that copies those fields and runs
 * on a new thread. Each round sends mCount packets, waits for each reply, and passes the timings
 * to parseData2Game, which sends a summary to mCallback. When the loop ends, whether by interrupt,
 * 30 failed rounds in a row or an error, reportData2Cloud sends one final record. start, stop and
 * startSafely are synchronized on the single instance.
 */
package com.belmeno.tgpatask.transceivertool.local;

import com.belmeno.mgpa.toolkit.util.CloserUtil;
import com.belmeno.tgpatask.TransceiverManager;
import com.belmeno.tgpatask.VmpCallback;
import com.belmeno.tgpatask.transceivertool.constant.ConfigConsts;
import com.belmeno.tgpatask.transceivertool.constant.ErrorCode;
import com.belmeno.tgpatask.transceivertool.json.LocalTaskParam;
import com.belmeno.tgpatask.transceivertool.report.ReportBase;
import com.belmeno.tgpatask.transceivertool.util.LogUtil;
import com.belmeno.tgpatask.transceivertool.util.NetUtil;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class UdpMonitor {

    private static final String TAG = ConfigConsts.LOG_TAG + "_UdpMonitor";

    String mHost;
    /**
     * Default destination port, replaced by every successful checkParam.
     */
    int    mPort    = 80;
    int    mLocalPort = 0;
    String mLocalIP;
    /**
     * Packets per round. checkParam writes a missing "count" as 1 into the map, so this default of
     * 2 is not what an absent count produces.
     */
    int    mCount   = 2;
    /**
     * Socket receive timeout in milliseconds for each packet. It stays 600 only while no parsable
     * "timeout" has arrived.
     */
    private int mTimeout = 600;
    /**
     * Pause in milliseconds between rounds.
     */
    private int mFreq   = 1000;
    /**
     * Pause in milliseconds before each packet within a round.
     */
    private int mInterval = 10;
    private byte[] contentBytes;

    private UdpDetectRtt mUdpRttRunable = null;

    private Thread mUdpMonitorThread = null;

    private VmpCallback mCallback;


    /**
     * The holder's static field is built once, when getInstance first touches this class, so the
     * instance is created lazily through JVM class initialization.
     */
    private static class UdpMonitorInstance{
        private static final UdpMonitor INSTANCE = new UdpMonitor();
    }

    private UdpMonitor(){ }

    public static UdpMonitor getInstance(){
        return UdpMonitorInstance.INSTANCE;
    }

    /**
     * Returns an ErrorCode key and fills the instance fields as a side effect. Fields set before a
     * failing check keep their new values. It also writes defaults for "count" and "freq" into the
     * caller's map.
     */
    private int checkParam(HashMap<String, String> param) {
        if (TransceiverManager.getInstance().getAppContext() == null) {
            LogUtil.e(TAG, "please init first");
            return ErrorCode.ERROR_DATA_INIT_INVALID.getKey();
        }

        // A host shorter than 4 characters is rejected, and so is a missing one.
        if (param.get("host") == null || param.get("host").length() < 4) {
            LogUtil.e(TAG, "invalid host");
            return ErrorCode.ERROR_PARAM_TASK_INVALID.getKey();
        }

        mHost = param.get("host");
        try {
            // A missing port makes parseInt throw, and the catch turns that into the invalid-param
            // code.
            int port = Integer.parseInt(param.get("port"));
            if (port > 65535 || port < 1) {
                LogUtil.e(TAG, "invalid port");
                return ErrorCode.ERROR_PARAM_TASK_INVALID.getKey();
            }

            mPort = port;
        } catch (Exception e) {
            LogUtil.e(TAG, "invalid port");
            return ErrorCode.ERROR_PARAM_TASK_INVALID.getKey();
        }

        try {
            if(!param.containsKey("count")) {
                param.put("count", "1");
            }
            int count = Integer.parseInt(param.get("count"));
            if (count > 200 || count < 1) {
                LogUtil.e(TAG, "invalid count");
                return ErrorCode.ERROR_PARAM_TASK_INVALID.getKey();
            }

            mCount = count;
        } catch (Exception e) {
            LogUtil.e(TAG, "invalid count");
            return ErrorCode.ERROR_PARAM_TASK_INVALID.getKey();
        }


        try {
            if(!param.containsKey("freq")) {
                param.put("freq", "1000");
            }
            // Out of the range 100..5000, or unparsable, leaves mFreq unchanged and is not an
            // error.
            int freq = Integer.parseInt(param.get("freq"));
            if (freq <= 5000 && freq >= 100) {
                mFreq = freq;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "invalid freq");
            e.printStackTrace();
        }

        //每个包超时时间
        try {
            // A missing or unparsable timeout keeps the previous mTimeout. A number outside
            // 10..2999 becomes 1500, so 5000 yields 1500.
            int timeout = Integer.parseInt(param.get("timeout"));
            if (timeout < 3000 && timeout >= 10) {
                mTimeout = timeout;
            } else {
                mTimeout = 1500;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //每个包发送间隔时间
        try {
            // Only 2..1000 is accepted. Any other or missing value silently keeps the previous
            // interval.
            int interval = Integer.parseInt(param.get("interval"));
            if (interval <= 1000 && interval > 1) {
                mInterval = interval;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //parse content param: generate bytes from string when prefixed with "*#9527#"
        try {
            String content = param.get("content");
            if (content == null || content.length() < 2 || content.length() > 60000) {
                LogUtil.e(TAG, "invalid content");
                return ErrorCode.ERROR_PARAM_TASK_INVALID.getKey();
            }

            // With the seven-character prefix, only the remainder goes to
            // NetUtil.generateBytesFromString. A content that is exactly the prefix fails the
            // length test and is sent as its own bytes.
            if (content.startsWith("*#9527#") && content.length() > 7) {
                contentBytes = NetUtil.generateBytesFromString(content.substring(7));
            }
            else {
                contentBytes = content.getBytes();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        return ErrorCode.SUCCESS.getKey();
    }

    /**
     * Parameter errors are reported before a null callback. The fields are validated before stop,
     * which is harmless because a running probe works from its own copies.
     */
    public synchronized int start(LocalTaskParam tp, VmpCallback callback){
        int ret = checkParam(tp.param);
        if(ret != ErrorCode.SUCCESS.getKey()){
            return ret;
        }
        if(callback == null){
            LogUtil.e(TAG, "callback is null ");
            return ErrorCode.NO_CALLBACK.getKey();
        }

        this.stop();

        return  startSafely(tp, callback);
    }

    /**
     * Interrupts the thread and also clears its running flag, so the loop ends at its next check
     * or at the next sleep. Clearing mCallback makes parseData2Game skip delivery while it stays
     * null. Always returns 0.
     */
    public synchronized int stop(){
        if (mUdpMonitorThread != null) {
            LogUtil.e(TAG, "udp monitor is running, now stop it!");
            try {
                mUdpMonitorThread.interrupt();
            } catch (Exception e) {
            } finally {
                mUdpMonitorThread = null;
            }
        }

        if (mUdpRttRunable != null) {
            mUdpRttRunable.mIsRunning = false;
            mUdpRttRunable = null;
        }

        mCallback = null;
        return 0;
    }

    /**
     * Does no validation of its own and uses whatever checkParam last stored.
     */
    public synchronized int startSafely(LocalTaskParam tp, VmpCallback callback) {
        mCallback = callback;

        mUdpRttRunable = new UdpDetectRtt(tp);
        mUdpMonitorThread = new Thread(mUdpRttRunable);
        mUdpMonitorThread.start();

        return ErrorCode.SUCCESS.getKey();
    }

    private class UdpDetectRtt implements Runnable {
        public boolean mIsRunning = true;

        // Settings are copied when the probe is created, so a later start() cannot change them.
        private final String mHost = UdpMonitor.this.mHost;
        private final int mPort = UdpMonitor.this.mPort;
        private final int mCount = UdpMonitor.this.mCount;
        private final int mTimeout = UdpMonitor.this.mTimeout;
        private final int mFreq = UdpMonitor.this.mFreq;
        private final int mInterval = UdpMonitor.this.mInterval;
        private final byte[] contentBytes = UdpMonitor.this.contentBytes;

        /**
         * Counts consecutive failed rounds. It goes back to 0 after any round in which every
         * packet got a reply.
         */
        private int mFailedCount = 0;
        /**
         * Stays SUCCESS and "ok" while rounds are reported and changes only as the loop ends, so
         * per-round JSON always carries success.
         */
        int resCode = ErrorCode.SUCCESS.getKey();
        String resMsg = "ok";


        private LocalTaskParam rawData;
        private long mStartTime;

        public UdpDetectRtt(LocalTaskParam tp){
            rawData = tp;
        }

        @Override
        public void run() {
            mStartTime = System.currentTimeMillis();
            DatagramSocket socket = null;
            try {
                DatagramPacket receivePacket;
                InetSocketAddress server;
                byte[] samplePacket = new byte[1024];
                receivePacket = new DatagramPacket(samplePacket, samplePacket.length);
                socket = new DatagramSocket();
                //setting timeout
                socket.setSoTimeout(mTimeout);

                server = new InetSocketAddress(mHost, mPort);
                DatagramPacket sendPacket = new DatagramPacket(contentBytes, contentBytes.length, server);
                while (mIsRunning){
                    // Checked at the top of each round. An interrupt during a sleep arrives as
                    // InterruptedException instead.
                    if(Thread.currentThread().isInterrupted()){
                        break;
                    }
                    // Fresh per round. Slots after the packet that failed stay 0, which
                    // parseData2Game counts as lost.
                    long[] rttArrays = new long[mCount];
                    String localIp = "";
                    String localPort = "";

                    // A closed socket is replaced with a new one using the same timeout, so the
                    // probe can go on.
                    if (socket.isClosed()) {
                        LogUtil.w(TAG, "UDP socket was closed unexpectedly, recreating...");
                        CloserUtil.close(socket);
                        socket = new DatagramSocket();
                        socket.setSoTimeout(mTimeout);
                    }

                    try {
                        for (int i = 0; i < mCount; i++) {
                            Thread.sleep(mInterval);
                            NetUtil.drainPending(socket, samplePacket, mTimeout);
                            socket.send(sendPacket);
                            long begin = System.currentTimeMillis();
                            socket.receive(receivePacket);
                            String data = new String(receivePacket.getData(), 0, receivePacket.getLength());
                            // A reply of the form "a:b" is read as the local IP and port. Later
                            // replies in the round overwrite earlier ones, and replies without a
                            // colon leave the previous values.
                            String[] splitArray = data.split(":");
                            if (splitArray.length >= 2) {
                                localIp = splitArray[0];
                                localPort = splitArray[1];
                            }
                            long end = System.currentTimeMillis();
                            // RTT has millisecond resolution, and 0 marks a lost packet, so a
                            // reply under 1 ms records 1.
                            rttArrays[i] = Math.max(end - begin, 1);
                        }
                        mFailedCount = 0;
                    } catch (InterruptedException ex) {
                        throw ex;
                    } catch (Throwable ex) {
                        mFailedCount += 1;
                        LogUtil.e(TAG, String.format(Locale.ENGLISH, "Exception: %s , count: %d", ex.toString(), mFailedCount));
                    }

                    if (mFailedCount < 30) {
                        parseData2Game(rttArrays, localIp, localPort);
                        Thread.sleep(mFreq);
                    } else {
                        resCode = ErrorCode.ERROR_TASK_FAIL_UNKNOWN.getKey();
                        resMsg = "udp detect stop, too many failed count!";
                        LogUtil.e(TAG, String.format("Exception: %s", resMsg));
                        break;
                    }
                }
            }catch (InterruptedException e) {
                resCode = ErrorCode.SUCCESS.getKey();
                resMsg = "Game stop udp detect, interrupt the monitor!";
                LogUtil.e(TAG, String.format("Exception:%s , %s", e.toString(), resMsg));
            } catch (Throwable t) {
                resCode = ErrorCode.ERROR_TASK_FAIL_UNKNOWN.getKey();
                resMsg = t.toString();
                LogUtil.e(TAG, String.format("Exception:%s", t.toString()));
            } finally {
                CloserUtil.close(socket);
                reportData2Cloud();
                mIsRunning = false;
            }
        }

        /**
         * Example with arrays {12, 0, 30} and mCount 3: raw_info "12 0 30", replies 2, min 12, max
         * 30, avg "21.000", loss (3-2)*100/3 = 33 by integer division.
         */
        private void parseData2Game(long[] arrays, String localIp, String localPort) {
            if (mCallback != null) {
                try {
                    int minRtt = 0;
                    int maxRtt = 0;
                    float avgRtt = 0;
                    int replayCount = 0, pkg_loss_rate = 0;
                    float sum = 0;
                    StringBuilder sb = new StringBuilder();
                    boolean first = true;

                    JSONObject wholeJson = new JSONObject();
                    JSONObject taskJson = new JSONObject();
                    JSONObject data = new JSONObject();

                    for(long item : arrays) {
                        if(first){
                            sb.append((int)item);
                            first = false;
                        }else {
                            sb.append(" ").append((int)item);
                        }

                        if (0 != (int) item) {
                            replayCount++;
                        }

                        // minRtt starts at 0 and a 0 entry means loss, so zeros are skipped and
                        // the first nonzero value seeds the minimum.
                        if (0 != (int) item && (minRtt > (int) item || minRtt == 0)) {
                            minRtt = (int) item;
                        }

                        if (maxRtt < (int)item) {
                            maxRtt = (int) item;
                        }

                        // Lost entries add 0, so the sum and the average cover only the replies.
                        sum += (int) item;
                    }

                    if (0 != replayCount) {
                        avgRtt = sum / replayCount;
                    }

                    // mCount is at least 1 after checkParam, and this guard keeps the division
                    // safe anyway.
                    if (0 != mCount) {
                        pkg_loss_rate = (mCount - replayCount) * 100 / mCount;
                    }


                    data.put("ip", mHost);
                    data.put("raw_info", sb.toString());
                    data.put("local_ip", localIp);
                    data.put("local_port", localPort);

                    data.put("min_rtt", String.valueOf(minRtt));
                    data.put("max_rtt", String.valueOf(maxRtt));
                    data.put("avg_rtt", String.format(Locale.ENGLISH, "%.3f", avgRtt));
                    data.put("pkg_loss_rate", String.valueOf(pkg_loss_rate));
                    data.put("send_pkg", String.valueOf(mCount));
                    data.put("rece_pkg", String.valueOf(replayCount));

                    taskJson.put("code", resCode);
                    taskJson.put("msg", resMsg);
                    taskJson.put("data", data);
                    // Echoes the original task so a receiver can match each result to the request
                    // that produced it.
                    taskJson.put("param", LocalTaskParam.generateJsonStr(rawData));
                    taskJson.put("cmd", rawData.cmd);
                    taskJson.put("type", rawData.type);
                    wholeJson.put("localTaskApi", taskJson);

                    if (mCallback != null) {
                        mCallback.notifySystemInfo(wholeJson.toString());
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "callback data parse ERROR:" + e.toString());
                }
            }

        }

        /**
         * Builds the final record from resCode and resMsg as left by run. executeTime is the
         * wall-clock span from the start of run to now, in milliseconds.
         */
        private void reportData2Cloud(){
            try {
                JSONObject wholeJson = new JSONObject();
                JSONObject taskJson = new JSONObject();

                taskJson.put("code", resCode);
                taskJson.put("msg", resMsg);
                wholeJson.put("localTaskApi", taskJson);
                long end = System.currentTimeMillis();
                long executeTime = end - mStartTime;

                HashMap<String, String> args = new HashMap<>();
                args.put("type", "localMonitor");
                args.put("cmd", rawData.cmd);
                args.put("name", rawData.name);
                args.put("param", LocalTaskParam.generateJsonStr(rawData));
                // Sent as an empty string, while executeCode carries the result code.
                args.put("invokeCode", "");
                args.put("executeCode", String.valueOf(resCode));
                args.put("executeTime", String.valueOf(executeTime));
                args.put("executeResult", wholeJson.toString());
                ReportBase.report("localTaskApi", args);
            } catch (Exception e) {
                LogUtil.e(ConfigConsts.LOG_TAG, String.format("Exception:%s", e.toString()));
                e.printStackTrace();
            }
        }
    }

}

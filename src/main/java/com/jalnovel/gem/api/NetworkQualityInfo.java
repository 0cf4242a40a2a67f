/*
 * Holds one snapshot of device and network quality figures, together with an error code and
 * message and the target server. toString renders it as a brace-enclosed list of key=value pairs.
 * The constructor is the only code shown that sets the fields. timeoutMs is not a constructor
 * parameter, so it keeps its 30000 initial value.
 */
package com.jalnovel.gem.api;

public class NetworkQualityInfo {

    int mem, cpu, fps, ping, battery, netflow, fcntx0, pcntx00, lfps1, lfps2, lfps3, wifi, frequency;
    int errno;
    String errMsg;
    String serverIp;
    int serverPort;
    /**
     * This timeout is not set by the constructor and is left out of toString.
     */
    int timeoutMs = 30000;
    int fpsCycle, cpuCycle, signalCycle;
    String speedList;

    public NetworkQualityInfo(int errno, String errMsg, String serverIp, int serverPort, int fps, int ping,
                              int cpu, int mem, int battery, int netflow, int frequency,
                              int fcntx0, int pcntx00, int lfps1, int lfps2, int lfps3,
                              int wifi, int fpsCycle, int cpuCycle, int signalCycle, String speedList) {
        this.errno = errno;
        this.errMsg = errMsg;
        this.serverIp = serverIp;
        this.serverPort = serverPort;
        this.fps = fps;
        this.ping = ping;
        this.cpu = cpu;
        this.mem = mem;
        this.battery = battery;
        this.netflow = netflow;
        // The frequency is raised to at least 1000. For example, 200 becomes 1000, while 1500
        // stays 1500.
        this.frequency = Math.max(frequency, 1000);
        this.fcntx0 = fcntx0;
        this.pcntx00 = pcntx00;
        this.lfps1 = lfps1;
        this.lfps2 = lfps2;
        this.lfps3 = lfps3;
        this.wifi = wifi;
        // The three cycle values get the same floor of 1000. For example, a 0 fpsCycle is stored
        // as 1000.
        this.fpsCycle = Math.max(fpsCycle, 1000);
        this.cpuCycle = Math.max(cpuCycle, 1000);
        this.signalCycle = Math.max(signalCycle, 1000);
        this.speedList = speedList;
    }

    @Override
    public String toString() {
        // The keys here use short or snake_case names, such as sip and fps_cycle, rather than the
        // field names. A null errMsg, serverIp or speedList prints as "null".
        String info = "{errno=" + this.errno + ", errmsg=" + this.errMsg + ", sip=" + this.serverIp
                        + ", sport=" + this.serverPort + ", fps=" + this.fps + ", ping=" + this.ping
                        + ", cpu=" + this.cpu + ", mem=" + this.mem + ", battery=" + this.battery
                        + ", netflow=" + this.netflow + ", frequency=" + this.frequency
                        + ", fcntx0=" + this.fcntx0  + ", pcntx00=" + this.pcntx00
                        + ", lfps1=" + this.lfps1 + ", lfps2=" + this.lfps2 + ", lfps3=" + this.lfps3
                        + ", wifi=" + this.wifi
                        + ", fps_cycle=" + this.fpsCycle + ", cpu_cycle=" + this.cpuCycle + ", signal_cycle=" + this.signalCycle
                        + ", speedlist=" + this.speedList + "}";

        return info;
    }
}

package com.belmeno.tgpatask.transceivertool.cpp;

import java.net.InetAddress;
import java.util.Locale;

/**
 * Ping in plain Java: InetAddress.isReachable sends an ICMP echo where the process may open a raw
 * socket (root), and otherwise a TCP probe to the echo port, where a refused connection also
 * counts as an answer. The payload only sets the request size of the ICMP echo of the native
 * version; isReachable sends its own.
 */
public class NativeManager {
    private static final NativeManager instance = new NativeManager();

    public static NativeManager getInstance() {
        return instance;
    }

    /**
     * @return one round trip per request in ms as "%.3f", "-1.000" for no answer, joined by ';'
     */
    public String ping(String ip, byte[] payload, int count, int interval, int timeout) {
        StringBuilder sb = new StringBuilder();
        try {
            InetAddress address = InetAddress.getByName(ip);
            for (int i = 0; i < count; i++) {
                if (i > 0) {
                    Thread.sleep(interval);
                    sb.append(';');
                }
                long begin = System.nanoTime();
                boolean reached = address.isReachable(timeout);
                double rtt = (System.nanoTime() - begin) / 1000000.0;
                sb.append(reached ? String.format(Locale.ENGLISH, "%.3f", rtt) : "-1.000");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return sb.toString();
    }
}

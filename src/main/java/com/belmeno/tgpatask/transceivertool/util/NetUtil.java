/*
 * Holds UDP probing helpers and a hex-text parser. sendUDPClient sends the same datagram
 * repeatedly on one socket, calls drainPending before each send to clear stale replies, and times
 * the wait for each reply. generateBytesFromString turns hex text into raw bytes.
 */
package com.belmeno.tgpatask.transceivertool.util;

import com.belmeno.tgpatask.transceivertool.constant.ConfigConsts;
import com.belmeno.tgpatask.transceivertool.model.NetworkData;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class NetUtil {
    /**
     * Sends content count times to ip:port, interval ms apart, and waits up to timeout ms for
     * each reply. One NetworkData per datagram, in send order.
     */
    public static ArrayList<NetworkData> sendUDPClient(String ip, int port, int count, String content, int timeout, int interval) {
        // Each entry is added before its probe, so a failed probe still leaves an entry with
        // mResult false and mRTT 0. If the socket cannot be opened, the list is empty.
        ArrayList<NetworkData> result = new ArrayList<>();
        byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
        // 65535 bytes fits any UDP payload. The receive buffer is reused for every probe.
        byte[] buffer = new byte[65535];
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(timeout);
            DatagramPacket sendPacket = new DatagramPacket(bytes, bytes.length, new InetSocketAddress(ip, port));
            for (int i = 0; i < count; i++) {
                NetworkData item = new NetworkData();
                result.add(item);
                try {
                    // The wait also comes before the first send, so count probes take at least
                    // count times interval ms.
                    Thread.sleep(interval);
                    // Without draining, a late reply to an earlier probe would be taken as this
                    // probe's reply and give a too-short RTT.
                    drainPending(socket, buffer, timeout);
                    long begin = System.nanoTime();
                    socket.send(sendPacket);
                    DatagramPacket receivePacket = new DatagramPacket(buffer, buffer.length);
                    socket.receive(receivePacket);
                    // The RTT is cut to whole milliseconds: 1.9 ms of waiting gives 1.
                    item.mRTT = (int) ((System.nanoTime() - begin) / 1000000);
                    item.mRawContent = new String(receivePacket.getData(), 0, receivePacket.getLength(), StandardCharsets.UTF_8);
                    item.mResult = true;
                } catch (Exception e) {
                    LogUtil.w(ConfigConsts.LOG_TAG, "udp probe " + i + ": " + e);
                }
            }
        } catch (Exception e) {
            LogUtil.e(ConfigConsts.LOG_TAG, "udp socket: " + e);
        }
        return result;
    }

    /**
     * Discards datagrams already queued on the socket, then restores the receive timeout.
     */
    public static void drainPending(DatagramSocket socket, byte[] buffer, int timeout) throws IOException {
        // A 1 ms timeout ends the loop soon after the queue is empty.
        socket.setSoTimeout(1);
        try {
            while (true) {
                socket.receive(new DatagramPacket(buffer, buffer.length));
            }
        } catch (SocketTimeoutException ignored) {
            // nothing left queued
        } finally {
            // Restored in finally so the caller's timeout still holds when the loop stops on
            // another I/O error, which propagates.
            socket.setSoTimeout(timeout);
        }
    }

    /**
     * Raw bytes from hex text ("0a ff 10" or "0aff10").
     */
    public static byte[] generateBytesFromString(String hex) {
        // Spaces, tabs and line breaks are removed first, so "0a ff" and "0aff" give the same two
        // bytes.
        String digits = hex.replaceAll("\\s", "");
        if (digits.length() % 2 != 0) {
            throw new IllegalArgumentException("odd number of hex digits: " + hex);
        }
        byte[] bytes = new byte[digits.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // parseInt in base 16 accepts either letter case: "ff" is 255, which the cast stores
            // as -1. A pair that is not hex throws NumberFormatException.
            bytes[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}

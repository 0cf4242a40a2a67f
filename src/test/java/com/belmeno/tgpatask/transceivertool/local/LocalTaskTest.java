/*
 * Exercises IcmpDetect, UdpDetect, UdpMonitor and NetUtil.sendUDPClient against loopback peers
 * running on daemon threads. Each task reports JSON through a callback that feeds the results
 * queue, and nextResult unwraps its localTaskApi object. setUp initialises TransceiverManager with
 * the app context; tearDown stops the monitor, resets the manager and closes the last peer.
 */
package com.belmeno.tgpatask.transceivertool.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belmeno.tgpatask.TransceiverManager;
import com.belmeno.tgpatask.transceivertool.constant.ErrorCode;
import com.belmeno.tgpatask.transceivertool.json.LocalTaskParam;
import com.belmeno.tgpatask.transceivertool.util.NetUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class LocalTaskTest {
    private final BlockingQueue<String> results = new LinkedBlockingQueue<>();
    /**
     * Only the most recently started peer; tearDown closes it, so a test starting a second one
     * closes the first itself.
     */
    private DatagramSocket peer;

    @Before
    public void setUp() {
        TransceiverManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        UdpMonitor.getInstance().stop();
        TransceiverManager.getInstance().init(null);
        if (peer != null) {
            peer.close();
        }
    }

    private static LocalTaskParam param(String cmd, String... keyValues) {
        LocalTaskParam param = new LocalTaskParam();
        param.type = "localTask";
        param.cmd = cmd;
        param.name = cmd;
        for (int i = 0; i < keyValues.length; i += 2) {
            param.param.put(keyValues[i], keyValues[i + 1]);
        }
        return param;
    }

    private JSONObject nextResult() throws Exception {
        // poll returns null after 10 seconds without a result, which the next line turns into a
        // failure.
        String json = results.poll(10, TimeUnit.SECONDS);
        assertTrue("no result", json != null);
        return new JSONObject(json).getJSONObject("localTaskApi");
    }

    /** A peer on 127.0.0.1 that answers each datagram with what reply() makes of it. */
    private int startPeer(AtomicInteger received, boolean echo) throws SocketException {
        peer = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        final DatagramSocket socket = peer;
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[2048];
            while (!socket.isClosed()) {
                try {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    socket.receive(packet);
                    received.incrementAndGet();
                    // copyOf trims the reply to the packet length, because the 2048-byte buffer is
                    // reused.
                    byte[] reply = echo ? java.util.Arrays.copyOf(packet.getData(), packet.getLength())
                            : (packet.getAddress().getHostAddress() + ":" + packet.getPort()).getBytes(StandardCharsets.UTF_8);
                    socket.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
                } catch (Exception e) {
                    return;
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
        return peer.getLocalPort();
    }

    /** A peer on 127.0.0.1 that answers the n-th datagram with "n:n", the first one 150 ms late. */
    private int startLatePeer() throws SocketException {
        peer = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        final DatagramSocket socket = peer;
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[2048];
            // n counts datagrams from 1; only the first reply is delayed, and its 150 ms exceed
            // the 100 ms timeout used against this peer.
            for (int n = 1; !socket.isClosed(); n++) {
                try {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    socket.receive(packet);
                    Thread.sleep(n == 1 ? 150 : 0);
                    byte[] reply = (n + ":" + n).getBytes(StandardCharsets.UTF_8);
                    socket.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
                } catch (Exception e) {
                    return;
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
        return peer.getLocalPort();
    }

    @Test
    public void icmpProbePingsLoopbackAndRejectsAShortHost() throws Exception {
        assertEquals(ErrorCode.ERROR_PARAM_TASK_INVALID.getKey(),
                new IcmpDetect().exceuteLocalTask(param("icmp", "host", "ab"), "u0", results::add));

        assertEquals(ErrorCode.SUCCESS.getKey(),
                new IcmpDetect().exceuteLocalTask(param("icmp", "host", "127.0.0.1", "count", "3"), "u1", results::add));
        JSONObject api = nextResult();
        assertEquals("icmp", api.getString("cmd"));
        assertEquals(api.optString("msg"), ErrorCode.SUCCESS.getKey(), api.getInt("code"));
        JSONObject data = api.getJSONObject("data");
        assertEquals("127.0.0.1", data.getString("ip"));
        assertEquals("3", data.getString("send_pkg"));
        // As root the probe is an ICMP echo; without root the JDK falls back to a TCP probe of the
        // echo port, where loopback's refusal is an answer too: either way 127.0.0.1 answers all 3.
        assertEquals("127.0.0.1 answers by ICMP (root) or by the TCP echo probe (not root)", "3", data.getString("rece_pkg"));
        assertEquals("0.0", data.getString("pkg_loss_rate"));
        // Checked after the one result was taken, so a callback from the short host would still be
        // waiting in the queue.
        assertNull("the short host gave no callback", results.poll());
    }

    @Test
    public void udpProbeCountsEchoedReplies() throws Exception {
        int port = startPeer(new AtomicInteger(), true);
        assertEquals(ErrorCode.SUCCESS.getKey(), new UdpDetect().exceuteLocalTask(param("udp", "host", "127.0.0.1",
                "port", String.valueOf(port), "count", "3", "timeout", "500", "content", "hello"), "u2", results::add));
        JSONObject api = nextResult();
        assertEquals(api.optString("msg"), ErrorCode.SUCCESS.getKey(), api.getInt("code"));
        JSONObject data = api.getJSONObject("data");
        assertEquals("3", data.getString("rece_pkg"));
        assertEquals("0", data.getString("pkg_loss_rate"));
        assertEquals("hello hello hello ", data.getString("raw_response"));
    }

    @Test
    public void udpMonitorReportsEachRoundUntilStopped() throws Exception {
        AtomicInteger received = new AtomicInteger();
        int port = startPeer(received, false);
        // The reflector answers at once: replies under 1 ms still count as answered.
        assertEquals(ErrorCode.SUCCESS.getKey(), UdpMonitor.getInstance().start(param("monitor", "host", "127.0.0.1",
                "port", String.valueOf(port), "count", "2", "freq", "100", "timeout", "500", "content", "ping"), results::add));
        // Each of the first two rounds reports the probing socket's local address and port and
        // both probes answered.
        for (int round = 0; round < 2; round++) {
            JSONObject data = nextResult().getJSONObject("data");
            assertEquals("127.0.0.1", data.getString("local_ip"));
            assertTrue(Integer.parseInt(data.getString("local_port")) > 0);
            assertEquals("2", data.getString("rece_pkg"));
            assertEquals("0", data.getString("pkg_loss_rate"));
        }

        assertEquals(0, UdpMonitor.getInstance().stop());
        // A round under way at stop() may still end: wait until the datagrams stop, then check that they stay stopped.
        for (int seen = -1, i = 0; seen != received.get() && i < 20; i++) {
            seen = received.get();
            Thread.sleep(400);
        }
        results.clear();
        int afterStop = received.get();
        Thread.sleep(500);
        assertEquals("no datagram after stop", afterStop, received.get());
        assertNull(results.poll());
    }

    @Test
    public void aReplyAfterItsProbesTimeoutIsNotTakenForTheNextProbe() throws Exception {
        // 100 ms timeout, 300 ms between probes: the first reply comes while the second waits to be sent.
        assertEquals("2:2", NetUtil.sendUDPClient("127.0.0.1", startLatePeer(), 2, "ping", 100, 300).get(1).mRawContent);
        // Closed here because startLatePeer below replaces peer and tearDown closes only the
        // latest one.
        peer.close();

        assertEquals(ErrorCode.SUCCESS.getKey(), UdpMonitor.getInstance().start(param("monitor", "host", "127.0.0.1",
                "port", String.valueOf(startLatePeer()), "count", "1", "interval", "10", "freq", "300", "timeout", "100", "content", "ping"),
                results::add));
        // First round: its single probe times out after 100 ms while the reply takes 150 ms, so
        // nothing counts as received.
        assertEquals("0", nextResult().getJSONObject("data").getString("rece_pkg"));
        // local_ip "2" is the part of "2:2" before the colon: the second round took the reply to
        // its own datagram, not the late "1:1".
        assertEquals("2", nextResult().getJSONObject("data").getString("local_ip"));
    }

    @Test
    public void udpMonitorKeepsItsSettingsAndStopsInItsIntervalWhenStartedAgain() throws Exception {
        String port = String.valueOf(startPeer(new AtomicInteger(), false));
        LocalTaskParam probe = param("monitor", "host", "127.0.0.1", "port", port, "count", "1", "interval", "500", "freq", "100",
                "content", "ping");
        assertEquals(ErrorCode.SUCCESS.getKey(), UdpMonitor.getInstance().start(probe, results::add));
        // Rejected for want of content, after its host and count were read.
        assertEquals(ErrorCode.ERROR_PARAM_TASK_INVALID.getKey(), UdpMonitor.getInstance().start(param("monitor",
                "host", "localhost", "port", port, "count", "3"), results::add));
        JSONObject data = nextResult().getJSONObject("data");
        assertEquals("127.0.0.1 1", data.getString("ip") + " " + data.getString("send_pkg"));

        Thread.sleep(300); // the first probe now waits out its next interval
        BlockingQueue<String> second = new LinkedBlockingQueue<>();
        assertEquals(ErrorCode.SUCCESS.getKey(), UdpMonitor.getInstance().start(probe, second::add));
        String json = second.poll(10, TimeUnit.SECONDS);
        assertEquals("1", new JSONObject(json).getJSONObject("localTaskApi").getJSONObject("data").getString("rece_pkg"));
    }

    @Test
    public void tasksBeforeInitFailWithInitFirst() {
        TransceiverManager.getInstance().init(null);
        int initFirst = ErrorCode.ERROR_DATA_INIT_INVALID.getKey();
        assertEquals(initFirst, new IcmpDetect().exceuteLocalTask(param("icmp", "host", "127.0.0.1"), "u", results::add));
        assertEquals(initFirst, new UdpDetect().exceuteLocalTask(param("udp", "host", "127.0.0.1", "port", "9", "content", "hello"), "u", results::add));
        assertEquals(initFirst, UdpMonitor.getInstance().start(param("monitor", "host", "127.0.0.1", "port", "9", "content", "hello"), results::add));
        assertTrue(results.isEmpty());
    }
}

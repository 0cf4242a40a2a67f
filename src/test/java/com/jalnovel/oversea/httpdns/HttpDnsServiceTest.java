/*
 * Drives the HTTP DNS service end to end against a DnsPeer on loopback, with a fresh peer and
 * service for each test. Lookups reach the peer through the inner-server address, through a
 * recursive or oversea token whose server list is read from JniWrapper.configs, or through cloud
 * control, with DnsCache in front of all of them. ConfigManager, DnsCache, OverseaCloud,
 * JniWrapper and the resolver singleton hold static state, so tearDown resets each one. This keeps
 * any test from seeing another test's server, token or cached answer.
 */
package com.jalnovel.oversea.httpdns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.jalnovel.oversea.httpdns.cloud.OverseaCloud;
import com.jalnovel.oversea.httpdns.core.ConnectivityChangeReceiver;
import com.jalnovel.oversea.httpdns.core.HttpDnsManager;
import com.jalnovel.oversea.httpdns.core.config.ConfigManager;
import com.jalnovel.oversea.httpdns.core.config.IRemoteConfigProvider;
import com.jalnovel.oversea.httpdns.report.Jni;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** The main HTTP DNS service against a DNS-over-HTTP peer on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class HttpDnsServiceTest {
    /**
     * The connectivity broadcast action that the registered receiver's filter must contain.
     */
    private static final String CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";
    private final Application app = RuntimeEnvironment.getApplication();
    private DnsPeer peer;
    private HttpDnsService service;

    @Before
    public void setUp() throws Exception {
        peer = new DnsPeer();
        // The receiver is registered once a process; each test has a new application.
        Field receiver = HttpDnsManager.class.getDeclaredField("sReceiver");
        receiver.setAccessible(true);
        // Setting the static field to null makes init below see no receiver, so it registers one
        // on this application.
        receiver.set(null, null);
        service = new HttpDnsService();
        service.init(app, "appId", true, 1500);
    }

    @After
    public void tearDown() {
        // The resets after stopping the peer undo every static setting a test may change,
        // including the sdk.server.base property.
        peer.stop();
        ConfigManager.clearInnerDnsServerIp();
        DnsCache.clearCache();
        OverseaCloud.setOverseaToken("");
        OverseaCloud.setOverseaCloudCtlIp("", "");
        OverseaCloud.setCloudCtlBackupOpen(false);
        com.jalnovel.oversea.httpdns.plugin.JniWrapper.configs.clear();
        System.clearProperty("sdk.server.base");
        HttpDnsResolver.getInstance().setRemoteConfigProvider(null);
    }

    @Test
    public void initStoresTheSettingsAndRegistersTheNetworkReceiver() {
        assertTrue(service.getState());
        assertEquals("appId", ConfigManager.getAppId());
        assertEquals(1500, ConfigManager.getTimeout());
        assertEquals(app.getFilesDir().getAbsolutePath() + "/HttpDNS", ConfigManager.getOverseaFilePath());
        boolean registered = false;
        // Scans all receivers the shadow application holds for a ConnectivityChangeReceiver whose
        // filter has the connectivity action.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            registered |= wrapper.broadcastReceiver instanceof ConnectivityChangeReceiver
                    && wrapper.intentFilter.hasAction(CONNECTIVITY_CHANGE);
        }
        assertTrue(registered);

        // The six-argument init replaces the app id and adds the DNS id and key, but its timeout
        // of 0 leaves the earlier 1500 in place.
        service.init(app, "appId2", "dnsId", "0123456789abcdef", false, 0);
        assertEquals("appId2", ConfigManager.getAppId());
        assertEquals("dnsId", ConfigManager.getDnsId());
        assertEquals("0123456789abcdef", ConfigManager.getDnsKey());
        assertEquals(1500, ConfigManager.getTimeout());
        assertTrue(service.setOpenId("open1"));
        assertEquals("open1", ConfigManager.getOpenId());
    }

    @Test
    public void getAddrByNameResolvesOverHttpAndAnswersARepeatFromTheCache() {
        // The peer address includes a port.
        service.setInnerDnsServerIp(peer.address());
        // Each name takes an A and an AAAA request: the answer is the first A address, ';', then
        // the AAAA address, with 0 for a family that has none.
        assertEquals("10.0.0.1;fd00::1", service.getAddrByName("a.test"));
        assertEquals("10.0.0.3;0", service.getAddrByName("b.test"));
        assertEquals("0;0", service.getAddrByName("unknown.test"));
        // One A and one AAAA request for a.test make 2.
        int asked = peer.count("dn=a.test");
        assertEquals(2, asked);
        // Surrounding spaces are trimmed before the cache lookup, so this repeat sends no request.
        assertEquals("10.0.0.1;fd00::1", service.getAddrByName(" a.test "));
        assertEquals(asked, peer.count("dn=a.test"));

        // b.test's answer lives 30 s.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(31));
        // After 31 s both the A and AAAA queries for b.test go out again, taking the count from 2
        // to 4, while a.test's 60 s answer is still served from the cache.
        assertEquals("10.0.0.3;0", service.getAddrByName("b.test"));
        assertEquals(4, peer.count("dn=b.test"));
        assertEquals("10.0.0.1;fd00::1", service.getAddrByName("a.test"));
        // a.test's count is unchanged because its answer was still cached.
        assertEquals(asked, peer.count("dn=a.test"));
    }

    @Test
    public void addressLiteralsAreAnsweredWithoutALookup() {
        service.setInnerDnsServerIp(peer.address());
        // An IPv4 literal comes back at once, with an error-code suffix and no request to the
        // peer.
        assertEquals("1.2.3.4;0;500_303_500_-1_0_0_0", service.getHostByNameRecursiveErrCode("s1", "1.2.3.4", 1000));
        assertEquals("0;fd00::1", service.getAddrByName("fd00::1"));
        assertEquals("0;::ffff:1.2.3.4", service.getAddrByName("::ffff:1.2.3.4"));
        assertEquals("0;1:2:3:4:5:6:7:8", service.getAddrByName("1:2:3:4:5:6:7:8"));
        // The valid IPv6 literals, including the IPv4-mapped form, also send nothing.
        assertEquals(0, peer.requests.size());
        // Malformed literals (an octet over 255, nine groups, two "::") are treated as names:
        // three lookups of two requests each make 6.
        assertEquals("0;0", service.getAddrByName("1.2.3.256"));
        assertEquals("0;0", service.getAddrByName("1:2:3:4:5:6:7:8:9"));
        assertEquals("0;0", service.getAddrByName("1::2::3"));
        assertEquals(6, peer.requests.size());
    }

    @Test
    public void getHostByNameNeedsASessionAndGivesAllIpsAndErrorCodes() {
        service.setInnerDnsServerIp(peer.address());
        // An empty session id gives 0;0. A null one is refused too, and the error-code variant
        // appends -1.
        assertEquals("0;0", service.getHostByName("", "a.test", 1000));
        assertEquals("0;0;-1", service.getHostByNameRecursiveErrCode(null, "a.test", 1000));
        assertEquals("10.0.0.3;0", service.getHostByNameInChannel("s1", "b.test", "wifi", 1000));
        // ForAll joins every A address with ',', where getHostByName keeps only the first.
        assertEquals("10.0.0.1,10.0.0.2;fd00::1", service.getHostByNameForAll("s1", "a.test", 1000));
        assertEquals("10.0.0.1;fd00::1", service.getHostByName("s1", "a.test", 1000));
        String withCodes = service.getHostByNameForAllRecursiveErrCode("s1", "unknown.test", 1000);
        // An unknown name gives 0;0 plus a code string whose fifth part varies between runs, hence
        // the regex; a blank name gives a fixed code string.
        assertTrue(withCodes, withCodes.matches("0;0;500_2_500_2_\\d+_0_2"));
        assertEquals("0;0;500_302_500_302_0_0_0", service.getHostByNameRecursiveErrCode("s1", " ", 1000));

        // Without an inner server the recursive lookups use the token that the game set.
        ConfigManager.clearInnerDnsServerIp();
        DnsCache.clearCache();
        // Before any recursive token is set, this lookup finds nothing.
        assertEquals("0;0", service.getHostByNameRecursive("s1", "a.test", 1000));
        assertEquals(0, service.setRecursiveToken("x-r1-1"));
        // configs maps the token to a JSON server list naming the peer with id 9.
        com.jalnovel.oversea.httpdns.plugin.JniWrapper.configs.put("x-r1-1",
                "[{\"ip\":\"" + peer.address() + "\",\"id\":\"9\",\"t\":\"k\"}]");
        assertEquals("10.0.0.1,10.0.0.2;fd00::1", service.getHostByNameForAllRecursive("s1", "a.test", 1000));
        // The trailing '&' pins the id to exactly 9, so an id such as 90 would not match.
        assertTrue(peer.count("id=9&") > 0);
        service.setRecursiveToken("");
    }

    @Test
    public void getAddrByNameAsyncSendsTheAnswerToTheGame() throws Exception {
        service.setInnerDnsServerIp(peer.address());
        // Instead of returning a value, the call later posts a UnityPlayer message to the callback
        // object. The message holds the answer, the name and the given object name, joined by ';'.
        service.getAddrByNameAsync("a.test", "Obj");
        String[] expected = {"HTTPDNSCallbackGameObj", "OnHttpDnsResponse", "10.0.0.1;fd00::1;a.test;Obj"};
        // Polls up to 200 times at 50 ms, about 10 seconds, before the final assertion.
        for (int i = 0; i < 200 && !hasMessage(expected); i++) {
            Thread.sleep(50);
        }
        assertTrue(hasMessage(expected));
        synchronized (UnityPlayer.messages) {
            // Removes this test's messages from the shared static list so later tests do not see
            // them.
            UnityPlayer.messages.removeIf(m -> m[0].equals(expected[0]));
        }
    }

    private static boolean hasMessage(String[] expected) {
        // Holds the list's lock while streaming, because the lookup may add to it from another
        // thread.
        synchronized (UnityPlayer.messages) {
            return UnityPlayer.messages.stream().anyMatch(m -> java.util.Arrays.equals(m, expected));
        }
    }

    @Test
    public void innerDnsServerAndCloudControlSettingsPickTheServer() {
        // An empty address is refused with -10, and a host:port gives 0.
        assertEquals(-10, service.setInnerDnsServerIp(""));
        assertEquals(0, service.setInnerDnsServerIp(peer.address()));
        assertEquals("10.0.0.3;0", service.getAddrByName("b.test"));
        // The first request is b.test's A query, whose parameters come in this order: dn,
        // clientip, ttl, an id, and a numeric tsts.
        assertTrue(peer.requests.get(0), peer.requests.get(0).matches("/d\\?dn=b.test&clientip=1&ttl=1&id=\\w+&tsts=\\d+"));

        // Without a port: the fixed inner server, which the sdk.server.base setting points here.
        service.setUseDomesticDns(true);
        // Turning domestic DNS on stores a fixed address with no port, and turning it off below
        // clears it back to empty.
        assertEquals("203.0.113.117", ConfigManager.getInnerDnsServerIp());
        System.setProperty("sdk.server.base", "http://" + peer.address());
        assertEquals("10.0.0.1;fd00::1", service.getAddrByName("a.test"));
        // Cleared right away so the property cannot steer the lookups later in this test.
        System.clearProperty("sdk.server.base");
        service.setUseDomesticDns(false);
        assertEquals("", ConfigManager.getInnerDnsServerIp());

        // Cloud control: the main server refuses, the backup answers a token that names the peer.
        DnsCache.clearCache();
        // The cloud-control reply hands out a token that configs maps to the peer with id 3.
        peer.cloudJson = "{\"token\":\"x-h1-1\"}";
        com.jalnovel.oversea.httpdns.plugin.JniWrapper.configs.put("x-h1-1",
                "[{\"ip\":\"" + peer.address() + "\",\"id\":\"3\",\"t\":\"k\"}]");
        // Loopback port 1 serves as the main cloud-control server and the peer as the backup.
        assertEquals(0, service.setOverseaCloudIp("127.0.0.1:1", peer.address()));
        // With the backup closed, the failed main server leaves a.test unresolved.
        assertEquals("0;0", service.getAddrByName("a.test"));
        assertEquals(0, service.setCloudCtlBackupOpen(true));
        assertEquals("10.0.0.1;fd00::1", service.getAddrByName("a.test"));
        // The backup is asked exactly once, with the app id from setUp's init and the package
        // name.
        assertEquals(1, peer.count("/cloudctl?appid=appId&pkg=" + app.getPackageName()));
        assertTrue(peer.count("id=3&") > 0);
    }

    @Test
    public void aNetworkTypeChangeClearsTheCacheAndTellsTheListeners() {
        // Counts calls of the static connectivity callback.
        AtomicInteger changes = new AtomicInteger();
        HttpDnsManager.addConnectivityChangeCallback(changes::incrementAndGet);
        setNetwork(ConnectivityManager.TYPE_WIFI);
        app.sendBroadcast(new Intent(CONNECTIVITY_CHANGE));
        // Idling the main looper delivers the broadcast, so the receiver has run before anything
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        service.setInnerDnsServerIp(peer.address());
        service.getAddrByName("a.test");
        app.sendBroadcast(new Intent(CONNECTIVITY_CHANGE));
        shadowOf(Looper.getMainLooper()).idle();
        // Neither WiFi broadcast fires the callback, and the a.test answer cached between them is
        // kept.
        assertEquals(0, changes.get());
        assertTrue(DnsCache.get("a.test") != null);

        setNetwork(ConnectivityManager.TYPE_MOBILE);
        app.sendBroadcast(new Intent(CONNECTIVITY_CHANGE));
        shadowOf(Looper.getMainLooper()).idle();
        // The switch to mobile is a type change: one callback, and the cached a.test entry is
        // gone.
        assertEquals(1, changes.get());
        assertNull(DnsCache.get("a.test"));
    }

    private void setNetwork(int type) {
        // Makes the shadow connectivity manager report a connected active network of the given
        // type.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void anEncryptedLookupIsReportedToTheCoreReporter() {
        String key = "0123456789abcdef";
        // The peer must answer under the encrypted name, because the service sends the AES form of
        // a.test built with id 5 and the key.
        String dn = DnsParamEncoder.encodeAes("a.test", "5", key);
        peer.answer(dn, "10.0.0.7,60", "");
        assertEquals(0, service.setOverseaToken("x-h2-1"));
        // The encryption and protocol fields choose AES-encoded names over plain http; the key is
        // 16 characters.
        com.jalnovel.oversea.httpdns.plugin.JniWrapper.configs.put("x-h2-1", "[{\"ip\":\"" + peer.address()
                + "\",\"id\":\"5\",\"t\":\"" + key + "\",\"encryption\":\"aes\",\"protocol\":\"http\"}]");
        // Records the event count first, so only the events this lookup adds are checked.
        int before = Jni.events.size();

        assertEquals("10.0.0.7;0", service.getAddrByName("a.test"));
        assertEquals(0, peer.count("dn=a.test"));
        assertTrue(peer.count("/d?dn=" + dn + "&clientip=1&ttl=1&id=5&tsts=") > 0);

        List<Jni.Event> events = new ArrayList<>(Jni.events.subList(before, Jni.events.size()));
        // Exactly two events: a lookup event with error code 0, then a monitor event with env 3
        // that carries the component, method, name, answer and result under numeric ids.
        assertEquals(2, events.size());
        assertEquals("HDNSGetHostByName", events.get(0).eventId);
        assertEquals("0", events.get(0).fields.get("hdns_a_err_code"));
        Jni.Event monitor = events.get(1);
        assertEquals("monitor", monitor.eventId);
        assertEquals(3, monitor.env);
        assertTrue(monitor.reported);
        assertEquals("HTTPDNS", monitor.fields.get("110100"));
        assertEquals("getAddrByName", monitor.fields.get("110102"));
        assertEquals("a.test", monitor.fields.get("110103"));
        assertEquals("10.0.0.7;0", monitor.fields.get("110104"));
        assertEquals("1", monitor.fields.get("100100"));
        // through the package's own reporter, which logs to the HTTP DNS log
        assertTrue(ShadowLog.getLogsForTag("HttpDns").stream().anyMatch(l -> l.msg.equals("ReportBridge.getEventToken(monitor)")));
    }

    @Test
    public void aNullValueUnderALongKeyIsNotReported() {
        Map<String, String> fields = new HashMap<>();
        fields.put("duration", null);
        // The same refusal as in the gem reporter test, checked on this package's own
        // GCloudCoreReporter.
        assertFalse(com.jalnovel.oversea.httpdns.report.GCloudCoreReporter.reportEvent(3, "monitor", fields));
    }

    @Test
    public void aLocalDnsFallbackKeepsTheHttpDnsErrorCodes() {
        service.setInnerDnsServerIp(peer.address());
        // Channel 2: HttpDNS first, LocalDNS when it finds nothing.
        HttpDnsResolver.getInstance().setRemoteConfigProvider((IRemoteConfigProvider) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IRemoteConfigProvider.class},
                (proxy, method, args) -> ConfigManager.DNS_CHANNEL_KEY.equals(args[0]) ? 2 : args[1]));
        String answer = service.getHostByNameRecursiveErrCode("s1", "localhost", 1000);
        assertTrue(answer, answer.matches("127\\.0\\.0\\.1;[^;]*;500_2_500_2_\\d+_0_2"));
    }
}

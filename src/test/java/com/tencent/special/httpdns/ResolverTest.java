/*
 * Tests the second DNS resolver against a DNS-over-HTTP peer on the loopback address, which is set
 * as the inner server after init. The first test runs init, the open id, lookups and the log
 * listener, then sends a connectivity broadcast that clears the cache and starts a background
 * refresh. The second test loads HttpDnsCore anew in a child class loader so that its static
 * initialisation runs again, then checks that the log node count stays the same. tearDown stops
 * the peer and resets the listener, server address, cache and enabled flag, all statics that
 * outlive a test.
 */
package com.tencent.special.httpdns;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.jalnovel.oversea.httpdns.DnsCache;
import com.jalnovel.oversea.httpdns.DnsPeer;
import com.jalnovel.oversea.httpdns.HttpDnsService;
import com.jalnovel.oversea.httpdns.base.log.DnsLog;
import com.jalnovel.oversea.httpdns.core.config.ConfigManager;
import com.tencent.special.httpdns.core.HttpDnsCore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The second resolver, against a DNS-over-HTTP peer on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class ResolverTest {
    /**
     * Each test must assign this field, because tearDown calls stop on it.
     */
    private DnsPeer peer;

    @After
    public void tearDown() {
        peer.stop();
        Resolver.getInstance().setOnLogListener(null);
        ConfigManager.clearInnerDnsServerIp();
        DnsCache.clearCache();
        HttpDnsCore.isEnabled = false; // else the manifest's network receiver clears other tests' DNS cache
    }

    @Test
    public void resolvesLogsAndRefreshesAfterANetworkChange() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        peer = new DnsPeer();
        // Synchronized so that adds from the listener on other threads and the contains checks
        // here do not race.
        List<String> logs = Collections.synchronizedList(new ArrayList<>());
        Resolver resolver = Resolver.getInstance();
        resolver.setOnLogListener((priority, tag, msg, tr) -> logs.add(msg));
        resolver.init(app, "app2", 1500, false);
        resolver.setOpenId("user2");
        assertEquals("user2", ConfigManager.getOpenId());
        // Set after init, so every lookup below goes to the peer.
        ConfigManager.setInnerDnsServerIp(peer.address());

        // An answer has the form "IPv4;IPv6", and a name the peer does not know gives "0" for
        // both.
        assertEquals("10.0.0.1;fd00::1", resolver.getAddrByName("a.test"));
        assertEquals("0;0", resolver.getAddrByName("unknown.test"));
        assertTrue(logs.contains("Resolver.getAddrByName(a.test) called."));
        // One call put two queries for a.test on the peer, so the refresh after the broadcast must
        // bring the count to at least four.
        assertEquals(2, peer.count("dn=a.test"));

        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        // The broadcast is delivered on the main looper, so idling it runs the network receiver.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logs.contains("Network change."));
        // The cache is cleared and a.test is looked up again in the background.
        for (int i = 0; i < 200 && peer.count("dn=a.test") < 4; i++) {
            Thread.sleep(50);
        }
        assertTrue(peer.count("dn=a.test") >= 4);
        // After the refresh the cache gives the same answer as before.
        assertEquals("10.0.0.1;fd00::1", resolver.getAddrByName("a.test"));
    }

    @Test
    public void theSecondResolverAddsNoLogNodesSoEachLineIsSentOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        peer = new DnsPeer();
        new HttpDnsService().init(app, "app1", false, 1500); // the engine's service
        // Counted after the first service's init has added its log nodes.
        int nodes = DnsLog.getLogNodeListSize();
        // HttpDnsCore as at its first use in a process: loaded anew, so that its statics run here
        ClassLoader parent = getClass().getClassLoader();
        // Child-first for HttpDnsCore only: its bytes are read from the parent's resources and
        // defined here, so its static initialisers run again. Every other class comes from the
        // parent, so DnsLog and ConfigManager are shared with the test.
        Class<?> core = new ClassLoader(parent) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!name.equals(HttpDnsCore.class.getName())) return super.loadClass(name, resolve);
                try (InputStream in = parent.getResourceAsStream(name.replace('.', '/') + ".class")) {
                    byte[] b = in.readAllBytes();
                    return defineClass(name, b, 0, b.length);
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
            }
        }.loadClass(HttpDnsCore.class.getName());
        // Reflection is needed because the freshly defined class is not the HttpDnsCore type this
        // test compiled against.
        core.getMethod("init", Context.class, String.class, boolean.class, int.class).invoke(null, app, "app2", false, 1500);
        ConfigManager.setInnerDnsServerIp(peer.address());
        // b.test: the first case's background refresh of a.test may still end after its tearDown
        assertArrayEquals(new String[]{"10.0.0.3", "0"}, (String[]) core.getMethod("resolveByName", String.class).invoke(null, "b.test"));
        // An unchanged count shows that the second init registered no further log node.
        assertEquals(nodes, DnsLog.getLogNodeListSize());
    }
}

/*
 * Checks that TlsSocketFactory wraps a connected SSL socket as Tls12Socket with TLSv1.1 and
 * TLSv1.2 enabled, drops SSLv3 from later protocol settings, and returns plain sockets unchanged.
 */
package app.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import javax.net.ssl.SSLContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * With the JDK's own TLS provider in every order: Robolectric leaves Conscrypt first in the JVM's
 * providers, which drops TLSv1.1 and breaks the JDK provider's first use; its OFF mode takes it out.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TlsSocketFactoryTest {

    @Test
    public void socketsGetTls11And12AndSslv3AloneBecomesEnabledMinusSslv3() throws Exception {
        // A loopback listener on a free port; the TCP connect completes from its backlog without
        // accept, and no TLS handshake runs before any I/O.
        try (ServerSocket peer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // SunJSSE is named explicitly so Conscrypt is not chosen; init with nulls uses the
            // default key and trust managers.
            SSLContext jdk = SSLContext.getInstance("TLS", "SunJSSE");
            jdk.init(null, null, null);
            TlsSocketFactory factory = new TlsSocketFactory(jdk.getSocketFactory());
            try (Socket socket = factory.createSocket(InetAddress.getLoopbackAddress(), peer.getLocalPort())) {
                assertTrue(socket instanceof Tls12Socket);
                assertTrue(socket.isConnected());
                Tls12Socket tls = (Tls12Socket) socket;
                assertArrayEquals(new String[]{"TLSv1.1", "TLSv1.2"}, tls.getEnabledProtocols());

                // SSLv3 plus TLSv1.2 leaves TLSv1.2; then SSLv3 alone becomes the enabled set
                // minus SSLv3, so TLSv1.2 stays the only protocol.
                tls.setEnabledProtocols(new String[]{"SSLv3", "TLSv1.2"});
                tls.setEnabledProtocols(new String[]{"SSLv3"});
                assertArrayEquals(new String[]{"TLSv1.2"}, tls.getEnabledProtocols());
                // enableTls12 hands back a Tls12Socket as it is instead of wrapping it again.
                assertSame(tls, TlsSocketFactory.enableTls12(tls));
            }
        }
    }

    @Test
    public void enableTls12LeavesPlainSocketsAsTheyAre() {
        Socket plain = new Socket();
        assertSame(plain, TlsSocketFactory.enableTls12(plain));
    }
}

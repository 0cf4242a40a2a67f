/*
 * Delegates every socket creation to a wrapped SSLSocketFactory and passes each result through
 * enableTls12. SSL sockets therefore come back wrapped in Tls12Socket, with exactly TLSv1.1 and
 * TLSv1.2 enabled where TLSv1.2 is supported. Cipher suite queries go straight to the delegate.
 */
package app.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * 对支持TLS 1.2的SSLSocket启用TLSv1.1和TLSv1.2
 */
public final class TlsSocketFactory extends SSLSocketFactory {
    public final SSLSocketFactory delegate;

    public TlsSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    public static Socket enableTls12(Socket socket) {
        // Non-SSL sockets are returned unchanged, and sockets already wrapped are not wrapped
        // twice.
        if (socket instanceof SSLSocket && !(socket instanceof Tls12Socket)) {
            Tls12Socket tls12Socket = new Tls12Socket((SSLSocket) socket);
            String[] supportedProtocols = tls12Socket.getSupportedProtocols();
            boolean supportsTls12 = false;
            // A null protocol array counts as no TLSv1.2 support.
            if (supportedProtocols != null) {
                for (int i = 0; i < supportedProtocols.length; i++) {
                    if ("TLSv1.2".equals(supportedProtocols[i])) {
                        supportsTls12 = true;
                    }
                }
            }
            // Otherwise the socket keeps whatever protocols it already had enabled.
            if (supportsTls12) {
                tls12Socket.setEnabledProtocols(new String[]{"TLSv1.1", "TLSv1.2"});
            }
            // Returned even without TLSv1.2 support, so any SSLSocket passed in comes back as a
            // Tls12Socket.
            return tls12Socket;
        }
        return socket;
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        return enableTls12(this.delegate.createSocket(host, port));
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls12(this.delegate.createSocket(host, port, localAddress, localPort));
    }

    @Override
    public final Socket createSocket(InetAddress address, int port) throws IOException {
        return enableTls12(this.delegate.createSocket(address, port));
    }

    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls12(this.delegate.createSocket(address, port, localAddress, localPort));
    }

    @Override
    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // The layered form wraps an existing connected socket; its SSL result is wrapped the same
        // way as freshly created ones.
        return enableTls12(this.delegate.createSocket(socket, host, port, autoClose));
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }
}

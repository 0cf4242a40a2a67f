/*
 * Wraps an SSLSocket so that session tickets are switched on through a reflectively found method,
 * on socket classes other than the one named below. A request to enable only SSLv3 is replaced by
 * the socket's current protocols minus SSLv3. All other behaviour comes from the delegating base
 * class.
 */
package app.http;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.SSLSocket;

/**
 * TLS 1.2代理对象
 */
public final class Tls12Socket extends SslSocketSupport.DelegatingSSLSocket {
    public Tls12Socket(SSLSocket socket) {
        super(socket);
        // Classes lacking setUseSessionTickets throw NoSuchMethodException, which is logged; the
        // socket is still wrapped.
        if (!socket.getClass().getCanonicalName().equals("org.apache.harmony.xnet.provider.jsse.OpenSSLSocketImpl")) {
            try {
                Method method = socket.getClass().getMethod("setUseSessionTickets", new Class[]{Boolean.TYPE});//在SSL Socket的成员方法中找setUseSessionTickets
                if (method != null) {
                    method.invoke(socket, new Object[]{Boolean.valueOf(true)});//调用该方法，启用
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void setEnabledProtocols(String[] protocols) {
        // Example: with enabled protocols {TLSv1.2, SSLv3}, a call with {SSLv3} enables only
        // {TLSv1.2}; if SSLv3 is the sole protocol it stays.
        if (protocols != null && protocols.length == 1 && "SSLv3".equals(protocols[0])) {
            ArrayList list = new ArrayList(Arrays.asList(this.delegate.getEnabledProtocols()));
            if (list.size() > 1) {
                list.remove("SSLv3");
            }
            protocols = (String[]) list.toArray(new String[list.size()]);
        }
        super.setEnabledProtocols(protocols);
    }
}

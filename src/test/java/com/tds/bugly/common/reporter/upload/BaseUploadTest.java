/*
 * Checks that BaseUpload.getProtocol reports HTTP only for an http URL, and HTTPS both for https
 * and for a null URL.
 */
package com.tds.bugly.common.reporter.upload;

import static org.junit.Assert.assertEquals;

import java.net.URL;

import org.junit.Test;

public class BaseUploadTest {

    @Test
    public void onlyPlainHttpCountsAsHttp() throws Exception {
        // An empty request() is enough because only getProtocol is called.
        BaseUpload upload = new BaseUpload() {
            @Override
            public void request() {
            }
        };
        assertEquals(BaseUpload.PROTOCOL_HTTP, upload.getProtocol(new URL("http://127.0.0.1/u")));
        assertEquals(BaseUpload.PROTOCOL_HTTPS, upload.getProtocol(new URL("https://127.0.0.1/u")));
        assertEquals(BaseUpload.PROTOCOL_HTTPS, upload.getProtocol(null));
    }
}

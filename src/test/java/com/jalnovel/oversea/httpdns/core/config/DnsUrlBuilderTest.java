/*
 * Builds resolver query URLs from one parsed encrypted server config, changing its protocol and
 * key in place between calls.
 */
package com.jalnovel.oversea.httpdns.core.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalnovel.oversea.httpdns.HttpUrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The query URLs of an encrypted server config. */
@RunWith(RobolectricTestRunner.class)
public class DnsUrlBuilderTest {
    @Test
    public void encryptedConfigsBuildHttpsAndHttpQueries() {
        HttpUrlConfig config = HttpUrlConfig.parseOversea("{\"ip\":\"127.0.0.1:8053\",\"id\":\"5\","
                + "\"t\":\"0123456789abcdef\",\"encryption\":\"aes\",\"protocol\":\"https\"}");
        String url = DnsUrlBuilder.buildDnsInet6Url(config, "a.test");
        // The HTTPS AAAA form uses the /query path and no clientip, with a 32-hex-digit encrypted
        // name and type=aaaa last.
        assertTrue(url, url.matches("https://127\\.0\\.0\\.1:8053/query\\?dn=[0-9a-f]{32}&ttl=1&id=5&tsts=\\d+&type=aaaa"));

        config.protocol = "http";
        url = DnsUrlBuilder.buildDnsUrl(config, "a.test");
        // The plain http A form uses /d and adds clientip=1 after the name.
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:8053/d\\?dn=[0-9a-f]{32}&clientip=1&ttl=1&id=5&tsts=\\d+"));

        // A key shorter than 16 bytes cannot encrypt: no URL.
        config.key = "short";
        // The result is an empty string, not null.
        assertEquals("", DnsUrlBuilder.buildDnsUrl(config, "a.test"));
    }
}

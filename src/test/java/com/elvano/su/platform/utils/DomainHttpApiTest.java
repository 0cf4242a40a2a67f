/*
 * Checks how DomainHttpApi rewrites request hosts from per-build tables of Base64 row pairs. Each
 * test picks a build in MelleRelPublicVariables.SP_URL_TYPE and fills China.URLS or Test.URLS,
 * then sends to an example host and reads what reached the local TestServer. The assertions expect
 * each recorded request as method and path, parameters, and a header value joined by "|". tearDown
 * puts back the oversea type, one-row tables and domain type 0, because these are static and
 * shared between tests.
 */
package com.elvano.su.platform.utils;

import static org.junit.Assert.assertEquals;

import com.mellerel.framework.IHttpRequestJsonCallBack;
import com.mellerel.framework.MelleRelHttpApi.MelleRelHttpMethod;
import com.mellerel.framework.MelleRelPublicVariables;
import com.mellerel.framework.TestServer;
import com.mellerel.framework.url.China;
import com.mellerel.framework.url.Test;

import java.util.Base64;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Host-framework HTTP through DomainHttpApi, with the domain swapped for China/Test builds. */
@RunWith(RobolectricTestRunner.class)
public class DomainHttpApiTest {
    private TestServer server;
    private String local;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        // host:port without a scheme, so it can stand as a host inside a table row.
        local = server.base().replace("http://", "");
    }

    @After
    public void tearDown() {
        server.close();
        MelleRelPublicVariables.SP_URL_TYPE = MelleRelPublicVariables.SP_URL_TYPE_OVERSEA;
        // The chained assignment gives both classes the same array object.
        China.URLS = Test.URLS = new String[][]{{"", ""}};
        PluginDomain.setDomainType(0);
    }

    /**
     * Table entries are Base64 text; getBytes uses the default charset, which makes no difference
     * for these ASCII host names.
     */
    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes());
    }

    @org.junit.Test
    public void chinaBuildSendsToItsDomainWithParamsAsParams() throws Exception {
        MelleRelPublicVariables.SP_URL_TYPE = MelleRelPublicVariables.SP_URL_TYPE_CHINA;
        // In the China build, a request to the second column's host (cn.example.com) goes to the
        // first column's host, here the local server.
        China.URLS = new String[][]{{b64(local), b64("cn.example.com")}};
        DomainHttpApi api = new DomainHttpApi();

        // The query x=1 stays in the path, and the map arrives as a separate parameter field
        // "a=1"; no X-Test header is sent, hence "null".
        JSONObject answer = api.sendSync(MelleRelHttpMethod.POST, "http://cn.example.com/p?x=1", Collections.singletonMap("a", "1"));
        assertEquals(1, answer.getInt("code"));
        assertEquals("POST /p?x=1|a=1|null", server.next());

        BlockingQueue<Object> got = new LinkedBlockingQueue<>();
        // A GET given two URLs and a header: the parameters are appended to the query, and the
        // first URL's host is rewritten. The callback runs later, so poll waits up to ten seconds
        // for its result.
        api.send(MelleRelHttpMethod.GET, new String[]{"http://cn.example.com/q", "http://other.example.com/q"},
                Collections.singletonMap("b", "2"), Collections.singletonMap("X-Test", "h"), new IHttpRequestJsonCallBack() {
                    @Override public void onSuccess(JSONObject result) { got.add(result.toString()); }
                    @Override public void onFailure(String error) { got.add(error); }
                });
        assertEquals("GET /q?b=2||h", server.next());
        assertEquals("{\"code\":1}", got.poll(10, TimeUnit.SECONDS));
    }

    @org.junit.Test
    public void testBuildWithAlternativeDomainSwapsTheTableRow() throws Exception {
        MelleRelPublicVariables.SP_URL_TYPE = MelleRelPublicVariables.SP_URL_TYPE_TEST;
        // Here the row is written the other way round: test.example.com in the first column and
        // the local server in the second.
        Test.URLS = new String[][]{{b64("test.example.com"), b64(local)}};
        // Domain type 1 reads the row in the opposite direction to the China case: a request to
        // the first column's host goes to the second column's host.
        PluginDomain.setDomainType(1);

        // Null parameters leave the parameter field empty.
        new DomainHttpApi().sendSync(MelleRelHttpMethod.GET, new String[]{"http://test.example.com/t"}, null);
        assertEquals("GET /t||null", server.next());
    }
}

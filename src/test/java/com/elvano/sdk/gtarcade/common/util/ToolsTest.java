/*
 * Checks Tools.completeRequest, which adds the app id, language and timestamp to a request and
 * signs it with the app key once the SDK has a config.
 */
package com.elvano.sdk.gtarcade.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.gtarcade.SdkManager;
import com.elvano.sdk.gtarcade.SdkTestSupport;
import com.elvano.sdk.gtarcade.config.GameConfig;

import org.apache.http.NameValuePair;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    private SdkTestSupport peer;

    @After
    public void tearDown() throws Exception {
        if (peer != null) peer.close();
    }

    @Test
    public void requestsAreSignedWithTheSortedParamsAndTheKey() throws Exception {
        RequestParams unsigned = new RequestParams();
        Tools.completeRequest(unsigned);
        // With no SDK config in place, completeRequest adds nothing, so the params go out unsigned
        // and empty.
        assertEquals("no config: sent unsigned", 0, unsigned.getBodyParams().size());

        // Reset and init give the signing step its app id 7 and key KEY, with the local peer
        // answering init's requests.
        SdkTestSupport.resetSdk();
        peer = new SdkTestSupport();
        SdkManager.getInstance().init(RuntimeEnvironment.getApplication(), new GameConfig().setAppId("7").setAppKey("KEY"), () -> { });
        RequestParams params = new RequestParams();
        params.addBodyParameter("username", "b@mail.example");
        params.addBodyParameter("a1", "x");
        Tools.completeRequest(params);

        Map<String, String> sent = new HashMap<>();
        for (NameValuePair pair : params.getBodyParams()) sent.put(pair.getName(), pair.getValue());
        assertEquals("7", sent.get("app_id"));
        assertEquals("en", sent.get("language"));
        byte[] md5 = MessageDigest.getInstance("MD5").digest(("a1=x&app_id=7&language=en&ts=" + sent.get("ts")
                + "&username=b@mail.example" + "KEY").getBytes(StandardCharsets.UTF_8));
        assertEquals(String.format("%032x", new BigInteger(1, md5)), sent.get("sign"));
        // sign is appended last, while the sent order keeps the caller's parameters first, then
        // app_id and ts.
        assertEquals("sign", params.getBodyParams().get(params.getBodyParams().size() - 1).getName());
        assertTrue(params.toString("?").startsWith("?username=b@mail.example&a1=x&app_id=7&ts="));
    }
}

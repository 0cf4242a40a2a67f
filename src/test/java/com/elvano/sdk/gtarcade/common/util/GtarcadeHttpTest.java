package com.elvano.sdk.gtarcade.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.gtarcade.SdkTestSupport;
import com.elvano.sdk.gtarcade.callback.ProgressRequestCallback;
import com.elvano.sdk.gtarcade.callback.RetryProgressRequestCallback;
import com.elvano.sdk.gtarcade.module.base.response.ConfigResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GtarcadeHttpTest {
    private static final String BODY = "{\"status\":0,\"desc\":\"ok\",\"data\":[{\"key\":\"supportUrl\",\"value\":\"u\"}]}";
    private SdkTestSupport peer;
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        peer = new SdkTestSupport();
    }

    @After
    public void tearDown() throws Exception {
        peer.close();
    }

    private void send(String url) {
        RequestParams params = new RequestParams();
        // The space in "1 2" checks form encoding: the peer URL-decodes the body and must get the
        // same text back.
        params.addBodyParameter("app_id", "1 2");
        new GtarcadeHttp().sendRequest(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<ConfigResponse>() {
            @Override
            public void onSuccess(ConfigResponse result) {
                results.add(result);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                results.add(error);
            }
        });
    }

    @Test
    public void replyIsParsedIntoTheCallbacksTypeAndErrorsKeepCodeAndCause() throws Exception {
        peer.answer("/sdk/v4/config", 200, BODY);
        // A 429 with an empty body, which the peer sends with no content at all.
        peer.answer("/busy", 429, "");
        // The ?x=1 query is not part of the path the peer matches, so the answer for
        // /sdk/v4/config is used.
        send("https://sdk.api.example/sdk/v4/config?x=1");
        assertTrue(SdkTestSupport.await(() -> results.size() == 1));
        ConfigResponse response = (ConfigResponse) results.get(0);
        assertTrue(response.isSuccess());
        assertEquals("u", response.getConfig().get(0).getValue());
        assertEquals("1 2", peer.request("/sdk/v4/config").get("app_id"));

        send("https://sdk.api.example/busy");
        assertTrue(SdkTestSupport.await(() -> results.size() == 2));
        assertEquals(429, ((HttpException) results.get(1)).getExceptionCode());
        assertTrue(((HttpException) results.get(1)).getMessage().startsWith("429"));

        // Binding port 0 gets a free port, and closing the socket leaves nothing listening there,
        // so the next request is refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Only this property moves to the closed port; peer.close in tearDown clears it
        // afterwards.
        System.setProperty("sdk.server.base", "http://127.0.0.1:" + closedPort);
        send("https://sdk.api.example/sdk/v4/config");
        assertTrue(SdkTestSupport.await(() -> results.size() == 3));
        HttpException refused = (HttpException) results.get(2);
        assertEquals(-1, refused.getExceptionCode());
        assertTrue(refused.getMessage(), refused.getMessage().startsWith("java.net.ConnectException"));
    }

    /**
     * The callback is handed an SSLPeerUnverifiedException as if a request had failed: the first
     * time it sends the POST once more, and the peer's 500 reaches onFailure2. The second
     * identical failure goes to onFailure2 with no new request, so the peer counts one request,
     * two final failures are recorded, and the first starts with 500.
     */
    @Test
    public void anSslPeerFailureIsSentOnceMoreThenReportedOnce() throws Exception {
        peer.answer("/sdk/v4/config", 500, "");
        List<String> finalFailures = new ArrayList<>();
        RequestParams params = new RequestParams();
        RetryProgressRequestCallback<ConfigResponse> callback = new RetryProgressRequestCallback<ConfigResponse>(
                RuntimeEnvironment.getApplication(), false, HttpRequest.HttpMethod.POST, "https://sdk.api.example/sdk/v4/config", params) {
            @Override
            public void onFailure2(HttpException error, String msg) {
                finalFailures.add(error.getMessage());
            }
        };

        callback.onFailure(new HttpException(new javax.net.ssl.SSLPeerUnverifiedException("peer")), "peer");
        assertTrue(SdkTestSupport.await(() -> !finalFailures.isEmpty()));
        callback.onFailure(new HttpException(new javax.net.ssl.SSLPeerUnverifiedException("peer")), "peer");

        assertEquals(1, peer.requests.size());
        assertEquals(2, finalFailures.size());
        assertTrue(finalFailures.get(0).startsWith("500"));
    }

    /**
     * Each callback shows a loading dialog in onStart; the activity is finished before both
     * succeed, and both dialogs must be closed anyway. The retry dialog is read as the latest one
     * because it was shown last, and onSuccess takes null since no response is needed to close a
     * dialog.
     */
    @Test
    public void theLoadingDialogIsDismissedWhenTheRequestEndsWhileTheActivityFinishes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressRequestCallback<ConfigResponse> plain = new ProgressRequestCallback<ConfigResponse>(activity, "x");
        RetryProgressRequestCallback<ConfigResponse> retry = new RetryProgressRequestCallback<ConfigResponse>(activity, "x");
        plain.onStart();
        Dialog plainDialog = ShadowDialog.getLatestDialog();
        retry.onStart();
        activity.finish();
        plain.onSuccess(null);
        retry.onSuccess(null);
        assertFalse(plainDialog.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}

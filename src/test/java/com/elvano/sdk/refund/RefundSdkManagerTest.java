/*
 * Runs the refund manager end to end under Robolectric against a local HTTP server. setUp starts
 * the server on a free port and points the SDK at it through the sdk.server.base system property.
 * answer() then scripts each reply from the account named in the request body. Each test
 * initialises the SDK, calls refundOrder or pullRefundOrder, and checks two things: the callback
 * outcomes, appended to events as strings, and the next activity the host activity starts.
 * awaitEvents and awaitPage run the main looper until these appear. tearDown resets every
 * SdkConfig flag the tests touch, because that singleton outlives a test.
 */
package com.elvano.sdk.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvano.sdk.refund.base.RefundOrderData;
import com.elvano.sdk.refund.base.RefundOrderDetailsInfo;
import com.elvano.sdk.refund.callback.ProgressRequestCallback;
import com.elvano.sdk.refund.callback.RefundInitCallback;
import com.elvano.sdk.refund.callback.RefundOrderCallback;
import com.elvano.sdk.refund.common.util.BaseUrls;
import com.elvano.sdk.refund.common.util.Tools;
import com.elvano.sdk.refund.config.RefundConfig;
import com.elvano.sdk.refund.config.SdkConfig;
import com.elvano.sdk.refund.constant.Constants;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The refund module's jobs through RefundSdkManager, against a local refund server. */
@RunWith(RobolectricTestRunner.class)
public class RefundSdkManagerTest {
    /**
     * Init reply. refund1 is empty while refund2 and refund3 carry text, so the init test expects
     * the channel hint to come from the string resource google_refund_marked_words, while the
     * other and guide hints are these literal texts.
     */
    private static final String CONFIG = "{\"code\":1,\"message\":\"ok\",\"data\":true,\"all_open\":false,\"is_yz\":false,"
            + "\"client_message\":{\"refund1\":\"\",\"refund2\":\"other hint\",\"refund3\":\"guide hint\"}}";
    /**
     * Template for one order, with %s taking the order id. For an account with two orders,
     * answer() joins the O1 and O2 copies with a comma inside refund_orders.
     */
    private static final String ORDER = "{\"order_id\":\"%s\",\"product_name\":\"Gems\",\"amount\":\"4.99\"}";

    /**
     * Synchronized so callbacks can append while the test thread reads its size in awaitEvents.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Filled by the server's handler thread, one entry per request, as path, "?" and URL-decoded
     * body; for example "/refund/init?game_id=g1&op_id=op1&lang=...".
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer server;
    private Activity activity;

    /**
     * Turns init results into strings such as "init success 1 ok" or "init failed -1 <msg>", so
     * assertions compare plain text.
     */
    private final RefundInitCallback initCallback = new RefundInitCallback() {
        @Override
        public void onSuccess(int code, String msg) {
            events.add("init success " + code + " " + msg);
        }

        @Override
        public void onFailed(int code, String msg) {
            events.add("init failed " + code + " " + msg);
        }
    };

    /**
     * Records the four refund outcomes. onOther keeps only the map's "url" entry, which the
     * customer-service clicks compare with BaseUrls' customer service URL.
     */
    private final RefundOrderCallback orderCallback = new RefundOrderCallback() {
        @Override
        public void onFinish(int code, String msg) {
            events.add("finish " + code + " " + msg);
        }

        @Override
        public void onFailed(int code, String msg) {
            events.add("failed " + code + " " + msg);
        }

        @Override
        public void googleOrder(RefundOrderDetailsInfo info) {
            events.add("order " + info.getOrderId());
        }

        @Override
        public void onOther(String name, Map<String, Object> map) {
            events.add("other " + name + " " + map.get("url"));
        }
    };

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS pick a free port; the real port is read back when the base property
        // is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Only this recorded copy is URL-decoded; answer() matches on the raw body, so keys
            // such as "account=two" must arrive unencoded to be recognised.
            requests.add(exchange.getRequestURI().getPath() + "?" + URLDecoder.decode(body, "UTF-8"));
            String answer = answer(exchange.getRequestURI().getPath(), body);
            // A null answer becomes status 500 with the body "busy". The init test relies on this
            // when it expects a failure message beginning "init failed -1 500".
            byte[] bytes = (answer == null ? "busy" : answer).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(answer == null ? 500 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The SDK takes its server root from this property, so it must be set before any request
        // is built; tearDown clears it again.
        System.setProperty("sdk.server.base", "http://127.0.0.1:" + server.getAddress().getPort());
        // A created, started and resumed host activity; awaitPage reads the intents it starts
        // through its shadow.
        activity = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("sdk.server.base");
        // getInstance returns one shared object, so flags set by init or by a test would otherwise
        // carry over into the next test.
        SdkConfig config = SdkConfig.getInstance();
        config.setRequestRefundOrder(false);
        config.setAllOpen(false);
        config.setElvaNo(false);
        config.setForceShow(false);
        config.setOtherRefundStatus(false);
        config.setChannelHint(null);
        config.setOtherChannelHint(null);
        config.setGuideHint(null);
    }

    /** The server's answer: the config, or the orders of the account ("two", "forced", "other", "none"); null = error. */
    private static String answer(String path, String body) {
        // Any request whose body contains "error", whether as the game id or as the account, gets
        // the 500 path, so one word makes either call fail.
        if (body.contains("error")) {
            return null;
        }
        if (path.endsWith("/init")) {
            return CONFIG;
        }
        // "forced" gets the same two orders as "two" plus force_show true; "other" gets no orders
        // but other_refund_status true; "none" gets neither. For example, account=forced yields
        // force_show true, other_refund_status false and orders O1 and O2.
        boolean two = body.contains("account=two") || body.contains("account=forced");
        String orders = two ? String.format(ORDER, "O1") + "," + String.format(ORDER, "O2") : "";
        return "{\"code\":1,\"message\":\"ok\",\"data\":{\"force_show\":" + body.contains("account=forced")
                + ",\"other_refund_status\":" + body.contains("account=other")
                + ",\"level\":1,\"refund_amount_count\":9.98,\"refund_orders\":[" + orders + "]}}";
    }

    /**
     * Up to 1000 rounds of idling the main looper and sleeping 10 ms, about ten seconds in all.
     * The final assert prints the events and also fails when more events than count arrived.
     */
    private void awaitEvents(int count) throws InterruptedException {
        for (int i = 0; i < 1000 && events.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(events.toString(), count, events.size());
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call yields a later launch;
     * each loop round idles the looper first so queued launches can happen.
     */
    private Intent awaitPage() throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no page started, events " + events);
    }

    /**
     * Waits for the init outcome and then clears it, so later counts in a test start from zero.
     */
    private void initSdk() throws InterruptedException {
        RefundSdkManager.getInstance().init(activity, new RefundConfig("g1", "op1", null), initCallback);
        awaitEvents(1);
        events.clear();
    }

    /**
     * Inits the SDK, asks for the account's refund orders and returns the page intent the manager
     * starts for them.
     */
    private Intent checkAccount(String account) throws InterruptedException {
        initSdk();
        RefundSdkManager.getInstance().refundOrder(activity, account, orderCallback);
        return awaitPage();
    }

    /**
     * Depth-first search of the view tree for a TextView whose whole text equals text. It returns
     * the first match or null; a partial match does not count.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View content(Activity page) {
        return page.findViewById(android.R.id.content);
    }

    /**
     * Checks the failure paths of init as well as a successful config load.
     */
    @Test
    public void initLoadsTheConfigAndFailsWithoutIdsOrServer() throws Exception {
        // An empty op id fails at once: the event is removed without waiting, and no request
        // reaches the server.
        RefundSdkManager.getInstance().init(activity, new RefundConfig("g1", "", null), initCallback);
        assertEquals("init failed -1 初始化失败,初始化需要的值为空", events.remove(0));
        assertTrue(requests.isEmpty());

        initSdk();
        SdkConfig config = SdkConfig.getInstance();
        assertTrue(config.isRequestRefundOrder());
        assertFalse(config.isAllOpen());
        // refund1 was empty in the reply, so the hint falls back to the resource text, which the
        // next check requires to be non-empty.
        assertEquals(Tools.getString(activity, "google_refund_marked_words"), config.getChannelHint());
        assertFalse(config.getChannelHint().isEmpty());
        assertEquals("other hint", config.getOtherChannelHint());
        assertEquals("guide hint", config.getGuideHint());
        // The init request carries game id, op id and language in that order, with a sign
        // parameter after them.
        assertTrue(requests.get(0), requests.get(0).startsWith("/refund/init?game_id=g1&op_id=op1&lang="));
        assertTrue(requests.get(0), requests.get(0).contains("&sign="));

        // The game id "error" makes the server answer 500, and the failure message then carries
        // that status.
        RefundSdkManager.getInstance().init(activity, new RefundConfig("error", "op1", null), initCallback);
        awaitEvents(1);
        assertTrue(events.get(0), events.get(0).startsWith("init failed -1 500"));
    }

    /**
     * Checks which page or outcome refundOrder produces for each kind of account.
     */
    @Test
    public void refundOrderOpensTheGooglePageOrFinishes() throws Exception {
        // Two orders lead to the order page, with the orders passed as a serializable extra; no
        // callback fires yet, and the manager keeps the account in its config.
        Intent intent = checkAccount("two");
        assertEquals(RefundSdkActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Constants.GOOGLE_REFUND_ORDER_MODEL, intent.getStringExtra("model"));
        RefundOrderData data = (RefundOrderData) intent.getSerializableExtra(Constants.GOOGLE_REFUND_ORDER_INFO);
        assertEquals(2, data.getRefundOrders().size());
        assertEquals("two", RefundSdkManager.getInstance().getConfig().getAccount());
        assertTrue(events.isEmpty());

        // An empty order list gives finish with code 0 and the empty-orders message instead of a
        // page.
        RefundSdkManager.getInstance().refundOrder(activity, "none", orderCallback);
        awaitEvents(1);
        assertEquals("finish 0 检测是否有退款订单失败,服务端返回退款订单信息为空", events.remove(0));

        // A 500 reply from the order check gives finish 0 with the request-failure message.
        RefundSdkManager.getInstance().refundOrder(activity, "error", orderCallback);
        awaitEvents(1);
        assertTrue(events.get(0), events.remove(0).startsWith("finish 0 检测是否有退款订单接口请求失败"));

        // An empty account fails straight away, before any request, and starts no page.
        RefundSdkManager.getInstance().refundOrder(activity, "", orderCallback);
        assertEquals("finish 0 检测是否有退款订单失败,登录信息获取出错!", events.remove(0));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Checks that pullRefundOrder reopens the order page without the orders just filled.
     */
    @Test
    public void pullRefundOrderLeavesOutTheFilledOrders() throws Exception {
        checkAccount("two");
        // A success payload whose data names the filled order O1 in super_refund_new_oid.
        String paid = "{\"code\":1,\"data\":\"super_refund_new_oid=O1\"}";
        RefundSdkManager.getInstance().pullRefundOrder(activity, paid);
        RefundSdkManager.getInstance().pullRefundOrder(activity, paid);
        // Both pulls reopen the page, each listing only O2, so O1 stays excluded even after the
        // same payload is sent a second time.
        for (int i = 0; i < 2; i++) {
            List<RefundOrderDetailsInfo> left = ((RefundOrderData) awaitPage()
                    .getSerializableExtra(Constants.GOOGLE_REFUND_ORDER_INFO)).getRefundOrders();
            assertEquals(1, left.size());
            assertEquals("O2", left.get(0).getOrderId());
        }

        // Filling O2 leaves no orders, so the result is the same finish message as the empty
        // account "none".
        RefundSdkManager.getInstance().pullRefundOrder(activity, "{\"code\":1,\"data\":\"super_refund_new_oid=O2\"}");
        awaitEvents(1);
        assertEquals("finish 0 检测是否有退款订单失败,服务端返回退款订单信息为空", events.remove(0));

        // A payload with code 0 fails at once, and its msg "m" is appended to the failure message.
        RefundSdkManager.getInstance().pullRefundOrder(activity, "{\"code\":0,\"msg\":\"m\"}");
        assertEquals("finish 0 谷歌补单失败:m", events.remove(0));
    }

    /**
     * Checks the clicks on the order page and the outcome its closing reports.
     */
    @Test
    public void googlePagePaysAnOrderCallsServiceAndReportsItsClose() throws Exception {
        Intent intent = checkAccount("two");
        ActivityController<RefundSdkActivity> page = Robolectric.buildActivity(RefundSdkActivity.class, intent).setup();
        View root = content(page.get());
        // Each order row shows product name, two spaces, amount, a newline and the order id.
        assertTrue(findText(root, "Gems  4.99\nO1") != null);
        findText(root, Tools.getString(activity, "contact_customer_service")).performClick();
        assertEquals("other customerService " + BaseUrls.getInstance().getCustomerServiceUrl(), events.remove(0));
        // Choosing an order hands O1 to googleOrder and finishes the page. Destroying the page
        // afterwards reports nothing more.
        findText(root, Tools.getString(activity, "replenishment_order")).performClick();
        assertEquals("order O1", events.remove(0));
        assertTrue(page.get().isFinishing());
        page.destroy();
        assertTrue(events.toString(), events.isEmpty());

        page = Robolectric.buildActivity(RefundSdkActivity.class, intent).setup();
        // The close button ends the page, and the closed-page finish event appears once the page
        // is destroyed.
        findText(content(page.get()), "\u2715").performClick();
        assertTrue(page.get().isFinishing());
        page.destroy();
        assertEquals("finish 0 关闭了谷歌订单页", events.remove(0));
        assertTrue(events.toString(), events.isEmpty());

        // A page destroyed without any click reports a different finish message from the close
        // button.
        Robolectric.buildActivity(RefundSdkActivity.class, intent).setup().destroy();
        assertEquals("finish 0 异常关闭了谷歌订单页", events.remove(0));

        // With both flags set, closing the order page starts the guide page of type "2" instead of
        // reporting to the callback.
        SdkConfig.getInstance().setAllOpen(true);
        SdkConfig.getInstance().setOtherRefundStatus(true);
        page = Robolectric.buildActivity(RefundSdkActivity.class, intent).setup();
        page.destroy();
        Intent guide = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(Constants.GUIDE_FILLING_ORDER_MODEL, guide.getStringExtra("model"));
        assertEquals("2", guide.getStringExtra(Constants.GOOGLE_REFUND_ORDER_TYPE_INFO));
        assertTrue(events.toString(), events.isEmpty());
        SdkConfig.getInstance().setAllOpen(false);
        SdkConfig.getInstance().setOtherRefundStatus(false);

        // For "forced" (force_show true), the close button is gone and back is ignored. Destroying
        // the page anyway reports failed with code -1.
        RefundSdkManager.getInstance().refundOrder(activity, "forced", orderCallback);
        page = Robolectric.buildActivity(RefundSdkActivity.class, awaitPage()).setup();
        assertEquals(View.GONE, findText(content(page.get()), "\u2715").getVisibility());
        page.get().onBackPressed();
        assertFalse(page.get().isFinishing());
        page.destroy();
        assertEquals("failed -1 谷歌补单失败", events.remove(0));
    }

    /**
     * Checks which guide page type is chosen, the hint it shows and its close outcomes.
     */
    @Test
    public void guidePageShowsTheHintOfItsTypeAndReportsItsClose() throws Exception {
        initSdk();
        // With elvaNo set, an account with orders still gets the guide page of type "3", which
        // shows the guide hint. The test also expects its first content child to wrap its content
        // height.
        SdkConfig.getInstance().setElvaNo(true);
        RefundSdkManager.getInstance().refundOrder(activity, "two", orderCallback);
        Intent intent = awaitPage();
        assertEquals(Constants.GUIDE_FILLING_ORDER_MODEL, intent.getStringExtra("model"));
        assertEquals("3", intent.getStringExtra(Constants.GOOGLE_REFUND_ORDER_TYPE_INFO));
        ActivityController<RefundSdkActivity> page = Robolectric.buildActivity(RefundSdkActivity.class, intent).setup();
        assertTrue(findText(content(page.get()), "guide hint") != null);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, ((ViewGroup) content(page.get())).getChildAt(0).getLayoutParams().height);
        findText(content(page.get()), Tools.getString(activity, "contact_customer_service")).performClick();
        assertEquals("other customerService " + BaseUrls.getInstance().getCustomerServiceUrl(), events.remove(0));
        // The close button followed by destroy gives the closed-guide finish event.
        findText(content(page.get()), "\u2715").performClick();
        page.destroy();
        assertEquals("finish 0 关闭了引导补单页", events.remove(0));
        assertTrue(events.toString(), events.isEmpty());

        // With allOpen on, the "other" account (other_refund_status true) gets type "2" and the
        // other-channel hint; destroying the page without a click gives the other finish variant.
        SdkConfig.getInstance().setElvaNo(false);
        SdkConfig.getInstance().setAllOpen(true);
        RefundSdkManager.getInstance().refundOrder(activity, "other", orderCallback);
        intent = awaitPage();
        assertEquals("2", intent.getStringExtra(Constants.GOOGLE_REFUND_ORDER_TYPE_INFO));
        page = Robolectric.buildActivity(RefundSdkActivity.class, intent).setup();
        assertTrue(findText(content(page.get()), "other hint") != null);
        page.destroy();
        assertEquals("finish 0 异常关闭了引导补单页", events.remove(0));
    }

    /**
     * onStart creates the loading dialog that getLatestDialog returns. The test expects onSuccess
     * to dismiss that dialog even though the host activity is already finishing.
     */
    @Test
    public void theLoadingDialogIsDismissedWhenTheRequestEndsWhileTheActivityFinishes() {
        ProgressRequestCallback<Object> callback = new ProgressRequestCallback<Object>(activity);
        callback.onStart();
        activity.finish();
        callback.onSuccess(null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}

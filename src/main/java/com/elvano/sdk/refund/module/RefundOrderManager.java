/*
 * Asks the server whether the logged-in account has refund orders, then sends the result either to
 * a refund screen or to the host's callback. refundOrder checks the config, stores the callback
 * and account, and calls refundOrderRequest. On a good reply, filterRefundOrders drops orders
 * already recorded in orderInfo, syncConfig copies server flags into SdkConfig, and
 * dispatchRefundLogic picks a screen or finishes. pullRefundOrder takes the result of a completed
 * order, records its id in orderInfo and runs the query again with the account refundOrder stored.
 * The singleton's callback and orderInfo are shared by every call.
 */
package com.elvano.sdk.refund.module;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elvano.android.framework.JsonUtils;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.android.framework.json.JSONObject;
import com.elvano.sdk.refund.RefundSdkActivity;
import com.elvano.sdk.refund.RefundSdkManager;
import com.elvano.sdk.refund.base.RefundOrderData;
import com.elvano.sdk.refund.base.RefundOrderDetailsInfo;
import com.elvano.sdk.refund.base.RefundOrderResponse;
import com.elvano.sdk.refund.callback.ProgressRequestCallback;
import com.elvano.sdk.refund.callback.RefundOrderCallback;
import com.elvano.sdk.refund.common.RefundLog;
import com.elvano.sdk.refund.common.util.BaseUrls;
import com.elvano.sdk.refund.common.util.RefundHttp;
import com.elvano.sdk.refund.common.util.Tools;
import com.elvano.sdk.refund.config.RefundConfig;
import com.elvano.sdk.refund.config.SdkConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RefundOrderManager {

    /**
     * Created lazily by getInstance; every caller shares this one instance, so its callback and
     * orderInfo persist across queries.
     */
    private static RefundOrderManager refundOrderManager;

    /**
     * Replaced by each refundOrder call; every result method below does nothing while this is
     * null.
     */
    private RefundOrderCallback mRefundOrderCallback = null;

    /**
     * Order ids added by pullRefundOrder on success, used to drop matching entries from later
     * server replies, and emptied by handleFail.
     */
    private List<String> orderInfo = new ArrayList<String>();


    private RefundHttp mHttpUtils = new RefundHttp();

    private RefundOrderManager() {
    }

    /**
     * Synchronized so two threads calling at once cannot each create an instance.
     */
    public synchronized static RefundOrderManager getInstance() {
        if (refundOrderManager == null) {
            refundOrderManager = new RefundOrderManager();
        }
        return refundOrderManager;
    }

    /**
     * 判断是否有退款
     *
     * @param mContext
     * @param account
     */
    public void refundOrder(Context mContext, String account, RefundOrderCallback callback) {
        // Stored before validation so the early-exit failure below can reach this callback.
        mRefundOrderCallback = callback;
        RefundConfig sdkConfig = RefundSdkManager.getInstance().getConfig();
        // Missing config, op id, game id or account ends the check with onFinish(0, ...), not
        // onFailed.
        if (sdkConfig == null || TextUtils.isEmpty(sdkConfig.getOpId()) || TextUtils.isEmpty(sdkConfig.getGameId()) || TextUtils.isEmpty(account)) {
            RefundLog.debugLog("检测是否有退款订单失败,登录信息获取出错!");
            googleOrderFinishCallback("检测是否有退款订单失败,登录信息获取出错!");
            return;
        }
        // The account is saved into the shared config so pullRefundOrder can repeat the query
        // later without being given it again.
        sdkConfig.setAccount(account);
        refundOrderRequest(mContext, sdkConfig.getGameId(), sdkConfig.getOpId(), account);
    }

    /**
     * 向服务端查询是否有退款订单
     *
     * @param mContext
     * @param gameId
     * @param opId
     * @param account
     */
    private void refundOrderRequest(final Context mContext, String gameId, String opId, String account) {
        // 参数
        RequestParams params = new RequestParams();
        params.addBodyParameter("game_id", gameId);
        params.addBodyParameter("account", account);
        params.addBodyParameter("op_id", opId);
        Tools.completeRequest(mContext, params, "YOUR_APP_KEY");
        String url = BaseUrls.getInstance().getCheckRrfundUrl();
        RefundLog.debugLog("url = " + url + params);
        mHttpUtils.send(
                HttpRequest.HttpMethod.POST,
                url,
                params,
                new ProgressRequestCallback<RefundOrderResponse>(mContext) {
                    // A null result, an unsuccessful reply or missing data all end with onFinish.
                    // Filtering comes before dispatch so already-completed orders do not count
                    // toward hasRefundOrders.
                    public void onSuccess(RefundOrderResponse result) {
                        super.onSuccess(result);
                        // Any exception from parsing, filtering or starting an activity is
                        // reported as a parse failure through onFinish.
                        try {
                            if (result == null) {
                                logAndFinish("检测是否有退款订单失败,服务端返回结果为空");
                                return;
                            }
                            RefundLog.debugLog("检测是否有退款订单: " + JsonUtils.toJSONString(result));
                            if (result.isSuccess() && result.getRefundOrderData() != null) {
                                RefundOrderData orderData = result.getRefundOrderData();
                                boolean hasRefundOrders = filterRefundOrders(orderData);
                                // Must run before dispatchRefundLogic, which reads the
                                // other-channel flag that this call writes into SdkConfig.
                                syncConfig(orderData);
                                dispatchRefundLogic(mContext, orderData, hasRefundOrders);
                            } else {
                                googleOrderFinishCallback("检测是否有退款订单失败,服务端返回退款信息为空");
                            }

                        } catch (Exception e) {
                            googleOrderFinishCallback("检测是否有退款订单接口解析异常");
                            RefundLog.debugLog("检测是否有退款订单失败,返回结果解析异常: " + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        super.onFailure(error, msg);
                        // Network failure is reported through onFinish with code 0, like the other
                        // failures here.
                        googleOrderFinishCallback("检测是否有退款订单接口请求失败, msg = " + msg);
                        RefundLog.debugLog("检测是否有退款订单失败,Failed error:"
                                + error.getMessage() + ", msg:" + msg);

                    }

                    @Override
                    public void onCancelled() {
                        super.onCancelled();
                        googleOrderFinishCallback("检测是否有退款订单失败,请求取消");
                        RefundLog.debugLog("检测是否有退款订单失败,请求取消");
                    }
                });
    }

    /**
     * Removes entries from the reply's own list when their order id matches any id in orderInfo,
     * and returns whether any remain. Example: the server returns [A, B, C] and orderInfo holds
     * [B]; the list becomes [A, C] and the result is true.
     */
    private boolean filterRefundOrders(RefundOrderData orderData) {
        if (orderData.getRefundOrders() == null || orderData.getRefundOrders().isEmpty()) {
            return false;
        }
        RefundLog.debugLog("以补单成功的谷歌订单 = " + orderInfo);
        // Ids are read from this copy while removals hit the original. Going from the end keeps
        // index i aligned in both lists, because removing at i shifts only entries already
        // visited.
        List<RefundOrderDetailsInfo> refundList = new ArrayList<RefundOrderDetailsInfo>(orderData.getRefundOrders());
        if (orderInfo != null && !orderInfo.isEmpty()) {
            for (int i = refundList.size() - 1; i >= 0; i--) {
                String payOrderId = refundList.get(i).getOrderId();
                for (String gogoleOrder : orderInfo) {
                    if (payOrderId.equals(gogoleOrder)) {
                        orderData.getRefundOrders().remove(i);
                        RefundLog.debugLog("过滤已补单订单, 当前剩余 = " + orderData.getRefundOrders().size());
                        // Stops at the first match so each entry is removed once, even if
                        // orderInfo held the same id twice.
                        break;
                    }
                }
            }
        }
        return orderData.getRefundOrders() != null && !orderData.getRefundOrders().isEmpty();
    }


    /**
     * forceShow set here is read later by pullRefundOrder to choose between onFailed and onFinish.
     */
    private void syncConfig(RefundOrderData orderData) {
        SdkConfig sdkConfig = SdkConfig.getInstance();
        sdkConfig.setForceShow(orderData.isForceShow());
        sdkConfig.setOtherRefundStatus(orderData.isOtherRefundStatus());
        RefundLog.debugLog("level = " + orderData.getLevel() + " ,是否强制显示 = " + orderData.isForceShow() + " ,其他渠道是否有退款 = " +
                orderData.isOtherRefundStatus() + " ,退款订单 = " + orderData.getRefundOrders());
    }

    /**
     * Branch order matters. The isElvaNo branch wins over the isRequestRefundOrder branch. With
     * refund orders and isElvaNo, other-channel refunds show the guide with type "2" only when
     * isAllOpen, otherwise it finishes; no other-channel refunds show it with type "3". With no
     * refund orders, the guide still appears when isAllOpen and other-channel refunds are both
     * set.
     */
    private void dispatchRefundLogic(Context context, RefundOrderData orderData, boolean hasRefundOrders) {
        // The local named isForceShow holds isAllOpen, not the forceShow flag that syncConfig
        // sets.
        SdkConfig sdkConfig = SdkConfig.getInstance();
        boolean yzStatus = sdkConfig.isElvaNo();
        boolean googleRefundStatus = sdkConfig.isRequestRefundOrder();
        boolean isOtherRefundStatus = sdkConfig.isOtherRefundStatus();
        boolean isForceShow = sdkConfig.isAllOpen();
        // Clears orderInfo and reports onFinish; shared by the two fall-through cases below.
        Runnable finishCallback = new Runnable() {
            @Override
            public void run() {
                handleFail();
            }
        };

        if (hasRefundOrders && yzStatus) {
            if (isOtherRefundStatus) {
                if (isForceShow) {
                    guideFillingOrder(context, orderData);
                } else {
                    finishCallback.run();
                }
            } else {
                guideFillingOrder(context, orderData, "3");
            }
            return;
        }

        // Example: refund orders remain, isElvaNo is false and isRequestRefundOrder is true, so
        // the refund screen opens with the filtered list.
        if (hasRefundOrders && googleRefundStatus) {
            RefundLog.debugLog("检测有退款订单,长度为 = " + orderData.getRefundOrders().size());
            googleRefundOrder(context, orderData);
            return;
        }

        // Example: no refund orders remain, but isAllOpen and other-channel refunds are both set,
        // so the guide opens with type "2".
        if (isForceShow && isOtherRefundStatus) {
            guideFillingOrder(context, orderData);
            return;
        }

        // Every other combination ends here, such as refund orders remaining while both isElvaNo
        // and isRequestRefundOrder are false.
        finishCallback.run();
    }

    private void logAndFinish(String msg) {
        RefundLog.debugLog(msg);
        googleOrderFinishCallback(msg);
    }

    /**
     * Once cleared, the next reply is no longer filtered, so earlier completed orders can appear
     * again.
     */
    private void handleFail() {
        if (orderInfo != null && !orderInfo.isEmpty()) {
            orderInfo.clear();
        }
        googleOrderFinishCallback("检测是否有退款订单失败,服务端返回退款订单信息为空");
    }

    /**
     * 根据上报单返回退款订单
     *
     * @param mContext
     * @param result
     */
    public void pullRefundOrder(final Context mContext, String result) {
        // The result is a JSON string carrying code, data and msg; only code 1 takes the success
        // path.
        JSONObject jData = JsonUtils.parseObject(result);
        int code = jData.getIntValue("code");
        // Read before branching; it holds whatever the last syncConfig stored.
        boolean isForceShow = SdkConfig.getInstance().isForceShow();
        if (code == 1) {
            // The order id is the data string with the "super_refund_new_oid=" prefix removed.
            String order = jData.getString("data").replace("super_refund_new_oid=", "");
            RefundLog.debugLog("谷歌补单成功,订单号为 = " + order);
            if (orderInfo == null) {
                orderInfo = new ArrayList<String>();
            }
            boolean isSave = true;
            // An empty order id is not recorded, but the query below still runs. The loop rejects
            // an id already in the list, so each id is stored once.
            if (!TextUtils.isEmpty(order)) {
                for (int i = 0; i < orderInfo.size(); i++) {
                    if (orderInfo.get(i).equals(order)) {
                        isSave = false;
                    }
                }
                if (isSave) {
                    orderInfo.add(order);
                }
            }
            // The repeated query uses the stored config, and the new reply then filters out the
            // order just recorded.
            RefundConfig sdkConfig = RefundSdkManager.getInstance().getConfig();
            if (sdkConfig == null || TextUtils.isEmpty(sdkConfig.getOpId()) || TextUtils.isEmpty(sdkConfig.getGameId()) || TextUtils.isEmpty(sdkConfig.getAccount())) {
                // With forceShow set, a missing login is reported through onFailed(-1) instead of
                // onFinish.
                if (isForceShow) {
                    googleOrderFailedCallback();
                } else {
                    googleOrderFinishCallback("检测是否有退款订单失败,登录信息获取出错!");
                }
                return;
            }
            refundOrderRequest(mContext, sdkConfig.getGameId(), sdkConfig.getOpId(), sdkConfig.getAccount());
        } else {
            // When the code is not 1, the server's msg is logged and, without forceShow, passed on
            // in onFinish.
            RefundLog.debugLog("谷歌补单失败:" + jData.getString("msg"));
            if (isForceShow) {
                googleOrderFailedCallback();
            } else {
                googleOrderFinishCallback("谷歌补单失败:" + jData.getString("msg"));
            }
        }
    }

    /**
     * 谷歌自动退款
     */
    public void googleRefundOrder(Context mContext, RefundOrderData googleRefundOrderInfo) {
        // RefundSdkActivity is given the model class name as a string; passing RefundOrderData
        // through putExtra requires it to be Serializable or Parcelable.
        Intent intent = new Intent(mContext, RefundSdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.refund.module.GoogleRefundOrderModel");
        intent.putExtra("googleRefundOrderInfo", googleRefundOrderInfo);
        // With CLEAR_TOP, if RefundSdkActivity is already in the task, the activities above it are
        // removed and it comes to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }

    /**
     * 引导填单
     */
    public void guideFillingOrder(Context mContext, RefundOrderData googleRefundOrderInfo) {
        // Type "2" is the default; dispatchRefundLogic passes "3" when there are no other-channel
        // refunds.
        guideFillingOrder(mContext, googleRefundOrderInfo, "2");
    }

    public void guideFillingOrder(Context mContext, RefundOrderData googleRefundOrderInfo, String typeInfo) {
        Intent intent = new Intent(mContext, RefundSdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.refund.module.GuideFillingOrderModel");
        intent.putExtra("googleRefundOrderInfo", googleRefundOrderInfo);
        // The type string travels with the order data so the guide model can tell the cases apart.
        intent.putExtra("googleRefundOrderTypeInfo", typeInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }

    /**
     * 补单结束回调
     */
    public void googleOrderFinishCallback(String msg) {
        // onFinish always gets code 0, whether the check ended normally or failed.
        if (mRefundOrderCallback != null) {
            mRefundOrderCallback.onFinish(0, msg);
        }
    }

    /**
     * 补单失败回调
     */
    public void googleOrderFailedCallback() {
        if (mRefundOrderCallback != null) {
            // onFailed always gets -1 and the same fixed message.
            mRefundOrderCallback.onFailed(-1, "谷歌补单失败");
        }
    }

    /**
     * 退款补单回调
     */
    public void googleRefundOrderCallback(RefundOrderDetailsInfo orderInfo) {
        // Passes one order's details to the host; the log line runs only when a callback is set.
        if (mRefundOrderCallback != null) {
            mRefundOrderCallback.googleOrder(orderInfo);
            RefundLog.debugLog("退款补单信息: " + JsonUtils.toJSONString(orderInfo));
        }
    }

    /**
     * 调用扩展接口
     */
    public void googleOrderOtherCallback(String name, Map<String, Object> map) {
        // Forwards an extension name and its map to the host's onOther; nothing is sent when no
        // callback is registered.
        if (mRefundOrderCallback != null) {
            mRefundOrderCallback.onOther(name, map);
            RefundLog.debugLog("调用扩展接口：name = " + name + " ,map = " + Tools.toString(map));
        }
    }

}

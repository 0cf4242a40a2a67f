/*
 * Holds the names of localized string resources, looked up by name at runtime. InitManager uses
 * some of them, through Tools.getString, as fallback text when the server sends an empty hint.
 */
package com.elvano.sdk.refund.constant;

public final class IntL {

    /**
     * The values, not the field names, are the resource names that are looked up, and several
     * carry a prefix that the field names lack.
     */
    public static final String loading = "gta_loading";
    public static final String ok = "gta_ok";

    public static final String success = "gta_success";
    public static final String error = "gta_error";
    public static final String network_error = "gta_network_error";
    public static final String data_exception = "gta_data_exception";
    /**
     * 谷歌支付充值退款标记性词汇
     */
    public static final String google_refund_marked_words = "google_refund_marked_words";
    /**
     * 引导用户去其他渠道提交补单的提示词语
     */
    public static final String guide_refund_filling_hint = "guide_refund_filling_hint";
    /**
     * 引导用户去游族退款说明的小黄条上 提示词语
     */
    public static final String guide_refund_yz_hint = "guide_refund_yz_hint";
    /**
     * 联系客服
     */
    public static final String contact_customer_service = "contact_customer_service";

    /**
     * Looked up by the same name as the field, like the fields below it.
     */
    public static final String refund_dialog_title = "refund_dialog_title";

    /**
     * 账号退款中被禁提示
     */
    public static final String account_refund_banned_hint = "account_refund_banned_hint";

    /**
     * 补单订单
     */
    public static final String replenishment_order = "replenishment_order";
    /**
     * 成功补单
     */
    public static final String filling_money_successfully = "filling_money_successfully";

}

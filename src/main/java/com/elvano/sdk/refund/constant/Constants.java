/*
 * Holds the SDK's shared constants: intent extra keys, the class-name strings of the two page
 * models, channel identifiers and a preference name. It also holds three mutable static int flags
 * that the page models read and write to tell a normal close from an abnormal one.
 */
package com.elvano.sdk.refund.constant;

public final class Constants {
    public static final String SDK_VERSION = "1.0.8";
    /**
     * InitManager.getConfig passes this key to Tools.completeRequest while it builds the config
     * request.
     */
    public static final String SIGN_KEY = "YOUR_SIGN_KEY";
    /**
     * Each page model resets its own exit flag to 0 when it is built and sets it to 1 on a normal
     * exit. Its onDestroy reports an abnormal close only while that flag and EXIT_TYPE are both 0.
     */
    public static int GOOGLE_ORDER_MODEL_EXIT = 0;
    public static int FILLING_ORDER_MODEL_EXIT = 0;
    public static int EXIT_TYPE = 0;

    public static final String GUIDE_FILLING_ORDER_MODEL = "com.elvano.sdk.refund.module.GuideFillingOrderModel";
    public static final String GOOGLE_REFUND_ORDER_MODEL = "com.elvano.sdk.refund.module.GoogleRefundOrderModel";
    public static final String PARAMETER = "parameter";
    public static final String GOOGLE_REFUND_ORDER_INFO = "googleRefundOrderInfo";
    public static final String GOOGLE_REFUND_ORDER_TYPE_INFO = "googleRefundOrderTypeInfo";


    public static final String GAMA_SDK = "GAMA";
    public static final String GTA_SDK = "GTA";
    public static final String KEY_LANGUAGE_DIR = "language_dir";//读取当前语言标识
    public static final String KEY_LIST_PARAMETER = "list_parameter";
    public static final String WGAME_SDK = "WGAME";
    public static final String GTA_KO_SDK = "GTAKO";
    public static final String GTA_BOBCAT_SDK = "GTABOBCAT";

    public static final String PREFERENCE_NORMAL = "yz_grarcade_normal";

}

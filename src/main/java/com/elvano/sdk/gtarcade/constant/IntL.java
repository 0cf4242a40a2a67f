/*
 * Defines a flat table of string identifiers, each a public static final field: the name is used
 * from Java, and the literal value is the identifier itself. The class holds no logic and no state
 * beyond these constants, and other code reads a field to get the identifier text. Because each
 * value is a compile-time constant, javac copies the literal into every class that references it,
 * so a changed value takes effect only where those classes are recompiled. Most values carry a
 * gta_ prefix but many do not, so the exact literal, not a naming pattern, is what has to match.
 */
package com.elvano.sdk.gtarcade.constant;

/**
 * The class is final and holds only static constants, so nothing here is computed at run time.
 */
public final class IntL {

    /**
     * The value, not the field name, is the identifier: renaming a field changes only Java
     * references, while editing a literal changes the identifier itself.
     */
    public final static String success = "gta_success";
    public final static String error = "gta_error";

    // 绑定邮箱界面相关
    public final static String bind_email = "gta_bind_email";
    /**
     * Throughout this group the value is gta_ followed by the field name, except for
     * bind_page_bound and bind_page_unbound, which are traced below.
     */
    public final static String bind_advise = "gta_bind_advise";
    public final static String bind_resend = "gta_bind_resend";
    public final static String bind_sended = "gta_bind_sended";
    public final static String bind_send_not = "gta_bind_send_not";
    public final static String bind_email_hint = "gta_bind_email_hint";
    public final static String bind_captcha = "gta_bind_captcha";
    public final static String bind_captcha_recommend = "gta_bind_captcha_recommend";
    public final static String bind_captcha_hint = "gta_bind_captcha_hint";
    public final static String bind_success = "gta_bind_success";
    public final static String bind_success_email = "gta_bind_success_email";
    public final static String bind_ok = "gta_bind_ok";
    public final static String bind_recommend = "gta_bind_recommend";
    public final static String bind_guest_recommend = "gta_bind_guest_recommend";
    /**
     * Here the value does not mirror the field name: bind_page_bound holds gta_bind_page_binded
     * and bind_page_unbound holds gta_bind_page_to_bind, so search for the literal when tracing
     * either one.
     */
    public final static String bind_page_bound = "gta_bind_page_binded";
    public final static String bind_page_unbound = "gta_bind_page_to_bind";
    public final static String bind_page_recommend = "gta_bind_page_recommend";
    public final static String already_binded = "gta_already_binded";

    public final static String account_update = "gta_account_update";

    public final static String linking = "gta_linking";

    // 基础提示语
    public final static String agreen_protocal = "gta_agreen_protocal";
    public final static String login_failed = "gta_login_failed";
    public final static String login_to_gtacade = "gta_login_to_gtacade";
    public final static String login_toast = "gta_login_toast";
    public final static String ok = "gta_ok";
    public final static String invalid_email = "gta_invalid_email";
    public final static String agree_to_use = "gta_agree_to_use";
    public final static String user_services_agreement = "gta_user_services_agreement";
    public final static String sth_wrong = "gta_sth_wrong";
    public final static String detecting = "gta_detecting";
    public final static String send_email = "gta_send_email";
    public final static String input_password = "gta_input_password";
    public final static String join_gtarcade = "gta_join_gtarcade";
    /**
     * Unlike its neighbours, this value starts with gtarcade_ rather than gta_, and
     * cannot_service, bind_page_success and contact_customer_service further down carry no prefix
     * at all.
     */
    public final static String gtarcade_account_unavailable = "gtarcade_account_unavailable";
    public final static String link_accounts = "gta_link_accounts";
    public final static String link_gtarcade = "gta_link_gtarcade";
    public final static String link_recommend = "gta_link_recommend";
    public final static String refresh = "gta_refresh";
    /**
     * The fields login, login_with and login_with_gtacade hold three distinct values, and
     * login_to_gtacade and login_with_gtacade differ only in their middle word.
     */
    public final static String login = "gta_login";
    public final static String loading = "gta_loading";
    public final static String input_email = "gta_input_email";
    public final static String go_login = "gta_go_login";
    public final static String next = "gta_next";
    public final static String too_many_attempts = "gta_too_many_attempts";
    public final static String logging = "gta_logging";
    public final static String registering = "gta_registering";
    public final static String link_twitter = "gta_link_twitter";
    public final static String link_google = "gta_link_google";
    public final static String link_facebook = "gta_link_facebook";
    public final static String sign_up = "gta_sign_up";
    public final static String login_with = "gta_login_with";
    public final static String link_success = "gta_link_success";
    public final static String setup_complete = "gta_setup_complete";
    public final static String forgot_content = "gta_forgot_content";
    public final static String forgot_title = "gta_forgot_title";
    public final static String email = "gta_email";
    public final static String password = "gta_password";
    public final static String cancel = "gta_cancel";
    public final static String forgot_password = "gta_forgot_password";
    public final static String register_failure = "gta_register_failure";
    public final static String register_environment_anomaly = "gta_register_environment_anomaly";
    public final static String cannot_service = "cannot_service";
    public final static String bind_page_success = "bind_page_success";
    public final static String account = "gta_account";
    public final static String account_exist = "gta_account_exist";
    public final static String network_error = "gta_network_error";
    public final static String data_exception = "gta_data_exception";
    public final static String please_wait = "gta_please_wait";
    public final static String uninitialized = "gta_uninitialized";
    public final static String contact_customer_service = "contact_customer_service";

    /**
     * These four values have no prefix and are identical to their field names.
     */
    public final static String complete = "complete";
    public final static String done = "done";
    public final static String country_region = "country_region";
    public final static String select_region_country = "select_region_country";

    // 通用模块
    public final static String gtarcade = "gta_gtarcade";
    public final static String logout = "gta_logout";
    public final static String confirm = "gta_confirm";
    public final static String install = "gta_install";

    // 通用警告窗模块
    public final static String per_tip = "gta_per_tip";
    /**
     * The per_ fields hold values starting with gta_per_, so they are separate from similarly
     * named fields elsewhere: cancel holds gta_cancel while per_cancel holds gta_per_cancel.
     */
    public final static String per_sdcard_request = "gta_per_sdcard_request";
    public final static String per_account_tip = "gta_per_account_tip";
    public final static String per_continue = "gta_per_continue";
    public final static String per_cancel = "gta_per_cancel";
    public final static String per_yes = "gta_per_yes";
    public final static String per_forward = "gta_per_forward";
    public final static String per_account_content = "gta_per_account_content";
    public final static String per_sdcard_warning = "gta_per_sdcard_warning";

    //登出
    public final static String sure_to_logout = "gta_sure_to_logout";

    /**
     * From here on the naming mixes styles: some values keep the gta_ prefix, while others, such
     * as agree_to_the_terms_of_service and guest_bind_agreement, equal the bare field name.
     */
    public final static String agree_to_the_terms_of_service = "agree_to_the_terms_of_service";
    public final static String guest_bind_agreement = "guest_bind_agreement";
    public final static String privacy_policy = "gta_privacy_policy";
    public final static String read_and_agree = "gta_read_and_agree";
    public final static String login_with_gtacade = "gta_login_with_gtacade";
    /**
     * The fields google, facebook, vk, huawei, naver, pgs and twitter hold values distinct from
     * the gta_use_*_login fields further down, so the two sets are separate identifiers even where
     * their names overlap.
     */
    public final static String google = "gta_google";
    public final static String facebook = "gta_facebook";
    public final static String vk = "gta_vk";
    public final static String huawei = "gta_huawei";
    public final static String naver = "gta_naver";
    public final static String pgs = "gta_pgs";
    /**
     * Unlike pgs just above, pgs_bind_des and pgs_switch_account have no gta_ prefix.
     */
    public final static String pgs_bind_des = "pgs_bind_des";
    public final static String pgs_switch_account = "pgs_switch_account";
    public final static String twitter = "gta_twitter";
    public final static String sign_in_google = "gta_sign_in_google";
    public final static String switch_account = "gta_switch_account";
    public final static String delete_record = "delete_record";
    public final static String other_login_type = "gta_other_login_type";
    public final static String confirm_clear_login_records = "gta_confirm_clear_login_records";
    public final static String password_entered_is_incorrect = "password_entered_is_incorrect";
    public final static String all_agree = "gta_all_agree";
    public final static String agree_following_terms = "gta_agree_following_terms";
    public final static String guest_bind_success = "guest_bind_success";

    //快速登录
    public final static String quick_login = "quick_login";
    /**
     * quick_login and quick_logins differ by one letter and hold different values, as do
     * quick_register and quick_registration, so picking the wrong field yields a different
     * identifier rather than an error.
     */
    public final static String quick_logins = "quick_logins";
    public final static String welcome = "gta_welcome";
    public final static String input_new_password = "input_new_password";
    public final static String re_input_new_password = "re_input_new_password";
    public final static String password_not_illegal = "gta_password_not_illegal";
    public final static String confirm_set_password = "confirm_set_password";
    public final static String input_verification_code = "gta_input_verification_code";
    public final static String forgot_send = "gta_forgot_send";
    public final static String forgot_sending = "gta_forgot_sending";
    /**
     * Prefixed and bare values sit side by side here: password_not_illegal holds
     * gta_password_not_illegal, while password_inconsistent holds password_inconsistent.
     */
    public final static String select_date_of_birth = "select_date_of_birth";
    public final static String password_inconsistent = "password_inconsistent";
    public final static String password_contains_spaces = "gta_password_contains_spaces";
    public final static String recover_password = "recover_password";
    public final static String enter_activation_code = "enter_activation_code";
    public final static String activation_code_hint_content = "activation_code_hint_content";
    public final static String email_is_bind = "gta_email_is_bind";
    public final static String play_as_guest = "gta_play_as_guest";
    public final static String play_as_guest_no_arrow = "gta_play_as_guest_no_arrow";
    public final static String quick_register = "quick_register";
    public final static String quick_registration = "quick_registration";
    public final static String already_have_account = "already_have_account";
    public final static String donot_have_account = "donot_have_account";
    public final static String add_new_account = "add_new_account";
    public final static String back = "back";
    public final static String get_one = "get_one";
    public final static String take_in = "take_in";
    public final static String exit = "exit";
    public final static String start_game = "start_game";

    // web alert info
    public final static String web_error = "gta_web_error";
    /**
     * Upper-case names here and later are still ordinary String constants with lower-case values,
     * and the case of a field name has no effect on how the class works.
     */
    public final static String SUCCESS_BACK_WEB_CHECK = "gta_success_back_web_check";

    //safe login
    public final static String GTA_SECURE_LOGIN = "gta_secure_login";
    public final static String GTA_SECURE_LOGIN_CONTENT = "gta_secure_login_content";
    public final static String GTA_SECURE_LOGIN_TIPS = "gta_secure_login_tips";
    public final static String GTA_AUTHORIZE = "gta_authorize";
    public final static String account_entered_does_not_exist = "account_entered_does_not_exist";
    public final static String account_entered_already_exists = "account_entered_already_exists";
    /**
     * Names and values diverge again here: target_account_role_existed holds
     * guest_bind_target_account_abnormal and current_account_abnormal holds
     * guest_bind_current_account_abnormal.
     */
    public final static String target_account_role_existed = "guest_bind_target_account_abnormal";
    public final static String current_account_abnormal = "guest_bind_current_account_abnormal";
    public final static String guest_bind_get_role_fail = "guest_bind_get_role_fail";
    public final static String guest_bind_fail = "guest_bind_fail";

    /**
     * activate_now, activation_success and activation_code_error hold values equal to their names,
     * with no prefix.
     */
    public final static String activate_now = "activate_now";
    public final static String activation_success = "activation_success";
    public final static String activation_code_error = "activation_code_error";
    /**
     * These two are declared static final rather than final static like the surrounding fields,
     * and the order of the modifiers does not change their meaning.
     */
    public static final String filling_money_successfully = "filling_money_successfully";
    public static final String replenishment_order = "replenishment_order";


    /**
     * Each field in this run has a value equal to its own name, with the gta_use_ prefix in both.
     */
    public final static String gta_use_dmm_login = "gta_use_dmm_login";//DMM登录

    public final static String gta_use_gta_login = "gta_use_gta_login";//GTA登录
    public final static String gta_use_facebook_login = "gta_use_facebook_login";//FaceBook登录
    public final static String gta_use_google_login = "gta_use_google_login";//Google登录
    public final static String gta_use_vk_login = "gta_use_vk_login";//VK登录
    public final static String gta_use_huawei_login = "gta_use_huawei_login";//HuaWei登录
    public final static String gta_use_naver_login = "gta_use_naver_login";//Naver登录
    public final static String gta_use_pgs_login = "gta_use_pgs_login";//PGS登录
    public final static String gta_use_twitter_login = "gta_use_twitter_login";//Twitter登录
    public final static String gta_use_guest_login = "gta_use_guest_login";//游客登录

    //google 退款提示
    public final static  String google_refund_marked_words = "google_refund_marked_words";

    /** html file permission desc */
    public final static String html_per_sdcard_warning = "gta_html_per_sdcard_warning";
    /**
     * The html_ variants are separate identifiers from per_sdcard_warning and its relatives, for
     * example html_per_sdcard_warning holds gta_html_per_sdcard_warning, not
     * gta_per_sdcard_warning.
     */
    public final static String html_permission_refuse_hint = "gta_html_permission_refuse_hint";
    public final static String html_sdcard_permission_refuse_hint = "gta_html_sdcard_permission_refuse_hint";


    public final static String per_sdcard_camera_warning = "gta_per_sdcard_camera_warning";
    public final static String per_camera_warning = "gta_per_camera_warning";
    public final static String get_permission = "gta_get_permission";
    public final static String request_permission = "gta_request_permission";
    public final static String install_alipay_client = "gta_install_alipay_client";
    /**
     * per_sdcard_request_hint differs from per_sdcard_request only by the _hint suffix, in both
     * the name and the value.
     */
    public final static  String per_sdcard_request_hint = "gta_per_sdcard_request_hint";



    /** 账号主动注销 */
    public final static  String ACCOUNT_CANCEL_LOGIN = "account_cancel_login";
    /**
     * Each ACCOUNT_ field here holds the lower-case form of its own name with no gta_ prefix, for
     * example ACCOUNT_DELETE_DAY holds account_delete_day.
     */
    public final static  String ACCOUNT_DELETE_DAY = "account_delete_day";
    public final static  String ACCOUNT_DELETE_DETAILS = "account_delete_details";
    public final static String data_collection_hint = "data_collection_hint";
    public final static String refuse_data_collection = "refuse_data_collection";
    public final static String ACCOUNT_DELETE_ING = "account_delete_ing";
    public final static String ACCOUNT_DELETE_LESS_DAY = "account_delete_less_day";
    public final static String ACCOUNT_DELETE_CANNOT_RECOVERED = "account_delete_cannot_recovered";
    public final static String ACCOUNT_DELETE_REVOKE = "account_delete_revoke";
    public final static String completely_agree_start = "completely_agree_start";
    /**
     * risk_hint is the only value in this run with the gta_ prefix, and agree, disagree and refuse
     * are bare single words, so a caller comparing against them must use the exact literal.
     */
    public final static  String risk_hint = "gta_risk_hint";
    public final static  String disagree = "disagree";
    public final static  String agree = "agree";
    public final static  String refuse = "refuse";

    // 监护人许可
    public final static String whether_guardian_permission = "whether_guardian_permission";
    /**
     * The guardian fields all hold values equal to their field names.
     */
    public final static String after_guardian_permission = "after_guardian_permission";
    public final static String without_guardian_permission = "without_guardian_permission";


    /**
     * gta_guest_bind_confirm_desc keeps the prefix while guest_bind_confirm_again_desc does not,
     * so neither value can be built from the other by adding or removing a suffix.
     */
    public final static String guest_bind_confirm_desc = "gta_guest_bind_confirm_desc";
    public final static String guest_bind_confirm_again_desc = "guest_bind_confirm_again_desc";
    /**
     * The field is named go_on but its value is continue, a Java keyword that cannot serve as a
     * field name, so any lookup by value must use continue.
     */
    public final static String go_on = "continue";

}

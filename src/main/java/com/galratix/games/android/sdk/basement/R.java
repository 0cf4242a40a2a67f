package com.galratix.games.android.sdk.basement;

public final class R {
  private R() {
  }

  public static final class anim {
    public static int activity_close_enter = 2130771980;

    public static int activity_close_exit = 2130771981;

    public static int activity_open_enter = 2130771982;

    public static int activity_open_exit = 2130771983;

    private anim() {
    }
  }

  public static final class color {
    public static int base_text_high_emphasis = 2131099681;

    public static int black = 2131099682;

    public static int btn_contained_gray_accent = 2131099694;

    public static int btn_contained_gray_main = 2131099695;

    public static int btn_contained_gray_text = 2131099696;

    public static int btn_contained_primary_accent = 2131099697;

    public static int btn_contained_primary_main = 2131099698;

    public static int btn_contained_primary_text = 2131099699;

    public static int btn_contained_secondary_accent = 2131099700;

    public static int btn_contained_secondary_main = 2131099701;

    public static int btn_contained_secondary_text = 2131099702;

    public static int btn_outlined_cyan_accent = 2131099704;

    public static int btn_outlined_cyan_bg = 2131099705;

    public static int btn_outlined_cyan_main = 2131099706;

    public static int btn_outlined_cyan_text = 2131099707;

    public static int btn_outlined_gray_accent = 2131099708;

    public static int btn_outlined_gray_bg = 2131099709;

    public static int btn_outlined_gray_main = 2131099710;

    public static int btn_outlined_gray_text = 2131099711;

    public static int btn_outlined_magenta_accent = 2131099712;

    public static int btn_outlined_magenta_bg = 2131099713;

    public static int btn_outlined_magenta_main = 2131099714;

    public static int btn_outlined_magenta_text = 2131099715;

    public static int buttonNormal = 2131099717;

    public static int buttonPressed = 2131099718;

    public static int darkGray = 2131099764;

    public static int lightGray = 2131099825;

    public static int light_gray = 2131099826;

    public static int maintenance_dialog_background_color = 2131099828;

    public static int maintenance_dialog_button_text_color = 2131099829;

    public static int maintenance_dialog_message_text_color = 2131099830;

    public static int maintenance_dialog_title_text_color = 2131099831;

    public static int modal_back_ground = 2131099870;

    public static int modal_border_gray = 2131099871;

    public static int progressBar = 2131099948;

    public static int progressBarBackground = 2131099949;

    public static int red = 2131099953;

    public static int ui_cyan_10 = 2131099980;

    public static int ui_cyan_80 = 2131099981;

    public static int ui_gray_10 = 2131099982;

    public static int ui_gray_100 = 2131099983;

    public static int ui_gray_30 = 2131099984;

    public static int ui_gray_40 = 2131099985;

    public static int ui_gray_60 = 2131099986;

    public static int ui_magenta_10 = 2131099987;

    public static int ui_magenta_60 = 2131099988;

    public static int ui_primary_70 = 2131099989;

    public static int ui_primary_90 = 2131099990;

    public static int ui_secondary_100 = 2131099991;

    public static int ui_secondary_80 = 2131099992;

    public static int ui_transparent = 2131099993;

    public static int ui_white_100 = 2131099994;

    public static int white = 2131100010;

    private color() {
    }
  }

  public static final class dimen {
    public static int btn_corner_radius = 2131165268;

    public static int btn_outlined_border_width = 2131165271;

    public static int maintenance_dialog_button_height = 2131165367;

    public static int maintenance_dialog_button_text_size = 2131165368;

    public static int maintenance_dialog_horizontal_padding = 2131165369;

    public static int maintenance_dialog_message_bottom_margin = 2131165370;

    public static int maintenance_dialog_message_text_size = 2131165371;

    public static int maintenance_dialog_title_bottom_margin = 2131165372;

    public static int maintenance_dialog_title_text_size = 2131165373;

    public static int maintenance_dialog_vertical_padding = 2131165374;

    public static int sdk_version_text_size = 2131165666;

    public static int spacing_l = 2131165667;

    public static int spacing_m = 2131165668;

    public static int spacing_s = 2131165669;

    public static int spacing_xs = 2131165670;

    public static int spacing_xxxs = 2131165671;

    public static int splash_image_max_height = 2131165672;

    public static int terms_re_agreement_dialog_scroll_area_height_vertical = 2131165677;

    public static int text_size_body3 = 2131165679;

    public static int text_size_heading2 = 2131165680;

    private dimen() {
    }
  }

  public static final class drawable {
    public static int bg_progress_bar = 2131230816;

    public static int bg_web_view_button = 2131230817;

    public static int bg_web_view_title_bar = 2131230818;

    public static int border_modal_rectangular_gray = 2131230819;

    public static int btn_contained_gray = 2131230824;

    public static int btn_contained_primary = 2131230825;

    public static int btn_contained_secondary = 2131230826;

    public static int btn_outlined_cyan = 2131230827;

    public static int btn_outlined_gray = 2131230828;

    public static int btn_outlined_magenta = 2131230829;

    public static int dmmgames_logo = 2131230883;

    public static int fanza_games_logo = 2131230884;

    public static int ic_menu_close_clear_cancel = 2131230906;

    public static int sandbox_bg_hl = 2131230982;

    public static int sandbox_bg_lineshadow = 2131230983;

    public static int sandbox_bg_loginarea = 2131230984;

    public static int sandbox_bt_login = 2131230985;

    public static int sandbox_bt_login_on = 2131230986;

    public static int sandbox_btn_login = 2131230987;

    public static int sandbox_chk_bg_mylibrary = 2131230988;

    public static int sandbox_list_checkbox = 2131230989;

    public static int sandbox_list_checkbox_on = 2131230990;

    public static int sandbox_txt_copyright = 2131230991;

    public static int ui_divider_vertical_m = 2131230999;

    private drawable() {
    }
  }

  public static final class id {
    public static int btn_close = 2131296369;

    public static int closebutton = 2131296397;

    public static int dialog_terms_re_agreement_additional_info = 2131296442;

    public static int dialog_terms_re_agreement_confirm_btn = 2131296443;

    public static int dialog_terms_re_agreement_description = 2131296444;

    public static int dialog_terms_re_agreement_revision = 2131296445;

    public static int dialog_terms_re_agreement_scroll_container = 2131296446;

    public static int dialog_terms_re_agreement_title = 2131296447;

    public static int loginAnnounce = 2131296560;

    public static int loginArea = 2131296561;

    public static int loginButton = 2131296562;

    public static int loginChkSaveId = 2131296563;

    public static int loginCopyright = 2131296564;

    public static int loginId = 2131296565;

    public static int loginLineShadow = 2131296566;

    public static int loginPassword = 2131296567;

    public static int maintenance_button = 2131296569;

    public static int maintenance_message = 2131296570;

    public static int maintenance_scroll_view = 2131296571;

    public static int maintenance_title = 2131296572;

    public static int splash_logo = 2131296786;

    public static int splash_sdk_version = 2131296787;

    public static int title = 2131296852;

    public static int title_holder = 2131296854;

    public static int title_layout = 2131296855;

    public static int title_progress = 2131296856;

    public static int txt_title = 2131296873;

    public static int web_view = 2131296923;

    public static int web_view_error_button_reload = 2131296924;

    public static int web_view_error_message = 2131296925;

    public static int web_view_error_page = 2131296926;

    public static int web_view_error_title = 2131296927;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_logo = 2131492895;

    public static int activity_webview = 2131492898;

    public static int activity_webview_timeout = 2131492899;

    public static int dialog_maintenance = 2131492923;

    public static int dialog_terms_re_agreement = 2131492924;

    public static int sandbox_login = 2131493019;

    private layout() {
    }
  }

  public static final class string {
    public static int activity_animation_duration = 2131820577;

    public static int auth_progress_message = 2131820584;

    public static int error_application_info = 2131820661;

    public static int error_dialog_button_label = 2131820667;

    public static int error_dialog_button_retry_label = 2131820668;

    public static int error_dialog_title = 2131820669;

    public static int error_feature_not_available = 2131820670;

    public static int error_login_cancel = 2131820674;

    public static int error_login_failed = 2131820675;

    public static int error_network_message = 2131820680;

    public static int error_profile_register_cancel = 2131820681;

    public static int error_system_message = 2131820685;

    public static int error_user_create = 2131820689;

    public static int error_user_info = 2131820690;

    public static int logout_dialog_button_no = 2131820743;

    public static int logout_dialog_button_yes = 2131820744;

    public static int logout_dialog_title = 2131820745;

    public static int maintenance_dialog_button = 2131820804;

    public static int maintenance_dialog_default_title = 2131820805;

    public static int sandbox_dialog_msg_loading = 2131820907;

    public static int sandbox_dialog_msg_logout = 2131820908;

    public static int sandbox_dialog_title_logout = 2131820909;

    public static int sandbox_error_grade_check_guest = 2131820910;

    public static int sandbox_error_grade_check_member = 2131820911;

    public static int sandbox_error_grade_check_title = 2131820912;

    public static int sandbox_error_network_message = 2131820913;

    public static int sandbox_error_system_message = 2131820914;

    public static int sandbox_guest_login_announce = 2131820915;

    public static int sandbox_login_announce = 2131820916;

    public static int sandbox_login_btn_close = 2131820917;

    public static int sandbox_login_empty = 2131820918;

    public static int sandbox_login_error = 2131820919;

    public static int sandbox_login_id_guide = 2131820920;

    public static int sandbox_login_id_hint = 2131820921;

    public static int sandbox_login_img_description = 2131820922;

    public static int sandbox_login_pw_guide = 2131820923;

    public static int sandbox_login_pw_hint = 2131820924;

    public static int sandbox_login_save_id = 2131820925;

    public static int sandbox_login_save_pass = 2131820926;

    public static int sandbox_login_title = 2131820927;

    public static int sdk_version_label = 2131820932;

    public static int terms_re_agreement_dialog_additional_info = 2131820963;

    public static int terms_re_agreement_dialog_btn_end = 2131820964;

    public static int terms_re_agreement_dialog_btn_next = 2131820965;

    public static int terms_re_agreement_error_network = 2131820966;

    public static int terms_re_agreement_error_unknown = 2131820967;

    public static int web_view_error_button_reload = 2131821235;

    public static int web_view_error_message_timeout = 2131821236;

    public static int web_view_error_title_timeout = 2131821237;

    public static int webview_title_payment = 2131821238;

    private string() {
    }
  }

  public static final class style {
    public static int Animation = 2131886083;

    public static int Animation_Activity = 2131886084;

    public static int AppTheme = 2131886092;

    public static int MainMenuTheme = 2131886338;

    public static int Theme_SimpleAlertDialog = 2131886621;

    public static int body3 = 2131886879;

    public static int btn_small_wrap_content = 2131886880;

    public static int btn_textview_base = 2131886881;

    public static int heading2 = 2131886891;

    public static int portal_check_tx_middle = 2131886897;

    private style() {
    }
  }

  public static final class xml {
    public static int network_security_config = 2132017160;

    private xml() {
    }
  }
}

package com.tencent.tmgp.sskeus;

public final class R {
  private R() {
  }

  public static final class color {
    public static int cloud_video_toast_color = 2131099728;
    public static int qmi_alert_dialog_background = 2131099950;
    public static int qmi_dialog_line_color1 = 2131099951;
    public static int staticSplashScreenBackgroundColor = 2131099963;

    private color() {
    }
  }

  public static final class drawable {
    public static int app_banner = 2131230812;
    public static int app_icon = 2131230813;
    public static int ic_launcher_background = 2131230904;
    public static int ic_launcher_foreground = 2131230905;
    public static int notification_icon = 2131230974;
    public static int unity_static_splash = 2131231021;

    private drawable() {
    }
  }

  public static final class id {
    public static int unitySurfaceView = 2131296907;

    private id() {
    }
  }

  public static final class mipmap {
    public static int app_icon = 2131623936;
    public static int ic_launcher_background = 2131623937;
    public static int ic_launcher_foreground = 2131623938;

    private mipmap() {
    }
  }

  public static final class string {
    public static int FreeformWindowOrientation_landscape = 2131820544;
    public static int FreeformWindowOrientation_portrait = 2131820545;
    public static int FreeformWindowSize_maximize = 2131820546;
    public static int FreeformWindowSize_phone = 2131820547;
    public static int FreeformWindowSize_tablet = 2131820548;
    public static int app_name = 2131820582;
    public static int com_crashlytics_android_build_id = 2131820604;
    public static int default_web_client_id = 2131820653;
    public static int facebook_app_id = 2131820695;
    public static int facebook_app_name = 2131820696;
    public static int facebook_authorities = 2131820697;
    public static int fb_login_protocol_scheme = 2131820703;
    public static int firebase_database_url = 2131820705;
    public static int game_services_client_id = 2131820707;
    public static int game_services_project_id = 2131820708;
    public static int game_view_content_description = 2131820709;
    public static int gcm_defaultSenderId = 2131820714;
    public static int google_api_key = 2131820715;
    public static int google_app_id = 2131820716;
    public static int google_crash_reporting_api_key = 2131820717;
    public static int google_storage_bucket = 2131820718;
    public static int msgbox_button_confirm = 2131820846;
    public static int msgbox_button_goto_gp = 2131820847;
    public static int msgbox_button_retry = 2131820848;
    public static int msgbox_msg_no_go = 2131820849;
    public static int msgbox_title_tips = 2131820850;
    public static int permession_file = 2131820898;
    public static int project_id = 2131820901;
    public static int server_client_id = 2131820935;
    public static int ssk_agree = 2131820947;
    public static int ssk_app_name = 2131820948;
    public static int ssk_cancel = 2131820949;
    public static int ssk_confirm = 2131820950;
    public static int ssk_notice = 2131820951;
    public static int ssk_permission = 2131820952;
    public static int ssk_policy = 2131820953;
    public static int ssk_quit = 2131820954;
    public static int text_obb_missing_goto_store = 2131820968;
    public static int twitter_key = 2131820980;
    public static int twitter_secret = 2131820981;

    private string() {
    }
  }

  public static final class style {
    public static int BaseUnityTheme = 2131886312;
    public static int UnityThemeSelector = 2131886673;
    public static int UnityThemeSelector_Translucent = 2131886674;
    public static int noAnimAppCompat = 2131886896;

    private style() {
    }
  }

  public static final class xml {
    public static int network_security_config = 2132017160;

    private xml() {
    }
  }
}

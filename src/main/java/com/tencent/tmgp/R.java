package com.tencent.tmgp;

/**
 * Application-specific resources.
 */
public final class R {

    public static final class color {

        public static int ssk_button_blue = 2131099961;

        public static int ssk_transparent = 2131099962;

        private color() {
        }
    }

    public static final class id {

        public static int buttons = 2131296372;

        public static int ssk_confirm_btn = 2131296797;

        public static int ssk_content = 2131296798;

        public static int ssk_icon = 2131296799;

        public static int ssk_quit_btn = 2131296800;

        public static int ssk_title = 2131296801;

        public static int ssk_title_layout = 2131296802;

        public static int videoView = 2131296913;

        private id() {
        }
    }

    public static final class layout {

        public static int ssk_layout = 2131493023;

        public static int videoview = 2131493047;

        private layout() {
        }
    }

    public static final class string {

        public static int msgbox_button_confirm = 2131820846;

        public static int msgbox_button_goto_gp = 2131820847;

        public static int msgbox_button_retry = 2131820848;

        public static int msgbox_msg_no_go = 2131820849;

        public static int msgbox_title_tips = 2131820850;

        public static int permession_file = 2131820898;

        public static int ssk_agree = 2131820947;

        public static int ssk_cancel = 2131820949;

        public static int ssk_confirm = 2131820950;

        public static int ssk_notice = 2131820951;

        public static int ssk_permission = 2131820952;

        public static int ssk_policy = 2131820953;

        public static int ssk_quit = 2131820954;

        public static int text_obb_missing_goto_store = 2131820968;

        private string() {
        }
    }

    public static final class style {

        public static int SskAlertButtonTextStyle = 2131886435;

        public static int SskAlertDialogStyle = 2131886436;

        public static int SskAlertTitleTextStyle = 2131886437;

        private style() {
        }
    }

    private R() {
    }
}

package com.galratix.games.android.maintenance;

@SuppressWarnings({"WeakerAccess", "RefFieldInitializationThisObject"})
public final class R {

    private R() {
        // DO NOTHING.
    }

    public static final class style {
        private style() {
            // DO NOTHING.
        }

        public static int Theme_SimpleAlertDialog = 2131886621;
    }


    public static final class layout {
        private layout() {
            // DO NOTHING.
        }

        public static int dialog_maintenance = 2131492923;
    }

    public static final class string {
        private string() {
            // DO NOTHING.
        }

        public static int maintenance_dialog_default_title = 2131820805;
        public static int maintenance_dialog_button = 2131820804;
    }


    public static final class color {
        private color() {
            // DO NOTHING.
        }

        public static int maintenance_dialog_title_text_color = 2131099831;
        public static int maintenance_dialog_message_text_color = 2131099830;
        public static int maintenance_dialog_button_text_color = 2131099829;
        public static int maintenance_dialog_background_color = 2131099828;
    }


    public static final class dimen {
        private dimen() {
            // DO NOTHING.
        }

        public static int maintenance_dialog_horizontal_padding = 2131165369;
        public static int maintenance_dialog_vertical_padding = 2131165374;
        public static int maintenance_dialog_title_text_size = 2131165373;
        public static int maintenance_dialog_title_bottom_margin = 2131165372;
        public static int maintenance_dialog_message_text_size = 2131165371;
        public static int maintenance_dialog_message_bottom_margin = 2131165370;
        public static int maintenance_dialog_button_text_size = 2131165368;
        public static int maintenance_dialog_button_height = 2131165367;
    }


    public static final class id {
        private id() {
            // DO NOTHING.
        }

        public static int maintenance_scroll_view = 2131296571;
        public static int maintenance_title = 2131296572;
        public static int maintenance_message = 2131296570;
        public static int maintenance_button = 2131296569;
    }
}

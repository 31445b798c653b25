package com.elvivan.module.res;

public final class R {

    public static final class dimen {
        private dimen() {}

        public static final int dp_option_tab_h = 0x7f070238;
        public static final int dp_option_tab_w = 0x7f070239;
    }

    public static final class color {
        private color() {}

        public static final int c_guide_button_center_color = 0x7f06008a;
        public static final int c_guide_button_end_color = 0x7f06008b;
        public static final int c_guide_button_start_color = 0x7f06008c;
        public static final int c_splash_progress_text_color = 0x7f06009b;
        public static final int c_theme_center_color = 0x7f0600ab;
        public static final int c_theme_end_color = 0x7f0600ac;
        public static final int c_theme_start_color = 0x7f0600ad;
        public static final int theme_color = 0x7f0603c8;
        public static final int transparent = 0x7f0603cb;
        public static final int white = 0x7f0603fd;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_app_update = 0x7f100012;
        public static final int ic_launcher = 0x7f10002c;
        public static final int ic_launcher_oval = 0x7f10002d;
        public static final int ic_launcher_round = 0x7f10002e;
        public static final int ic_login_logo = 0x7f10002f;
        public static final int ic_login_title = 0x7f100030;
        public static final int ic_my_widget = 0x7f100044;
        public static final int ic_provider_22 = 0x7f10004c;
        public static final int ic_provider_42 = 0x7f10004d;
        public static final int ic_provider_44 = 0x7f10004e;
        public static final int ic_splash = 0x7f100057;
        public static final int ic_splash_slogan_bottom = 0x7f100058;
        public static final int ic_tab_mine = 0x7f10005c;
        public static final int ic_tab_mine_pre = 0x7f10005d;
        public static final int ic_tab_theme = 0x7f100061;
        public static final int ic_tab_theme_pre = 0x7f100062;
        public static final int ic_tab_wall = 0x7f100066;
        public static final int ic_tab_wall_pre = 0x7f100067;
        public static final int ic_tab_widget = 0x7f100068;
        public static final int ic_tab_widget_pre = 0x7f100069;
        public static final int loading = 0x7f100079;
    }

    public static final class id {
        private id() {}

        public static final int loadProgress = 0x7f0a04f0;
        public static final int tv_title = 0x7f0a07cb;
    }

    public static final class layout {
        private layout() {}

        public static final int xpopup_custom_center_loading = 0x7f0d024f;
    }

    public static final class drawable {
        private drawable() {}

        public static final int layer_splash = 0x7f0801fb;
        public static final int progress_loading = 0x7f080249;
    }

    public static final class string {
        private string() {}

        public static final int about_company = 0x7f13001b;
        public static final int agreement_desc = 0x7f13001c;
        public static final int agreement_title = 0x7f13001d;
        public static final int app_name = 0x7f130020;
        public static final int build_app_name = 0x7f130035;
        public static final int channel_name = 0x7f13003d;
        public static final int record_num = 0x7f130193;
        public static final int user_retain_content = 0x7f1301e4;
    }

    public static final class raw {
        private raw() {}

        public static final int one_key_login = 0x7f12000c;
        public static final int video_watermark = 0x7f120010;
    }
}

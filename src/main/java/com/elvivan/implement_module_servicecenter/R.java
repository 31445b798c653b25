package com.elvivan.implement_module_servicecenter;

public final class R {
    public static final class attr {
        public static final int anim_duration = 2130968628;
        public static final int bar_drawable = 2130968707;
        public static final int bg_color = 2130968746;
        public static final int current_progress = 2130969294;
        public static final int end_color = 2130969382;
        public static final int is_anim_frame = 2130969586;
        public static final int is_point_center = 2130969588;
        public static final int start_color = 2130970336;

        private attr() {
        }
    }

    public static final class color {
        public static final int black = 2131099695;
        public static final int black_50 = 2131099697;
        public static final int black_70 = 2131099699;
        public static final int c_0579ee_10 = 2131099710;
        public static final int c_060606 = 2131099712;
        public static final int c_07ecfd = 2131099714;
        public static final int c_14bfda_10 = 2131099717;
        public static final int c_181818 = 2131099718;
        public static final int c_222222 = 2131099724;
        public static final int c_2e2e2e = 2131099727;
        public static final int c_333333 = 2131099728;
        public static final int c_3799FF = 2131099729;
        public static final int c_3dbcfd = 2131099730;
        public static final int c_663221 = 2131099732;
        public static final int c_666666 = 2131099733;
        public static final int c_979797 = 2131099738;
        public static final int c_999999 = 2131099739;
        public static final int c_DB5144 = 2131099741;
        public static final int c_EAC290 = 2131099742;
        public static final int c_EC6A5C = 2131099743;
        public static final int c_EDC797 = 2131099744;
        public static final int c_FAE7C9 = 2131099745;
        public static final int c_FBEBD1 = 2131099746;
        public static final int c_FCEDD7 = 2131099747;
        public static final int c_FE6859 = 2131099748;
        public static final int c_FEF4EE = 2131099749;
        public static final int c_FF4D38 = 2131099750;
        public static final int c_FF8B36 = 2131099751;
        public static final int c_FFE7DA = 2131099752;
        public static final int c_cccccc = 2131099756;
        public static final int c_cdf9f2_35 = 2131099757;
        public static final int c_d7eafd_35 = 2131099758;
        public static final int c_ea374d = 2131099763;
        public static final int c_ea3859 = 2131099764;
        public static final int c_ea39a0 = 2131099765;
        public static final int c_f0f0f0 = 2131099768;
        public static final int c_f1f1f1 = 2131099769;
        public static final int c_f2f5ff = 2131099770;
        public static final int c_f84c57 = 2131099775;
        public static final int c_fde4d1 = 2131099778;
        public static final int c_ff50b9 = 2131099782;
        public static final int c_ff5151 = 2131099783;
        public static final int c_fffcf9 = 2131099785;
        public static final int transparent = 2131100619;
        public static final int white = 2131100669;
        public static final int white_30 = 2131100670;
        public static final int white_50 = 2131100671;
        public static final int white_80 = 2131100672;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_white_agreement_checked = 2131231001;
        public static final int ic_white_agreement_normal = 2131231002;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ad_container_view = 2131361905;
        public static final int ad_layout = 2131361907;
        public static final int ad_switch = 2131361909;
        public static final int agreement_content = 2131361922;
        public static final int banner_image = 2131361965;
        public static final int banner_view_pager = 2131361970;
        public static final int bg_group = 2131361979;
        public static final int cancel_order = 2131362025;
        public static final int debug_info = 2131362127;
        public static final int debug_show_view = 2131362128;
        public static final int exit_app = 2131362200;
        public static final int fragment_container_view = 2131362283;
        public static final int guide_desc = 2131362306;
        public static final int guide_title_image = 2131362307;
        public static final int indicator_recycler_view = 2131362372;
        public static final int indicator_view = 2131362373;
        public static final int item_image = 2131362382;
        public static final int item_layout = 2131362383;
        public static final int loading_group = 2131363062;
        public static final int login_title = 2131363073;
        public static final int next_step = 2131363212;
        public static final int notice_push = 2131363227;
        public static final int partner_center = 2131363261;
        public static final int pure_mode = 2131363337;
        public static final int record_screen = 2131363382;
        public static final int recycler_view = 2131363392;
        public static final int skeleton_view1 = 2131363514;
        public static final int skeleton_view10 = 2131363515;
        public static final int skeleton_view11 = 2131363516;
        public static final int skeleton_view12 = 2131363517;
        public static final int skeleton_view2 = 2131363518;
        public static final int skeleton_view3 = 2131363519;
        public static final int skeleton_view4 = 2131363520;
        public static final int skeleton_view5 = 2131363521;
        public static final int skeleton_view6 = 2131363522;
        public static final int skeleton_view7 = 2131363523;
        public static final int skeleton_view8 = 2131363524;
        public static final int skeleton_view9 = 2131363525;
        public static final int skip_guide_page = 2131363531;
        public static final int start_app = 2131363569;
        public static final int start_learn = 2131363571;
        public static final int start_login = 2131363572;
        public static final int start_use = 2131363579;
        public static final int stripe_progress_bar = 2131363596;
        public static final int stripe_progress_bar_text = 2131363597;
        public static final int user_agreement = 2131363815;
        public static final int user_agreement_content = 2131363816;
        public static final int user_mobile = 2131363827;
        public static final int user_privacy = 2131363829;
        public static final int video_player = 2131363851;
        public static final int view_pager2 = 2131363864;
        public static final int waiting_progress = 2131363884;
        public static final int web_view = 2131363886;
        public static final int xpopup_close = 2131363927;
        public static final int xpopup_course_image = 2131363928;
        public static final int xpopup_title = 2131363933;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_call_show_scheme = 2131558445;
        public static final int activity_contact_service = 2131558446;
        public static final int activity_debug_info = 2131558447;
        public static final int activity_guide_page = 2131558449;
        public static final int activity_hot_splash_ad = 2131558450;
        public static final int activity_preview = 2131558453;
        public static final int activity_pure_mode = 2131558454;
        public static final int activity_service_im = 2131558456;
        public static final int activity_set_up = 2131558459;
        public static final int activity_subscribe_manager = 2131558462;
        public static final int cs_activity_agreement = 2131558476;
        public static final int cs_activity_splash = 2131558478;
        public static final int fragment_guide_page = 2131558508;
        public static final int fragment_home = 2131558509;
        public static final int fragment_preview_ad = 2131558511;
        public static final int item_guide_indicator = 2131558512;
        public static final int item_home_banner = 2131558513;
        public static final int item_home_image_float_title = 2131558514;
        public static final int item_home_image_float_title_head = 2131558515;
        public static final int item_home_left_title_desc_right_image = 2131558516;
        public static final int item_home_left_title_desc_right_image_default = 2131558517;
        public static final int item_home_left_title_right_image = 2131558518;
        public static final int item_home_top_image_bottom_title = 2131558519;
        public static final int skeleton_fragment_home = 2131558786;
        public static final int xpopup_change_face_course = 2131558990;
        public static final int xpopup_immersive_preview_guide = 2131558994;
        public static final int xpopup_login_user_agreement = 2131558995;
        public static final int xpopup_user_agreement = 2131559001;
        public static final int xpopup_user_retain = 2131559002;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_ali_pay_black_circle = 2131755024;
        public static final int ic_ali_pay_white_circle = 2131755025;
        public static final int ic_automatic_renewal = 2131755027;
        public static final int ic_black_left_close = 2131755029;
        public static final int ic_black_x_close = 2131755030;
        public static final int ic_change_face_course = 2131755031;
        public static final int ic_doc_selected_file = 2131755034;
        public static final int ic_down_black = 2131755035;
        public static final int ic_equity_get = 2131755036;
        public static final int ic_equity_use = 2131755037;
        public static final int ic_gray_agreement_checked = 2131755039;
        public static final int ic_gray_agreement_normal = 2131755040;
        public static final int ic_guide_video_mask = 2131755042;
        public static final int ic_high_price_guidance_continue_pay = 2131755044;
        public static final int ic_high_price_guidance_continue_pay_stroke = 2131755045;
        public static final int ic_high_price_guidance_count_down_bg = 2131755046;
        public static final int ic_high_price_guidance_lifelong_pay = 2131755047;
        public static final int ic_one_key_login_close = 2131755078;
        public static final int ic_pay_type_check = 2131755079;
        public static final int ic_pay_type_checked = 2131755080;
        public static final int ic_payment_agreement_bg = 2131755081;
        public static final int ic_payment_agreement_desc = 2131755082;
        public static final int ic_payment_agreement_desc_bg = 2131755083;
        public static final int ic_renewal_node = 2131755087;
        public static final int ic_renewal_reminder = 2131755088;
        public static final int ic_switch_off = 2131755098;
        public static final int ic_switch_on = 2131755099;
        public static final int ic_user_agreement_pop_bg = 2131755114;
        public static final int ic_video_template_clip_del = 2131755115;
        public static final int ic_wx_pay_black_circle = 2131755122;
        public static final int ic_wx_pay_white_circle = 2131755123;
        public static final int icon_close = 2131755124;
        public static final int icon_equity_bg = 2131755125;
        public static final int icon_equity_center_image = 2131755126;
        public static final int vip_bg_zhifu_weixuanzhong = 2131755140;
        public static final int vip_bg_zhifu_xuanzhong = 2131755141;
        public static final int vip_header_image_0 = 2131755142;
        public static final int vip_header_image_1 = 2131755143;
        public static final int vip_header_image_10 = 2131755144;
        public static final int vip_header_image_11 = 2131755145;
        public static final int vip_header_image_12 = 2131755146;
        public static final int vip_header_image_13 = 2131755147;
        public static final int vip_header_image_14 = 2131755148;
        public static final int vip_header_image_15 = 2131755149;
        public static final int vip_header_image_16 = 2131755150;
        public static final int vip_header_image_17 = 2131755151;
        public static final int vip_header_image_18 = 2131755152;
        public static final int vip_header_image_19 = 2131755153;
        public static final int vip_header_image_2 = 2131755154;
        public static final int vip_header_image_20 = 2131755155;
        public static final int vip_header_image_21 = 2131755156;
        public static final int vip_header_image_22 = 2131755157;
        public static final int vip_header_image_23 = 2131755158;
        public static final int vip_header_image_24 = 2131755159;
        public static final int vip_header_image_25 = 2131755160;
        public static final int vip_header_image_26 = 2131755161;
        public static final int vip_header_image_27 = 2131755162;
        public static final int vip_header_image_28 = 2131755163;
        public static final int vip_header_image_29 = 2131755164;
        public static final int vip_header_image_3 = 2131755165;
        public static final int vip_header_image_30 = 2131755166;
        public static final int vip_header_image_31 = 2131755167;
        public static final int vip_header_image_32 = 2131755168;
        public static final int vip_header_image_33 = 2131755169;
        public static final int vip_header_image_34 = 2131755170;
        public static final int vip_header_image_35 = 2131755171;
        public static final int vip_header_image_36 = 2131755172;
        public static final int vip_header_image_4 = 2131755173;
        public static final int vip_header_image_5 = 2131755174;
        public static final int vip_header_image_6 = 2131755175;
        public static final int vip_header_image_7 = 2131755176;
        public static final int vip_header_image_8 = 2131755177;
        public static final int vip_header_image_9 = 2131755178;
        public static final int vip_ic_white_bg = 2131755185;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int lottie_immersive_preview_guide = 2131886086;

        private raw() {
        }
    }

    public static final class style {
        public static final int ActivityAnimation = 2132017152;
        public static final int AppTheme = 2132017165;
        public static final int AppTheme_Splash = 2132017166;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] StripeProgressBar = {R.attr.anim_duration, R.attr.bar_drawable, R.attr.bg_color, R.attr.current_progress, R.attr.end_color, R.attr.is_anim_frame, R.attr.is_point_center, R.attr.start_color};
        public static final int StripeProgressBar_anim_duration = 0;
        public static final int StripeProgressBar_bar_drawable = 1;
        public static final int StripeProgressBar_bg_color = 2;
        public static final int StripeProgressBar_current_progress = 3;
        public static final int StripeProgressBar_end_color = 4;
        public static final int StripeProgressBar_is_anim_frame = 5;
        public static final int StripeProgressBar_is_point_center = 6;
        public static final int StripeProgressBar_start_color = 7;

        private styleable() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 2132148231;

        private xml() {
        }
    }
}

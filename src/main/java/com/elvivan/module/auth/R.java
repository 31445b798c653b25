package com.elvivan.module.auth;

public final class R {
    public static final class id {
        public static final int ali_pay = 2131361926;
        public static final int ali_pay_check = 2131361927;
        public static final int ali_pay_layout = 2131361928;
        public static final int group_pay = 2131362302;
        public static final int mobile_date = 2131363144;
        public static final int mobile_time = 2131363149;
        public static final int page_finish = 2131363254;
        public static final int remind_content = 2131363396;
        public static final int set_call_show = 2131363491;
        public static final int set_wall_pager = 2131363499;
        public static final int start_free = 2131363570;
        public static final int start_pay = 2131363575;
        public static final int start_vip = 2131363580;
        public static final int start_vip_center = 2131363581;
        public static final int start_watch_ad = 2131363582;
        public static final int video_player = 2131363851;
        public static final int vip_back_image = 2131363875;
        public static final int vip_open = 2131363876;
        public static final int vip_remind_content = 2131363877;
        public static final int wx_pay = 2131363919;
        public static final int wx_pay_check = 2131363920;
        public static final int wx_pay_layout = 2131363921;
        public static final int xpopup_close = 2131363927;

        private id() {}
    }

    public static final class layout {
        public static final int activity_set_call_show_pay = 2131558457;
        public static final int activity_set_call_show_vip_remind = 2131558458;
        public static final int activity_set_wall_pager_pay = 2131558460;
        public static final int activity_set_wall_pager_vip_remind = 2131558461;
        public static final int xpopup_iaa_vip_open_remind = 2131558993;
        public static final int xpopup_retain_face_video = 2131559000;
        public static final int xpopup_vip_open_remind = 2131559003;

        private layout() {}
    }

    public static final class mipmap {
        public static final int ic_face_extra_service_vip_remind_mask = 2131755038;
        public static final int ic_hang_up = 2131755043;
        public static final int ic_iaa_open_vip_back = 2131755048;
        public static final int ic_iaa_start_vip_center = 2131755049;
        public static final int ic_iaa_watch_ad_save = 2131755050;
        public static final int ic_iaa_watch_ad_use = 2131755051;
        public static final int ic_retain_face_video_close = 2131755089;
        public static final int ic_retain_face_video_mask = 2131755090;
        public static final int ic_retain_face_video_message = 2131755091;
        public static final int ic_retain_face_video_start_vip = 2131755092;
        public static final int ic_retain_face_video_title = 2131755093;
        public static final int ic_vip_open = 2131755116;
        public static final int ic_vip_open_remind = 2131755117;
        public static final int ic_vip_open_remind_close = 2131755118;
        public static final int ic_wall_pager_desk_preview = 2131755119;

        private mipmap() {}
    }

    public static final class raw {
        public static final int lottie_answer = 2131886085;

        private raw() {}
    }
}

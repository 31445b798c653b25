package com.elvivan.lib_vip_res;

public final class R {
    public static final class color {
        public static final int discount_info_color = 2131099870;
        public static final int maohao_color = 2131100332;
        public static final int package_discount_price_color = 2131100547;
        public static final int package_label_color = 2131100548;
        public static final int package_time_color = 2131100549;
        public static final int payment_agreement_color = 2131100550;
        public static final int payment_agreement_normal_color = 2131100551;
        public static final int vip_package_bg_color = 2131100656;
        public static final int vip_package_lable_bg_end_color = 2131100657;
        public static final int vip_package_lable_bg_start_color = 2131100658;
        public static final int vip_page_bg_color = 2131100659;
        public static final int vip_page_goods_selected_drawable_bg_color = 2131100660;
        public static final int vip_page_goods_selected_drawable_bg_mask_end_color = 2131100661;
        public static final int vip_page_goods_selected_drawable_bg_mask_start_color = 2131100662;
        public static final int vip_page_goods_unselected_drawable_behind_bg_color = 2131100663;
        public static final int vip_page_goods_unselected_drawable_bg_color = 2131100664;
        public static final int vip_page_pay_type_selected_color = 2131100665;
        public static final int vip_page_pay_type_unselected_color = 2131100666;
        public static final int vip_page_wechat_single_bg_color = 2131100667;
        public static final int vip_page_wechat_single_text_color = 2131100668;

        private color() {
        }
    }

    public static final class mipmap {
        public static final int vip_ic_ali_pay_black_circle = 2131755179;
        public static final int vip_ic_pay_type_check = 2131755180;
        public static final int vip_ic_pay_type_checked = 2131755181;
        public static final int vip_ic_payment_agreement_desc = 2131755182;
        public static final int vip_ic_white_agreement_checked = 2131755183;
        public static final int vip_ic_white_agreement_normal = 2131755184;
        public static final int vip_ic_wx_pay_black_circle = 2131755186;

        private mipmap() {
        }
    }
}

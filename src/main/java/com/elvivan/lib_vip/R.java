package com.elvivan.lib_vip;

public final class R {
  public static final class anim {
    public static final int cs_activity_anim_down_out = 2130772018;

    public static final int cs_activity_anim_silent = 2130772019;

    private anim() {
    }
  }

  public static final class color {
    public static final int c_07ecfd = 2131099714;

    public static final int c_3dbcfd = 2131099730;

    private color() {
    }
  }

  public static final class drawable {
    public static final int layer_gradient_rectangle_vip_package_check = 2131231225;

    public static final int layer_gradient_rectangle_vip_package_checked = 2131231226;

    private drawable() {
    }
  }

  public static final class id {
    public static final int ali_pay = 2131361926;

    public static final int ali_pay_layout = 2131361928;

    public static final int ali_pay_view = 2131361929;

    public static final int automatic_renewal = 2131361955;

    public static final int carousel_image_recycler_view = 2131362027;

    public static final int carousel_text_banner = 2131362028;

    public static final int count_down_millis = 2131362102;

    public static final int count_down_min = 2131362103;

    public static final int count_down_sec = 2131362104;

    public static final int count_down_text = 2131362105;

    public static final int current_time = 2131362117;

    public static final int desc_layout = 2131362140;

    public static final int discount_info = 2131362154;

    public static final int focus_record_layout = 2131362276;

    public static final int focus_record_time = 2131362277;

    public static final int focus_user_avatar = 2131362278;

    public static final int focus_user_name = 2131362279;

    public static final int lighting_animation_view = 2131363030;

    public static final int new_user_enjoy_count_down_layout = 2131363209;

    public static final int new_user_enjoy_label = 2131363210;

    public static final int new_user_enjoy_layout_group = 2131363211;

    public static final int node1 = 2131363218;

    public static final int node2 = 2131363219;

    public static final int node3 = 2131363220;

    public static final int node4 = 2131363221;

    public static final int node_line = 2131363222;

    public static final int package_discount_price = 2131363248;

    public static final int package_label = 2131363249;

    public static final int package_layout = 2131363250;

    public static final int package_recycler_view = 2131363251;

    public static final int package_time = 2131363252;

    public static final int page_finish = 2131363254;

    public static final int pay_type_group = 2131363265;

    public static final int payment_agreement = 2131363266;

    public static final int payment_agreement_checkbox = 2131363267;

    public static final int payment_agreement_desc = 2131363268;

    public static final int payment_agreement_image = 2131363269;

    public static final int renewal_desc = 2131363398;

    public static final int renewal_remind = 2131363399;

    public static final int renewal_time = 2131363400;

    public static final int rotation_image = 2131363423;

    public static final int single_wx_pay = 2131363513;

    public static final int start_next_step = 2131363573;

    public static final int start_on_trial = 2131363574;

    public static final int start_pay = 2131363575;

    public static final int start_pay_layout = 2131363576;

    public static final int taocan_bg_view = 2131363639;

    public static final int tip_content = 2131363671;

    public static final int title = 2131363672;

    public static final int title_layout = 2131363683;

    public static final int video_player = 2131363851;

    public static final int waiting_progress = 2131363884;

    public static final int web_view = 2131363886;

    public static final int wx_pay = 2131363919;

    public static final int wx_pay_layout = 2131363921;

    public static final int wx_pay_view = 2131363922;

    public static final int xpopup_close = 2131363927;

    private id() {
    }
  }

  public static final class layout {
    public static final int activity_vip_center = 2131558463;

    public static final int cs_item_carousel_text_banner = 2131558480;

    public static final int item_member_package_horizontal = 2131558521;

    public static final int item_vip_rotation_image = 2131558522;

    public static final int xpopup_payment_agreement = 2131558998;

    public static final int xpopup_payment_agreement_desc = 2131558999;

    private layout() {
    }
  }

  public static final class mipmap {
    public static final int ic_ali_pay_black_circle = 2131755024;

    public static final int ic_ali_pay_white_circle = 2131755025;

    public static final int ic_automatic_renewal = 2131755027;

    public static final int ic_black_left_close = 2131755029;

    public static final int ic_black_x_close = 2131755030;

    public static final int ic_down_black = 2131755035;

    public static final int ic_pay_type_check = 2131755079;

    public static final int ic_pay_type_checked = 2131755080;

    public static final int ic_payment_agreement_bg = 2131755081;

    public static final int ic_payment_agreement_desc_bg = 2131755083;

    public static final int ic_renewal_node = 2131755087;

    public static final int ic_renewal_reminder = 2131755088;

    public static final int ic_wx_pay_black_circle = 2131755122;

    public static final int ic_wx_pay_white_circle = 2131755123;

    private mipmap() {
    }
  }
}

package com.elvivan.implement_module_app;

public final class R {

  public static final class color {
    public static final int c_181818=(int)0x7f060046;
    public static final int c_84b7e1=(int)0x7f060059;
    public static final int c_a5dfdf=(int)0x7f06006a;
    public static final int c_c4d3ec=(int)0x7f06006b;
    public static final int c_cdf9f2_35=(int)0x7f06006d;
    public static final int c_d7eafd_35=(int)0x7f06006e;
    public static final int c_f1f1f1=(int)0x7f060079;
    public static final int white=(int)0x7f0603fd;
    public static final int white_80=(int)0x7f060400;

    private color() {}
  }

  public static final class id {
    public static final int ad_container_view=(int)0x7f0a0071;
    public static final int exit_app=(int)0x7f0a0198;
    public static final int exit_cancel=(int)0x7f0a0199;
    public static final int float_image=(int)0x7f0a01e2;
    public static final int item_tag=(int)0x7f0a0250;
    public static final int lottie_view=(int)0x7f0a0505;
    public static final int member_upgrade=(int)0x7f0a0527;
    public static final int message=(int)0x7f0a052a;
    public static final int remove_float_image=(int)0x7f0a0645;
    public static final int tab_name=(int)0x7f0a0720;
    public static final int tab_recycler_view=(int)0x7f0a0721;
    public static final int view_pager2=(int)0x7f0a0818;
    public static final int xpopup_title=(int)0x7f0a085d;

    private id() {}
  }

  public static final class layout {
    public static final int activity_main=(int)0x7f0d0034;
    public static final int item_main_tab=(int)0x7f0d0078;
    public static final int layout_float_image_view=(int)0x7f0d0116;
    public static final int xpopup_exit_app=(int)0x7f0d0250;

    private layout() {}
  }

  public static final class mipmap {
    public static final int ic_contact_service=(int)0x7f100019;
    public static final int ic_normal_question=(int)0x7f100045;
    public static final int ic_video_template_clip_del=(int)0x7f10006b;

    private mipmap() {}
  }
}

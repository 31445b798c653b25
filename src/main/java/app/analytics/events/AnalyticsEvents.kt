/*
 * Holds the string names of analytics events, plus a few shared parameter keys, as compile-time
 * constants grouped by feature: startup, page views, subscription, login, hair colour, face
 * change, templates, effects, home page and customer service. Code that reports events refers to
 * these constants rather than literal strings, so changing a value changes what every caller
 * emits. The only member that is not a const is a lazily built map that pairs the page name key
 * with the page source key.
 */
package app.analytics.events

/**
 * 事件常量
 */
object AnalyticsEvents {
    // 公共参数键
    const val event_id = "event_id"
    const val page_name = "page_name"
    const val page_from = "page_from"

    // 页面参数映射，首次访问时创建
    val pageParams: Map<String, String> by lazy {
        mapOf(page_name to page_from)
    }

    // ==================== 冷启动 ====================
    const val cold_startup = "cold_startup"

    // ==================== 页面浏览 ====================
    const val main = "main"
    const val home = "home"
    const val me = "me"
    const val tutorial = "tutorial"
    const val settings = "settings"
    const val other = "other"

    // ==================== 订阅相关 ====================
    const val subscribe = "subscribe"
    const val subscribeShow = "subscribe_show"
    const val privateProtocolShow = "private_protocol_show"
    const val privateProtocol = "private_protocol"
    const val subscribeProtocolShow = "subscribe_protocol_show"
    const val subscribeProtocol = "subscribe_protocol"
    const val subscribePaytypeClick = "subscribe_paytype_click"
    const val subscribePayClick = "subscribe_pay_click"

    // ==================== 登录 ====================
    const val attr = "attr"
    const val login = "login"
    const val equityCode = "equity_code"

    // ==================== 发色主页 ====================
    const val hairchangeHome = "hairchange_home"
    const val hairchangeHomeShow = "hairchange_home_show"
    const val hairchangeHomeClick = "hairchange_home_click"
    const val hairchangeHomeButtonClick = "hairchange_home_button_click"

    // ==================== 发色拍照 ====================
    const val hairchangeCamera = "hairchange_camera"

    // ==================== 发色制作页 ====================
    const val hairchangeMakeShow = "hairchange_make_show"
    const val hairchangeMakeHairClick = "hairchange_make_hair_click"
    const val hairchangeSaveClick = "hairchange_save_click"

    // ==================== 换脸功能 ====================
    const val facechangeMain = "facechange_main"
    const val facechangeRingtone = "facechange_ringtone"
    const val facechangeWallpaper = "facechange_wallpaper"
    const val facechangeSingSave = "facechange_sing_save"
    const val facechangeVideoSave = "facechange_video_save"
    const val facechangePictureSave = "facechange_picture_save"
    /**
     * These values share the word tutorial with the page-view value tutorial but are separate
     * events, so matching on tutorial alone would pick up all three.
     */
    const val tutorialShow = "tutorial_show"
    const val tutorialClick = "tutorial_click"
    const val facechangeMake = "facechange_make"

    // ==================== 发色（通用） ====================
    const val hairchangeMake = "hairchange_make"

    // ==================== 首页Banner ====================
    const val homeBannerClick = "home_banner_click"

    // ==================== 模板相关 ====================
    const val templateMain = "template_main"
    const val templateSegmentation = "template_segmentation"
    const val templateFriendsMake = "template_friends_make"
    const val templateFriendsSave = "template_friends_save"

    // ==================== 效果展示页 ====================
    const val effectMain = "effect_main"
    const val effectRestoration = "effect_restoration"
    const val effectGender = "effect_gender"
    const val effectAvatarMake = "effect_avatar_make"
    const val effectAvatarSave = "effect_avatar_save"
    const val effectColouring = "effect_colouring"
    const val effectAge = "effect_age"

    // ==================== 首页主页事件 ====================
    const val homeShow = "home_show"
    const val homeFunctionClick = "home_function_click"
    const val homeTransAdShow = "home_trans_ad_show"

    // ==================== 其他 ====================
    const val transAdDownload = "trans_ad_download"
    const val webTransAd = "web_trans_ad"
    const val customerServiceShow = "customer_service_show"
    const val customerServiceClick = "customer_service_click"
    const val customerService = "customer_service"
}

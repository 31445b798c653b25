/*
 * Keeps app-wide switches, ad slot IDs and server-sent texts in one multi-process MMKV store, with
 * every property reading and writing through MMKV delegates so values survive restarts.
 * applyConfig copies a ConfigBean into these properties, fills any ad slot field that is null or
 * empty, and recomputes isDefaultADShow. applyFileFormats replaces the allowed video extensions.
 * Both apply methods first reset videoExt to the built-in set, so applyFileFormats must run after
 * applyConfig, or the server's formats are overwritten. @JvmStatic members and the plain getter
 * functions let Java callers read the same values as static calls.
 */
package app.switchconfig

import com.dylanc.mmkv.MMKVOwner
import com.dylanc.mmkv.mmkvBool
import com.dylanc.mmkv.mmkvInt
import com.dylanc.mmkv.mmkvLong
import com.dylanc.mmkv.mmkvString
import com.dylanc.mmkv.mmkvStringSet
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.elvivan.lib_common_new.bean.ConfigBean
import com.elvivan.lib_common_new.bean.FileFormatBean
import com.tencent.mmkv.MMKV

/**
 * The ID passed to MMKVOwner becomes mmapID, which kv below uses to open the store.
 */
object SwitchConfigManager : MMKVOwner("CS_SwitchConfigManager") {
    private val imageFormats = setOf<String>("png", "jpg", "jpeg", "webp")
    /**
     * Fallback extension set written to videoExt before any server data is applied; as a Set, a
     * repeated literal is stored once.
     */
    private val videoFormats =
        setOf<String>(
            "wmv",
            "avi",
            "dat",
            "mpeg",
            "mpg",
            "rm",
            "rmvb",
            "ram",
            "flv",
            "mp3",
            "mp4",
            "3gp",
            "mov",
            "divx",
            "dv",
            "vob",
            "mkv",
            "qt",
            "cpk",
            "fli",
            "flc",
            "f4v",
            "m4v",
            "mod",
            "m2t",
            "swf",
            "webm",
            "mts",
            "m2ts",
            "m2ts",
            "mpe",
            "ts",
            "div",
            "lavf",
            "dirac"
        )
    /**
     * Overrides the owner's store so the delegates use a multi-process instance, letting other
     * processes that open the same ID see these writes.
     */
    override val kv: MMKV = MMKV.mmkvWithID(mmapID, MMKV.MULTI_PROCESS_MODE)

    /**
     * 支付宝订阅请求次数
     */
    @JvmStatic
    var aliPaySubscribeRequestCount by mmkvInt(7)

    /**
     * 新手引导页自动跳过时间
     */
    @JvmStatic
    var guideAutoSkipSec by mmkvInt(0)

    /**
     * 新手引导页最后一页是否自动跳过
     */
    @JvmStatic
    var guideLastPageAutoSkipSec by mmkvBool(false)

    /**
     * createTask 重试次数    默认次数 15次
     */
    @JvmStatic
    var createTaskRetryCount by mmkvInt(15)

    /**
     * createTask 重试开关    默认开关 关闭
     */
    @JvmStatic
    var createTaskRetrySwitch by mmkvBool(false)

    /**
     *  主页面广告展示时间
     */
    @JvmStatic
    var mainPageShowADTime by mmkvLong(0L)

    /**
     * 广告配置 Json
     */
    @JvmStatic
    var adConfigJsonString by mmkvString()

    /**
     * 来电秀立即运行Json配置：视频
     */
    @JvmStatic
    var callShowPopupVideo by mmkvString()

    /**
     * 来电秀立即运行Json配置：封面
     */
    @JvmStatic
    var callShowPopupCover by mmkvString()

    /**
     * 动态壁纸立即运行Json配置：封面
     */
    @JvmStatic
    var wallpaperPopupCover by mmkvString()

    /**
     * 动态壁纸立即运行Json配置：视频
     */
    @JvmStatic
    var wallpaperPopupVideo by mmkvString()

    /**
     * 换脸制作等待时间
     */
    @JvmStatic
    var changeFaceMakingWaitingTime by mmkvInt(10)

    /**
     * 换脸制作倒计时时间
     */
    @JvmStatic
    var faceCountDownTime by mmkvLong(100000000)

    /**
     * 来电秀默认头像
     */
    @JvmStatic
    var defaultAvatar by mmkvString("")

    /**
     * 来电秀开通会员提示文案
     */
    @JvmStatic
    var callShowPromptOpenMembersContent by mmkvString("")

    /**
     * 壁纸开通会员提示文案
     */
    @JvmStatic
    var wallPaperPromptOpenMembersContent by mmkvString("")

    /**
     * 引导页VIP 页面跳转 唤醒链接
     */
    @JvmStatic
    var vipJumpRoutePath by mmkvString("")

    /**
     * 铃声订阅是否是常规路径
     */
    @JvmStatic
    var isRingSubscribeNormalFlowPath by mmkvBool(true)

    /**
     * 铃声订阅开关(默认为开)
     */
    @JvmStatic
    var isSubscribeSwitchPosition by mmkvBool(true)

    /**
     * 内测版白名单内跳转的加载链接
     */
    var innerTestUrl by mmkvString("")

    /**
     * 录屏服务开关
     */
    @JvmStatic
    var isScreenRecordingOn by mmkvBool(false)

    /**
     * Java-friendly getter that returns the same stored value as isScreenRecordingOn.
     */
    @JvmStatic
    fun isScreenRecordingOnFlag(): Boolean = isScreenRecordingOn

    /*
     * KOL 录屏开关
     */
    @JvmStatic
    var isKolScreenRecordingOn by mmkvBool(false)

    /**
     * VIP中心 提示 Banner 滚动间隔
     */
    @JvmStatic
    var vipCenterTipBannerInterval by mmkvInt(3000)

    /**
     * VIP中心 首贴封面
     */
    var vipCenterCoverUrl by mmkvString()

    /**
     * VIP中心 首贴视频
     */
    var vipCenterVideoUrl by mmkvString()

    /*****广告总开关********/
    /**
     * App广告开关
     */
    @JvmStatic
    var isAppADShow by mmkvBool(true)

    /**
     * 换脸后主页插屏广告开关
     */
    @JvmStatic
    var isHomeScreenInsertADShow by mmkvBool(false)

    /**
     * 换脸模板合集页面顶部广告开关
     */
    @JvmStatic
    var isFaceTemplateListADShow by mmkvBool(false)

    /**
     * 沉浸式页面广告开关
     */
    @JvmStatic
    var isImmersiveADShow by mmkvBool(false)

    /**
     * 拉活启动页广告开关
     */
    @JvmStatic
    var isHotSplashADShow by mmkvBool(true)

    /**
     * 拉活启动页广告展示时间
     */
    @JvmStatic
    var hotSplashADShowTime by mmkvInt(15)

    /**
     * 是否去广告
     */
    @JvmStatic
    var isNoADMode by mmkvBool(false)

    /**
     * 换脸视频保存成功后插屏广告开关
     */
    @JvmStatic
    var isSaveFaceVideoSuccessInsertADShow by mmkvBool(false)

    /**
     * 是否为特殊渠道
     */
    @JvmStatic
    var isSpecialChannel by mmkvBool(false)

    /**
     * 默认广告开关
     */
    @JvmStatic
    var isDefaultADShow by mmkvBool(false)

    /**
     * 模板列表插屏广告开关
     */
    @JvmStatic
    var isFaceListInsertScreenADShow by mmkvBool(true)

    /**
     * 列表加载更多广告展示频率
     */
    @JvmStatic
    var listLoadMoreADShowFrequency by mmkvInt(1)

    /**
     * 召回会员换脸视频插屏广告开关
     */
    @JvmStatic
    var isRecallMemberSaveFaceVideoWithAD by mmkvBool(false)

    /**
     * 分享会员换脸视频插屏广告开关
     */
    @JvmStatic
    var isShareMemberSaveFaceVideoWithAD by mmkvBool(false)
    /**
     * 上报换脸埋点
     */
    @JvmStatic
    var isPostTrack by mmkvBool(false)

    /*** 广告总开关End ***/
    /***
     * 模板列表第一个广告展示的位置
     */
    var listFirstADShowPosition by mmkvInt(3)

    /***
     * 模板列表广告展示间隔
     */
    var listADShowPosition by mmkvInt(5)

    /***
     * 聚合广告预加载请求间隔时间
     */
    var groMorePreloadRequestInterval by mmkvInt(2)
    /***
     * 聚合广告预加载请求数量
     */
    var groMorePreloadRequestNum by mmkvInt(2)

    /**
     * Splash and interstitial slot IDs; applyConfig writes a default ID into each when it is null
     * or empty.
     */
    var groMoreSplashSpace by mmkvString()
    var groMoreInterstitialFullSpace by mmkvString()

    /**
     * 横板聚合广告广告位
     */
    var groMoreHorizontalFeedSpace by mmkvString()

    /**
     * 竖板聚合广告广告位
     */
    var groMoreVerticalFeedSpace by mmkvString()

    /**
     * Draw 聚合广告广告位
     */
    var groMoreDrawSpace by mmkvString()

    /**
     * The reward slot is defaulted by applyConfig like the other slots, but the three preload
     * lists are never defaulted and stay null until something writes them.
     */
    var groMoreRewardSpace by mmkvString()
    var groMoreInterstitialFullPreloadList by mmkvString()
    var groMoreHorizontalFeedPreloadList by mmkvString()
    var groMoreVerticalFeedPreloadList by mmkvString()

    /*****GuideXPop开关*****/
    /*** vip开通页GuideXPop弹窗开关 ***/
    var isVIPOpenGuideXPopupShow by mmkvBool()

    var keepAliveOn by mmkvBool(false)

    /**
     * 常驻时间
     */
    var keepAliveMills by mmkvInt(0)
    /**
     * Set by applyConfig to true only when the server value is exactly 1.
     */
    var isOpenCustomFaceFromUserGallery by mmkvBool(true) // custom_face_from_user_gallery
    var isSkipFirstSubscriptionPage by mmkvBool(false)
    @JvmStatic
    var isReloadingShow by mmkvBool(true)

    // 面部点位失败重试次数
    @JvmStatic
    var faceRetryCount by mmkvInt(15)

    // 是否添加水印
    @JvmStatic
    var isAddWatermark by mmkvBool(false)
    /**
     * Holds 1, 2 or 3 as mapped from the server's bind_type in applyConfig; it stays 1 until a
     * config arrives.
     */
    @JvmStatic
    var touristLoginMethod by mmkvInt(1)
    var isStartGuideVIPActivity by mmkvBool(true)
    var isShowSetUpDebug by mmkvBool(false)

    // 面部动作检测开关
    @JvmStatic
    var isLiveDetection by mmkvBool(false)

    // 图片安全检测开关
    @JvmStatic
    var isPictureSecurity by mmkvBool(false)

    // 推送开关
    @JvmStatic
    var isPushOn by mmkvBool(true)

    /**
     * 接口域名：空时用默认网关
     */
    @JvmStatic
    var apiDomain by mmkvString("")

    /**
     * Java entry point that writes through the same delegate, so the new domain is persisted at
     * once.
     */
    @JvmStatic
    fun saveApiDomain(domain: String) {
        apiDomain = domain
    }

    // 允许的视频格式
    var videoExt by mmkvStringSet()

    // 构建类型为 release 时仅由 isShowSetUpDebug 决定
    @JvmStatic
    fun isSetUpDebugEnabled(): Boolean = "release" != "release" || isShowSetUpDebug

    /**
     * A null bean leaves the built-in set in place. Otherwise the set is replaced, not merged, by
     * the comma-split of fileFormat without trimming: "mp4, mov" stores "mp4" and " mov", and an
     * empty fileFormat stores a set holding one empty string.
     */
    fun applyFileFormats(fileFormatBean: FileFormatBean?) {
        videoExt = videoFormats
        fileFormatBean?.apply {
            fileFormat.split(",").let {
                videoExt = it.toSet()
            }
        }
    }

    /**
     * With a null bean, every server field keeps its stored value, but the slot defaults and
     * isDefaultADShow are still applied. Each integer flag becomes true only when it equals 1, so
     * 0, 2 or -1 all give false.
     */
    fun applyConfig(configs: ConfigBean?) {
        videoExt = videoFormats
        if (configs != null) {
            isReloadingShow = 1 == configs.face
            isAddWatermark = 1 == configs.watermark
            isOpenCustomFaceFromUserGallery = 1 == configs.custom_face_from_user_gallery
            isLiveDetection = 1 == configs.comparison
            isPictureSecurity = 1 == configs.picture_security
            // "before" gives 3, "after" gives 1, and any other value, null included, gives 2.
            touristLoginMethod = if ("before" == configs.bind_type) 3 else if ("after" == configs.bind_type) 1 else 2
            guideAutoSkipSec = configs.guideAutoSkipSec
            guideLastPageAutoSkipSec = 1 == configs.guideLastPageAutoSkipSec
            // The server sends seconds and the banner interval is kept in milliseconds: 3 becomes
            // 3000.
            vipCenterTipBannerInterval = configs.text_rotation_time * 1000
            isSubscribeSwitchPosition = 1 == configs.ring_unsub_portal
            isRingSubscribeNormalFlowPath = 1 == configs.ring_callback_method
            vipCenterCoverUrl = configs.membercover
            vipCenterVideoUrl = configs.membervideo
            // The fallback text is used only when the field is null; an empty string from the
            // server is stored as is.
            callShowPromptOpenMembersContent =
                configs.callshow_prompt_openmembers ?: "设置来电显示需要先开通会员呦\n3000+精美定制模板等你使用"
            wallPaperPromptOpenMembersContent =
                configs.wallpaper_prompt_openmembers ?: "设置壁纸需要先开通会员呦\n3000+精美定制模板等你使用"
            defaultAvatar = configs.default_avatar ?: ""
            callShowPopupVideo = configs.popupVideo
            callShowPopupCover = configs.popupCover
            wallpaperPopupVideo = configs.wallpaperPopup
            wallpaperPopupCover = configs.wallpaperPopupCover
            changeFaceMakingWaitingTime = configs.changeFaceWaitTime
            faceCountDownTime = configs.faceCountdown
            createTaskRetryCount = configs.createTaskRetryCount
            createTaskRetrySwitch = 1 == configs.createTaskRetrySwitch
            aliPaySubscribeRequestCount = configs.aliPaySubscribeRequestCount
        }
        // Each takeIf/?: pair writes only when the stored slot is null or empty; a non-empty slot
        // is left untouched, so a server-set ID is never replaced.
        groMoreSplashSpace
            .takeIf { !it.isNullOrEmpty() }
            ?: run { groMoreSplashSpace = "YOUR_SPLASH_SLOT_ID" }
        groMoreInterstitialFullSpace
            .takeIf { !it.isNullOrEmpty() }
            ?: run { groMoreInterstitialFullSpace = "YOUR_INTERSTITIAL_FULL_SLOT_ID" }
        groMoreHorizontalFeedSpace
            .takeIf { !it.isNullOrEmpty() }
            ?: run { groMoreHorizontalFeedSpace = "YOUR_HORIZONTAL_FEED_SLOT_ID" }
        groMoreVerticalFeedSpace
            .takeIf { !it.isNullOrEmpty() }
            ?: run { groMoreVerticalFeedSpace = "YOUR_VERTICAL_FEED_SLOT_ID" }
        groMoreDrawSpace
            .takeIf { !it.isNullOrEmpty() }
            ?: run { groMoreDrawSpace = "YOUR_DRAW_SLOT_ID" }
        groMoreRewardSpace
            .takeIf { !it.isNullOrEmpty() }
            ?: run { groMoreRewardSpace = "YOUR_REWARD_SLOT_ID" }
        // Stored, not computed on read: true only when isAppADShow is true and isNoADMode is
        // false, and later changes to either flag are not reflected until applyConfig runs again.
        isDefaultADShow = isAppADShow && !isNoADMode
    }

    /**
     * Returns callShowPopupVideo, or a fixed default address when that value is null; an empty
     * stored string is returned as is.
     */
    fun getMemberCover(): String = callShowPopupVideo ?: "http://cdn.example/widgettest/common/20231007/a57a278615cb4246a3c6e87ba9652dba.mp4"

    /**
     * Falls back to a fixed default image address only when the stored cover is null.
     */
    fun getCallShowPopupCoverOrDefault(): String = callShowPopupCover ?: "http://cdn.example/widgettest/common/20231007/6289e4e413a64b39ac7e4e3d7dd7fba8.png"

    /**
     * Falls back to a fixed default image address only when the stored wallpaper cover is null.
     */
    fun getWallpaperPopupCoverOrDefault(): String = wallpaperPopupCover ?: "http://cdn.example/widgettest/common/20231007/5fce844c8f3a442e8296386163db31e8.png"

    /**
     * Returns wallpaperPopupVideo, or an empty string when it is null.
     */
    fun getDefaultAvatarText(): String = wallpaperPopupVideo ?: ""

    /**
     * Parses the stored string with a new Gson on every call, so callers get a fresh object each
     * time. A null string returns null; malformed JSON prints the stack trace and also returns
     * null.
     */
    fun getJsonObject(): JsonObject? {
        try {
            adConfigJsonString?.let { str ->
                return Gson().fromJson(str, JsonObject::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * A null argument leaves the stored string unchanged, so this method cannot clear the ad
     * config.
     */
    fun setJsonObject(jsonObject: JsonObject?) {
        jsonObject?.let {
            adConfigJsonString = it.toString()
        }
    }

    // Switches the server's config does not send: each keeps its default.
    var freeSaveVideo by mmkvBool(false)
    var filterEnabled by mmkvBool(false)
    var promptSwitchFlag by mmkvInt(0)
    var customDownloadPath by mmkvBool(false)

    /**
     * Static getter for Java callers; applyConfig never sets this flag, so it stays at its default
     * until written elsewhere.
     */
    @JvmStatic
    fun isFreeSaveVideo(): Boolean = freeSaveVideo

    /**
     * Static getter for Java callers that returns the stored filter flag.
     */
    @JvmStatic
    fun isFilterEnabled(): Boolean = filterEnabled

    /** 1 shows tourist members the bind-a-phone prompt (main page and widget module). */
    @JvmStatic
    fun getPromptSwitch(): Int = promptSwitchFlag

    /**
     * Static getter for Java callers that returns the stored download-path flag.
     */
    @JvmStatic
    fun isCustomDownloadPath(): Boolean = customDownloadPath
}

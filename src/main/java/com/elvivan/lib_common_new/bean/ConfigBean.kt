package com.elvivan.lib_common_new.bean

/** The server's switches and texts for this app (`open/common/config/list`); 1 means on. */
data class ConfigBean(
    val face: Int = 0,
    val watermark: Int = 0,
    val custom_face_from_user_gallery: Int = 0,
    val comparison: Int = 0,
    val picture_security: Int = 0,
    val bind_type: String? = null,
    val guideAutoSkipSec: Int = 0,
    val guideLastPageAutoSkipSec: Int = 0,
    val text_rotation_time: Int = 3,
    val ring_unsub_portal: Int = 0,
    val ring_callback_method: Int = 0,
    val membercover: String? = null,
    val membervideo: String? = null,
    val callshow_prompt_openmembers: String? = null,
    val wallpaper_prompt_openmembers: String? = null,
    val default_avatar: String? = null,
    val popupVideo: String? = null,
    val popupCover: String? = null,
    val wallpaperPopup: String? = null,
    val wallpaperPopupCover: String? = null,
    val changeFaceWaitTime: Int = 10,
    val faceCountdown: Long = 0L,
    val createTaskRetryCount: Int = 15,
    val createTaskRetrySwitch: Int = 0,
    val aliPaySubscribeRequestCount: Int = 7
)

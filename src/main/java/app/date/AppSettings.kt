/*
 * Stores app preferences as delegated properties backed by one MMKV store opened in multi-process
 * mode, so other processes of the app can read the same values. Each property reads and writes the
 * store through an MMKVOwner delegate and yields its declared default until first set. Two helpers
 * reset chosen groups of values.
 */
package app.date

import com.dylanc.mmkv.MMKVOwner
import com.dylanc.mmkv.mmkvBool
import com.dylanc.mmkv.mmkvFloat
import com.dylanc.mmkv.mmkvInt
import com.dylanc.mmkv.mmkvString
import com.tencent.mmkv.MMKV

object AppSettings : MMKVOwner("super_implement_module") {
    // 多进程共享的存储实例
    override val kv: MMKV = MMKV.mmkvWithID(mmapID, MMKV.MULTI_PROCESS_MODE)

    /**
     * JvmStatic lets Java code call these accessors on AppSettings directly instead of through
     * INSTANCE.
     */
    @JvmStatic
    var IS_FIRST_OPEN by mmkvBool(false)
    @JvmStatic
    var IS_FIRST_GUIDE_MAIN_OPEN by mmkvBool(false)
    @JvmStatic
    var KEY_FILE_PATH by mmkvString("")

    //动态壁纸是否带声音
    @JvmStatic
    var WALLPAPER_IS_HAVE_VOICE by mmkvBool(false)

    //动态壁纸是否放弃音频焦点
    @JvmStatic
    var WALLPAPER_IS_LOSS_AUDIO_FOCUS by mmkvBool(false)

    //是否开启皮肤
    @JvmStatic
    var IS_OPEN_SKIN by mmkvBool(true)

    //是否设置QQ皮肤
    @JvmStatic
    var SKIN_CHECKED_QQ by mmkvBool(false)

    //是否设置WX皮肤
    @JvmStatic
    var SKIN_CHECKED_WX by mmkvBool(false)

    //QQ皮肤地址
    @JvmStatic
    var SKIN_QQ_URL by mmkvString("")

    //微信皮肤地址
    @JvmStatic
    var SKIN_WX_URL by mmkvString("")

    //QQ皮肤透明度
    @JvmStatic
    var SKIN_QQ_ALPHA by mmkvFloat(0.4f)

    //WX皮肤透明度
    @JvmStatic
    var SKIN_WX_ALPHA by mmkvFloat(0.4f)

    @JvmStatic
    var CHARGE_URL by mmkvString("")

    //是否第一次打开动态壁纸
    @JvmStatic
    var IS_FIRST_OPEN_WALLPAPER by mmkvBool(false)

    //是否个性化推荐
    @JvmStatic
    var IS_PERSONAL_RECOMMEND by mmkvBool(true)


    //是否开启充电动画
    @JvmStatic
    var IS_CHARGE_ANIM by mmkvBool(true)

    //是否开启充电声音
    @JvmStatic
    var IS_CHARGE_VOICE by mmkvBool(false)

    //本地地址
    @JvmStatic
    var LOCAL_URL by mmkvString("")

    //弹窗展示最后一次时间
    @JvmStatic
    var UPGRADE_COURSE_DIALOG_TIME by mmkvString("")

    //弹窗展示次数
    @JvmStatic
    var UPGRADE_COURSE_DIALOG_COUNT by mmkvInt(0)

    //用户信息
    @JvmStatic
    var USER_INFO by mmkvString("")

    /**
     * Resets only the first-open, guide and upgrade-dialog tracking values; skin, wallpaper,
     * charging and user info settings are left as they are.
     */
    fun resetSettings() {
        IS_FIRST_OPEN = false
        IS_FIRST_GUIDE_MAIN_OPEN = false
        UPGRADE_COURSE_DIALOG_TIME = ""
        UPGRADE_COURSE_DIALOG_COUNT = 0
    }

    /**
     * Writes an empty string instead of removing the entry, so later reads return the same value
     * as the unset default.
     */
    fun clearUserInfo() {
        USER_INFO = ""
    }
}

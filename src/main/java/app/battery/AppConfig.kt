/*
 * Persists app-wide settings (privacy consent, upgrade prompt count, version code and time, and
 * counts and times for two ad types) as properties backed by MMKV delegates. Each property reads
 * and writes its value through its delegate in kv, so values survive restarts and are shared
 * across the app's processes.
 */
package app.battery

import com.dylanc.mmkv.MMKVOwner
import com.dylanc.mmkv.mmkvBoolean
import com.dylanc.mmkv.mmkvInt
import com.dylanc.mmkv.mmkvString
import com.tencent.mmkv.MMKV

/**
 * The mmapID passed here names the store that kv opens below; changing it points every property at
 * a different store.
 */
object AppConfig : MMKVOwner(mmapID = "super_lib_biz") {
    /**
     * 多进程模式打开的存储实例
     */
    override val kv: MMKV = MMKV.mmkvWithID(mmapID, MMKV.MULTI_PROCESS_MODE)

    /**
     * 隐私协议
     */
    private val privacyAdviseDelegate = mmkvBoolean(false)
    @JvmStatic
    var PRIVACY_ADVISE by privacyAdviseDelegate

    /**
     * 升级提示次数
     */
    private val upgradeCountDelegate = mmkvInt(0)
    @JvmStatic
    var UPGRADE_COUNT by upgradeCountDelegate

    /**
     * 当前版本号
     */
    private val currentVersionCodeDelegate = mmkvInt(0)
    @JvmStatic
    var CURRENT_VERSION_CODE by currentVersionCodeDelegate

    /**
     * 升级后提示时间
     */
    private val upgradeVersionTimeDelegate = mmkvString("")
    @JvmStatic
    var UPGRADE_VERSION_TIME by upgradeVersionTimeDelegate

    /**
     * 激励广告次数
     */
    private val adTypeJiLiCountDelegate = mmkvInt(0)
    /**
     * Each count and its matching time are separate keys, and nothing here updates them together,
     * so callers must keep them in step.
     */
    @JvmStatic
    var AD_TYPE_JI_LI_COUNT by adTypeJiLiCountDelegate

    /**
     * 激励广告时间
     */
    private val adTypeJiLiTimeDelegate = mmkvString("")
    @JvmStatic
    var AD_TYPE_JI_LI__TIME by adTypeJiLiTimeDelegate

    /**
     * 插屏广告次数
     */
    private val adTypeChaPingCountDelegate = mmkvInt(0)
    @JvmStatic
    var AD_TYPE_CHA_PING_COUNT by adTypeChaPingCountDelegate

    /**
     * 插屏广告时间
     */
    private val adTypeChaPingTimeDelegate = mmkvString("")
    @JvmStatic
    var AD_TYPE_CHA_PING_TIME by adTypeChaPingTimeDelegate
}

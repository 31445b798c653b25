/*
 * Keeps app-wide flags and one parcelable bean in a multi-process MMKV store, each property
 * reading and writing its own key through a delegate.
 */
package app.flags

import com.dylanc.mmkv.MMKVOwner
import com.dylanc.mmkv.mmkvBool
import com.dylanc.mmkv.mmkvParcelable
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.tencent.mmkv.MMKV

object LocalFlagManager : MMKVOwner(mmapID = "CS_LocalFlagManager") {
    // Multi-process mode so the flags are shared between processes
    override val kv: MMKV = MMKV.mmkvWithID(mmapID, MMKV.MULTI_PROCESS_MODE)


    @JvmStatic
    var isAcceptAgreement by mmkvBool(false)
    /**
     * Has no default, so reads may yield null until a bean is stored.
     */
    var guideFunctionBean by mmkvParcelable<ReloadingBean>()

    @JvmStatic
    var isPostSplashADECPM by mmkvBool(true)

    @JvmStatic
    var isImmersivePreviewLottieShow by mmkvBool(true)

    @JvmStatic
    var isShowChangeCourse by mmkvBool(true)
}

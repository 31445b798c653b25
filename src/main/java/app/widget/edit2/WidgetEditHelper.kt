/*
 * Builds and reads the data behind widget editing. It turns an edited widget and its component
 * metadata into JSON, and it rebuilds the one-entry template list from a saved component's JSON
 * header. It also maps style strings to background and icon resources, sound asset paths and font
 * file names. One shared instance comes from the companion object, and headInfo, hotSearchInfo and
 * the internal list keep their values between calls. Call updateHotSearchInfo before
 * buildEditUpList if headers of type 132 or 133 should carry that data. Each buildEditUpList call
 * clears and returns the same list object, so a list returned earlier changes too.
 */
package app.widget.edit2

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditInformationInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo

/**
 * Description:提供数据构建方法
 */
class WidgetEditHelper {
    /**
     * Set only on the JSON-header path of buildEditUpList, to the header it built there; a typed
     * editUpInfo passed in does not touch it.
     */
    var headInfo: WiEditUpInfo? = null
    /**
     * Copied into every header of type 132 or 133 that is built; it stays until
     * updateHotSearchInfo replaces it.
     */
    var hotSearchInfo: WiEditInformationInfo? = null
    /**
     * Reused by every buildEditUpList call and returned directly, so callers share this object.
     */
    private val resultList = mutableListOf<WiEditUpInfo>()

    //从表单数据转为json保存
    fun buildEditJson(
        info: WiEditUpInfo,
        list: MutableList<WiEditDataListInfo>,
        componentInfo: WiEditInfo?
    ): String {
        // A new object is filled, so componentInfo itself is left unchanged; when componentInfo is
        // null, all seven copied component fields become null.
        val localInfo = WiEditInfo()
        localInfo.list = list
        localInfo.editUpInfo = info

        localInfo.componentModel = componentInfo?.componentModel
        localInfo.componentId = componentInfo?.componentId
        localInfo.componentFlag = componentInfo?.componentFlag
        localInfo.componentName = componentInfo?.componentName
        localInfo.componentPic = componentInfo?.componentPic
        localInfo.expTime = componentInfo?.expTime
        localInfo.componentType = componentInfo?.componentType
        return GsonUtils.toJson(localInfo)
    }

    //构建模板列表
    fun buildEditUpList(
        editUpInfo: WiEditUpInfo?,
        editInfo: WiEditInfo
    ): MutableList<WiEditUpInfo> {
        resultList.clear()
        // A header that already has a type counts as complete and is returned alone, with no
        // checks and no hotSearchInfo added.
        if (editUpInfo?.type != null) {
            resultList.add(editUpInfo)
        } else {
            val componentFlag = editInfo.componentFlag
            val componentModel = editInfo.componentModel
            val componentId = editInfo.componentId
            val headerContent = editInfo.headerContent
            val componentName = editInfo.componentName
            val componentType = editInfo.componentType

            //数据一定要二次验证
            if (componentFlag.isNullOrBlank()) {
                return resultList
            }
            if (componentModel.isNullOrBlank()) {
                return resultList
            }
            if (headerContent.isNullOrBlank()) {
                ToastUtils.showShort("数据错误")
                return resultList
            } else {
                // Gson throws if headerContent is not valid JSON for WiEditUpInfo, and the error
                // leaves this method.
                val info = GsonUtils.fromJson(
                    headerContent, WiEditUpInfo::class.java
                )
                // A missing component id is stored as 0L.
                info.componentId = componentId ?: 0L
                // The flag and model must be integer strings, because toInt throws
                // NumberFormatException otherwise; for example, flag "132" gives type 132 and
                // makes the branch below attach hotSearchInfo.
                info.type = componentFlag.toInt()
                info.componentName = componentName
                info.size = componentModel.toInt()
                info.componentType = componentType
                if (132 == info.type) {
                    // hotSearchInfo may still be null here if updateHotSearchInfo was never
                    // called.
                    info.hotSearchInfo = hotSearchInfo
                } else if (133 == info.type) {
                    info.hotSearchInfo = hotSearchInfo
                }
                headInfo = info
                resultList.add(info)
            }
            return resultList
        }
        return resultList
    }

    //保存资讯数据，构建 132/133 类型时使用
    fun updateHotSearchInfo(it: WiEditInformationInfo) {
        hotSearchInfo = it
    }

    //获取背景资源
    fun getBgResource(str: String) = when (str) {
        "bg_101" -> R.mipmap.wi_bg_lupai_small
        "bg_102" -> R.mipmap.wi_bg_lupai_mid
        "bg_dagongren_style0" -> R.mipmap.wi_ic_worker_style_m_1
        "bg_dagongren_style1" -> R.mipmap.wi_ic_worker_style_w_2
        "bg_dagongren_style2" -> R.mipmap.wi_ic_worker_style_m_2
        "bg_dagongren_style3" -> R.mipmap.wi_ic_worker_style_w_1
        else -> {
            // Other keys are matched only by the part before the first slash, so
            // "bg_muyu_style2/ic_muyu_style0" gives wooden fish style 2; an unknown prefix or a
            // key with no slash falls back to style 0.
            if (str.contains("/")) {
                val split = str.split("/")
                when (split[0]) {
                    //木鱼背景
                    "bg_muyu_style0" -> {
                        R.mipmap.wi_bg_wooden_fish_style_0
                    }

                    "bg_muyu_style1" -> {
                        R.mipmap.wi_bg_wooden_fish_style_1
                    }

                    "bg_muyu_style2" -> {
                        R.mipmap.wi_bg_wooden_fish_style_2
                    }

                    else -> {
                        R.mipmap.wi_bg_wooden_fish_style_0
                    }
                }
            } else {
                R.mipmap.wi_bg_wooden_fish_style_0
            }
        }
    }

    //将xxx/yyy解析，按前面的部分取木鱼背景
    fun getWoodenFishBgRes(name: String?): Int {
        if (name.isNullOrBlank()) return R.mipmap.wi_bg_wooden_fish_style_0
        val list = name.split("/")
        if (list.isNullOrEmpty()) return R.mipmap.wi_bg_wooden_fish_style_0
        // At least two parts are needed, so "bg_muyu_style1" with no slash gives style 0, while
        // "bg_muyu_style1/" gives style 1.
        if (list.size <= 1) return R.mipmap.wi_bg_wooden_fish_style_0
        return when (list[0]) {
            "bg_muyu_style0" -> {
                R.mipmap.wi_bg_wooden_fish_style_0
            }

            "bg_muyu_style1" -> {
                R.mipmap.wi_bg_wooden_fish_style_1
            }

            "bg_muyu_style2" -> {
                R.mipmap.wi_bg_wooden_fish_style_2
            }

            else -> {
                R.mipmap.wi_bg_wooden_fish_style_0
            }
        }
    }

    //将经典/xxx解析出来 只取经典
    fun parseStyleCategory(name: String?): String {
        // Returns "经典" when there is no slash; otherwise the text before the first slash, so
        // "a/b/c" gives "a".
        if (name.isNullOrBlank()) return "经典"
        val list = name.split("/")
        if (list.isNullOrEmpty()) return "经典"
        if (list.size <= 1) return "经典"
        return list[0]
    }

    //将xxx/mu_yu解析
    fun getWoodenFishIconRes(name: String?): Int {
        if (name.isNullOrBlank()) return R.mipmap.wi_ic_wooden_fish_yellow
        val list = name.split("/")
        if (list.isNullOrEmpty()) return R.mipmap.wi_ic_wooden_fish_yellow
        if (list.size <= 1) return R.mipmap.wi_ic_wooden_fish_yellow
        // The icon is chosen by the second part: style0 and style2 give white, while style1 and
        // anything else give yellow.
        return when (list[1]) {
            "ic_muyu_style0" -> {
                R.mipmap.wi_ic_wooden_fish_white
            }

            "ic_muyu_style1" -> {
                R.mipmap.wi_ic_wooden_fish_yellow
            }

            "ic_muyu_style2" -> {
                R.mipmap.wi_ic_wooden_fish_white
            }

            else -> {
                R.mipmap.wi_ic_wooden_fish_yellow
            }
        }
    }

    fun getWoodenFishVoicePath(name: String?): String {
        if (name.isNullOrBlank()) {
            return "voice/wooden_fish_jd.mp3"
        }
        val list = name.split("/")
        if (list.isNullOrEmpty()) return "voice/wooden_fish_jd.mp3"
        if (list.size <= 1) return "voice/wooden_fish_jd.mp3"
        // Maps the second part to a bundled asset path, so "x/qingcui.mp3" gives
        // "voice/wooden_fish_qc.mp3"; unmatched names get the jingdian asset.
        return when (list[1]) {
            //经典
            "jingdian.mp3" -> "voice/wooden_fish_jd.mp3"
            "qingcui.mp3" -> "voice/wooden_fish_qc.mp3"
            "jingbi.mp3" -> "voice/wooden_fish_jb.mp3"
            "qingyou.mp3" -> "voice/wooden_fish_qy.mp3"
            "kongling.mp3" -> "voice/wooden_fish_kl.mp3"
            //经典
            else -> "voice/wooden_fish_jd.mp3"
        }
    }

    fun getFontFileName(name: String?): String {
        // Null, blank, "DefaultFont" and any unlisted name all return an empty string; listed
        // names must match exactly, including case.
        if (name.isNullOrBlank()) return ""
        return when (name) {
            //默认
            "DefaultFont" -> ""
            "BWCKKT" -> "baiwuchangnomal.ttf"
            "YouSheShaYuFeiTeJianKangTi" -> "shayufei.ttf"
            "CJGaoDeGuo-MH" -> "changji.otf"
            //快看世界字体
            "快看世界体" -> "kuaikanshijieti.otf"
            "光良酒-干杯体" -> "guangliangjiu.ttf"
            "HappyZcool-2016" -> "zhankukuaile.ttf"
            "zcoolwenyiti" -> "zhankuwenyi.ttf"
            else -> ""
        }
    }

    companion object {
        /**
         * Created on first access under a lock, so threads that ask at the same time get one
         * instance.
         */
        val instance: WidgetEditHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            WidgetEditHelper()
        }

        /** The shared instance, under the name most callers use. */
        @JvmStatic
        fun getInstanceLazy(): WidgetEditHelper = instance
    }
}

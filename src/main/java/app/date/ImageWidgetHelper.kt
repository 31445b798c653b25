/*
 * Maps string keys and names to bundled mipmap resource ids, and loads a widget image into an
 * RImageView either from a built-in background or from a url. loadWidgetImage rejects blank input,
 * then hands an ImageLoadCallback to resolveBgImage, which calls showLocal for keys listed in
 * BgKeys and loadRemote for everything else. showLocal looks up the drawable through getBgResId.
 * loadRemote passes the url to ImageLoader and, for http urls, records a local file path on the
 * WiEditUpInfo. The type argument decides whether that path goes into bgImage or
 * contentLocalImage.
 */
package app.date

import android.content.Context
import androidx.appcompat.content.res.AppCompatResources
import app.battery.MediaSaver
import imageloader.ImageLoader
import com.blankj.utilcode.util.ToastUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.lib_biz.widget.roundview.RImageView

object ImageWidgetHelper {

    /**
     * bgKindZero and bgKindOne are the type values that loadWidgetImage switches on. The bg_
     * strings are the keys of built-in backgrounds. A key is drawn locally only if it is listed in
     * both resolveBgImage and getBgResId.
     */
    interface BgKeys {
        companion object {
            const val bgKindZero = 0
            const val bgKindOne = 1

            // bg_小图 - 中图
            const val bgKey101 = "bg_101"
            const val bgKey102 = "bg_102"

            const val bgKey108 = "bg_108"
            const val bgKey109 = "bg_109"

            const val bgKey114 = "bg_114"
            const val bgKey115 = "bg_115"

            const val bgKey125 = "bg_125"
            const val bgKey126 = "bg_126"

            const val bgKey128 = "bg_128"
            const val bgKey129 = "bg_129"

            const val bgKey128Ysf = "bg_128_ysf"
            const val bgKey128Mayi = "bg_128_mayi"
            const val bgKey128Ccm = "bg_128_ccm"

            const val bgKey142 = "bg_142"
            const val bgKey143 = "bg_143"

            const val bgKey145 = "bg_145"
            const val bgKey146 = "bg_146"

            const val bgKey149 = "bg_149"
            const val bgKey150 = "bg_150"
            const val bgKey151 = "bg_151"
            const val bgKey152 = "bg_152"

            const val bgKey153 = "bg_153"
            const val bgKey154 = "bg_154"
            const val bgKey155 = "bg_155"
            const val bgKey156 = "bg_156"
            const val bgKey157 = "bg_157"
        }
    }

    /**
     * A null or unmatched name gives 0, which Android never uses as a resource id, so callers can
     * test for 0. getBrandIconResId instead falls back to a default icon.
     */
    fun getIconResId(name: String?): Int = when (name) {
        "wi_icon_qq_sao" -> R.mipmap.wi_icon_qq_sao

        "wi_icon_zfb_fu" -> R.mipmap.wi_icon_zfb_fu

        "wi_icon_zfb_mayisenglin" -> R.mipmap.wi_icon_zfb_mayisenglin

        "wi_icon_zfb_shao" -> R.mipmap.wi_icon_zfb_shao

        "wi_icon_zfb_shou" -> R.mipmap.wi_icon_zfb_shou

        "wi_icon_wx_sao" -> R.mipmap.wi_icon_wx_sao

        "wi_icon_zfb_chengchema" -> R.mipmap.wi_icon_zfb_chengchema

        "wi_icon_yunshanfu_ccm" -> R.mipmap.wi_icon_yunshanfu_ccm

        else -> 0
    }

    fun loadWidgetImage(type: Int, url: String?, iv: RImageView, context: Context, dateInfo: WiEditUpInfo?) {
        // Null, empty and whitespace-only urls show a toast and return before any callback runs,
        // so both the view and dateInfo are left unchanged.
        if (url.isNullOrBlank()) {
            ToastUtils.showShort("图片错误")
            return
        }
        resolveBgImage(
            url,
            object : ImageLoadCallback {
                // 远程资源
                override fun loadRemote() {
                    // The image is displayed for any url that reaches this branch. Only urls
                    // starting with "http" also get the local-path bookkeeping below.
                    ImageLoader.loadImage(iv, url)
                    if (url.startsWith("http") || url.startsWith("https")) {
                        // name is the path where a copy of this url is expected in the "Widget"
                        // directory. If that file already exists, it is reused and no new copy is
                        // made.
                        val name = LocalImageCache.buildPathInDir(url, "Widget")

                        val isPathExists = LocalImageCache.pathExists(name)
                        // A type other than bgKindZero or bgKindOne still displays the image but
                        // records no path on dateInfo.
                        when (type) {
                            // 背景
                            BgKeys.bgKindZero -> {
                                if (!isPathExists) {
                                    // The copy finishes through a callback, so bgImage is set only
                                    // when the local path comes back, not when this method
                                    // returns.
                                    MediaSaver.copyToDirectory(context, "Widget", url) { local ->
                                        setBgImageValue(dateInfo, local)
                                    }
                                } else {
                                    // The path comes from the same buildPathInDir call used for
                                    // the copy target, so a cached file and a fresh copy should
                                    // both leave a path in that directory.
                                    dateInfo?.bgImage = name
                                }
                            }

                            // 内容图片
                            BgKeys.bgKindOne -> {
                                if (!isPathExists) {
                                    // This is the same asynchronous copy as the background branch,
                                    // but the returned path goes to contentLocalImage instead.
                                    MediaSaver.copyToDirectory(context, "Widget", url) { local ->
                                        setLocalContentImage(dateInfo, local)
                                    }
                                } else {
                                    dateInfo?.contentLocalImage = name
                                }
                            }

                            else -> {}
                        }
                    }
                }

                // 本地资源
                override fun showLocal() {
                    // showLocal is reached only for keys that resolveBgImage lists, and each of
                    // those keys has an entry in getBgResId.
                    iv.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            getBgResId(url),
                        ),
                    )
                }

                // 工具方法
                private fun setLocalContentImage(dateInfo: WiEditUpInfo?, local: String) {
                    dateInfo?.contentLocalImage = local
                }

                private fun setBgImageValue(dateInfo: WiEditUpInfo?, path: String) {
                    dateInfo?.bgImage = path
                }
            },
        )
    }

    /**
     * 判断是否是内置背景，是就回调本地资源，不是就回调远程资源
     */
    fun resolveBgImage(url: String?, callback: ImageLoadCallback?) {
        // Keys are matched exactly and case-sensitively. For example, "bg_101" triggers showLocal,
        // while "bg_101.png", a url or null falls to loadRemote. If callback is null, nothing
        // happens at all.
        when (url) {
            BgKeys.bgKey101,
            BgKeys.bgKey102,
            BgKeys.bgKey108,
            BgKeys.bgKey109,
            BgKeys.bgKey114,
            BgKeys.bgKey115,
            BgKeys.bgKey125,
            BgKeys.bgKey126,
            BgKeys.bgKey128,
            BgKeys.bgKey129,
            BgKeys.bgKey142,
            BgKeys.bgKey143,
            BgKeys.bgKey145,
            BgKeys.bgKey146,

            BgKeys.bgKey149,
            BgKeys.bgKey150,
            BgKeys.bgKey151,
            BgKeys.bgKey152,
            BgKeys.bgKey153,
            BgKeys.bgKey154,
            BgKeys.bgKey155,
            BgKeys.bgKey156,
            BgKeys.bgKey157,
            BgKeys.bgKey128Mayi,
            BgKeys.bgKey128Ccm,
            BgKeys.bgKey128Ysf,
            -> {
                callback?.showLocal()
                return
            }

            else -> callback?.loadRemote()
        }
    }

    /**
     * Each key maps to its own mipmap, for example bg_128_mayi maps to wi_bg_128_mayi. An
     * unmatched key gives 0.
     */
    fun getBgResId(bgKey: String): Int {
        val bgRes = when (bgKey) {
            BgKeys.bgKey101 -> R.mipmap.wi_bg_lupai_small
            BgKeys.bgKey102 -> R.mipmap.wi_bg_lupai_mid

            BgKeys.bgKey108 -> R.mipmap.wi_bg_decision_small
            BgKeys.bgKey109 -> R.mipmap.wi_bg_decision_mid

            BgKeys.bgKey114 -> R.mipmap.wi_bg_pic
            BgKeys.bgKey115 -> R.mipmap.wi_bg_pic_big

            BgKeys.bgKey125 -> R.mipmap.wi_bg_jinianri_small
            BgKeys.bgKey126 -> R.mipmap.wi_bg_jinianri_mid

            BgKeys.bgKey128 -> R.mipmap.wi_bg_128
            BgKeys.bgKey129 -> R.mipmap.wi_bg_129
            BgKeys.bgKey128Mayi -> R.mipmap.wi_bg_128_mayi
            BgKeys.bgKey128Ccm -> R.mipmap.wi_bg_128_ccm
            BgKeys.bgKey128Ysf -> R.mipmap.wi_bg_128_ysf

            BgKeys.bgKey142 -> R.mipmap.wi_bg_142
            BgKeys.bgKey143 -> R.mipmap.wi_bg_143

            BgKeys.bgKey145 -> R.mipmap.wi_bg_145
            BgKeys.bgKey146 -> R.mipmap.wi_bg_146

            BgKeys.bgKey149 -> R.mipmap.wi_bg_149
            BgKeys.bgKey150 -> R.mipmap.wi_bg_150
            BgKeys.bgKey151 -> R.mipmap.wi_bg_151
            BgKeys.bgKey152 -> R.mipmap.wi_bg_152
            BgKeys.bgKey153 -> R.mipmap.wi_bg_153
            BgKeys.bgKey154 -> R.mipmap.wi_bg_154
            BgKeys.bgKey155 -> R.mipmap.wi_bg_155
            BgKeys.bgKey156 -> R.mipmap.wi_bg_156
            BgKeys.bgKey157 -> R.mipmap.wi_bg_157

            else -> 0
        }
        return bgRes
    }

    /**
     * When the callback is non-null, resolveBgImage calls exactly one of these two methods per
     * call, and it calls them on the caller's thread.
     */
    interface ImageLoadCallback {
        fun loadRemote()
        fun showLocal()
    }

    /**
     * A null or unlisted name falls back to wi_ic_w_default, the same icon as the last-but-one
     * explicit entry, so this lookup never returns 0.
     */
    fun getBrandIconResId(name: String?): Int {
        return when (name) {
            "微信" -> R.mipmap.wi_ic_w_wx
            "淘宝" -> R.mipmap.wi_ic_w_tao_bao
            "钉钉" -> R.mipmap.wi_ic_w_ding_ding
            "网易云音乐" -> R.mipmap.wi_ic_w_wyy
            "QQ" -> R.mipmap.wi_ic_w_qq
            "QQ音乐" -> R.mipmap.wi_ic_w_qq_yinyue
            "微信扫一扫" -> R.mipmap.wi_ic_w_wx_sao_sao
            "美团" -> R.mipmap.wi_ic_w_mei_tuan
            "饿了么" -> R.mipmap.wi_ic_w_ele_me
            "抖音" -> R.mipmap.wi_ic_w_douyin
            "京东" -> R.mipmap.wi_ic_w_jin_dong
            "支付宝" -> R.mipmap.wi_ic_w_zfb
            "小红书" -> R.mipmap.wi_ic_w_xhs
            "企业微信" -> R.mipmap.wi_ic_w_qiye_wx
            "拼多多" -> R.mipmap.wi_ic_w_pin_duoduo
            "QQ扫一扫" -> R.mipmap.wi_ic_w_qq_sao_sao
            "蚂蚁森林" -> R.mipmap.wi_ic_zfb_mayisenglin
            "支付宝收款码" -> R.mipmap.wi_ic_w_zfb_shou
            "支付宝付款码" -> R.mipmap.wi_ic_w_zfb_fu
            "支付宝扫一扫" -> R.mipmap.wi_ic_w_zfu_sao
            "支付宝乘车码" -> R.mipmap.wi_ic_zfb_chengchema
            "大众点评" -> R.mipmap.wi_ic_w_dazhong_dianpin
            "微博" -> R.mipmap.wi_ic_w_weibo
            "自定义" -> R.mipmap.wi_ic_w_default
            "云闪付乘车码" -> R.mipmap.wi_ic_yunshanfu_ccm
            else -> R.mipmap.wi_ic_w_default
        }
    }
}

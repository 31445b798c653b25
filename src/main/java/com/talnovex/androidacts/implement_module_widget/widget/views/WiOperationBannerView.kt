/*
 * Shows a paged, auto-playing banner of WiBannerInfo items whose clicks open each item's routeUrl.
 * The inner BannerView comes from the wi_operation_banner layout in onFinishInflate, so it exists
 * only after XML inflation. Every call before that is a no-op through safe calls. setData wraps a
 * copy of the list in an adapter whose holders load each image, and attaching and detaching start
 * and stop auto play.
 */
package com.talnovex.androidacts.implement_module_widget.widget.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.battery.UrlRouter
import imageloader.loadUrl
import app.transform.RoundedCornersTransformation
import com.blankj.utilcode.util.SizeUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemBannerBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiBannerInfo
import com.talnovex.androidacts.lib_biz.widget.bannerview.BannerView
import com.talnovex.androidacts.lib_biz.widget.bannerview.adapter.BannerAdapter
import listener.BannerClickListener
import toast.ToastUtils2
import kotlin.jvm.JvmOverloads

class WiOperationBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var bannerView: BannerView<Any, *>? = null

    private var adapter: BannerAdapter<WiBannerInfo, BannerOperationHolder>? = null

    fun startAutoPlay() {
        bannerView?.startAutoPlay()
    }

    fun stopAutoPlay() {
        bannerView?.stopAutoPlay()
    }

    /**
     * Pairs with onDetachedFromWindow so auto play is started only while the view is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAutoPlay()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoPlay()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        bannerView = LayoutInflater.from(context).inflate(R.layout.wi_operation_banner, this, true)
            .findViewById(R.id.bannerView)
    }

    fun setData(info: MutableList<WiBannerInfo>) {
        // Copies the list so later edits to the caller's list do not change the adapter's data.
        val data = info.toMutableList()
        val bannerAdapter = object : BannerAdapter<WiBannerInfo, BannerOperationHolder>(data) {

            override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerOperationHolder? {
                val inflate = LayoutInflater.from(context).inflate(R.layout.wi_item_banner, parent, false)
                return BannerOperationHolder(inflate)
            }

            override fun onBind(
                holder: BannerOperationHolder?, data: WiBannerInfo?, position: Int, pageSize: Int
            ) {
                holder?.bind2(data, position)
            }
        }
        adapter = bannerAdapter
        bannerView?.apply {
            (this as BannerView<WiBannerInfo, BannerOperationHolder>).setAdapter(bannerAdapter)
            setPageStyle(
                SizeUtils.dp2px(10f), SizeUtils.dp2px(10f), 0, 0.8f
            )
            setOnPageClickListener(object : BannerClickListener<WiBannerInfo> {
                override fun onBannerClick(info: WiBannerInfo?, position: Int) {
                    // A missing or bad routeUrl that makes navigation throw is turned into a toast
                    // rather than a crash.
                    try {
                        UrlRouter.navigateSimple(context, info?.routeUrl)
                    } catch (e: Exception) {
                        ToastUtils2.show("跳转路径错误")
                    }
                }
            })
        }

    }

    /**
     * The class is inner so bind2 can use the outer view's context for image loading.
     */
    inner class BannerOperationHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind2(data: WiBannerInfo?, position: Int) {
            // Binds itemView on every call instead of caching the binding in the holder, and the
            // same mipmap is passed for both resource arguments.
            val bd = WiItemBannerBinding.bind(itemView)
            bd.ivBanner.loadUrl(
                context,
                data?.imageUrl,
                R.mipmap.wi_banner_one,
                R.mipmap.wi_banner_one,
                RoundedCornersTransformation(16f))
        }
    }
}

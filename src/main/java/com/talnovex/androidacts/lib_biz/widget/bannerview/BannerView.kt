package com.talnovex.androidacts.lib_biz.widget.bannerview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.talnovex.androidacts.lib_biz.widget.bannerview.adapter.BannerAdapter
import listener.BannerClickListener
import kotlin.math.abs

/**
 * A banner: a ViewPager2 of the adapter's pages that turns to the next page every [interval] ms
 * while auto-play runs (from the last page back to the first); a tap on a page is reported with
 * its data and position.
 */
class BannerView<T, VH : RecyclerView.ViewHolder> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val viewPager = ViewPager2(context)
    var interval = 3000L
    private var bannerAdapter: BannerAdapter<T, VH>? = null
    private var clickListener: BannerClickListener<T>? = null
    private var playing = false

    private val turn = object : Runnable {
        override fun run() {
            val count = viewPager.adapter?.itemCount ?: 0
            if (count > 1) viewPager.currentItem = (viewPager.currentItem + 1) % count
            postDelayed(this, interval)
        }
    }

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setAdapter(adapter: BannerAdapter<T, VH>) {
        bannerAdapter = adapter
        viewPager.adapter = object : RecyclerView.Adapter<VH>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
                adapter.onCreateHolder(parent, viewType)!!.also { holder ->
                    // ViewPager2 needs its pages to fill it.
                    holder.itemView.layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }

            override fun getItemCount(): Int = adapter.data.size

            override fun onBindViewHolder(holder: VH, position: Int) {
                adapter.onBind(holder, adapter.data[position], position, adapter.data.size)
                holder.itemView.setOnClickListener {
                    val at = holder.bindingAdapterPosition
                    if (at != RecyclerView.NO_POSITION) clickListener?.onBannerClick(adapter.data[at], at)
                }
            }
        }
    }

    /**
     * Shows a strip of the neighbouring pages: [leftReveal] and [rightReveal] px of them at the
     * sides, [pageMargin] px between pages, and the pages beside the current one scaled to
     * [sideScale].
     */
    fun setPageStyle(leftReveal: Int, rightReveal: Int, pageMargin: Int, sideScale: Float) {
        val recycler = viewPager.getChildAt(0) as RecyclerView
        recycler.setPadding(leftReveal, 0, rightReveal, 0)
        recycler.clipToPadding = false
        viewPager.offscreenPageLimit = 1
        viewPager.setPageTransformer(CompositePageTransformer().apply {
            addTransformer(MarginPageTransformer(pageMargin))
            addTransformer { page, position ->
                page.scaleY = sideScale + (1 - sideScale) * (1 - abs(position).coerceAtMost(1f))
            }
        })
    }

    fun setOnPageClickListener(listener: BannerClickListener<T>) {
        clickListener = listener
    }

    fun startAutoPlay() {
        stopAutoPlay()
        playing = true
        postDelayed(turn, interval)
    }

    fun stopAutoPlay() {
        playing = false
        removeCallbacks(turn)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(turn)
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (playing) startAutoPlay()
    }
}

/*
 * Shows charge items, decoded from a JSON route argument, in a swipeable ViewPager2 and plays a
 * looping video for the page in view. initView decodes jsonData into childItems, and setupPager
 * then wires the adapter and the callback bridge, jumps to index after 20 ms and starts the first
 * playback after 600 ms. playPage stops the previous video, finds the page's view holder and plays
 * only items whose imagePic ends in ".mp4". Page changes start playback only after that first
 * delayed run. The lifecycle callbacks pause, resume and stop whichever video is current.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.fragment

import launcher.ActivityLauncher

import app.bridge.ad.WallPaperCallbackBridge

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentChargeDetailBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemChargeVideoBinding
import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiChargeDetailAdapter
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiChildItemInfo
import com.elvivan.lib_common_new.widget.video.VideoView

import contract.ThemeContract

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale

import binding.ViewBindingHelper

import vodplayer.VodPlayerWrapper

import wallpaper.presenter.ThemePresenter

@AndroidEntryPoint
@Route(path = "/widget/fragment/WiChargeDetailFragment")
class WiChargeDetailFragment :
    Hilt_WiChargeDetailFragment<WiFragmentChargeDetailBinding, ThemeContract.View, ThemePresenter>(),
    ThemeContract.View {

    /**
     * Created in setupPager and handed to the adapter as its callback, so it must exist before the
     * adapter is configured.
     */
    private var preloader: WallPaperCallbackBridge? = null
    /**
     * Video view of the page last handled by playPage, and the one the lifecycle methods act on;
     * it stays null when that page's view holder was not found.
     */
    private var currentVideo: VideoView? = null
    private var adapter: WiChargeDetailAdapter? = null

    var childItems: List<WiChildItemInfo>? = null

    // Page whose video was last set up; -1 until the first delayed playback has run
    private var currentPosition = -1

    /**
     * Injected from the route extras by ARouter's Autowired mechanism.
     */
    @Autowired(name = "jsonData")
    @JvmField var jsonData: String? = null

    @Autowired(name = "index")
    @JvmField var index: Int? = 0

    /**
     * The list is decoded before setupPager runs so the adapter and the bridge receive it.
     */
    override fun initView() {
        super.initView()
        if (!jsonData.isNullOrBlank()) {
            val typeToken = object : TypeToken<List<WiChildItemInfo>>() {}.type
            childItems = GsonUtils.fromJson(jsonData, typeToken)
        }
        setupPager()
    }

    fun setupPager() {
        adapter = WiChargeDetailAdapter()
        val dataProvider = ActivityLauncher(this)
        preloader = WallPaperCallbackBridge(activity as AppCompatActivity, dataProvider)
        adapter?.let {
            it.setList(childItems)
            it.activity = requireActivity()
            it.callback = preloader!!
            it.dataProvider = dataProvider
            it.fragmentManager = activity?.supportFragmentManager
            it.containerView = this
        }
        preloader?.childItems = childItems
        // Keeps one neighbouring page bound on each side of the current one.
        mBinding.viewpager2.offscreenPageLimit = 1
        mBinding.viewpager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Skipped while currentPosition is still -1, so the 20 ms setCurrentItem jump,
                // which also fires this callback, does not start a video before the 600 ms call.
                if (currentPosition != -1) {
                    playPage(position)
                }
            }
        })
        mBinding.viewpager2.adapter = adapter
        // Jumps only to an index inside the list; with 5 items an index of 5 leaves the pager on
        // page 0.
        if (!childItems.isNullOrEmpty() && childItems!!.size > index!!) {
            mBinding.viewpager2.postDelayed({ mBinding.viewpager2.setCurrentItem(index!!, false) }, 20L)
        }
        // Start the first playback once the pager has laid out its pages
        mBinding.viewpager2.postDelayed({ playPage(index!!) }, 600L)
    }

    override fun onDestroy() {
        super.onDestroy()
        currentVideo?.stop()
    }

    override fun onPause() {
        super.onPause()
        currentVideo?.pause()
    }

    override fun onResume() {
        super.onResume()
        currentVideo?.resume()
    }

    private fun playPage(position: Int) {
        // The old video is stopped before another page is set up.
        currentVideo?.stop()
        if (currentPosition != position) {
            // ViewPager2's first child is its internal RecyclerView; the holder is null when the
            // page is not laid out.
            val container = mBinding.viewpager2.getChildAt(0) as RecyclerView
            val viewHolder = container.findViewHolderForAdapterPosition(position)
            val item = adapter?.getItem(position) as WiChildItemInfo?
            val videoBinding = if (viewHolder != null) {
                ViewBindingHelper.bind(viewHolder.itemView, WiItemChargeVideoBinding::class.java)
            } else null
            currentVideo = videoBinding?.videoView
            // The extension check ignores case, so "clip.MP4" plays while "clip.jpg" leaves the
            // view idle.
            if (!item?.imagePic.isNullOrBlank() &&
                item!!.imagePic!!.lowercase(Locale.getDefault()).endsWith(".mp4")
            ) {
                videoBinding?.videoView?.run {
                    setTXVodPlayer(VodPlayerWrapper(requireContext()))
                    setLoop(true)
                    setRenderMode(0)
                    setMute(false)
                    startPlay(item.imagePic)
                }
            }
            // Recorded even when no video started, which also lets onPageSelected trigger playback
            // from now on.
            currentPosition = position
        }
    }

    companion object {

        /**
         * Builds the fragment with the given bundle as its arguments.
         */
        fun newInstance(args: Bundle?): WiChargeDetailFragment {
            return WiChargeDetailFragment().also { it.arguments = args }
        }
    }
}

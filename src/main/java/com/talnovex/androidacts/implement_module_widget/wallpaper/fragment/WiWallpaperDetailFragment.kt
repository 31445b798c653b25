/*
 * Shows wallpaper videos full screen, one page at a time. The injected route arguments jsonData
 * and index are read first. initView then parses jsonData with Gson into childItems and builds the
 * launcher, the callback bridge, the paging layout manager and WiVideoManager, and only then wires
 * the adapter, because setupAdapter reads all of those helpers. The layout manager drives
 * playback: onInitComplete plays the start index and onPageSelected plays each newly selected
 * page, both through playVideoAt, while WiVideoManager also observes the fragment lifecycle. An
 * EventBus message with code 1007 shows a success toast.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.fragment

import launcher.ActivityLauncher
import pager.PageChangeListener
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentWallpaperDetailBinding
import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiPaperDetailAdapter
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiChildItemInfo
import com.talnovex.androidacts.implement_module_widget.wallpaper.view.ViewPagerLayoutManager
import com.talnovex.androidacts.implement_module_widget.wallpaper.view.WiVideoManager
import com.elvivan.lib_common_new.widget.video.VideoView
import app.bridge.ad.WallPaperCallbackBridge
import wallpaper.presenter.ChargePresenter
import dagger.hilt.android.AndroidEntryPoint
import contract.ChargeContract
import me.charity.core.R
import me.charity.core.bean.EventBusMessageEvent

/**
 * 壁纸详情页面（全屏播放模式）
 * 
 * 功能描述：
 * - 通过路由参数 jsonData 传入壁纸列表，index 指定起始位置
 * - 使用ViewPagerLayoutManager实现整页滑动切换壁纸
 * - 切换到新页面时由WiVideoManager播放对应的视频
 * - WiVideoManager注册为生命周期观察者
 */
@AndroidEntryPoint  // Hilt依赖注入注解
@Route(path = "/widget/fragment/WiWallpaperFragmentDetail")  // ARouter路由注解，用于页面间跳转
class WiWallpaperDetailFragment: Hilt_WiWallpaperDetailFragment<WiFragmentWallpaperDetailBinding, ChargeContract.View, ChargePresenter>(),
    ChargeContract.View {

    /**
     * 视频播放器管理器
     */
    var videoManager: WiVideoManager? = null
    
    /**
     * 整页滑动的布局管理器，提供页面切换回调
     */
    var layoutManager: ViewPagerLayoutManager? = null
    
    /**
     * 壁纸详情页适配器
     */
    var adapter: WiPaperDetailAdapter? = null
    
    /**
     * 当前播放的视频位置，用于避免重复初始化相同位置的视频
     */
    private var currentPosition = -1

    /**
     * 通过路由传递的壁纸列表JSON数据
     */
    @JvmField
    @Autowired(name = "jsonData")
    var jsonData: String? = null

    /**
     * 壁纸列表，由jsonData解析得到
     */
    var childItems: List<WiChildItemInfo>? = null

    /**
     * 起始索引，通过路由参数传递
     */
    @JvmField
    @Autowired(name = "index")
    var index: Int? = 0

    /**
     * Created in initHelpers and shared: the adapter gets it as its lifecycle host, and the
     * callback bridge is built around it.
     */
    var activityLauncher: ActivityLauncher? = null
    /**
     * Built in initHelpers from the host activity and activityLauncher. setupAdapter hands it to
     * the adapter as the callback and gives it the same childItems list, so it must exist before
     * setupAdapter runs.
     */
    var pagerHelper: WallPaperCallbackBridge? = null

    companion object {
        /**
         * 预览模式标识符
         */
        const val PREVIEW_KEY = "IS_PREVIEW"
        
        /**
         * 创建Fragment实例的方法
         * 
         * @param bundle 传递给Fragment的数据包
         * @return 配置好的Fragment实例
         * 
         * 使用示例：
         * ```kotlin
         * val bundle = Bundle().apply {
         *     putString("jsonData", jsonString)
         *     putInt("index", 0)
         * }
         * val fragment = WiWallpaperDetailFragment.newInstance(bundle)
         * ```
         */
        fun newInstance(bundle: Bundle?): WiWallpaperDetailFragment {
            val fragment = WiWallpaperDetailFragment()
            // The bundle becomes the arguments that the ARouter injector reads for jsonData and
            // index. A missing key keeps the field default, null for jsonData and 0 for index.
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 设置适配器和布局管理器的方法
     * 
     * 执行逻辑：
     * 1. 创建适配器实例并配置依赖
     * 2. 配置RecyclerView的布局管理器和适配器
     * 3. 滚动到指定位置
     * 4. 设置页面切换监听器
     */
    private fun setupAdapter() {
        // 1. 创建适配器实例并配置基础数据
        adapter = WiPaperDetailAdapter().apply {
            setList(childItems)
            setActivity(requireActivity())
            setLifecycleHost(activityLauncher)
            // pagerHelper is non-null only after initHelpers, which initView calls just before
            // setupAdapter.
            setCallback(pagerHelper!!)
            setFragmentManager(getActivity()?.supportFragmentManager)
            setVideoView(this@WiWallpaperDetailFragment)
        }
        
        pagerHelper?.childItems = childItems
        
        // 2. 配置RecyclerView
        val rv = mBinding.recyclerView
        rv.layoutManager = layoutManager          // 设置自定义布局管理器
        rv.adapter = adapter                      // 设置适配器
        // index must be non-null here. With the default 0 the list opens at its first page. This
        // only positions the list; playback starts later, from onInitComplete.
        rv.scrollToPosition(index!!)              // 滚动到指定位置
        
        // 3. 设置页面切换监听器
        layoutManager?.setOnViewPagerListener(object : PageChangeListener {
            // Each page the layout manager settles on goes through playVideoAt, which treats a
            // repeat of the current position as a resume only.
            override fun onPageSelected(position: Int, isBottom: Boolean) {
                playVideoAt(position)
            }

            override fun onPageRelease(isNext: Boolean, position: Int) {
                // 页面释放回调（当前不需要处理）
            }

            override fun onInitComplete() {
                // 初始化完成后播放起始位置的视频
                playVideoAt(index!!)
            }
        })
    }

    /**
     * 页面切换回调的处理方法
     * 
     * 执行流程：
     *   1. 检查新位置是否与当前播放位置不同
     *   2. 获取对应位置的视频View控件
     *   3. 获取并设置相关视频URL列表
     *   4. 获取并初始化播放器
     * 
     * @param position 切换到的新页面位置
     */
    private fun playVideoAt(position: Int) {
        // 1. 判断新位置是否与上一次播放位置不同，避免重复初始化相同视频
        if (currentPosition != position) {
            // 2. 获取新位置对应的视频View控件
            val startView = layoutManager?.findViewByPosition(position) ?: return
            // Only a page whose view is laid out reaches this line. If findViewByPosition returned
            // null, the method returned before updating currentPosition and before resume, so a
            // later callback for the same position tries again.
            val videoView: VideoView = startView.findViewById(com.talnovex.androidacts.implement_module_widget.R.id.videoView)

            videoManager?.bindVideoView(videoView)
            
            // 3. 获取需要预加载的其他视频URL列表
            val allClipUrls = childItems?.flatMap { listOf(it.imagePic) }
            // Example: with three items and position 1, allClipUrls holds the three imagePic
            // values in list order, and the manager chooses preload URLs from them using position
            // 1. The result then replaces its play URL list.
            val otherUrls = videoManager?.getPreloadUrls(position, allClipUrls)
            videoManager?.updatePlayUrls(otherUrls)
            
            // 4. 获取当前位置的播放器
            val item = videoManager?.getPlayer(childItems?.get(position)?.imagePic!!)
            // childItems must be non-null and contain position, and that item's imagePic must be
            // non-null, or this line throws. The player returned for that URL is then initialized.
            videoManager?.initPlayer(item)
            
            // 5. 更新当前播放位置标记
            currentPosition = position
        }
        
        // Runs even when position equals currentPosition, so re-selecting the same page only
        // resumes the bound player without rebinding it.
        videoManager?.resume()
    }

    /**
     * 初始化页面数据的方法
     * 
     * 执行逻辑：
     * 1. 设置沉浸式样式
     * 2. 解析传递的JSON数据
     * 3. 初始化各个辅助对象
     * 4. 设置适配器和布局管理器
     */
    override fun initView() {
        // 1. 沉浸式栏设置为透明颜色
        ImmersionBar.with(this)
            .navigationBarColor(R.color.transparent)
            .init()

        // 2. 解析传递的JSON数据
        if (!jsonData.isNullOrBlank()) {
            val type = object : TypeToken<List<WiChildItemInfo>>() {}.type
            // A null or blank jsonData leaves childItems null, and the adapter and pagerHelper
            // then receive null.
            childItems = GsonUtils.fromJson(jsonData, type)
        }
        
        // 3. 初始化各个辅助对象
        initHelpers()
        
        // 4. 设置适配器和布局管理器
        setupAdapter()
    }
    
    /**
     * 是否使用沉浸式模式
     * 
     * @return true 使用沉浸式模式
     */
    fun isUseImmersive(): Boolean {
        return true
    }

    /**
     * 接收 EventBus 消息（设置壁纸成功 1007）
     */
    override val isEventBusEnabled: Boolean
        get() = true

    /**
     * EventBus消息处理的重写方法
     * 
     * 功能说明：
     * - 响应设置壁纸成功的消息，显示设置成功的提示
     * 
     * @param messageEvent EventBus消息事件
     */
    override fun messageEventBusMain(messageEvent: EventBusMessageEvent) {
        super.messageEventBusMain(messageEvent)
        // Only code 1007 adds a toast; any other code gets just the base class handling from the
        // super call.
        when(messageEvent.eventCode) {
            1007 -> {
                // 壁纸设置成功的提示
                ToastUtils.showShort(com.talnovex.androidacts.implement_module_widget.R.string.wi_set_wallPaper_success)
            }
        }
    }

    /**
     * 空实现：数据通过路由传递，不需要额外加载
     */
    override fun onRefresh() {
    }

    /**
     * 错误处理（空实现）
     */
    override fun onError(throwable: Throwable) {
    }

    /**
     * 初始化各个辅助对象的方法
     * 
     * 执行逻辑：
     * 1. 创建页面启动器实例
     * 2. 创建页面回调处理器（传入宿主Activity和启动器）
     * 3. 创建ViewPager布局管理器
     * 4. 创建视频管理器
     * 5. 将视频管理器注册为生命周期观察者
     */
    private fun initHelpers() {
        // 1. 创建页面启动器实例
        activityLauncher = ActivityLauncher(this)
        
        // 2. 创建页面回调处理器
        pagerHelper = WallPaperCallbackBridge(activity as AppCompatActivity, activityLauncher!!)
        
        // 3. 创建ViewPager布局管理器，用于实现整页滑动效果
        layoutManager = ViewPagerLayoutManager(context)
        
        // 4. 创建视频管理器
        videoManager = WiVideoManager(requireContext())
        
        // 5. 将视频管理器注册为生命周期观察者
        lifecycle.addObserver(videoManager!!)
    }
}

/*
 * Sets app-wide defaults at startup. A static block installs the header, footer and initializer
 * that each SmartRefreshLayout receives. onCreate registers an activity counter and then starts
 * the service center SDK with the channel name. The counter tracks moves between foreground and
 * background so that a return from the background can route to the hot-start splash.
 */
package com.elvivan.implement_module_app.app

import android.app.Activity
import android.app.Application
import android.content.Context
import channel.ChannelFallbackReader
import com.elvivan.implement_module_app.R
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.vasdolly.helper.ChannelReaderUtil
import app.ui.extensions.getContextColor
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import me.charity.core.app.BaseApplication
import app.flags.AdConfigManager
import app.flags.LocalFlagManager
import app.ui.extensions.navigateTo
import com.elvivan.implement_module_servicecenter.entrance.SplashActivity
import com.elvivan.implement_module_servicecenter.entrance.activity.HotSplashActivity
import com.talnovex.androidacts.lib_biz.base.ActivityFragmentLifecycleCallbacks
import servicecenter.ServiceCenterManager
import servicecenter.config.RoutePaths

class MyAPP : Hilt_MyAPP() {
    companion object {
        // 初始化SmartRefreshLayout
        init {
            // Runs once, when the class is initialized, so the creators are in place before any
            // refresh layout is built; each layout calls them for its own header, footer and
            // setup.
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { ctx: Context, layout: RefreshLayout ->
                createHeader(
                    ctx, layout
                )
            }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { ctx: Context, layout: RefreshLayout ->
                createFooter(
                    ctx, layout
                )
            }
            SmartRefreshLayout.setDefaultRefreshInitializer { ctx: Context, layout: RefreshLayout ->
                initRefreshLayout(
                    ctx,
                    layout
                )
            }
        }
        /**
         * Turns on automatic load-more at the end of the list and turns off overscroll bounce and
         * drag, so content stops at its edges; it also tags the layout's view with a fixed string.
         */
        private fun initRefreshLayout(context: Context, layout: RefreshLayout) {
            layout.setEnableAutoLoadMore(true)
            layout.setEnableOverScrollBounce(false)
            layout.setEnableOverScrollDrag(false)
            layout.layout.tag = "close egg"
        }

        /**
         * A classic footer that translates with the content while loading, with dark accent text
         * on a white background.
         */
        private fun createFooter(context: Context, layout: RefreshLayout): RefreshFooter {
            val refreshFooter = ClassicsFooter(context)
            refreshFooter.setSpinnerStyle(SpinnerStyle.Translate)
            refreshFooter.setAccentColor(context.getContextColor(R.color.c_181818))
            refreshFooter.setPrimaryColorId(R.color.white)
            return refreshFooter
        }

        /**
         * A Material spinner in the theme colour on a white disc, with the bezier wave switched
         * off.
         */
        private fun createHeader(context: Context, layout: RefreshLayout): RefreshHeader {
            val refreshHeader = MaterialHeader(context)
            refreshHeader.setColorSchemeResources(com.elvivan.module.res.R.color.theme_color)
            refreshHeader.setProgressBackgroundColorSchemeResource(R.color.white)
            refreshHeader.setShowBezierWave(false)
            return refreshHeader
        }

        /**
         * 读取应用的分发渠道，读取不到时返回 default
         */
        @JvmStatic
        fun getChannel(application: Application): String {
            var mChannel = ChannelReaderUtil.getChannel(application)
            // Falls back only when the packaged reader gives null or douyin_new, and keeps the
            // first result when the fallback is empty; so douyin_new with an empty fallback still
            // returns douyin_new, while null with an empty fallback returns default.
            if (mChannel == null || mChannel == "douyin_new") {
                if (!ChannelFallbackReader.readChannel(application).isNullOrEmpty()) {
                    mChannel = ChannelFallbackReader.readChannel(application)
                }
            }
            return if (mChannel.isNullOrEmpty()) "default" else mChannel
        }
    }

    /**
     * Back from the background (the first activity started again after all had stopped, unless it
     * is a splash itself), the hot-start splash opens when its ad is to show, as the launcher's
     * splash decides for its own.
     */
    private val hotStart = object : ActivityFragmentLifecycleCallbacks() {
        private var started = 0
        private var fromBackground = false

        override fun onActivityStarted(activity: Activity) {
            // started++ compares the count before it is incremented, so only the first activity to
            // start after the count reached zero can route. It also needs the last stop not to be
            // a configuration change, the agreement accepted and a hot-launch splash ad config
            // present.
            if (started++ == 0 && fromBackground && activity !is SplashActivity && activity !is HotSplashActivity
                && LocalFlagManager.isAcceptAgreement && AdConfigManager.getSplashAdConfig("splashHotLaunch") != null) {
                activity.navigateTo(RoutePaths.hotSplashActivityPath)
            }
        }

        override fun onActivityStopped(activity: Activity) {
            // A configuration change stops and starts again without leaving the foreground.
            if (--started == 0) fromBackground = !activity.isChangingConfigurations
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Registered in onCreate, before any activity starts, so the started count matches the
        // activities that are actually running.
        registerActivityLifecycleCallbacks(hotStart)
        // The SDK is initialised only when getServiceCenter returns an instance; the fixed codes,
        // the main activity route and the channel are passed as given.
        ServiceCenterManager.getServiceCenter(this)?.initSdk(
            this,
            "1009",
            "1009001",
            "1009001002",
            "/widget/activity/WiMainActivity", getChannel(this), "7001"
        )
    }

}

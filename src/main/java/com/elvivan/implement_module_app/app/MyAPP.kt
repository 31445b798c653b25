package com.elvivan.implement_module_app.app

import android.app.Application
import android.content.Context
import channel.ChannelFallbackReader
import com.elvivan.implement_module_app.R
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.vasdolly.helper.ChannelReaderUtil
import extensions.getContextColor
import lli1ilI1liI1Ill.iIIli1IiIIl1i_2
import lli1ilI1liI1Ill.iil1iil1lIIi_2
import lli1ilI1liI1Ill.llill1IiiIliiIlI
import me.charity.core.app.BaseApplication
import servicecenter.ServiceCenterManager

/**
 * Refresh defaults are registered in the companion init, which runs once when MyAPP is first
 * loaded, before any SmartRefreshLayout built through these defaults exists.
 */
class MyAPP : BaseApplication() {
    companion object {
        // 初始化SmartRefreshLayout
        init {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { ctx: Context, layout: iIIli1IiIIl1i_2 ->
                createHeader(
                    ctx, layout
                )
            }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { ctx: Context, layout: iIIli1IiIIl1i_2 ->
                createFooter(
                    ctx, layout
                )
            }
            SmartRefreshLayout.setDefaultRefreshInitializer { ctx: Context, layout: iIIli1IiIIl1i_2 ->
                initRefreshLayout(
                    ctx,
                    layout
                )
            }
        }
        private fun initRefreshLayout(context: Context, layout: iIIli1IiIIl1i_2) {
            layout.l11liIi1l1II11l1(true)
            layout.iIIli1IiIIl1i(false)
            layout.l1l111lili1i(false)
            layout.layout.tag = "close egg"
        }

        private fun createFooter(context: Context, layout: iIIli1IiIIl1i_2): iil1iil1lIIi_2 {
            val localContext = context
            val refreshFooter = ClassicsFooter(localContext)
            refreshFooter.II11I1IIIli(illiil1il1iIlI1.iil1iil1lIIi_2.llill1IiiIliiIlI)
            refreshFooter.iIlIlIi1111ll(getContextColor(localContext, R.color.c_181818))
            refreshFooter.llliili1il1llill(R.color.white)
            return refreshFooter
        }

        private fun createHeader(context: Context, layout: iIIli1IiIIl1i_2): llill1IiiIliiIlI {
            val refreshHeader = MaterialHeader(context)
            refreshHeader.lilllIi1I1i1(com.elvivan.module.res.R.color.theme_color)
            refreshHeader.Il1lill1I111il1(R.color.white)
            refreshHeader.liil1ll1iiIi(false)
            return refreshHeader
        }

        /**
         * 读取应用的分发渠道，读取不到时返回 default
         */
        @JvmStatic
        fun getChannel(application: Application): String {
            // A null channel, or the value "douyin_new", is replaced by the fallback reader's
            // result, but only if that result is non-empty.
            var mChannel = ChannelReaderUtil.getChannel(application)
            if (mChannel == null || mChannel == "douyin_new") {
                if (!ChannelFallbackReader.readChannel(application).isNullOrEmpty()) {
                    // The fallback reader is called a second time here to get the value that was
                    // just checked.
                    mChannel = ChannelFallbackReader.readChannel(application)
                }
            }
            // Null or empty becomes "default", so callers always get a non-empty string. For
            // example, null from both readers gives "default".
            return if (mChannel.isNullOrEmpty()) "default" else mChannel
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The SDK is initialised only when a service center is returned. The channel is read once
        // here, at startup.
        ServiceCenterManager.getServiceCenter(this)?.initSdk(
            this,
            "1009",
            "1009001",
            "1009001002",
            "/widget/activity/WiMainActivity", getChannel(this), "7001"
        )
    }

}

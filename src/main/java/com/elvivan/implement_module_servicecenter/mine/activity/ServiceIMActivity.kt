/*
 * Hosts an in-app customer service chat from the Unicorn SDK. ARouter can fill mServiceGroup from
 * the serviceGroup extra. onCreate secures the window unless recording is allowed, then sets up
 * the immersive bar with keyboard handling. startServiceChat then builds a consult source for that
 * group and places the SDK's chat fragment into the container. If the SDK returns no fragment, the
 * page shows a toast and closes.
 */
package com.elvivan.implement_module_servicecenter.mine.activity

import android.os.Bundle
import android.view.WindowManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.implement_module_servicecenter.R
import com.elvivan.implement_module_servicecenter.databinding.ActivityServiceImBinding
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.ui.fragment.ServiceMessageFragment

import toast.ToastUtils2

import app.switchconfig.SwitchConfigManager

import me.charity.core.base.activity.BaseBindingActivity

@Route(path = "/servicecenter/mine/ServiceIMActivity")
class ServiceIMActivity: BaseBindingActivity<ActivityServiceImBinding>() {


    @Autowired(name = "serviceGroup")
    @JvmField
    var mServiceGroup: String? = null

    private var serviceFragment: ServiceMessageFragment? = null


    fun startServiceChat (){
        val source = ConsultSource(null, "联系客服", null)
        // A null or empty group falls back to the fixed group id. Any other value must be a
        // decimal number, because toLong throws otherwise.
        source.groupTmpId = if(mServiceGroup.isNullOrEmpty()) 483193481 else mServiceGroup!!.toLong()
        /**
         * newServiceFragment的第三个参数，要设置为null
         *  */
        serviceFragment = Unicorn.newServiceFragment("在线客服", source, null)
        if(serviceFragment == null){
            ToastUtils2.show("暂时无法联系客服")
            finish()
            return
        }
        // commitAllowingStateLoss lets the replace go through even after state was saved, at the
        // cost of losing it on restore. Exceptions here are only printed, which leaves the
        // container empty.
        val transaction = this.supportFragmentManager.beginTransaction()
        try {
            transaction.replace(R.id.fragment_container_view, serviceFragment!!)
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!(SwitchConfigManager.isScreenRecordingOn || SwitchConfigManager.isKolScreenRecordingOn)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        val immersionBar = ImmersionBar.with(this@ServiceIMActivity, false)
        // keyboardEnable lets the layout adjust when the soft keyboard opens, so the chat input
        // stays visible.
        immersionBar.keyboardEnable(true)
        immersionBar.init()

        setTitle("在线客服")

        startServiceChat()
    }
}

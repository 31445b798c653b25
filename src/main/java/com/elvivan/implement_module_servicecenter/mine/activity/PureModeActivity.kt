/*
 * Shows a settings page with two toggles, push notices and no-ad mode, each backed by a
 * SwitchConfigManager flag. initView copies both flags into the views' selected state. Each tap
 * flips the flag and then reads it back into the view, so the view always follows the stored
 * value. Unless one of the screen-recording switches is on, the window is marked secure.
 */
package com.elvivan.implement_module_servicecenter.mine.activity

import aspect.ClickTracked

import android.os.Bundle
import android.view.View
import android.view.WindowManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.elvivan.implement_module_servicecenter.R
import com.elvivan.implement_module_servicecenter.databinding.ActivityPureModeBinding

import toast.ToastUtils2

import app.switchconfig.SwitchConfigManager

import me.charity.core.base.activity.BaseBindingActivity

@Route(path = "/servicecenter/mine/PureModeActivity")
class PureModeActivity : BaseBindingActivity<ActivityPureModeBinding>() {


    fun initView() {
        setOnClickListeners(mBinding.noticePush, mBinding.adSwitch)
        mBinding.noticePush.isSelected = SwitchConfigManager.isPushOn
        mBinding.adSwitch.isSelected = SwitchConfigManager.isNoADMode
    }

    @ClickTracked
    override fun onClick(v: View) {
        when (v.id) {
            R.id.notice_push -> {
                SwitchConfigManager.isPushOn = !SwitchConfigManager.isPushOn
                mBinding.noticePush.isSelected = SwitchConfigManager.isPushOn
            }

            R.id.ad_switch -> {
                SwitchConfigManager.isNoADMode = !SwitchConfigManager.isNoADMode
                mBinding.adSwitch.isSelected = SwitchConfigManager.isNoADMode
                // Only switching ads off shows the notice that a restart is needed; switching them
                // back on shows nothing.
                if (SwitchConfigManager.isNoADMode) {
                    ToastUtils2.show("关闭广告功能将在重新启动APP后生效")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and screen recording of this window. It is added before
        // the views are set up, and only when both recording switches are off.
        if (!(SwitchConfigManager.isScreenRecordingOn || SwitchConfigManager.isKolScreenRecordingOn)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        setTitle("纯净模式")
        initView()
    }
}

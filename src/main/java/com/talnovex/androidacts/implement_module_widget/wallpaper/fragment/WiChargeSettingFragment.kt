/*
 * Runs the charging-animation settings screen. Two switches show and save AppSettings flags, and a
 * list of permission rows shows whether each permission is granted and opens system settings when
 * tapped. initView sets up the title bar and switches, then calls refreshSettingList, which turns
 * each buildSettingInfos entry into a row through createItemView. onPause marks the list stale, so
 * the next onResume rebuilds it and shows any permission changed in system settings meanwhile. A
 * row tap passes the row's position in the built list to onPermissionItemClick.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.google.android.material.switchmaterial.SwitchMaterial
import com.hjq.bar.TitleBar
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentChargeSettingBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemChargeSettingPermissionBinding
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiChargeSettingInfo
import com.hjq.bar.OnTitleBarListener
import titlebar.TitleBarHelper
import com.blankj.utilcode.util.StringUtils
import app.date.AppSettings
import binding.ViewBindingHelper
import dagger.hilt.android.AndroidEntryPoint
import permission.PermissionChecker
import permission.PermissionHelper

@Route(path = "/widget/fragment/WiChargeSettingFragment")
@AndroidEntryPoint
class WiChargeSettingFragment : Hilt_WiChargeSettingFragment<WiFragmentChargeSettingBinding>(),
    OnTitleBarListener,
    View.OnClickListener {
    companion object {
        fun newInstance(args: Bundle?): WiChargeSettingFragment {
            val fragment = WiChargeSettingFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun initView() {
        mBinding.titleBar.setTitle("充电动画设置")
        mBinding.titleBar.setOnTitleBarListener(this)


        val overlaySwitch = mBinding.chargeAnimSwitch
        // The checked state is set before the listener is attached, so loading the saved value
        // does not call back and write it again.
        overlaySwitch.isChecked = AppSettings.IS_CHARGE_ANIM
        overlaySwitch.setOnCheckedChangeListener { button, enabled ->
            onOverlaySwitchChanged(overlaySwitch, button, enabled)
        }

        val lockScreenSwitch = mBinding.chargeVoiceSwitch
        lockScreenSwitch.isChecked = AppSettings.IS_CHARGE_VOICE
        lockScreenSwitch.setOnCheckedChangeListener { button, enabled ->
            onLockScreenSwitchChanged(lockScreenSwitch, button, enabled)
        }
        refreshSettingList()
    }

    /**
     * Saves the new state into AppSettings.IS_CHARGE_ANIM, the same flag initView reads back on
     * the next setup.
     */
    fun onOverlaySwitchChanged(switchView: SwitchMaterial, button: CompoundButton, enabled: Boolean) {
        switchView.isChecked = enabled
        AppSettings.IS_CHARGE_ANIM = enabled
    }

    /**
     * Saves the new state into AppSettings.IS_CHARGE_VOICE.
     */
    fun onLockScreenSwitchChanged(switchView: SwitchMaterial, button: CompoundButton, enabled: Boolean) {
        switchView.isChecked = enabled
        AppSettings.IS_CHARGE_VOICE = enabled
    }


    /**
     * Returns true and leaves the container untouched when there are no entries, and returns false
     * after a rebuild.
     */
    fun refreshSettingList(): Boolean {
        val infos: List<WiChargeSettingInfo> =buildSettingInfos()
        if (infos.isEmpty()) {
            return true
        }
        // Clearing first stops repeated refreshes from stacking duplicate rows.
        mBinding.permissionContainer.removeAllViews()
        // The index comes from the full entry list, not the container, so click routing follows
        // the entry order even if a hidden row is skipped.
        for ((index, info) in infos.withIndex()) {
            val item =
                createItemView(index,info)
            if (info.visable == true) {
                mBinding.permissionContainer.addView(item)
            }
        }
        return false
    }

    fun createItemView(index: Int, item: WiChargeSettingInfo): View {
        // With a null parent the root view's layout_ attributes from XML are not applied.
        val v = LayoutInflater.from(context).inflate(
            R.layout.wi_item_charge_setting_permission,
            null
        )
        val binding = ViewBindingHelper.bind(v, WiItemChargeSettingPermissionBinding::class.java)
        val title = item.title
        // A null or blank title keeps whatever text the layout already holds; the subtitle below
        // works the same way.
        if (title != null && !StringUtils.isSpace(title)) {
            binding.tvTitle.text = item.title
        }
        val subTitle = item.subTitle
        if (subTitle != null && !StringUtils.isSpace(subTitle)) {
            binding.tvSubTitle.text = item.subTitle
        }
        binding.tvStatus.text = if ((item.status == true)) "已开启" else "未开启"
        if (item.status == true) {
            binding.tvStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.wi_999999))
        } else {
            binding.tvStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.wi_ff827a))
        }
        binding.layoutItem.setOnClickListener {
            onPermissionItemClick(index, this, it)
        }
        return v
    }

    override fun onClick(v: View) {
        super.onClick(v)
    }


    /**
     * Permission states are read when this runs, so rows show the state as of the last refresh.
     * The order of the three entries decides the index each row passes to onPermissionItemClick.
     */
    fun buildSettingInfos(): List<WiChargeSettingInfo> {
        val chargeSettings = mutableListOf<WiChargeSettingInfo>()
        chargeSettings.add(
            WiChargeSettingInfo(
                "开启悬浮窗权限",
                "开启后充电动画才能正常显示",
                true,
                PermissionHelper.canDrawOverlays(requireContext())
            )
        )
        chargeSettings.add(
            WiChargeSettingInfo(
                "后台弹窗权限",
                "开启后充电动画才能正常显示",
                true,
                PermissionChecker.checkRomAllowed(requireContext())
            )
        )
        chargeSettings.add(
            WiChargeSettingInfo(
                "锁屏显示权限",
                "开启后充电动画才能正常显示",
                true,
                PermissionChecker.checkMiuiOrRom(requireContext())
            )
        )

        return chargeSettings
    }



    override fun onPause() {
        super.onPause()
        // Set on every pause and never cleared, so each resume after the first pause rebuilds the
        // list. The first resume skips this because initView has already built it.
        needsRefresh = true
    }
    private var needsRefresh = false
    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            refreshSettingList()
        }
    }

    override fun onRightClick(titleBar: TitleBar?) {
        TitleBarHelper.onTitleBarRightClick(this,titleBar)
    }

    override fun onLeftClick(titleBar: TitleBar?) {
        // The back button closes the whole host activity, not just this fragment.
        activity?.finish()
    }

    override fun onTitleClick(titleBar: TitleBar?) {
        TitleBarHelper.onTitleBarTitleClick(this,titleBar)
    }


    // 权限点击效果
    fun onPermissionItemClick(index: Int,fragment: WiChargeSettingFragment,view: View) {
        // Index 0 opens the overlay-permission screen, and indices 1 and 2 both open this app's
        // details page. Any other index does nothing.
        when (index) {
            0 -> PermissionHelper.openPermissionSettings(
                fragment.requireContext() ,
                "android.settings.action.MANAGE_OVERLAY_PERMISSION")
            1 -> AppUtils.launchAppDetailsSettings()
            2 -> AppUtils.launchAppDetailsSettings()
        }
    }
}

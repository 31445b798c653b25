/*
 * Keeps one skin per ViewPager2 page, filled from the JSON list in the arguments. Each item's
 * previewAlpha is the single source of the overlay value: a page change copies it onto the seek
 * bar, and a user drag writes it back and refreshes only that page. adapter.qqSkin holds the
 * WeChat/QQ choice and refreshes every page. The set-skin button sends the current item through
 * VipGate and then to the bridge's dialog.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.fragment

import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import app.bridge.ad.WallPaperCallbackBridge
import app.vip.gate.VipGate
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentSkinDetailBinding
import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiSkinDetailAdapter
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiChildItemInfo
import contract.ThemeContract
import dagger.hilt.android.AndroidEntryPoint
import me.charity.core.base.activity.BaseBindingActivity
import wallpaper.presenter.ThemePresenter

/**
 * 皮肤详情：左右翻看皮肤，在微信或 QQ 界面上预览（PREVIEW_SKIN），调蒙层透明度（PREVIEW_ALPHA），
 * “设为皮肤”交给壁纸桥（权限、守护服务、选择微信/QQ）。参数 jsonData（列表 JSON）、index（起始页）。
 */
@AndroidEntryPoint
@Route(path = "/widget/fragment/WiSkinDetailFragment")
class WiSkinDetailFragment : Hilt_WiSkinDetailFragment<WiFragmentSkinDetailBinding, ThemeContract.View, ThemePresenter>(),
    ThemeContract.View {

    private val adapter = WiSkinDetailAdapter()
    private var bridge: WallPaperCallbackBridge? = null

    override fun initView() {
        (activity as? BaseBindingActivity<*>)?.setTitle("皮肤预览")
        // The bridge is built once per initView from the host activity; the cast throws if the
        // host is not an AppCompatActivity.
        bridge = WallPaperCallbackBridge(activity as AppCompatActivity, fragmentHelper)
        val jsonData = arguments?.getString("jsonData")
        if (!jsonData.isNullOrBlank()) {
            val type = object : TypeToken<List<WiChildItemInfo>>() {}.type
            // A missing or blank jsonData leaves the adapter empty, so the index check below fails
            // and the pager stays blank.
            adapter.setList(GsonUtils.fromJson<List<WiChildItemInfo>>(jsonData, type))
        }
        mBinding.viewPager.adapter = adapter
        // Registered before setCurrentItem so that a jump to a non-zero index also updates the
        // seek bar.
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The return exits only this callback when the position has no item, leaving the
                // seek bar as it was.
                showAlpha(adapter.getItemOrNull(position)?.previewAlpha ?: return)
            }
        })
        // getInt gives 0 when the key is absent; an index outside the list, such as 5 with 3
        // items, keeps the first page.
        val index = arguments?.getInt("index") ?: 0
        if (index in adapter.data.indices) {
            mBinding.viewPager.setCurrentItem(index, false)
        }
        mBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // showAlpha sets progress in code, which calls back here with fromUser false;
                // without this guard a page change would write the alpha straight back into the
                // item.
                if (!fromUser) return
                val position = mBinding.viewPager.currentItem
                val item = adapter.getItemOrNull(position) ?: return
                // Progress 40 stores 0.4 on the item, so paging away and back shows 40 again
                // through onPageSelected.
                item.previewAlpha = progress / 100f
                showAlpha(item.previewAlpha)
                // The payload lets the adapter rebind only the overlay of this one page.
                adapter.notifyItemChanged(position, "PREVIEW_ALPHA")
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        showSkinOf(false)
        bindClickListeners(mBinding.wxView, mBinding.qqView, mBinding.settingSkin)
    }

    private fun showAlpha(alpha: Float) {
        // Both the bar and the label truncate with toInt, so 0.4 gives progress 40 and "40%".
        mBinding.seekBar.progress = (alpha * 100).toInt()
        mBinding.tvAlphaValue.text = "${(alpha * 100).toInt()}%"
    }

    /** 预览在微信（false）或 QQ（true）的界面上 */
    private fun showSkinOf(qq: Boolean) {
        adapter.qqSkin = qq
        mBinding.wxView.isSelected = !qq
        mBinding.qqView.isSelected = qq
        // qqSkin applies to every page, so all items are notified, with a payload rather than a
        // full rebind.
        adapter.notifyItemRangeChanged(0, adapter.itemCount, "PREVIEW_SKIN")
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v) {
            mBinding.wxView -> showSkinOf(false)
            mBinding.qqView -> showSkinOf(true)
            mBinding.settingSkin -> {
                // 会员皮肤（wallpaperType 为 "3"）先经会员页，与壁纸详情相同
                val item = adapter.getItemOrNull(mBinding.viewPager.currentItem)
                // With an empty list, item is null and a null image is passed on.
                val setSkin = { bridge?.showDialog(requireContext(), activity?.supportFragmentManager, item?.imagePic) }
                // Both callbacks run the same action, whatever the checked value.
                VipGate.check(this, requireActivity(), item?.wallpaperType, fragmentHelper, object : VipGate.Listener {
                    override fun onGranted() { setSkin() }
                    override fun onChecked(checked: Boolean) { setSkin() }
                }, "皮肤详情页", "皮肤详情页")
            }
        }
    }
}

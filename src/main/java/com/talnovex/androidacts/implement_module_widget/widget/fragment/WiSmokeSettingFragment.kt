/*
 * Drives a smoking-tracker settings screen that shows a brand label, a running cigarette count
 * with its total price and amount, and keeps home-screen widgets in step. initView reads an
 * optional component id, wires the title bar and button, then compares the app version with the
 * one stored last time to pick which totals to show. A tap on btnSmoke plays a frame animation
 * and, after a delay, bumps the stored count, recomputes totals from the unit price and amount in
 * SmokeSettingsPrefs, saves them and broadcasts a refresh to every widget linked to the component.
 * The settings dialog reports back through onSettingChanged, and the destroyed flag stops delayed
 * callbacks once the view is gone.
 */
package com.talnovex.androidacts.implement_module_widget.widget.fragment

import androidx.annotation.Keep
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import callback.WidgetDataCallback
import app.date.ViewUtils as ClickThrottle
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.SizeUtils
import com.hjq.bar.TitleBar
import me.charity.core.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentSmokeSettingBinding
import com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider22
import com.talnovex.androidacts.implement_module_widget.widget.views.dialogs.WiSmokeSettingDialog
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import dagger.hilt.android.AndroidEntryPoint
import repository.WidgetRepository
import titlebar.SettingsCallback
import util.SmokeSettingsPrefs
import util.VersionComparator

@AndroidEntryPoint
@Keep
@Route(path = "/widget/fragment/WiSmokeSettingFragment")
class WiSmokeSettingFragment : Hilt_WiSmokeSettingFragment<WiFragmentSmokeSettingBinding>(),
    SettingsCallback,
    android.view.View.OnClickListener,
    WiSmokeSettingDialog.SmokeSettingDialogListener {
    /**
     * Set on each tap from ivSmoke's drawable, right after the animation resource is applied, so
     * it always refers to the animation now playing.
     */
    private var animationDrawable: AnimationDrawable? = null
    /**
     * Count and totals are kept as strings because that is how SmokeSettingsPrefs stores and
     * returns them; the tap handler recomputes all three together.
     */
    private var smokeCount = "0"
    private var totalPrice = "0.0"
    private var totalAmount = "0.00"
    /**
     * Brand shown when the stored brand is blank; onSettingChanged replaces it.
     */
    private var _currentBrand: String = "中华"
    /**
     * Price and amount shown on first run or after a version change; onSettingChanged overwrites
     * them.
     */
    private var _oriPrice: String = "0.0"
    private var _oriAmount: String = "0.00"
    /**
     * -1L means no component id was given, and refreshWidgets then does nothing.
     */
    private var componentId: Long? = -1L
    private var widgetRepository: WidgetRepository? = null
    /**
     * Set in onDestroyView and checked by every postDelayed runnable, since those can fire after
     * the view is destroyed.
     */
    private var destroyed = false

    companion object {
        /**
         * initView reads the bundle's "componentId" Long.
         */
        fun newInstance(bundle: Bundle?) = WiSmokeSettingFragment().apply {
            arguments = bundle
        }
    }

    private fun saveSettings() {
        SmokeSettingsPrefs.setSmokeCount(smokeCount)
        SmokeSettingsPrefs.setTotalPrice(totalPrice)
        SmokeSettingsPrefs.setTotalAmount(totalAmount)
    }

    override fun showSettingDialog(bar: TitleBar?) {
        // The fragment must be attached to an activity here, because the non-null assertion throws
        // otherwise.
        val fragmentManager = activity?.supportFragmentManager!!
        WiSmokeSettingDialog.newInstance().apply {
            // Registering this fragment routes the dialog's result into onSettingChanged.
            setListener(this@WiSmokeSettingFragment)
        }.show(fragmentManager, "dialog")
    }

    private fun updateDisplayText() {
        // Skips the work when the view is already destroyed, because delayed tap callbacks also
        // call this method.
        if (destroyed) return
        mBinding.apply {
            val brand = SmokeSettingsPrefs.getBrand()
            val targetBrand = if (brand.isBlank()) {
                _currentBrand
            } else {
                brand
            }
            val sb = StringBuilder()
            var index = 0
            // Puts a line break after every second character, so "ABCDE" becomes "AB\nCD\nE"; trim
            // then drops the trailing break that an even-length brand such as "中华" leaves.
            targetBrand.toCharArray().forEach { char ->
                sb.append(char)
                index++
                if (index >= 2) {
                    sb.append("\n")
                    index = 0
                }
            }
            tvBrand.text = sb.toString().trim()
        }
    }

    private fun refreshWidgets() {
        // Runs a two-step lookup: it gets the rows for the component, then queries each row again
        // by appWidgetId and broadcasts only for rows that are found.
        if (componentId == null || componentId != -1L) {
            widgetRepository?.queryByComponentId(
                componentId!!,
                object : WidgetDataCallback {
                    override fun onListResult(dataList: MutableList<WidgetDBBean>) {
                        if (dataList.isEmpty()) return
                        for (i in dataList.indices) {
                            // A row with appWidgetId -1 is not on the home screen: it is skipped.
                            if (dataList[i].appWidgetId == -1) continue
                            widgetRepository?.queryByAppWidgetId(
                                dataList[i].appWidgetId,
                                object : WidgetDataCallback {
                                    override fun onItemResult(
                                        widgetBean: WidgetDBBean?
                                    ) {
                                        if (widgetBean != null) {
                                            updateWidget(widgetBean.appWidgetId)
                                        }
                                    }
                                })
                        }
                    }

                    // Only the list callback matters for the component query, so this one does
                    // nothing.
                    override fun onItemResult(
                        widgetBean: WidgetDBBean?
                    ) {

                    }

                }
            )
        }
    }


    override fun onBackClick(bar: TitleBar?) {
        activity?.finish()
    }

    private fun updateSummaryViews(count: String, price: String, amount: String) {
        // Each of the three views gets the value, a space and a unit (支, 元 or mg), with 16f passed
        // after the value and 10f after the unit.
        SpanUtils.with(mBinding.tvCount)
            .append(count)
            .setFontSize(SizeUtils.sp2px(16f))
            .append(" ")
            .append("支")
            .setFontSize(SizeUtils.sp2px(10f))
            .create()

        SpanUtils.with(mBinding.tvPrice)
            .append(price)
            .setFontSize(SizeUtils.sp2px(16f))
            .append(" ")
            .append("元")
            .setFontSize(SizeUtils.sp2px(10f))
            .create()

        SpanUtils.with(mBinding.tvAmount)
            .append(amount)
            .setFontSize(SizeUtils.sp2px(16f))
            .append(" ")
            .append("mg")
            .setFontSize(SizeUtils.sp2px(10f))
            .create()
    }

    override fun initView() {
        destroyed = false
        widgetRepository = WidgetRepository.getInstance(requireContext())
        // Bundle.getLong returns 0 when the key is missing, so a non-empty bundle without
        // "componentId" yields 0, not -1.
        if (arguments?.isEmpty == false) {
            componentId = arguments?.getLong("componentId")
        }
        mBinding.apply {
            titleBar.setTitle("戒烟组件")
            updateDisplayText()
            titleBar.setOnTitleBarListener(this@WiSmokeSettingFragment)
            btnSmoke.setOnClickListener(this@WiSmokeSettingFragment)
        }
        val curVersion = VersionComparator.getVersionName()
        // No stored version means this is the first launch.
        val isFirst = SmokeSettingsPrefs.getLastVersion().isBlank()

        if (!isFirst) {
            val cancel = VersionComparator.compareVersion(
                VersionComparator.parseVersion(curVersion),
                VersionComparator.parseVersion(SmokeSettingsPrefs.getLastVersion())
            )
            // Same version as last run: show the persisted totals unchanged.
            if (cancel == 0) {
                updateSummaryViews(
                    SmokeSettingsPrefs.getSmokeCount(),
                    SmokeSettingsPrefs.getTotalPrice(),
                    SmokeSettingsPrefs.getTotalAmount()
                )
            } else {
                // On a version change the in-memory starting values ("0", "0.0", "0.00") overwrite
                // the stored totals, and the widgets are refreshed from them.
                saveSettings()
                refreshWidgets()
                updateSummaryViews(
                    smokeCount,
                    _oriPrice,
                    _oriAmount
                )
            }
        } else {
            updateSummaryViews(
                smokeCount,
                _oriPrice,
                _oriAmount
            )
        }
        // The current version is always recorded, so the next launch compares against it.
        SmokeSettingsPrefs.setLastVersion(curVersion.toString())
    }


    /**
     * Each value updates both its field and its preference only when it is non-null and non-blank;
     * only the brand label is redrawn, not the summary.
     */
    override fun onSettingChanged(brand: String?, price: String?, amount: String?) {
        if (brand != null && !brand.isBlank()) {
            _currentBrand = brand
            SmokeSettingsPrefs.setBrand(brand)
        }
        if (price != null && !price.isBlank()) {
            _oriPrice = price
            SmokeSettingsPrefs.setUnitPrice(price)
        }
        if (amount != null && !amount.isBlank()) {
            _oriAmount = amount
            SmokeSettingsPrefs.setUnitAmount(amount)
        }
        updateDisplayText()
    }

    /**
     * Writes the same three keys as saveSettings.
     */
    private fun persistSettings() {
        SmokeSettingsPrefs.setSmokeCount(smokeCount)
        SmokeSettingsPrefs.setTotalPrice(totalPrice)
        SmokeSettingsPrefs.setTotalAmount(totalAmount)
    }

    private fun updateWidget(appWidgetId: Int) {
        // A -1 id is never broadcast.
        if (appWidgetId == -1) {
            return
        }

        // An explicit intent to WiWidgetProvider22 with a custom action and the widget id as
        // extra, so only that provider receives it.
        val intent = Intent(requireActivity(), WiWidgetProvider22::class.java).apply {
            action = "com.talnovex.widget_update"
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        }
        requireActivity().sendBroadcast(intent)
    }

    override fun onClick(v: android.view.View) {
        super.onClick(v)
        if (v == mBinding.btnSmoke) {
            // Taps within 2000 ms of the last accepted one are ignored.
            if (ClickThrottle.isFastClick(2000))
                return
            // Timeline per tap: the brand is cleared at 1200 ms, the count is updated at 1500 ms,
            // and the idle image and brand come back at 2225 ms.
            mBinding.ivSmoke.apply {
                //延时累加吸烟数量并刷新小组件
                postDelayed({
                    if (destroyed) return@postDelayed
                    // The stored count takes precedence; the in-memory count is used only when the
                    // stored one is blank.
                    var oriCount = SmokeSettingsPrefs.getSmokeCount()
                    oriCount = if (oriCount.isBlank()) {
                        smokeCount
                    } else oriCount

                    // Example: stored "4" with unit price "1.5" and unit amount "0.8" gives
                    // smokeCount "5", totalPrice "7.5" and totalAmount "4.0".
                    smokeCount = (oriCount.toInt() + 1).toString()
                    totalPrice =
                        (smokeCount.toInt() * SmokeSettingsPrefs.getUnitPrice().toDouble()).toString()
                    totalAmount =
                        (smokeCount.toInt() * SmokeSettingsPrefs.getUnitAmount().toDouble()).toString()
                    updateSummaryViews(
                        smokeCount,
                        totalPrice,
                        totalAmount
                    )
                    // Totals are saved before the refresh so that widgets reading the preferences
                    // see the new values.
                    persistSettings()
                    refreshWidgets()
                }, 1500)

                //延时清空品牌文字
                mBinding.tvBrand.apply {
                    postDelayed({
                        if (destroyed) return@postDelayed
                        text = ""
                    }, 1200)
                }
            }
            mBinding.ivSmoke.let {
                it.setImageResource(R.drawable.wi_smoke_animation)

                it.apply {
                    postDelayed({
                        if (destroyed) return@postDelayed
                        updateDisplayText()
                        setImageResource(R.drawable.wi_smoke_00)
                    }, 2225)
                }

                // The cast relies on the resource just set being a frame animation.
                animationDrawable = it.drawable as AnimationDrawable
                animationDrawable?.start()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, every pending delayed runnable returns without touching the views.
        destroyed = true
    }

}

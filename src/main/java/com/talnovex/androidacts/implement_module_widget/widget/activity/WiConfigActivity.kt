/*
 * Runs the configuration step for a newly placed widget. It reports cancellation until the user
 * picks an entry, then loads stored widget records for the subclass's layout type into a list. On
 * a tap it saves the chosen record, starts WidgetService with the widget id and layout, returns
 * RESULT_OK and closes. Subclasses supply only the layout type 0, 1 or 2, which drives the title,
 * the default layout resource and the records queried. The companion maps the same index back to a
 * subclass when it builds a launch intent.
 */
package com.talnovex.androidacts.implement_module_widget.widget.activity

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Build
import android.os.Bundle

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiActivityConfigBinding
import com.talnovex.androidacts.implement_module_widget.widget.adapter.WiMyAdapter
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiMyListInfo
import com.talnovex.androidacts.implement_module_widget.widget.service.WidgetService
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean

import callback.ResultCallback
import com.blankj.utilcode.util.Utils
import app.editwidget.WidgetListEditor
import app.widget.edit2.WidgetDbHelper
import app.widget.edit2.WidgetListFactory

import me.charity.core.base.activity.BaseBindingActivity

abstract class WiConfigActivity : BaseBindingActivity<WiActivityConfigBinding>() {

    /**
     * Set from getLayoutType() in onCreate before any other method reads it; 0, 1 and 2 are the
     * only values the code maps to a layout.
     */
    private var layoutType = 0
    /**
     * Stays -1 when layoutType is outside 0..2, and that -1 is then what WidgetService receives as
     * defaultLayout.
     */
    private var layoutResId = -1

    override fun onCreate(saveInstanceState: Bundle?) {
        // Set before anything else so that leaving by back reports cancellation to the widget
        // host; only setWidgetResult replaces it with RESULT_OK.
        setResult(RESULT_CANCELED)
        super.onCreate(saveInstanceState)
        val extras = intent.extras
        // Null when the intent carries no extras, and INVALID_APPWIDGET_ID when extras exist
        // without the id; either value is passed on unchanged.
        val appWidgetId = extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        StringBuilder().append("=====appWidgetId===").append(appWidgetId).append("====extra==").append(extras).append("===action===").append(intent.action)

        // The type must be known before loadWidgetList, because both the query and the list
        // building read it.
        layoutType = getLayoutType()
        loadWidgetList()

        // Example: WiConfig42Activity returns 1, which gives the medium title and
        // wi_widget_base_provider_42; any other value keeps the default title and leaves
        // layoutResId at -1.
        when (layoutType) {
            0 -> {
                setTitle("小号组件")
                layoutResId = R.layout.wi_widget_base_provider_22
            }
            1 -> {
                setTitle("中号组件")
                layoutResId = R.layout.wi_widget_base_provider_42
            }
            2 -> {
                setTitle("大号组件")
                layoutResId = R.layout.wi_widget_base_provider_44
            }
        }
        // The adapter used here is the field assigned inside setupAdapter, which runs from the
        // success callback of loadWidgetList.
        adapter.setOnItemClickListener(OnItemClickListener{ adapter, _, position ->
            val item = adapter.getItem(position)
            val itemViewType = adapter.getItemViewType(position)
            // Only a WiMyListInfo item with view type 0, 1 or 2 is accepted; anything else shows
            // an error toast and the activity stays open.
            if (item is WiMyListInfo
                && (itemViewType == 0 || itemViewType == 1 || itemViewType == 2)
            ) {
                // The record's widget id is reset to -1 before insertion, and the result is sent
                // only from the insert callback's onSuccess, so the host hears nothing until the
                // insert succeeds.
                item.editUpInfo?.appWidgetId = -1
                WidgetDbHelper.createHelper(this).insertWidget(item.editUpInfo!!, object : ResultCallback<Any> {
                    // 设置返回结果
                    override fun onSuccess() = setWidgetResult(appWidgetId, item)
                })
            } else {
                ToastUtils.showLong("手动添加小组件数据错误")
            }
        } )
    }

    /**
     * Hands the chosen record to WidgetService, then confirms the widget to the host; setResult
     * must come before finish() for the host to receive RESULT_OK.
     */
    private fun setWidgetResult(appWidgetId: Int?, item: WiMyListInfo) {
        // 1. 启动小组件服务
        val serviceIntent = Intent(this, WidgetService::class.java)
        serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // The service receives the layout resource chosen in onCreate plus the record's time stamp
        // and type, which are null when editUpInfo is null.
        serviceIntent.putExtra("defaultLayout",layoutResId)
        // 传递 timestamp
        serviceIntent.putExtra("INSTALL_TIME_STAMP", item.editUpInfo?.timeStamp)
        // 传递 type
        serviceIntent.putExtra("WIDGET_TYPE", item.editUpInfo?.type)
        // 根据SDK版本选择启动方式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            // From API 26 a foreground service start is used, which obliges WidgetService to call
            // startForeground shortly after it starts.
            this.startForegroundService(serviceIntent)
        else
            this.startService(serviceIntent)

        // 2. 创建成功Intent
        val resultValue = Intent()
        // The host needs EXTRA_APPWIDGET_ID in the RESULT_OK intent to accept the widget.
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        setResult(RESULT_OK, resultValue)

        // 3. 结束Activity
        finish()
    }

    /**
     * Returns the index 0, 1 or 2, matching the subclass's position in configClasses.
     */
    abstract fun getLayoutType(): Int

    /**
     * Reading this before setupAdapter has run throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: WiMyAdapter

    //调用widget api 获取信息
    private fun loadWidgetList() {
        // Built here and later handed to the adapter as its callback in setupAdapter.
        val widgetEdit = WidgetListEditor(this, this)
        // When showDataPage returns null, the safe calls skip subscribing and no list is shown.
        WidgetDbHelper.createHelper(this)
            .showDataPage(layoutType)
            ?.doOnSuccess {
                setupAdapter(widgetEdit, it)
            }
            ?.subscribe()
    }

    private fun setupAdapter(widgetEdit: WidgetListEditor, widgetData: List<WidgetDBBean>?) {
        // Records for the current layout type become list items; widgetData may be null and is
        // passed as is.
        val infos = WidgetListFactory
            .buildListInfos(this, layoutType, false, widgetData, 4)
        adapter = WiMyAdapter(infos.toMutableList())
        adapter!!.setCallback(widgetEdit)
        //设置适配器
        mBinding.recyclerView.adapter = adapter
    }

    /**
     * Only delegates; with the SINGLE_TOP flag from createIntent, a repeat launch arrives here
     * while getIntent() still returns the first intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    companion object ConfigLauncher {

        /**
         * Indexed by layout type: 0 is WiConfig22Activity, 1 is WiConfig42Activity and 2 is
         * WiConfig44Activity.
         */
        val configClasses = listOf<Class<out WiConfigActivity>>(
            WiConfig22Activity::class.java,
            WiConfig42Activity::class.java,
            WiConfig44Activity::class.java
        )

        /**
         * 根据类型和小组件id创建跳转意图
         */
        fun createIntent(type: Int, appWidgetId: Int): Intent {
            // A type outside 0..2 throws IndexOutOfBoundsException from the list lookup.
            val intent =
                Intent(Utils.getApp(), configClasses[type])
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            // If this class is already in the task, the activities above it are cleared and the
            // existing instance gets the intent in onNewIntent instead of being recreated.
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }
    }

}

/*
 * Drives a tap-counting widget. Each tap on the main area sends a broadcast with the click action
 * to WiWidgetProvider22, and onReceive here handles that action: it raises the stored knock count,
 * redraws with the click layout and starts WiVoiceService to play the chosen sound. updateWidget
 * and updateKnockCount both build the root RemoteViews, fill default_main through
 * buildRemoteViews, and pass the views to bindClickAndUpdate, which attaches the click broadcast
 * and publishes them. buildRemoteViews also writes the bean back through the DB helper, so every
 * redraw saves the current count. renderContent fills the bitmap field that buildRemoteViews draws
 * as the background.
 */
package app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.RemoteViews

import com.blankj.utilcode.util.ImageUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemMuyuTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiMuYuHolder
import com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider22
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.implement_module_widget.widget.service.WiVoiceService
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean

import app.date.WidgetPendingIntents
import app.widget.edit2.WidgetDbHelper
import app.widget.edit2.WidgetEditHelper
import base.BaseWidget
import binding.ViewBindingHelper
import app.widget.style.WidgetStyleHelper
import java.util.UUID

class WoodenFishWidget(
    appWidgetId: Int,
    context: Context?,
    rootLayout: Int,
    widgetType: Int,
    mDBHelper: WidgetDbHelper?
) : BaseWidget(appWidgetId, context, rootLayout, widgetType, mDBHelper) {
    private var muYuHolder: WiMuYuHolder? = null
    private var editUpInfo: WiEditUpInfo? = null
    private var binding: WiItemMuyuTabBinding? = null
    /**
     * Background snapshot from renderContent. It stays null until renderContent runs on this
     * instance, and buildRemoteViews passes it as it is to bgView.
     */
    private var bitmap: Bitmap? = null

    //桌面布局
    override fun getContentLayout() = R.layout.wi_wooden_fish_widget

    override fun onDeleted(context: Context?, appWidgetId: Int?) {

    }

    override fun onRestored(
        context: Context?,
        appWidgetIds: IntArray?,
        newAppWidgetIds: IntArray?
    ) {

    }

    /**
     * Inflates the holder view, fills it from the bean and captures it into bitmap; it publishes
     * nothing itself.
     */
    override fun renderContent(it: WidgetDBBean) {
        muYuHolder = WiMuYuHolder(
            LayoutInflater.from(getAppContext()).inflate(R.layout.wi_item_muyu_tab, null),
            getAppContext()!!
        )
        binding = muYuHolder?.itemView?.let { ViewBindingHelper.bind(it, WiItemMuyuTabBinding::class.java) }
        muYuHolder?.setWidgetType(getWidgetType()!!)
        muYuHolder?.sizeContainer()
        editUpInfo = toEditUpInfo(it)
        muYuHolder?.refreshAll(editUpInfo)
        bitmap = ImageUtils.view2Bitmap(muYuHolder?.itemView)
    }

    override fun onDisabled(context: Context?) {

    }

    override fun onEnabled(context: Context?) {

    }

    override fun onOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {

    }

    override fun updateWidget(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        it: WidgetDBBean?,
        rootLayout: Int
    ) {
        it ?: return
        val views = RemoteViews(getAppContext()?.packageName, rootLayout)
        views.removeAllViews(R.id.default_main)
        // Uses the content layout; updateKnockCount builds the same content with getClickLayout
        // instead.
        val woodenFishView = buildRemoteViews(getAppContext(), it, getContentLayout())
        WidgetStyleHelper.applyStyle(getWidgetType(), views)
        views.addView(R.id.default_main, woodenFishView)
        val intent = Intent()
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, getAppWidgetId())
        intent.putExtra("woodenFishVoice", it.music)
        // Intent matching ignores extras, so this per-widget data URI is what keeps the click
        // intents of different widgets unequal, and each widget's PendingIntent carries its own
        // id.
        intent.data = Uri.parse("custom:${getAppWidgetId()}")
        intent.setClass(getAppContext()!!, WiWidgetProvider22::class.java)
        intent.action = "com.talnovex.click_change_wooden_fish"
        bindClickAndUpdate(views, intent)
    }

    override fun getClickLayout() = R.layout.wi_wooden_fish_widget_click

    //木鱼布局
    private fun buildRemoteViews(context: Context?, it: WidgetDBBean, split: Int): RemoteViews {
        val views = RemoteViews(context?.packageName, split)
        // A null title falls back to the fixed default text.
        views.setTextViewText(R.id.title, it.title ?: "功德+1 烦恼-1")
        // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for anything else, which stops the redraw.
        views.setTextColor(R.id.title, Color.parseColor(it.titleColor))
        views.setTextColor(R.id.tv_count, Color.parseColor(it.titleColor))
        views.setTextViewText(R.id.tv_count, "${it.knockCount}次")
        // Saves the bean on every build, so the count raised in updateKnockCount is stored here.
        dbHelper()?.updateWidgetBeanSyn(it)
        // A non-empty image key picks the icon through WidgetEditHelper; a null or empty key uses
        // the yellow default.
        if (it.contentLocalImage.isNullOrEmpty().not()) {
            views.setImageViewResource(
                R.id.img_fish,
                WidgetEditHelper.instance.getWoodenFishIconRes(it.contentLocalImage)
            )
        } else {
            views.setImageViewResource(R.id.img_fish, R.mipmap.wi_ic_wooden_fish_yellow)
        }
        views.setImageViewBitmap(R.id.bgView, bitmap)
        return views
    }

    override fun onReceive(context: Context?, intent: Intent?, appWidgetId: Int?) {
        intent ?: return
        // -1 marks an intent without a widget id, and such an intent is ignored.
        if (appWidgetId != -1) {
            context ?: return
            when (intent.action) {
                "com.talnovex.click_change_wooden_fish" -> {
                    // Reads the bean by widget id. A missing bean skips the redraw, but the sound
                    // below still plays.
                    updateKnockCount(dbHelper()?.getBeanByAppWidgetIdSyn(appWidgetId!!), appWidgetId!!)
                    //play voice
                    val voiceName = intent.getStringExtra("woodenFishVoice")
                    val serviceIntent = Intent(context, WiVoiceService::class.java)
                    serviceIntent.action = "com.talnovex.widget_voice_play_by_local"
                    serviceIntent.putExtra("woodenFishVoice", voiceName)
                    // From Android 8.0, apps in the background are restricted from starting plain
                    // services, so the service is started as a foreground one, which must then
                    // call startForeground soon after.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(serviceIntent)
                    } else {
                        context.startService(serviceIntent)
                    }
                }
            }
        }
    }

    /**
     * Redraws one widget after a tap and re-binds its click so the next tap is handled the same
     * way.
     */
    private fun updateKnockCount(it: WidgetDBBean?, appWidgetId: Int) {
        it ?: return
        val views = RemoteViews(getAppContext()?.packageName, getRootLayout()!!)
        views.removeAllViews(R.id.default_main)
        WidgetStyleHelper.applyStyle(getWidgetType(), views)
        // Incremented before buildRemoteViews saves the bean; for example, a count of 4 becomes 5,
        // is stored, and is shown as "5次".
        it.knockCount = it.knockCount + 1
        views.addView(R.id.default_main, buildRemoteViews(getAppContext(), it, getClickLayout()))
        val intent = Intent()
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        intent.putExtra("woodenFishVoice", it.music)
        intent.data = Uri.parse("custom:$appWidgetId")
        intent.setClass(getAppContext()!!, WiWidgetProvider22::class.java)
        intent.action = "com.talnovex.click_change_wooden_fish"
        bindClickAndUpdate(views, intent)
    }

    private fun bindClickAndUpdate(views: RemoteViews, intent: Intent) {
        val pendingIntent = PendingIntent.getBroadcast(
            getAppContext(),
            UUID.randomUUID().hashCode(),
            intent,
            WidgetPendingIntents.getPendingIntentFlags()
        )
        views.setOnClickPendingIntent(R.id.default_main, pendingIntent)
        // Replaces this widget's displayed views with the given views.
        AppWidgetManager.getInstance(getAppContext()).updateAppWidget(getAppWidgetId(), views)
    }
}

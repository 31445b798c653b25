/*
 * Renders home-screen quick-start widgets for three widgetType codes. renderPreview inflates an
 * item layout off-screen, lets a holder fill it from the bean, draws it into previewBitmap and
 * records editInfo. updateWidget then takes either the single-icon path or the app-list path. Both
 * paths wrap the inner layout in RemoteViews, attach click PendingIntents and push the result
 * through AppWidgetManager. previewBitmap is state shared between the two steps, so an update
 * shows whatever bitmap the last renderPreview left, which may be null. The list path parses a
 * JSON app list, blanks the fields of uninstalled entries and fills up to six fixed slots.
 */
package app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RemoteViews
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.AppUtils
import com.google.gson.reflect.TypeToken
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemQuickStartMidTabBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemQuickStartTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiQuickStartHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiQuickStartMidHolder
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiAppItemInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import binding.ViewBindingHelper
import app.date.ImageWidgetHelper
import app.date.WidgetPendingIntents
import base.BaseWidget
import app.widget.edit2.WidgetDbHelper
import app.widget.style.WidgetStyleHelper
import java.util.UUID

/**
 *
 * app图标widget
 */
class QuickStartWidgetProvider(appWidgetId: Int, context: Context?, rootLayout: Int, widgetType: Int, mDBHelper: WidgetDbHelper?) : BaseWidget(appWidgetId, context, rootLayout, widgetType, mDBHelper) {


    /**
     * These codes are compared against widgetType to pick the layout, the preview holder and the
     * update path. Any other value gets layout 0 and no update.
     */
    private val quickStartImgSingle: Int = 128
    private val quickStartImgMid: Int = 129
    private val quickStartImgMidMore: Int = 130

    /**
     * renderPreview sets this as a side effect, from the same converted bean the holder is bound
     * to. It keeps its last value when widgetType matches neither preview branch.
     */
    var editInfo: WiEditUpInfo? = null


    /**
     * Maps widgetType to the inner layout that both update methods add into R.id.default_main. For
     * example, 129 gives wi_widget_quickstart_mid and 128 gives wi_widget_img. Unknown types
     * return 0.
     */
    override fun getLayoutId(): Int {
        if (widgetType == quickStartImgSingle) {
            return R.layout.wi_widget_img
        } else if (widgetType == quickStartImgMid) {
            return R.layout.wi_widget_quickstart_mid
        } else if (widgetType == quickStartImgMidMore) {
            return R.layout.wi_widget_quickstart_mid_more
        }
        return 0
    }


    override fun getCategory(): Int {
        return 0
    }

    /**
     * This callback and the other lifecycle callbacks below do nothing. previewBitmap is released
     * only through recyclePreview.
     */
    override fun onDeleted(context: Context?, appWidgetId: Int?) {
    }

    override fun onIntent(context: Context?, intent: Intent?, appWidgetId: Int?) {
    }

    override fun onEnabled(context: Context?) {

    }

    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {

    }

    override fun onAppWidgetOptionsChanged(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetId: Int, newOptions: Bundle?) {

    }

    override fun onDisabled(context: Context?) {

    }

    /**
     * This instance owns the off-screen render of the item view. It is replaced only after
     * recyclePreview frees the previous bitmap, and it is null after a preview for an unknown
     * type.
     */
    var previewBitmap: Bitmap? = null


    /**
     * Inflates an item layout with no parent, lets a holder set its views from the bean, then
     * draws it to a bitmap. The single type uses the tab holder with bindEditInfo, and both mid
     * types share the mid holder with bindAppList. widgetType and appContext must be non-null
     * here, or the !! throws.
     */
    override fun renderPreview(t: WidgetDBBean) {
        when (widgetType) {
            quickStartImgSingle -> {
                // Inflate the item view
                val view = LayoutInflater.from(appContext).inflate(R.layout.wi_item_quick_start_tab, null)
                val holder = WiQuickStartHolder(view, appContext!!)
                ViewBindingHelper.getBinding(holder.itemView, WiItemQuickStartTabBinding::class.java)

                // Pass the widget type to the holder
                holder.setWidgetType(widgetType!!)

                // Initialize view components
                holder.initViews()

                // Bind editInfo
                holder.bindEditInfo(toEditUpInfo(t).also { editInfo = it })

                // Convert view to bitmap
                recyclePreview()
                // Recycling just before this assignment means at most one preview bitmap is held
                // at a time.
                previewBitmap = ImageUtils.view2Bitmap(holder.itemView)
            }
            quickStartImgMid, quickStartImgMidMore -> {
                // Inflate the item view
                val view = LayoutInflater.from(appContext).inflate(R.layout.wi_item_quick_start_mid_tab, null)
                val holder = WiQuickStartMidHolder(view, appContext!!)
                ViewBindingHelper.getBinding(holder.itemView, WiItemQuickStartMidTabBinding::class.java)

                // Pass the widget type to the holder
                holder.setWidgetType(widgetType!!)

                // Initialize view components
                holder.initViews()

                // Bind editInfo
                holder.bindAppList(toEditUpInfo(t).also { editInfo = it })

                // Convert view to bitmap
                recyclePreview()
                previewBitmap = ImageUtils.view2Bitmap(holder.itemView)
            }
            else -> {
                // With an unknown type there is no preview, so later updates set a null image.
                recyclePreview()
            }
        }
    }

    /**
     * Dispatches on widgetType, and types other than the three codes update nothing. Both paths
     * read appContext and fetch AppWidgetManager themselves.
     */
    override fun updateWidget(context: Context?, appWidgetManager: AppWidgetManager?, bean: WidgetDBBean?, layoutId: Int) {
        when (widgetType) {
            quickStartImgSingle -> {
                updateSingleImageWidget(bean, layoutId)
            }
            quickStartImgMid, quickStartImgMidMore -> {
                updateAppListWidget(bean, layoutId)
            }
        }
    }

    /**
     * Frees the bitmap's pixel memory and clears the reference, so the field never points at a
     * recycled bitmap.
     */
    fun recyclePreview() {
        previewBitmap?.recycle()
        previewBitmap = null
    }

    /**
     * 处理单个app图标widget的更新逻辑
     */
    fun updateSingleImageWidget(bean: WidgetDBBean?, layoutId: Int) {
        // A null bean leaves the widget unchanged.
        if (bean == null) return
        val views = RemoteViews(appContext?.packageName, layoutId)

        // Clearing default_main first keeps repeated updates from stacking inner layouts inside
        // the container.
        views.removeAllViews(R.id.default_main)
        val views1 = RemoteViews(appContext?.packageName, getLayoutId())
        // Uses the bitmap from the last renderPreview; if none was rendered, the image is set to
        // null.
        views1.setImageViewBitmap(R.id.image, previewBitmap)
        views.addView(R.id.default_main, views1)

        // The click target depends on install state and openUrl. An installed app with a URL and
        // the hard-coded package opens that package's launcher activity with a fixed extra. An
        // installed app with any other URL opens the URL, and one without a URL launches the
        // package. An app that is not installed gets the edit click intent.
        if (AppUtils.isAppInstalled(bean.packageName)) {
            if (!bean.getOpenUrl().isNullOrBlank() && "com.tencent.mm" == bean.packageName) {
                val launchIntent = Intent()
                launchIntent.component = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                launchIntent.putExtra("LauncherUI.From.Scaner.Shortcut", true)
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                launchIntent.setAction(Intent.ACTION_VIEW)
                views.setOnClickPendingIntent(R.id.default_main, PendingIntent.getActivity(appContext,
                        appWidgetId, launchIntent, WidgetPendingIntents.instance.getPendingIntentFlags()))
            } else if (!bean.getOpenUrl().isNullOrBlank()) {
                WidgetPendingIntents.instance.setUrlClickIntent(appContext!!, views, appWidgetId, bean.getOpenUrl()!!)
            } else {
                WidgetPendingIntents.instance.setParsedClickIntent(appContext!!,
                        views, appWidgetId, bean.getPackageName())
            }
        } else {
            // A random request code keeps this PendingIntent from matching one created earlier
            // with an equal intent. getTimeStamp must be non-null here.
            WidgetPendingIntents.instance.setEditClickIntent(appContext!!, views, UUID.randomUUID().hashCode(),
                    bean.getTimeStamp()!!, bean.componentId)
        }

        // Pushes to the widget id stored in the bean, whereas the list path uses this instance's
        // appWidgetId.
        AppWidgetManager.getInstance(appContext)?.updateAppWidget(bean.getAppWidgetId(), views)
    }

    /**
     * 处理app列表widget的更新逻辑
     */
    fun updateAppListWidget(bean: WidgetDBBean?, layoutId: Int) {
        if (bean == null) return
        val views = RemoteViews(appContext?.packageName, layoutId)

        views.removeAllViews(R.id.default_main)
        val views1 = RemoteViews(appContext?.packageName, getLayoutId())
        views1.setImageViewBitmap(R.id.image, previewBitmap)
        // These are parallel slot ids: item i uses the i-th icon, title and container, so item
        // index 2 fills imgIcon3, title3 and constraint3. The list must hold at most six items, or
        // get throws IndexOutOfBoundsException.
        val int = listOf(R.id.imgIcon, R.id.imgIcon2, R.id.imgIcon3, R.id.imgIcon4, R.id.imgIcon5, R.id.imgIcon6)
        val tv = listOf(R.id.title, R.id.title2, R.id.title3, R.id.title4, R.id.title5, R.id.title6)
        val cst = listOf(R.id.constraint, R.id.constraint2, R.id.constraint3, R.id.constraint4, R.id.constraint5, R.id.constraint6)

        // A JSON app list that parses to null becomes an empty list, leaving every slot at its
        // layout defaults.
        val itemList = GsonUtils.fromJson<List<WiAppItemInfo>>(bean.getAppList(), object : TypeToken<List<WiAppItemInfo>>() {}.getType()) ?: emptyList()

        //判断应用是否是已经卸载
        clearUninstalledApps(itemList)
        // Uninstalled items have had openUrl and packageName blanked by the call above. They skip
        // both URL branches and reach the launch-intent branch with an empty package name.
        for (i1 in itemList.indices) {
            views1.setImageViewResource(int.get(i1), ImageWidgetHelper.getBrandIconResId(itemList.get(i1).appName))
            views1.setTextViewText(tv.get(i1), itemList.get(i1).getTitle())
            // INVISIBLE rather than GONE keeps the icon's space in the layout, and only
            // powerStatus 1 shows it.
            views1.setViewVisibility(int.get(i1), if (itemList.get(i1).powerStatus == 1) View.VISIBLE else View.INVISIBLE)
            if (!bean.getTitleColor().isNullOrBlank()) {
                // titleColor must be a string that Color.parseColor accepts, such as #FF0000, or
                // parsing throws.
                views1.setTextColor(tv.get(i1), Color.parseColor(bean.getTitleColor()))
            }
            if (!itemList.get(i1).getOpenUrl().isNullOrBlank() && "com.tencent.mm" == itemList.get(i1).packageName) {
                val launchIntent = Intent()
                launchIntent.component = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                launchIntent.putExtra("LauncherUI.From.Scaner.Shortcut", true)
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                launchIntent.setAction(Intent.ACTION_VIEW)
                // Every item's PendingIntent uses appWidgetId as its request code, and each one is
                // attached to that item's own container id.
                val pendingIntent = PendingIntent.getActivity(appContext,
                        appWidgetId, launchIntent, WidgetPendingIntents.instance.getPendingIntentFlags())
                views1.setOnClickPendingIntent(cst.get(i1), pendingIntent)
            } else if (!itemList.get(i1).getOpenUrl().isNullOrBlank()) {
                val intent = Intent()
                intent.setData(Uri.parse(itemList.get(i1).getOpenUrl()!!))
                intent.setAction(Intent.ACTION_VIEW)
                val pendingIntent = PendingIntent.getActivity(appContext,
                        appWidgetId, intent, WidgetPendingIntents.instance.getPendingIntentFlags())
                views1.setOnClickPendingIntent(cst.get(i1), pendingIntent)
            } else {
                val intent = IntentUtils.getLaunchAppIntent(itemList.get(i1).packageName)
                if (intent != null) {
                    intent.setAction(Intent.ACTION_MAIN)
                    val pendingIntent = PendingIntent.getActivity(appContext, appWidgetId, intent, WidgetPendingIntents.instance.getPendingIntentFlags())
                    views1.setOnClickPendingIntent(cst.get(i1), pendingIntent)
                } else {
                    // With no launch intent, the edit click intent goes on the outer views rather
                    // than on the item's container.
                    WidgetPendingIntents.instance.setEditClickIntent(appContext!!, views, UUID.randomUUID().hashCode(), bean.getTimeStamp()!!, bean.componentId)
                }
            }
        }

        // Style is applied to the outer views before the filled inner layout is attached.
        WidgetStyleHelper.instance.applyStyle(widgetType, views)
        views.addView(R.id.default_main, views1)
        //设置点击事件
        WidgetPendingIntents.instance.setEditClickIntent(appContext!!, views, UUID.randomUUID().hashCode(), bean.getTimeStamp()!!, bean.componentId)
        // Runs after the edit click intent has been set on the outer views unconditionally,
        // whatever the items did, and targets this instance's appWidgetId.
        AppWidgetManager.getInstance(appContext)?.updateAppWidget(appWidgetId, views)
    }

    /**
     * Mutates the given items in place, so the caller's list sees the blanked fields, and null or
     * empty input returns at once. Uninstalled apps lose openUrl and packageName but keep their
     * title, appName and powerStatus.
     */
    fun clearUninstalledApps(itemList: List<WiAppItemInfo>?) {
        if (itemList == null || itemList.isEmpty()) return
        for (info in itemList) {
            if (!AppUtils.isAppInstalled(info.packageName)) {
                info.setOpenUrl("")
                info.packageName = ""
            }
        }
    }


}

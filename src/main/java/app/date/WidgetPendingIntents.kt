/*
 * Builds click PendingIntents for widget RemoteViews and starts the widget edit screen. Each
 * set…ClickIntent method makes one Intent: a URL view, the config or edit screen, an app launch or
 * the main screen. It wraps that Intent with PendingIntent.getActivity using the shared flags and
 * binds it to R.id.default_main, so the last call on a given RemoteViews wins. The edit screen's
 * class is looked up at run time through the ARouter route table rather than referenced directly.
 */
package app.date

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.IntentUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.main.activity.WiMainActivity
import com.talnovex.androidacts.implement_module_widget.widget.activity.WiConfigActivity

object WidgetPendingIntents {

    /**
     * JvmName stops this getter from clashing on the JVM with the getPendingIntentFlags() function
     * below. From Android 12 (S) a mutability flag is required, so IMMUTABLE is added there, while
     * older versions get only UPDATE_CURRENT.
     */
    @get:JvmName("pendingIntentFlagsValue")
    val pendingIntentFlags: Int
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT

    // The forms callers use
    val instance: WidgetPendingIntents
        get() = this

    @JvmStatic
    fun getPendingIntentFlags(): Int = pendingIntentFlags

    @JvmStatic
    fun getPendingFlag(): Int = pendingIntentFlags


    /****
     *  点击打开链接
     */
    fun setUrlClickIntent(context: Context, rootViews: RemoteViews, flags: Int, url: String) {
        val intent = Intent().apply {
            data = Uri.parse(url)
            action = Intent.ACTION_VIEW
        }
        // The flags argument is used as the request code. Two calls with the same code and an
        // equal intent share one PendingIntent, and UPDATE_CURRENT replaces its extras, so widgets
        // that must keep separate targets need distinct values.
        val pendingIntent =
            PendingIntent.getActivity(context, flags, intent, pendingIntentFlags)
        rootViews.setOnClickPendingIntent(R.id.default_main, pendingIntent)
    }

    /****
     *  点击打开小部件设置activity
     */
    fun setConfigClickIntent(context: Context, rootViews: RemoteViews, flags: Int, timeStamp: Int, type: Int) {
        val intent = WiConfigActivity.createIntent(timeStamp, type)
        val pendingIntent =
            PendingIntent.getActivity(context, flags, intent, pendingIntentFlags)
        rootViews.setOnClickPendingIntent(R.id.default_main, pendingIntent)
    }

    fun setParsedClickIntent(context: Context, rootViews: RemoteViews, flags: Int, url: String?) {
        val intent = IntentUtils.getLaunchAppIntent(url)
        val pendingIntent =
            PendingIntent.getActivity(context, flags, intent, pendingIntentFlags)
                rootViews.setOnClickPendingIntent(R.id.default_main, pendingIntent)
    }
    /****
     *  进入编辑模式-点击打开编辑activity
     */
    fun setEditClickIntent(context: Context, rootViews: RemoteViews, flags: Int, timeStamp: Long, id: Long) {
        val path = ARouter.getInstance().build("/widget/activity/WiEditActivity")
        // completion fills in the route's destination class from the ARouter route table; before
        // this call, destination is not set.
        LogisticsCenter.completion(path)
        val wiEditActivity = path.destination
        val intent = Intent(context, wiEditActivity).also {
            // NEW_TASK starts the screen in a task of its own, and CLEAR_TOP brings an existing
            // instance forward by finishing the activities above it.
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            it.putExtras(bundleOf("timeStamp" to timeStamp, "componentId" to id))
        }
        val pendingIntent =
            PendingIntent.getActivity(context, flags, intent, pendingIntentFlags)
        rootViews.setOnClickPendingIntent(R.id.default_main, pendingIntent)
    }

    /****
     *  点击打开主页
     */
    fun setMainClickIntent(context: Context, rootViews: RemoteViews, flags: Int) {
        val intent = Intent(context, WiMainActivity::class.java).apply {
            putExtra("fromType", "APP_WIDGET")
            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val pendingIntent = PendingIntent.getActivity(context, flags, intent, pendingIntentFlags)
        rootViews.setOnClickPendingIntent(R.id.default_main, pendingIntent)
    }

    fun startEditActivity(context: Context, timeStamp: Long?, id: Long?, fromType: Int) {
        val path = ARouter.getInstance().build("/widget/activity/WiEditActivity")
        LogisticsCenter.completion(path)
        val wiEditActivity = path.destination
        Intent(context, wiEditActivity).also {
            // A null timeStamp or id is stored in the bundle as a null value.
            it.putExtras(bundleOf("timeStamp" to timeStamp, "componentId" to id, "fromType" to fromType))
            context.startActivity(it)
        }
    }

    interface WidgetTypes {

        companion object {

            const val VALUE_1 = 1
            const val VALUE_2 = 2
            const val VALUE_3 = 3
            const val VALUE_4 = 4
        }
    }
}

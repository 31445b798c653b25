package helper

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import ad.rewardbanner.UpdateCallback
import app.battery.DownloadListener
import app.battery.ExportFacade
import com.blankj.utilcode.util.GsonUtils
import com.talnovex.androidacts.export_module_widget.bean.AppUpdate
import com.talnovex.androidacts.lib_biz.widget.dialog.AppUpgradeDialogFragment
import listener.UpgradeListenerHolder

/**
 * The app-update check of the main screen: asks the server for a newer version and, when there is
 * one, shows the upgrade dialog (which downloads the APK through HttpClient) and reports the
 * download to the listener given to [download], with a progress notification.
 */
object DownloadHelper {
    private const val CHANNEL_ID = "app_update"
    private const val NOTIFICATION_ID = 0x5d1

    fun checkUpdate(activity: FragmentActivity, callback: UpdateCallback) {
        ExportFacade.checkAppUpdate(activity, activity, object : ExportFacade.Callback<AppUpdate> {
            override fun onSuccess(appUpdate: AppUpdate) {
                if (!appUpdate.hasUpdate) {
                    callback.onCancel()
                    return
                }
                callback.onUpdate(appUpdate)
                AppUpgradeDialogFragment.newInstance(bundleOf("upgrade" to GsonUtils.toJson(appUpdate)))
                    .show(activity.supportFragmentManager, "upgrade")
            }

            override fun onFailure(throwable: Throwable) {
                callback.onFailure(throwable.message)
            }
        })
    }

    /** The upgrade dialog's download reports to [listener]. */
    fun download(update: AppUpdate, listener: DownloadListener) {
        UpgradeListenerHolder.setListener(listener)
    }

    fun cancelDownload() {
        UpgradeListenerHolder.setListener(null)
    }

    fun getNotificationManager(context: Context): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** [progress] in percent; -1 shows the text alone. */
    fun showNotification(context: Context, text: String, progress: Int) {
        val manager = getNotificationManager(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "应用更新", NotificationManager.IMPORTANCE_LOW))
        }
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(text)
            .setOnlyAlertOnce(true)
        if (progress >= 0) builder.setProgress(100, progress, false)
        manager.notify(NOTIFICATION_ID, builder.build())
    }
}

/*
 * Builds an ongoing notification that opens WiMainActivity and uses it to put a given service into
 * the foreground. startForegroundNotification creates the channel before building the
 * notification, because from API 26 a notification is only shown on a channel that already exists.
 * The builder's channel id and the channel's id are both derived from NOTIFICATION_ID. System
 * services and strings all come from the application context returned by Utils.getApp(), so no
 * context argument is needed.
 */
package ad.rewardbanner

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.date.WidgetPendingIntents
import app.ui.extensions.getContextString
import com.blankj.utilcode.util.Utils
import com.talnovex.androidacts.implement_module_widget.main.activity.WiMainActivity
import com.elvivan.module.res.R
import java.util.UUID

object ForegroundNotificationHelper {


    /**
     * Serves as the foreground notification id and also forms the channel id
     * "notification_channel_id_10002".
     */
    private const val NOTIFICATION_ID = 10002

    fun startForegroundNotification(service: Service) {
        createNotificationChannel()
        val notification = createNotification()
        service.startForeground(NOTIFICATION_ID, notification)

        val notificationManager =
            Utils.getApp()
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Posts the same notification under the same id, so it replaces the foreground one rather
        // than adding a second.
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    fun createNotification(): Notification {

        val context = Utils.getApp()

        // This channel id must match the one registered in createNotificationChannel, or on API 26
        // and up the notification is not displayed.
        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(context, "notification_channel_id_" + NOTIFICATION_ID)

        // 设置通知的小图标
        builder.setSmallIcon(R.mipmap.ic_launcher_oval)

        // 设置通知标题
        builder.setContentTitle("打造属于我的桌面")

        // 设置通知内容
        builder.setContentText("建议保留此通知，以便及时更新小组件")

        // 设置通知的发送时间
        builder.setWhen(System.currentTimeMillis())

        val intent = Intent(context, WiMainActivity::class.java)
        // NEW_TASK is needed to start an activity from the application context; CLEAR_TASK empties
        // that task first, so WiMainActivity opens at its root.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // A random request code makes each call create a distinct PendingIntent instead of
        // matching an earlier one with the same intent.
        val mainPendingIntent = PendingIntent.getActivity(
            context, UUID.randomUUID().hashCode(), intent,
            WidgetPendingIntents.getPendingFlag()
        )
        // 设置通知点击的动作（这里启动一个 Activity）
        builder.setContentIntent(mainPendingIntent)

        // 设置通知的优先级 (Android 8.0 以下)
        builder.priority = NotificationCompat.PRIORITY_DEFAULT

        // 设置通知是否持久保持
        builder.setOngoing(true)

        return builder.build()
    }

    fun createNotificationChannel() {
        // 在Android 8.0及以上版本需要创建通知渠道
        val notificationManager = Utils.getApp()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Registering an id that already exists only updates its name and description, so calling
        // this on every start never adds a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = Utils.getApp().getContextString(R.string.channel_name)
            // 创建通知渠道
            val channel = NotificationChannel(
                "notification_channel_id_" + NOTIFICATION_ID,
                channelName,
                NotificationManager.IMPORTANCE_HIGH
            )

            // 设置通知渠道的描述（可选）
            channel.setDescription(channelName)

            // 注册通知渠道
            notificationManager.createNotificationChannel(channel)
        }
    }
}

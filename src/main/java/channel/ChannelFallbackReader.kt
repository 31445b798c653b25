package channel

import android.app.Application
import android.content.pm.PackageManager

/** The channel that the manifest's `UMENG_CHANNEL` meta-data names, when the APK carries none. */
object ChannelFallbackReader {
    @JvmStatic
    fun readChannel(application: Application): String? =
        application.packageManager
            .getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
            .metaData?.get("UMENG_CHANNEL")?.toString()
}

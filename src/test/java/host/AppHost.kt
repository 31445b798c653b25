package host

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import app.api.ApiConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import servicecenter.ServiceCenterManager
import java.util.concurrent.TimeUnit

/**
 * Starts the app in its host, as Android would: Robolectric creates the manifest's Application,
 * then the launcher activity (when the manifest has one) is started from the launcher intent and
 * the main looper runs for -Dhost.seconds (default 10). Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
class AppHost {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("[host] application ${app.javaClass.name} created")
        println("[host] service centre main route: ${ServiceCenterManager.getServiceCenter(app)?.getServiceToken()}")
        println("[host] API base URL: ${ApiConfig.baseUrl}")
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (launcher == null) {
            println("[host] the manifest names no launcher activity")
            return
        }
        val activity = Robolectric.buildActivity(
            Class.forName(launcher.component!!.className).asSubclass(android.app.Activity::class.java),
            launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ).setup().get()
        println("[host] launcher ${activity.javaClass.name} started")
        val seconds = System.getProperty("host.seconds", "10").toLong()
        repeat((seconds * 10).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(100)
        }
        val next = shadowOf(app).nextStartedActivity
        println("[host] next started activity: ${next?.component?.className}")
    }
}
